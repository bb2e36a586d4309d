/*
 * Static string helpers for URLs: they take the file extension from a URL path, test whether a
 * path ends in .gif, and append one query parameter. Each helper returns a fallback on null or
 * empty input: an empty string, false, or the input URL itself.
 */
package com.ralbetec.jalnoren.utils

import android.net.Uri
import android.text.TextUtils
import java.net.URL

/**
 * 有关URI操作的工具类
 */
class UriUtils {
    companion object {
        /**
         * 获取url后缀
         */

        fun getUrlSuffix(urlString: String?): String {
            if (urlString == null || urlString.isEmpty()) {
                return ""
            }
            var suffix = ""
            try {
                // A malformed URL or unknown protocol throws inside the try, so suffix stays
                // empty.
                val url = URL(urlString)
                val path = url.path
                val dot = path.lastIndexOf(".")
                // The dot must come after the last slash, so a dot in a directory name gives no
                // suffix. For example, /a.b/file gives "" while /img/x.png gives ".png", dot
                // included. The query is not part of URL.path.
                suffix = if (dot > path.lastIndexOf("/")) path.substring(dot) else ""
            } catch (ignored: Exception) {

            }

            return suffix
        }

        // 判断一个地址url是否为gif
        fun isPathEndWithGif(url: String?): Boolean {
            if (url == null || TextUtils.isEmpty(url)) return false

            val uri = Uri.parse(url)
            // Uri.path excludes the query, so x.gif?w=10 still counts as a gif.
            val path = uri.path ?: ""

            if (TextUtils.isEmpty(path)) return false

            // The comparison is case-sensitive, so a path ending in .GIF returns false.
            return path.endsWith(".gif")

        }

        /**
         * 给Url追加新的参数
         * 比如：url：http://android.myapp.com/myapp/detail.htm?apkName=com.sina.weibo
         * 将key->value拼接到url中，变为：http://android.myapp.com/myapp/detail.htm?apkName=com.sina.weibo&key=value
         *
         * @param url
         * @param key
         * @param value
         * @return 拼接上参数之后的url
         */
        fun urlAppendPara(url: String, key: String?, value: String?): String? {
            if (TextUtils.isEmpty(url)) return ""

            if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
                return url
            }

            val stringBuilder = StringBuilder()
            stringBuilder.append(url)
            if (url.contains("?")) {
                stringBuilder.append("&")
            } else {
                stringBuilder.append("?")
            }
            stringBuilder.append(key)
                .append("=")
                .append(value)

            return stringBuilder.toString()
        }
    }
}
