/*
 * Joins strings with a separator and skips any that are null or empty.
 */
package com.tech.bbs.utils

import android.text.TextUtils

class BBStringUtil {

    companion object {

        // 用分隔符拼接非空字符串
        fun join(split: CharSequence, vararg array: String): String {
            if (array.isEmpty()) {
                return ""
            }
            val sb = StringBuilder()
            for (item in array) {
                if (!TextUtils.isEmpty(item)) {
                    sb.append(item).append(split)
                }
            }
            if (sb.isNotEmpty()) {
                // Each kept item is followed by the separator, so the trailing one is cut off:
                // join(",", "a", "", "b") builds "a,b," and returns "a,b".
                sb.setLength(sb.length - split.length)
            }
            return sb.toString()
        }

    }

}
