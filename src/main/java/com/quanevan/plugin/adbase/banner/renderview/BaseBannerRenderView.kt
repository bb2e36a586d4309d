package com.quanevan.plugin.adbase.banner.renderview

import com.quanevan.plugin.adbase.base.AdViewBase

import android.graphics.Bitmap
import android.widget.ImageView

/** The render base of the banner placements' own views (own picture and own web banners). */
abstract class BaseBannerRenderView : AdViewBase() {

    override fun getPosition(): String = "banner"

    /** Shows a loaded picture in one of the banner's image views. */
    fun showBitmap(view: ImageView?, bitmap: Bitmap?) {
        if (view != null && bitmap != null) {
            view.setImageBitmap(bitmap)
        }
    }
}
