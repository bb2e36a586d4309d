/*
 * Wraps the platform Formatter size helpers and runs their output through normalizeUnits before
 * returning it.
 */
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
     * Only text that contains 字节 is changed. That word becomes B, and then the first of 兆, 吉, 千, 太
     * found is replaced by M, G, K or T. Any later prefix stays as it is. Text without 字节 is
     * returned unchanged, and a debug log is written in both cases.
     */
    private fun normalizeUnits(sizeText: String): String {
        if (sizeText.contains("字节")) {
            LogUtil.d(TAG, "存在中文 替换前字符 $sizeText")
            val withByteUnit = sizeText.replace("字节", "B")
            val normalized: String = if (withByteUnit.contains("兆")) {
                withByteUnit.replace("兆", "M")
            } else if (withByteUnit.contains("吉")) {
                withByteUnit.replace("吉", "G")
            } else if (withByteUnit.contains("千")) {
                withByteUnit.replace("千", "K")
            } else if (withByteUnit.contains("太")) {
                withByteUnit.replace("太", "T")
            } else {
                withByteUnit
            }
            LogUtil.d(TAG, "替换后字符 $normalized")
            return normalized;
        } else {
            LogUtil.d(TAG, "不存在中文")
            return sizeText;
        }
    }

    /**
     * A null context is passed straight on to Formatter.
     */
    fun formatFileSize(context: Context?, sizeBytes: Long): String {
        return normalizeUnits(Formatter.formatFileSize(context, sizeBytes))
    }

    fun formatShortFileSize(context: Context?, sizeBytes: Long): String {
        return normalizeUnits(Formatter.formatShortFileSize(context, sizeBytes))
    }
}
