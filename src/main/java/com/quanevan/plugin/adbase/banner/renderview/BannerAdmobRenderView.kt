/*
 * Supplies the views of the adbase_banner_admob_native layout to AdViewBase and adds a
 * call-to-action and scrolling text after the base showNative runs. The base gets the title,
 * description, icon, media container and the rl_action creative view, while the logo is withheld.
 * isShown is set by onAdShow and cleared by closeAd, so the activity is finished at most once per
 * show.
 */
package com.quanevan.plugin.adbase.banner.renderview

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.quanevan.plugin.adbase.R
import com.quanevan.plugin.adbase.base.AdViewBase
import com.tech.bbs.ad.core.AdParam
import com.tech.bbs.ad.core.IBaseNativeViewListener
import com.tech.bbs.ad.core.bean.AdNativeBean
import com.tech.bbs.utils.HandlerUtil

internal class BannerAdmobRenderView : AdViewBase() {

    /**
     * The creative view is the same rl_action container that showCallToAction shows or hides.
     */
    override fun getCreativeView(): View? {
        return rootView.findViewById(R.id.rl_action)
    }
    override fun getTitleView(): TextView? {
        return rootView?.findViewById(R.id.tv_title)
    }

    override fun getDescView(): TextView? {
        return rootView?.findViewById(R.id.tv_Desc)
    }

    override fun getIconView(): ImageView? {
        return rootView?.findViewById(R.id.iconIv)
    }

    override fun getLogoView(): ImageView? {
        return null
    }

    override fun getVideoLayout(): ViewGroup? {
        return rootView?.findViewById(R.id.rl_media)
    }

    override fun adaptUi(rootView: ViewGroup) {
        log("adapterUI")
    }

    override fun prepareRootView(rootView: ViewGroup) {
    
    }

    override fun getLayoutRes(): Int {
        return R.layout.adbase_banner_admob_native
    }

    override fun getAdType(): Int {
        return 17
    }

    override fun getTypeName(): String {
        return "AdmobNativeRenderView"
    }

    /**
     * The isShown guard makes repeated closes finish the activity only once until onAdShow runs
     * again.
     */
    override fun closeAd(activity: Activity?) {
        if (isShown) {
            isShown = false
            activity?.finish()
        }
    }

    override fun onRootViewCreate(group: ViewGroup?) {
        super.onRootViewCreate(group)
    }

    override fun onActivityCreate(activity: Activity?) {
    
    }

    override fun getPosition(): String {
        return "banner"
    }

    override fun onAdShow(activity: Activity?) {
        isShown = true
    }

    override fun showNative(nativeParam: AdParam.Native?, adNativeBean: AdNativeBean, group: ViewGroup?, listener: IBaseNativeViewListener?) {
        // The base call comes first; the call-to-action and marquee are applied to the views it
        // has bound.
        super.showNative(nativeParam, adNativeBean, group, listener)
        val nativeContentBean = adNativeBean.content
        showCallToAction(adNativeBean)
        try {
            log("showNative adNativeContentBean = $nativeContentBean")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Marquee scrolling is switched on 3000 ms after the ad is shown, not at once.
        HandlerUtil.postTaskDelay({
            enableMarquee(titleView)
            enableMarquee(descView)
        }, 3000L)
    }

    /**
     * Android only scrolls a marquee on a selected or focused view, hence isSelected; a repeat
     * limit of -1 repeats it indefinitely.
     */
    fun enableMarquee(view: TextView?) {
        if (view != null) {
            view.ellipsize = TextUtils.TruncateAt.MARQUEE
            view.isSelected = true
            view.marqueeRepeatLimit = -1
        }
    }

    /**
     * An empty or null button text hides the whole rl_action container rather than showing an
     * empty button.
     */
    fun showCallToAction(adNativeBean: AdNativeBean) {
        val action: View? = rootView?.findViewById(R.id.rl_action)
        val text: TextView? = rootView?.findViewById(R.id.tv_cta)
        val btnText = adNativeBean.content?.btnText
        if (!TextUtils.isEmpty(btnText)) {
            action?.visibility = View.VISIBLE
            text?.text = btnText
        } else {
            action?.visibility = View.GONE
        }
    }
}
