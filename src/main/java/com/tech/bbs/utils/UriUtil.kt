/*
 * Extracts parts of URLs (file suffix, path, query parameters, size hints) and builds URLs with an
 * added query parameter, all as stateless functions. Parsing goes through java.net.URL or
 * android.net.Uri. When parsing fails, most functions fall back to the input string, an empty
 * string or null instead of throwing. getUrlSuffix narrows the input to its path before calling
 * suffixOf, so a host or a query string cannot supply the suffix.
 */
package com.tech.bbs.utils

import android.graphics.Rect
import android.net.Uri
import android.text.TextUtils
import java.net.URL

object UriUtil {

    private fun suffixOf(url: String): String {
        // The suffix includes the dot and is taken from the last dot after the last slash, so
        // "/a.b/c" yields "".
        val idx = url.lastIndexOf(".")
        if (idx > url.lastIndexOf("/")) return url.substring(idx)
        return ""
    }

    fun getUrlSuffix(url: String?): String {
        if (url != null && url.isNotEmpty()) {
            try {
                val uri = URL(url)
                val path = uri.path
                return suffixOf(path ?: "")
            } catch (throwable: Exception) {
                return suffixOf(url)
            }
        }
        return ""
    }

    fun isPathEndWithGif(uri: String?): Boolean {
        var path = ""
        // The path from Uri.parse is copied into path through also, and only a non-empty path is
        // checked. The check is case-sensitive, so a path ending in ".GIF" gives false.
        return if (!uri.isNullOrEmpty() && !TextUtils.isEmpty(uri?.let { Uri.parse(it).path }.also {
                if (it != null) {
                    path = it
                }
            })) {
            path.endsWith(".gif")
        } else false
    }

    /**
     * Reads the integer query parameters w and h, so "...?w=300&h=200" gives Rect(0, 0, 300, 200).
     * A missing parameter gives null. A value that is not an integer, such as "300.5", throws
     * inside toInt and also ends in null.
     */
    fun getImageRect(url: String?): Rect? {
        try {
            if (url != null && url.isNotEmpty()) {
                val imageUri = Uri.parse(url)
                val wStr = imageUri.getQueryParameter("w")
                val hStr = imageUri.getQueryParameter("h")
                if (wStr != null) {
                    val w = wStr.toInt()
                    if (hStr != null) {
                        val h = hStr.toInt()
                        return Rect(0, 0, w, h)
                    }
                }
            }
        } catch (throwable: Throwable) {
            return null
        }
        return null
    }

    /**
     * 将链接后缀的kv解析为map
     * @param url
     * @return
     */
    fun getKeyValueMap(url: String): Map<String, String>? {
        if (TextUtils.isEmpty(url)) {
            return null
        }
        // Expects a bare query such as "a=1&b=2". A piece that does not split into exactly two
        // non-empty sides, like "a=" or "a=b=c", is skipped, and a repeated key keeps its last
        // value.
        val map: MutableMap<String, String> = HashMap()
        val list = url.split("&")
        if (list.isEmpty()) {
            return null
        }
        for (keyValue in list) {
            val kv = keyValue.split("=")
            if (kv.size != 2 || TextUtils.isEmpty(kv[0]) || TextUtils.isEmpty(kv[1])) {
                continue
            }
            map[kv[0]] = kv[1]
        }
        return map
    }

    /**
     * Appends key=value after '?' if the url has none yet, otherwise after '&', with no encoding.
     * An existing key is not replaced, so "p?x=1" with ("x", "2") gives "p?x=1&x=2".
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

    @JvmStatic
    fun getPath(url: String?): String? {
        if (url != null) {
            if (url.isEmpty()) {
                return url
            }
            try {
                return URL(url).path
            } catch (throwable: Throwable) {
                // 解析失败时返回原始字符串
            }
        }
        return url
    }

    fun parseQueryParameters(url: String?): Map<String, String>? {
        return try {
            val uri = URL(url)
            val query = uri.query
            // A URL with no query makes query null, so split throws and the outer catch returns
            // null. An empty query splits to [""], which dropLastWhile empties, so the check below
            // also returns null.
            val params = query.split("&".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()
            if (params.isEmpty()) {
                return null
            }
            val paramsMap: MutableMap<String, String> = HashMap()
            for (param in params) {
                try {
                    // Trailing empty parts are dropped, so "a=" becomes a one-element array,
                    // indexing [1] throws and that pair is skipped. "a=b=c" stores "a" -> "b".
                    val splitParam = param.split("=".toRegex()).dropLastWhile { it.isEmpty() }
                        .toTypedArray()
                    paramsMap[splitParam[0]] = splitParam[1]
                } catch (e: Exception) {
                }
            }
            paramsMap
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 拼接url，同时判断如果key已经存在url中，则会替换
     * @param url
     * @param key
     * @param value
     * @return
     */
    fun appendQuery(url: String, key: String, value: String): String {
        try {
            val uri = Uri.parse(url)
            val builder = uri.buildUpon()
            val keys = uri.queryParameterNames
            // When the key is already present, the query is rebuilt from the values of every other
            // name in their original order, and then key is appended once. For example,
            // "p?a=1&k=2&a=3" with ("k", "9") gives "p?a=1&a=3&k=9".
            if (keys.contains(key)) {
                // Without clearing, the builder would keep the original query, including the old
                // value of key.
                builder.clearQuery()
                for (param in keys) {
                    if (param != key) {
                        val parameters = uri.getQueryParameters(param)
                        for (paramValue in parameters) {
                            builder.appendQueryParameter(param, paramValue)
                        }
                    }
                }
            }
            builder.appendQueryParameter(key, value)

            return builder.build().toString()

        } catch (e: Exception) {
            return url
        }
    }
}
