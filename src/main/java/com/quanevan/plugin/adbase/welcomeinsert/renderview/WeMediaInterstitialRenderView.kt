/*
 * Renders a placement-21 interstitial native ad from recommendation data and wires its click
 * handling through a shared registry. showNative fills the publicity image and app icon from
 * locally cached image paths, shows the app name and starts shaking the install button. It also
 * builds a WeMediaData from the content's weMediaMap and registers it under the key "21". It then
 * gives the content an inner callback that reads that registry entry on every call. Which views
 * count as click targets depends on the placement config, and the close target is the close icon.
 */
package com.quanevan.plugin.adbase.welcomeinsert.renderview

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.quanevan.base.EventLogger
import com.quanevan.plugin.adbase.AdManager
import com.quanevan.plugin.adbase.R
import com.quanevan.plugin.adbase.interstitial.InterstitialAdManager
import com.quanevan.plugin.adbase.interstitial.anime.ShakeAnimator
import com.quanevan.plugin.adbase.wemedia.WeMediaClickCallbackImpl
import com.quanevan.plugin.adbase.wemedia.WeMediaClickCallbackRegistry
import com.tech.bbs.ad.core.AdParam
import com.tech.bbs.ad.core.IBaseNativeViewListener
import com.tech.bbs.ad.core.bean.AdNativeBean
import com.tech.bbs.ad.core.bean.AdNativeContentBean
import com.tech.bbs.ad.core.internal.hybrid.CommonNativeView
import com.tech.bbs.baseservice.bean.WeMediaData
import com.tech.bbs.utils.BitmapUtil
import com.tech.bbs.wmrecommend.core.bean.RecommendsBean
import com.tech.bbs.wmrecommend.core.bean.RecommendsData

class WeMediaInterstitialRenderView : CommonNativeView() {
    private var installButtonLayout: RelativeLayout? = null
    private var bottomLayout: RelativeLayout? = null
    private var animator: ShakeAnimator? = null
    /**
     * Holds the name taken from the recommends bean, which is the one shown in tv_app_name.
     */
    private var appName = ""

    /**
     * Sends an interstitial ping with empty first and last arguments, tagged with the interstitial
     * manager's tag name.
     */
    private fun logEvent(event: String) {
        EventLogger.logInterstitialPing(
            "",
            event,
            InterstitialAdManager.tagName,
            ""
        )
    }

    override fun getLayoutRes(): Int {
        return R.layout.adbase_wemedia_interstitial_render_view
    }

    override fun onRootViewCreate(root: ViewGroup?) {
        super.onRootViewCreate(root)
        logEvent("onRootViewCreate")
    }

    /**
     * The publicity image is a click target only when the placement-21 config exists and has
     * interstitialFullViewClick set to true. The bottom layout and install button are always
     * added. Each of these views must exist in the layout, since the !! operators throw otherwise.
     */
    override fun getClickViewList(): List<View> {
        val viewList = ArrayList<View>()
        val config = AdManager.getPlacementConfig(21)
        if (config?.interstitialFullViewClick == true) {
            val imageView: ImageView? = rootView?.findViewById(R.id.iv_publicity_image)
            viewList.add(imageView!!)
        }
        val mediaLayout: View? = rootView?.findViewById(R.id.rl_bottom)
        viewList.add(mediaLayout!!)
        val installButton: View? = rootView?.findViewById(R.id.rl_install_btn)
        viewList.add(installButton!!)
        return viewList
    }

    /**
     * The layout must contain iv_close, or the !! throws.
     */
    override fun getCloseViewList(): List<View> {
        val closeView: View? = rootView?.findViewById(R.id.iv_close)
        return mutableListOf(closeView!!)
    }

    override fun showNative(
        nativeParam: AdParam.Native?,
        nativeData: AdNativeBean?,
        root: ViewGroup?,
        ownListener: IBaseNativeViewListener?
    ) {
        // Runs before the view lookups below, which all read rootView.
        super.showNative(nativeParam, nativeData, root, ownListener)
        val adIcon: ImageView? = rootView?.findViewById(R.id.iv_publicity_image)
        val icon: ImageView? = rootView?.findViewById(R.id.iv_icon)

        // This is null when the content object is not a RecommendsData; the image step is then
        // skipped, but the !! on appName below still requires a bean.
        val recommendsBean: RecommendsBean? =
            (nativeData?.content?.`object` as? RecommendsData)?.recommendsBean
        val iconMap = recommendsBean?.localImagePathMap
        // A missing or empty path map leaves both image views as they are.
        if (iconMap != null && iconMap.isNotEmpty()) {
            // key 1 holds the publicity image path, key 3 the app icon path
            val imagePath = iconMap[1]
            adIcon?.setImageBitmap(BitmapUtil.getBitmapFromPath(imagePath))
            val iconPath = iconMap[3]
            icon?.setImageBitmap(BitmapUtil.getBitmapFromPath(iconPath))
        }

        installButtonLayout = rootView?.findViewById(R.id.rl_install_btn)
        bottomLayout = rootView?.findViewById(R.id.rl_bottom)
        appName = recommendsBean!!.appName
        val tvAppName: TextView? = rootView?.findViewById(R.id.tv_app_name)
        tvAppName!!.text = appName

        val weMediaMap = nativeData?.content?.weMediaMap
        // This local hides the appName field, so the WeMedia data gets the map's appName, which
        // can differ from the name shown on screen.
        val appName = weMediaMap?.get("appName")
        val appKey = nativeData?.content?.weMediaMap?.get("appKey")

        val weMediaData = WeMediaData()
        weMediaData.appKey = appKey
        weMediaData.appName = appName
        weMediaData.places = "21"

        // The string key "21" must match the key the inner callback reads back on every call.
        WeMediaClickCallbackRegistry.getInstance()
            .register(
                "21",
                WeMediaClickCallbackImpl(weMediaData)
            )
        // Replaces any click callback already set on the content with one that delegates to the
        // registry.
        nativeData?.content?.weMediaClickCallback = WeMediaClickCallback()

        val installButton = installButtonLayout
        if (installButton != null) {
            // The animator is created once per view instance and bound to the first install button
            // found; later shows reuse it and call startShake again.
            if (animator == null) {
                animator = ShakeAnimator(installButton)
            }
            if (animator != null) {
                animator!!.startShake(9f)
            }
        }
    }

    /**
     * Holds no callback reference of its own; each method fetches the "21" entry from the registry
     * at call time.
     */
    private inner class WeMediaClickCallback internal constructor() :
        AdNativeContentBean.IWeMediaClickCallback {
        override fun actionState(
            state: Int,
            map: Map<String, String>?,
            successRunnable: Runnable?,
            failRunnable: Runnable?
        ) {
            WeMediaClickCallbackRegistry.getInstance()
                .getCallback("21")
                .actionState(state, map, successRunnable, failRunnable)
        }

        override fun filterCallback(): Boolean {
            val callback: WeMediaClickCallbackImpl? =
                WeMediaClickCallbackRegistry.getInstance()
                    .getCallback("21")
            // Returns true when nothing is registered for "21", otherwise the registered
            // callback's answer.
            return callback?.filterCallback() ?: true
        }
    }
}
