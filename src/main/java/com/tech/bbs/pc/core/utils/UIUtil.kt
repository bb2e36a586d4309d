/*
 * Looks up resources through BBHelper's application context, and converts dp to pixels.
 */
package com.tech.bbs.pc.core.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.tech.bbs.base.BBHelper
import kotlin.jvm.JvmStatic

object UIUtil {
    @JvmStatic
    fun getColor(colorId: Int): Int {
        // Returns 0 when BBHelper has no application context.
        val context = BBHelper.getApplicationContext() ?: return 0
        return ContextCompat.getColor(context, colorId)
    }

    @JvmStatic
    fun dp2px(context: Context, dp: Int): Int {
        // Adding 0.5 before truncating rounds positive values to the nearest pixel. For example, 3
        // dp at density 2.75 gives 8.25 + 0.5 = 8.75, which becomes 8.
        return (dp * context.resources.displayMetrics.density + 0.5f).toInt()
    }

    fun getString(@StringRes resId: Int): String {
        return BBHelper.getApplicationContext()?.getString(resId) ?: ""
    }

    fun getResourceId(type: String, resId: String): Int {
        // getIdentifier returns 0 when this package has no resource with that name and type.
        return BBHelper.getApplicationContext().resources.getIdentifier(resId, type, BBHelper.getApplicationContext().packageName)
    }

    fun getBitmapFromResId(resId: Int): Bitmap? {
        val opt = BitmapFactory.Options()
        // RGB_565 uses 2 bytes per pixel and has no alpha channel. use closes the stream, and
        // decodeStream returns null if the data cannot be decoded.
        opt.inPreferredConfig = Bitmap.Config.RGB_565
        opt.inPurgeable = true
        opt.inInputShareable = true
        val `is` = BBHelper.getApplicationContext().resources.openRawResource(resId)
        return `is`.use { BitmapFactory.decodeStream(it, null, opt) }
    }
}
