/*
 * Connects the welcome screen to the app's module system. initSDK creates the WelcomeView
 * controller and registers a start step that shows it. It also sets the rate-dialog theme and
 * prepares loading images, and afterSDKInit then requests config and loads image data.
 * showWelcomeView hands the display to the main handler and sets isIntoWelcomeView, which
 * onHomePageCreate reads to show the page again over the home activity. Home-page stop and resume
 * pause and resume the welcome music, and the sound queries go to SoundManager.
 */
package com.quanevan.plugin.welcomeview

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.quanevan.app.App
import com.quanevan.base.AppModule
import com.quanevan.base.constants.LevelCodes
import com.quanevan.base.constants.ModuleNames
import com.quanevan.bean.RateDialogThemeBean
import com.quanevan.plugin.welcomeview.common.WelcomeConstants
import com.quanevan.plugin.welcomeview.common.WelcomeConstants.Companion.MODULE_TAG
import com.quanevan.plugin.welcomeview.manager.LoadingImageProvider
import com.quanevan.plugin.welcomeview.manager.SoundManager
import com.quanevan.plugin.welcomeview.manager.WelcomeBgmPlayer
import com.quanevan.plugin.welcomeview.view.GameWorldLoadingLayout
import com.quanevan.plugin.welcomeview.view.WelcomeView
import com.quanevan.plugins.interfaces.WelcomePlugin
import com.quanevan.plugins.facade.RateFacade
import com.quanevan.plugins.facade.UmpPao
import com.quanevan.widgets.loading.BaseLoadingLayout
import com.tech.bbs.base.BBHelper
import com.tech.bbs.base.proxy.LogUtil
import com.tech.bbs.baseservice.AppModuleManager
import com.tech.bbs.baseservice.manager.StartProcessManager
import com.tech.bbs.baseservice.template.IStartProcess
import com.tech.bbs.utils.HandlerUtil
import com.tech.bbs.utils.ToastUtil

class PluginWelcomeView(context: Context?) : AppModule<WelcomePlugin>(context), WelcomePlugin {

    //欢迎界面流程控制类
    private var viewControl: WelcomeView? = null

    //是否进入欢迎界面
    private var isIntoWelcomeView = false

    /**
     * Mutes only when the stored sound switch is off; with it on, the volume is left untouched.
     */
    override fun initSoundState() {
        SoundManager.applySoundSetting()
    }

    override fun isBgSoundOpen(): Boolean {
        return SoundManager.isBgSoundOpen()
    }

    override fun getModuleName(): String {
        return ModuleNames.welcomeViewModule
    }

    override fun isIntoWelcomeView(): Boolean {
        return isIntoWelcomeView;
    }


    override fun desc(): String {
        return "创意世界欢迎页1111"
    }

    override fun getShopErrorNetResId(): Int {
        return R.drawable.shop_error_net
    }

    override fun getPcLogoResId(): Int {
        return R.drawable.gameworld_pc_logo
    }

    /**
     * The loading video may be skipped only when UmpPao reports the CMP country check as disabled.
     */
    override fun canJumpLoadingVideo(): Boolean {
        return !UmpPao.isEnableCmpCountry()
    }


    override fun getLoadingLayout(context: Context): BaseLoadingLayout {
        return GameWorldLoadingLayout(context)
    }

    override fun getWelcomeViewResPath(): String {
        return LoadingImageProvider.getResDir()
    }

    /**
     * The module serves as its own WelcomePlugin implementation.
     */
    override fun getModuleImpl(): WelcomePlugin {
        return this
    }

    override fun initSDK() {
        super.initSDK()
        // viewControl is assigned only here, so showWelcomeView, which dereferences it with !!,
        // needs initSDK to have run first.
        viewControl = WelcomeView()
        StartProcessManager.getInstance().addProcess(object : IStartProcess {
            override fun startProcess(activity: Activity?, bundle: Bundle?): Boolean {
                // The start step always reports true, because showWelcomeView returns true once
                // the display is handed off, not once it has finished.
                return showWelcomeView()
            }

            override fun stopProcess() {
            }

            override fun getTag(): String {
                return "WelcomeView"
            }

            override fun getPriority(): Int {
                return LevelCodes.halfLevel
            }
        })
        WelcomeViewManager.getInstance().registerEngineListener()
        initRateDialog()
        LoadingImageProvider.init()
    }

    override fun showWelcomeView(): Boolean {
        // mainActivity is read inside the posted block, so it is the activity at run time, not at
        // call time.
        HandlerUtil.post{
            viewControl!!.showWelcome(App.getInstance().mainActivity)
        }
        // Set right after posting; onHomePageCreate relies on it to show the page again once the
        // home activity exists.
        isIntoWelcomeView = true
        return true
    }

    override fun openModule(moduleName: String?) {
        // Module JSON and open type TYPE_3 are stored before intoGame2 so the manager holds both
        // when the controller runs; if initSDK has not run, viewControl is null and nothing opens,
        // but this state is still set.
        WelcomeViewManager.getInstance().setModuleJson(moduleName)
        WelcomeViewManager.getInstance().openType = WelcomeConstants.TYPE_3
        viewControl?.intoGame2(App.getInstance().mainActivity)
    }

    private fun initRateDialog() {
        // Asset paths for the rate dialog reach RateFacade once, during initSDK.
        var theme = RateDialogThemeBean()
        theme.bgPath = "assets/res/img/welcome/rate_dialog_bg.png"
        theme.closeIconPath = "assets/res/img/welcome/rate_dialog_close.png"
        theme.starClicked = "assets/res/img/welcome/star_light.png"
        theme.starUnclicked = "assets/res/img/welcome/star_dark.png"
        RateFacade.initRateTheme(theme);
    }

    override fun afterSDKInit() {
        super.afterSDKInit()
        // Config and image data wait until afterSDKInit, while LoadingImageProvider.init already
        // ran in initSDK.
        WelcomeViewManager.getInstance().requestConfig()
        LoadingImageProvider.loadData()
    }

    override fun getLoadingView(): View {
        // Inflated with the application context and no parent; both ImageViews get whatever
        // bitmaps LoadingImageProvider holds at call time.
        val view: View = View.inflate(App.getInstance(), R.layout.loadingview, null)
        val ivLoadingBg = view.findViewById<ImageView>(R.id.iv_loading_bg)
        ivLoadingBg.setImageBitmap(LoadingImageProvider.loadingBackground)
        val ivLoading = view.findViewById<ImageView>(R.id.iv_loading)
        ivLoading.setImageBitmap(LoadingImageProvider.loadingGirl)
        return view
    }

    override fun onHomePageCreate(activity: Activity?, saveInstanceState: Bundle?) {
        super.onHomePageCreate(activity, saveInstanceState)
        // The welcome step ran before Main existed: the page is shown over Main now.
        if (isIntoWelcomeView) {
            HandlerUtil.post { viewControl?.showWelcome(activity) }
        }
        // A missing joltrixModule is always logged as an error, but the toast appears only in
        // debug mode.
        if (!AppModuleManager.get().contain(ModuleNames.joltrixModule)) {
            val msg: String = ModuleNames.joltrixModule + "未打入，请排查打包信息"
            if (BBHelper.isDebugMode()) {
                ToastUtil.showToastShort(msg)
            }
            LogUtil.e(MODULE_TAG, msg)
        }
    }

    override fun onHomePageStop(activity: Activity?) {
        super.onHomePageStop(activity)
        // Welcome music pauses whenever the home page stops and resumes in onHomePageResume.
        WelcomeBgmPlayer.getInstance().pause()
    }

    override fun onHomePageResume(activity: Activity?) {
        super.onHomePageResume(activity)
        WelcomeBgmPlayer.getInstance().resume()
    }
}
