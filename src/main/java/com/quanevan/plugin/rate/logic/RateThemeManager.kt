/*
 * Supplies the rating dialog's close icon, both star images and its background from an optional
 * theme bean given to setTheme. For each one, a non-empty theme path is loaded as a bitmap, from
 * assets or from a file path. An empty or missing path, including when no theme is set, falls back
 * to a bundled drawable. The theme is shared process-wide state and stays until clearTheme or the
 * next setTheme.
 */
package com.quanevan.plugin.rate.logic

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import com.quanevan.app.App
import com.quanevan.bean.RateDialogThemeBean
import com.quanevan.plugin.rate.R
import com.quanevan.utils.CommonHelper2
import com.quanevan.utils.UIUtil2
import com.tech.bbs.utils.BitmapUtil

object RateThemeManager {
    private var themeBean: RateDialogThemeBean? = null

    fun setTheme(theme: RateDialogThemeBean?) {
        themeBean = theme
    }

    fun clearTheme() {
        themeBean = null
    }

    private fun loadBitmap(path: String?): Bitmap? {
        val helper = CommonHelper2
        // Asset paths have their prefix stripped by CommonHelper2 and are read from the assets
        // folder; any other path is read as a file.
        return if (helper.isAssetsPath(path)) {
            val subPath = helper.stripAssetsPrefix(path)
            BitmapUtil.getBitmapFromAssets(subPath)
        } else {
            BitmapUtil.getBitmapFromPath(path)
        }
    }

    private fun buildDrawable(path: String?, defaultRes: Int): Drawable? {
        // Only an empty or null path selects the bundled default.
        if (!TextUtils.isEmpty(path)) {
            val bitmap = loadBitmap(path)
            if (bitmap != null) {
                return BitmapDrawable(App.getInstance().resources, bitmap)
            }
            // A path that is set but fails to load gives null, not the default, so callers must
            // handle a missing image.
            return null
        }
        return UIUtil2.getDrawable(defaultRes)
    }

    /**
     * 关闭按钮图标
     */
    fun getCloseDrawable(): Drawable? {
        val path = themeBean?.closeIconPath
        return buildDrawable(path, R.drawable.rate_ic_main_close)
    }

    /**
     * 选中的五星
     */
    fun getStarLightDrawable(): Drawable? {
        val path = themeBean?.starClicked
        return buildDrawable(path, R.drawable.rate_ic_rate_light)
    }

    /**
     * 未选中的五星
     */
    fun getStarDarkDrawable(): Drawable? {
        val path = themeBean?.starUnclicked
        return buildDrawable(path, R.drawable.rate_ic_rate_dark)
    }

    /**
     * 主弹窗背景
     */
    fun getBgDrawable(): Drawable? {
        val path = themeBean?.bgPath
        return buildDrawable(path, R.drawable.rate_bg_dialog_main)
    }
}
