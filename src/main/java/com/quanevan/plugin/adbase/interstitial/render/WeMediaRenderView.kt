/*
 * Renders a self-media (自媒体) recommendation in the interstitial slot. showNative fills the main
 * image, logo and app name from the RecommendsData held in the content bean. It then registers a
 * click callback under the key "21" and starts a shake on the install button. The nested
 * WeMediaClickCallback forwards each call to whatever is registered under "21" at that moment, so
 * the registration in showNative must come before clicks arrive. destroyNative cancels and drops
 * the shake animator.
 */
package com.quanevan.plugin.adbase.interstitial.render

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.quanevan.base.BBLogger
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

class WeMediaRenderView : CommonNativeView() {
    companion object {

        /**
         * Stateless: every call looks the callback up in the registry again, so it always follows
         * the latest registration for "21".
         */
        class WeMediaClickCallback : AdNativeContentBean.IWeMediaClickCallback{
            override fun filterCallback(): Boolean {
                // With nothing registered under "21", filterCallback returns true.
                return WeMediaClickCallbackRegistry.getInstance()
                    .getCallback("21")?.filterCallback() ?: true
            }

            override fun actionState(
                state: Int,
                map: MutableMap<String, String>?,
                runnable: Runnable,
                runnableError: Runnable
            ) {
                // Passes the state, map and both runnables straight on to the callback registered
                // under "21". showNative registers that callback before setting this forwarder on
                // the content.
                WeMediaClickCallbackRegistry.getInstance()
                    .getCallback("21")
                    .actionState(state, map, runnable, runnableError)
            }
        }
    }
    private var installButtonLayout: RelativeLayout? = null
    private var bottomLayout: RelativeLayout? = null
    /**
     * Set from recommendsBean in showNative. The local appName declared later in that method
     * shadows this field and comes from the we-media map instead.
     */
    private var appName = ""
    /**
     * Created on the first showNative that finds the install button, and released in
     * destroyNative.
     */
    private var shakeAnimator: ShakeAnimator? = null

    private fun logMessage(msg: String) {
        BBLogger.logTagged(
            "BBAd",
            msg,
            InterstitialAdManager.getPlacementName(),
            "自媒体"
        )
    }

    // 布局
    override fun getLayoutRes(): Int = R.layout.adbase_wemedia_interstitial_render_view

    override fun getCloseViewList(): List<View> =
        mutableListOf(rootView?.findViewById<View>(R.id.iv_close)!!)

    override fun getClickViewList(): List<View> {
        val clickViewList: MutableList<View> = ArrayList()
        val bPlacementConfig =
            AdManager.getPlacementConfig(21)
        // A missing placement config counts as full-view click off. In that case only the bottom
        // bar and the install button are clickable. With the flag true, the main image is added
        // too, giving three views.
        val interstitialFullViewClick = if (bPlacementConfig != null) bPlacementConfig.interstitialFullViewClick else false
        if (interstitialFullViewClick) {
            clickViewList.add(rootView?.findViewById<ImageView>(R.id.iv_publicity_image)!!)
        }
        clickViewList.add(rootView?.findViewById<View>(R.id.rl_bottom)!!)
        clickViewList.add(rootView?.findViewById<View>(R.id.rl_install_btn)!!)
        return clickViewList
    }

    override fun onRootViewCreate(group: ViewGroup?) {
        super.onRootViewCreate(group)
        logMessage("onRootViewCreate")
    }

    override fun showNative(
        nativeParam: AdParam.Native?,
        adNativeBean: AdNativeBean?,
        group: ViewGroup?,
        listener: IBaseNativeViewListener?
    ) {
        super.showNative(nativeParam, adNativeBean, group, listener)
        val mainImage = rootView?.findViewById<ImageView>(R.id.iv_publicity_image)
        val logoImage = rootView?.findViewById<ImageView>(R.id.iv_icon)
        val adNativeContentBean = adNativeBean?.getContent()
        // The as? cast gives null when object is not RecommendsData, and every value derived from
        // it below is then null.
        val recommendsData = adNativeContentBean?.`object` as? RecommendsData
        val recommendsBean: RecommendsBean? = recommendsData?.getRecommendsBean()
        val localImagePathMap = recommendsBean?.getLocalImagePathMap()
        // Keys 1 and 3 give the paths for the main image and the logo. A missing key leaves that
        // image empty.
        if (localImagePathMap != null && !localImagePathMap.isEmpty()) {
            val mimgPath: String? =
                localImagePathMap.get(1)
            if (mainImage != null) {
                mainImage.setImageBitmap(BitmapUtil.getBitmapFromPath(mimgPath))
            }

            val logoPath: String? =
                localImagePathMap.get(3)
            if (logoImage != null) {
                logoImage.setImageBitmap(BitmapUtil.getBitmapFromPath(logoPath))

            }
        }
        installButtonLayout = rootView?.findViewById<RelativeLayout>(R.id.rl_install_btn)
        bottomLayout = rootView?.findViewById<RelativeLayout>(R.id.rl_bottom)

        // The !! throws if recommendsBean is null, so the null-safe calls above do not make this
        // method tolerate a missing RecommendsData.
        appName = recommendsBean!!.getAppName()
        rootView?.findViewById<TextView>(R.id.tv_app_name)!!.setText(appName)

        // These two values come from the content's we-media map, not from recommendsBean, and
        // either may be null.
        val appName = adNativeBean?.getContent()?.getWeMediaMap()?.get("appName")
        val appKey = adNativeBean?.getContent()?.getWeMediaMap()?.get("appKey")

        val weMediaData = WeMediaData()
        weMediaData.setAppKey(appKey)
        weMediaData.setAppName(appName)
        // "21" matches the registry key used by WeMediaClickCallback and the placement id 21 in
        // getClickViewList.
        weMediaData.setPlaces("21")
        WeMediaClickCallbackRegistry.getInstance()
            .register("21", WeMediaClickCallbackImpl(weMediaData))
        // This is set after register() so the forwarding callback finds the new registration.
        adNativeBean?.getContent()?.setWeMediaClickCallback(WeMediaClickCallback())


        installButtonLayout?.let {
            // The animator is reused across repeated showNative calls on this view.
            if (shakeAnimator == null) {
                shakeAnimator = ShakeAnimator(it)
            }
           shakeAnimator?.run {
               // Uses amplitude 9 instead of the default 30, keeping the 1500 ms duration, REVERSE
               // mode and auto-start.
               startShake(9f)
           }
        }
    }

    override fun destroyNative() {
        super.destroyNative()
        // Through the animator's listener, cancelling also resets the install button's
        // translationX to 0.
        shakeAnimator?.cancel()
        shakeAnimator = null
    }
}
