/*
 * Native ad view for the welcome right-bottom slot. After the root view is created it binds the ad
 * image and the ad-tip image. The ad image is its only image and click target, and the tip image
 * is the logo. On each show it sizes both the ad image and the root to 400 by 400 units.
 */
package com.quanevan.plugin.adbase.welcomerightbottom

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.quanevan.plugin.adbase.R
import com.taldavex.magina.autolayout.util.LegacyAutoLayout
import com.tech.bbs.ad.core.AdParam
import com.tech.bbs.ad.core.BaseNativeView
import com.tech.bbs.ad.core.IBaseNativeViewListener
import com.tech.bbs.ad.core.bean.AdNativeBean

class WelcomeRightBottomNativeView : BaseNativeView() {

    override fun getLayoutRes(): Int {
        return R.layout.adbase_welcome_right_bottom_render_view
    }

    private lateinit var adImageView: ImageView
    private lateinit var adTipImageView: ImageView


    override fun getImageViewList(): List<ImageView> {
        return mutableListOf(adImageView)
    }

    override fun getClickViewList(): List<View> {
        return mutableListOf(adImageView)
    }

    override fun getLogoView(): ImageView {
        return adTipImageView
    }

    override fun getLogoRes(): Int {
        return R.drawable.adbase_wemedia_welcome_adtip
    }

    /**
     * The lateinit fields are assigned only when root is non-null; otherwise the list getters,
     * getLogoView and showNative throw on first access to them.
     */
    override fun onRootViewCreate(root: ViewGroup?) {
        super.onRootViewCreate(root)
        root?.let {
            adImageView = it.findViewById(R.id.adIv)
            adTipImageView = it.findViewById(R.id.adTipIv)
        }
    }

    override fun showNative(
        nativeParam: AdParam.Native?,
        nativeData: AdNativeBean?,
        root: ViewGroup?,
        ownListener: IBaseNativeViewListener?
    ) {
        super.showNative(nativeParam, nativeData, root, ownListener)
        // Applied after the base show, on every call, to both the image and the root view.
        LegacyAutoLayout.setSizeWithUnit(adImageView, 400f, 400f)
        rootView?.let { LegacyAutoLayout.setSizeWithUnit(it, 400f, 400f) }
    }
}
