/*
 * Registers the welcome-page module with the app's module framework and acts as its own
 * WelcomeModuleApi implementation. initSDK creates the WelcomeViewControl and queues a startup
 * step with StartProcessManager at WELCOME_VIEW priority, whose start calls showWelcomeView. It
 * then initializes WelcomeModuleManager, sets the rate dialog skin and initializes
 * WelcomeResources; afterSDKInit runs the matching afterInit and loadResources step.
 * showWelcomeView posts the display and sets the isIntoWelcomeView flag, while openModule stores
 * the module JSON and dismisses the view. The remaining methods forward to SoundManager,
 * ViewLifecycleManager and WelcomeResources or return fixed resource ids.
 */
package com.jalnoren.plugin.welcomeview

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.jalnoren.app.App
import com.jalnoren.base.AppModule
import com.jalnoren.base.constants.ModuleNames
import com.jalnoren.base.constants.ProcessPriorities
import com.jalnoren.bean.RateDialogThemeBean
import com.jalnoren.plugin.welcomeview.manager.SoundManager
import com.jalnoren.plugin.welcomeview.manager.ViewLifecycleManager
import com.jalnoren.plugin.welcomeview.manager.WelcomeResources
import com.jalnoren.plugin.welcomeview.view.WelcomeViewControl
import com.jalnoren.plugins.interfaces.WelcomeModuleApi
import com.jalnoren.plugins.pao.RateDialogHelper
import com.jalnoren.plugins.pao.UmpPao
import com.ralbetec.jalnoren.baseservice.manager.StartProcessManager
import com.ralbetec.jalnoren.baseservice.template.IStartProcess
import com.ralbetec.jalnoren.utils.HandlerUtil

class PluginWelcomeView(context: Context?) : AppModule<WelcomeModuleApi>(context), WelcomeModuleApi {

    /**
     * Set to true by showWelcomeView; nothing in this class sets it back to false.
     */
    private var isIntoWelcomeView: Boolean = false
    /**
     * Stays null until initSDK runs, so showWelcomeView must not run before initSDK: its posted
     * block dereferences this with !!.
     */
    private var viewControl: WelcomeViewControl? = null

    override fun getModuleName(): String {
        return ModuleNames.WelcomeView
    }

    override fun getModuleImpl(): WelcomeModuleApi {
        return this
    }

    override fun desc(): String {
        return "创意世界欢迎页111"
    }

    override fun initSDK() {
        super.initSDK()
        // Created before the startup step is registered, because that step's start calls
        // showWelcomeView, which needs this control.
        viewControl = WelcomeViewControl()
        StartProcessManager.getInstance().addProcess(object : IStartProcess {
            override fun getPriority(): Int {
                return ProcessPriorities.WELCOME_VIEW
            }

            override fun getTag(): String {
                return "WelcomeView"
            }

            // Ignores the given activity and bundle and shows on App.get().mainActivity; always
            // reports true, because showWelcomeView always does.
            override fun startProcess(activity: Activity, savedInstanceState: Bundle): Boolean {
                return showWelcomeView()
            }

            override fun stopProcess() {
                // 结束流程
            }
        })
        WelcomeModuleManager.getInstance().init()

        initRateDialog()
        WelcomeResources.initResources()
    }


    /**
     * 设置rateDialog皮肤
     */
    private fun initRateDialog() {
        // Every skin image path points into the bundled assets, and the bean is handed to
        // RateDialogHelper as a whole.
        val rateDialogThemeBean = RateDialogThemeBean()
        rateDialogThemeBean.bgPath = "assets/res/img/welcome/rate_dialog_bg.png"
        rateDialogThemeBean.closeIconPath = "assets/res/img/welcome/rate_dialog_close.png"
        rateDialogThemeBean.starClicked = "assets/res/img/welcome/star_light.png"
        rateDialogThemeBean.starUnclicked = "assets/res/img/welcome/star_dark.png"
        RateDialogHelper.setTheme(rateDialogThemeBean)
    }

    override fun afterSDKInit() {
        super.afterSDKInit()
        // Second half of the two-step startup: initSDK ran init and initResources, and this runs
        // afterInit and loadResources.
        WelcomeModuleManager.getInstance().afterInit()

        WelcomeResources.loadResources()
    }

    override fun isIntoWelcomeView(): Boolean {
        return isIntoWelcomeView
    }

    override fun showWelcomeView(): Boolean {
        // The show runs later on the handler, so the flag and the true result are set before the
        // view actually appears.
        HandlerUtil.post {
            viewControl!!.show(App.get().mainActivity)
        }
        isIntoWelcomeView = true
        return true
    }

    override fun isBgSoundOpen(): Boolean {
        return SoundManager.isBgSoundEnabled
    }

    override fun onHomePageResume(activity: Activity?) {
        super.onHomePageResume(activity)
        ViewLifecycleManager.getInstance().onResume()
    }

    override fun onHomePageStop(activity: Activity?) {
        super.onHomePageStop(activity)
        ViewLifecycleManager.getInstance().onStop()
    }

    override fun getLoadingView(): View {
        // Each call inflates a new view with no parent and fills both images with bitmaps from
        // WelcomeResources.
        val view = View.inflate(App.get(), R.layout.loadingview, null)
        val iv = view.findViewById<ImageView>(R.id.iv_loading_bg)
        iv.setImageBitmap(WelcomeResources.loadingBgBitmap())
        val ivLoading = view.findViewById<ImageView>(R.id.iv_loading)
        ivLoading.setImageBitmap(WelcomeResources.loadingGirlBitmap())
        return view
    }

    override fun getPcLogoResId(): Int {
        return R.drawable.gameworld_pc_logo
    }

    override fun initSoundState() {
        SoundManager.muteIfSoundDisabled()
    }

    override fun getWelcomeViewResPath(): String {
        return WelcomeResources.getResPath()
    }

    override fun openModule(moduleJson: String?) {
        WelcomeModuleManager.getInstance().setModuleJson(moduleJson)
        WelcomeModuleManager.getInstance().setOpenState(3)
        // When initSDK has not run, viewControl is null and the dismiss is skipped; the JSON and
        // open state are stored anyway.
        if (null != viewControl) {
            viewControl!!.dismiss(App.get().mainActivity)
        }
    }

    override fun getShopErrorNetResId(): Int {
        return R.drawable.shop_error_net
    }

    override fun canJumpLoadingVideo(): Boolean {
        // cmp国家 直接禁用跳过按钮
        return !UmpPao.isEnableCmpCountry()
    }
}
