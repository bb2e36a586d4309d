/*
 * Normalises and validates hex colour strings and resolves colour resources through the
 * application context.
 */
package com.tech.bbs.utils

import androidx.core.content.ContextCompat
import com.tech.bbs.base.BBHelper

object ColorUtil {

    /**
     * 将产品的颜色短id转换为长id
     *
     * @param digitColor 长度为4 例如：【#f90】或长度为7例如【#ff9900】
     */
    @JvmStatic
    fun convertToDigitColor(digitColor: String): String {
        var color = digitColor
        // Only a four-character value that starts with '#' is expanded; any other input, including
        // "#ff9900", comes back as it was.
        if (digitColor.length == 4) {
            if (digitColor[0] == '#') {
                // Each digit is doubled, so "#f90" becomes "#ff9900".
                color = "#" + digitColor[1] + digitColor[1] + digitColor[2] + digitColor[2] + digitColor[3] + digitColor[3]
            }
        }
        return color
    }

    /**
     * 验证颜色值的格式是否正确
     */
    @JvmStatic
    fun isValidColorCode(colorCode: String): Boolean {
        // Accepts '#' followed by exactly 3, 6 or 8 hex digits, so "#f90" and "#80ff9900" match
        // but "#ff99" does not.
        val regex = Regex("^#([A-Fa-f0-9]{8}|[A-Fa-f0-9]{6}|[A-Fa-f0-9]{3})$")
        return regex.matches(colorCode)
    }

    fun getColor(resId: Int) : Int = ContextCompat.getColor(BBHelper.getApplicationContext(), resId)

}
