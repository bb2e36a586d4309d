/*
 * Provides companion-object copies of getUrlSuffix and urlAppendPara with the same logic as the
 * UriUtil versions. The suffix is the text from the last dot after the last slash of the URL path,
 * or of the whole string when URL parsing fails. A parameter is appended after '?' or '&' without
 * encoding.
 */
package com.tech.bbs.utils

import android.text.TextUtils
import java.net.URL

class UriUtils {
    companion object {
        private fun suffixOf(url: String): String {
            val idx = url.lastIndexOf(".")
            // Only the last dot counts, so "/f/x.tar.gz" gives ".gz", and "/a.b/c" gives ""
            // because its dot comes before the last slash.
            return if (idx > url.lastIndexOf("/")) {
                url.substring(idx)
            } else ""
        }

        fun getUrlSuffix(url: String?): String {
            if (!url.isNullOrEmpty()) {
                return try {
                    val uri = URL(url)
                    suffixOf(uri.path ?: "")
                } catch (throwable: Exception) {
                    suffixOf(url)
                }
            }
            return ""
        }

        /**
         * 拼接url参数，key或value为空时原样返回url
         * @param url
         * @param key
         * @param value
         * @return
         */
        fun urlAppendPara(url: String, key: String?, value: String?): String? {
            return if (TextUtils.isEmpty(url)) {
                ""
            } else if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
                url
            } else {
                val sb = StringBuilder()
                sb.append(url)
                if (url.contains("?")) {
                    sb.append("&")
                } else {
                    sb.append("?")
                }
                sb.append(key).append("=").append(value)
                sb.toString()
            }
        }
    }
}
