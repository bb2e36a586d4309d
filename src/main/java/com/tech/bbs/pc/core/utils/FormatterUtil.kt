package com.tech.bbs.pc.core.utils

import android.content.Context
import android.text.format.Formatter
import com.tech.bbs.base.proxy.LogUtil

/**
 **      * <p>
 **      *  使用{Formatter.formatFileSize(context, size)}时单位可能为中文，
 **      * 当前类用于把中文单位替换为英文单位
 **      ************************************
 **/

object FormatterUtil {
    const val TAG = "FormatterUtil_TAG"

    /**
     * Only text containing 字节 is rewritten. At most one prefix is then swapped, for example "1.5
     * 兆字节" becomes "1.5 MB". Text without 字节 comes back unchanged.
     */
    private fun normalizeUnits(str: String): String {
        if (str.contains("字节")) {
            LogUtil.d(TAG, "存在中文 替换前字符 $str")
            val replace = str.replace("字节", "B")
            val replace2: String = if (replace.contains("兆")) {
                replace.replace("兆", "M")
            } else if (replace.contains("吉")) {
                replace.replace("吉", "G")
            } else if (replace.contains("千")) {
                replace.replace("千", "K")
            } else if (replace.contains("太")) {
                replace.replace("太", "T")
            } else {
                replace
            }
            LogUtil.d(TAG, "替换后字符 $replace2")
            return replace2;
        } else {
            LogUtil.d(TAG, "不存在中文")
            return str;
        }
    }

    fun formatFileSize(context: Context?, sizeBytes: Long): String {
        val formatFileSize = Formatter.formatFileSize(context, sizeBytes)
        return normalizeUnits(formatFileSize)
    }

    fun formatShortFileSize(context: Context?, sizeBytes: Long): String {
        val formatShortFileSize = Formatter.formatShortFileSize(context, sizeBytes)
        return normalizeUnits(formatShortFileSize)
    }
}
