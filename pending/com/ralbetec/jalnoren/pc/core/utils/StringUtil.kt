/*
 * Small string helpers: lenient integer parsing, zero padding, display-width counting, truncation
 * to a `TextView`'s pixel width, and phone-number masking.
 */
package com.ralbetec.jalnoren.pc.core.utils

import android.widget.TextView

object StringUtil {
    fun parseIntSafe(text: String?): Int {

        // Null, empty and unparseable input all give 0, the last through the swallowed exception
        // below.
        if (text.isNullOrEmpty()) {
            return 0
        }
        try {
            val strToFind = "0"
            // Only one leading "0" is stripped, e.g. "07" becomes "7" (7) and "0" becomes "",
            // which fails to parse and yields 0.
            val value = if (text.startsWith(strToFind)) {
                text.substring(1)
            } else {
                text
            }
            return value.toInt()
        } catch (e: Exception) {
        }
        return 0
    }

    fun formatTwoDigits(number: Int) =
        StringBuilder(if (number < 10) "0" else "").append(number).toString()

    fun getDisplayLength(value: String): Int {
        var length = 0
        // Each character in this CJK range counts as 2 and any other as 1, e.g. "ab中" gives 4.
        val regex = "[\u4e00-\u9fa5]".toRegex()
        for (i in value.indices) {
            length += if (regex.matches(value.substring(i, i + 1))) {
                2
            } else {
                1
            }
        }
        return length
    }

    fun ellipsize(textView: TextView, text: String?): String? {
        if (text.isNullOrEmpty()) {
            return text
        }
        // Uses the view's max width in pixels, so truncation follows that setting rather than the
        // current width.
        val maxWidth = (textView.maxWidth * 1f).toFloat()
        return truncateToWidth(textView, text, maxWidth)
    }

    fun truncateToWidth(textView: TextView, text: String?, maxWidth: Float): String? {
        if (text.isNullOrEmpty()) {
            return text
        }
        val paint = textView.paint
        if (paint.measureText(text) < maxWidth) {
            return text
        }
        var displayValue = ""
        // Greedy: keeps appending characters until the next one would exceed `maxWidth`, returning
        // the longest fitting prefix with no marker added.
        text.toCharArray().forEach {
            val measureText = displayValue + it
            //符合最大长度
            if (paint.measureText(measureText) > maxWidth) {
                return displayValue
            } else {
                displayValue += it
            }
        }
        return displayValue
    }

    fun maskPhone(mobile: String?): String? {
        // Only 11-character input is masked, e.g. "13812345678" becomes "138****5678"; an
        // 11-character string with non-digits does not match and comes back unchanged.
        if (mobile.isNullOrEmpty() || mobile.length != 11) {
            return mobile
        }
        val p = "(\\d{3})\\d{4}(\\d{4})".toRegex()
        return mobile.replace(p, "$1****$2")
    }
}
