/*
 * Stateless helpers for parsing, masking, padding and fitting text to a width. The width helpers
 * measure with the given TextView's Paint, so their results follow its current text size and
 * typeface.
 */
package com.tech.bbs.pc.core.utils

import android.widget.TextView

object StringUtil {
    /**
     * Drops one leading "0" and then parses, so "05" gives 5. Null, empty or unparsable input
     * gives 0.
     */
    fun trimZero(str: String?): Int {
        return if (str.isNullOrEmpty()) {
            0
        } else try {
            val trimmed: String = if (str.startsWith("0")) {
                str.substring(1)
            } else return Integer.parseInt(str)
            Integer.parseInt(trimmed)
        } catch (e: Exception) {
            0
        }
    }

    fun mobileEncrypt(mobile: String?): String? {
        if (mobile.isNullOrEmpty()) {
            return mobile
        }
        // Only strings of exactly 11 characters matching three digits, four digits, four digits
        // are masked, for example "12345678901" becomes "123****8901". Any other string is
        // returned as it is.
        return if (mobile!!.length != 11) {
            mobile
        } else mobile.replace("(\\d{3})\\d{4}(\\d{4})".toRegex(), "$1****$2")
    }

    fun fillZero(num: Int): String {
        // Only values below 10 get a "0" in front, so 7 becomes "07" and 12 stays "12".
        return (if (num < 10) "0" else "") + num
    }

    fun getMaxText(textView: TextView, text: String?): String? {
        return if (text.isNullOrEmpty()) {
            text
        } else getMaxText(textView, text!!, textView.maxWidth * 1.0f)
    }

    fun getMaxText(textView: TextView, text: String?, maxWidth: Float): String? {
        if (text.isNullOrEmpty()) {
            return text
        }
        val paint = textView.paint
        val textLength = paint.measureText(text)
        // Text narrower than maxWidth is returned whole. Otherwise characters are added one at a
        // time, and each new prefix is measured again until the next character would go past
        // maxWidth.
        if (textLength < maxWidth) {
            return text
        }
        val chars = text!!.toCharArray()
        var newText = ""
        for (c in chars) {
            val newLength = paint.measureText(newText + c)
            if (newLength > maxWidth) break
            newText += c
        }
        return newText
    }

    fun chineseLength(value: String): Int {
        val regex = Regex("[\u4E00-\u9FA5]")
        var count = 0
        val length = value.length
        for (i in 0 until length) {
            // Each UTF-16 unit in U+4E00–U+9FA5 counts as 2 and every other unit as 1, so "ab中"
            // gives 4.
            count += if (regex.matches(value.substring(i, i + 1))) {
                2
            } else {
                1
            }
        }
        return count
    }
}
