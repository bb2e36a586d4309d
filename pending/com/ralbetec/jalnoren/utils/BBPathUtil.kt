/*
 * Builds local storage paths for downloaded files and sorts URLs by where they come from. init
 * must run first, because both roots are empty strings until then. Debug builds root paths in the
 * external app files directory, and other builds use the internal files directory. A download path
 * is the root, then a secondary folder, then the last segment of the server path.
 */
package com.ralbetec.jalnoren.utils

import android.text.TextUtils
import com.ralbetec.jalnoren.base.AppContextHolder

class BBPathUtil {

    companion object {
        // 私有目录，外置和内置

        var SDCARD_SELF_PATH = ""
        var SELF_PATH: String = ""
        const val bb_image = "bb_image"
        const val bb_audio = "bb_audio"
        const val bb_video = "bb_video"

        fun init() {
            SDCARD_SELF_PATH = AppContextHolder.getAppContext().getExternalFilesDir(null)
                .toString() + "/"
            SELF_PATH = AppContextHolder.getAppContext().filesDir.absolutePath
        }

        /**
         * 文件类型后缀 如 xx.png
         */
        fun getUrlSuffix(urlString: String?): String {
            return UriUtils.getUrlSuffix(urlString)
        }

        /**
         * 获取文件的名字
         */
        fun getFileName(originPath: String?): String {
            if (originPath.isNullOrEmpty()) {
                return ""
            }
            // For example, "a/b/c.png" gives "c.png", "c.png" with no slash is returned whole, and
            // "a/b/" gives an empty tail, so the whole input is returned.
            val startIndex = originPath.lastIndexOf("/")
            if (startIndex < 0) {
                return originPath
            }
            val substring = originPath.substring(startIndex + 1)
            if (substring.isNotEmpty()) {
                return substring
            }
            return originPath
        }

        fun getSelfFullPath(downloadSelfSecondary: String): String {
            return "${getSelfRootPath()}/$downloadSelfSecondary"
        }

        fun getSelfRootPath(): String {
            return if (AppContextHolder.isDebug()) {
                SDCARD_SELF_PATH
            } else {
                SELF_PATH
            }
        }

        /**
         * 本地下载的二级目录
         */
        fun getDownloadFilePath(downloadSelfSecondary: String, servicePath: String?): String {
            // A null or empty server path yields "" instead of a bare folder path.
            if (servicePath.isNullOrEmpty()) {
                return ""
            }
            // For example, secondary "bb_image" and servicePath "x/y.jpg" give root +
            // "/bb_image/y.jpg".
            return "${getSelfFullPath(downloadSelfSecondary)}/${getFileName(servicePath)}"
        }

        /**
         * 返回 network 或 assets 或 storage
         */
        fun getUrlSourceType(url: String): String? {
            if (TextUtils.isEmpty(url)) return ""
            return if (!url.startsWith("http://") && !url.startsWith("https://")) {
                if (url.startsWith("file:///android_asset/")) {
                    "assets"
                } else {
                    "storage"
                }
            } else {
                "network"
            }
        }
    }
}
