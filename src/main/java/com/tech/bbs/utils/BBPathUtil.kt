/*
 * Builds storage paths for downloaded media and classifies resource URLs. init must run first,
 * because the two root paths stay empty until then. Download paths are the root, a subfolder and
 * the file name taken from the URL, joined by slashes.
 */
package com.tech.bbs.utils

import android.text.TextUtils
import com.tech.bbs.base.BBHelper

class BBPathUtil {

    companion object {
        const val bb_image = "bb_image"
        const val bb_audio = "bb_audio"
        const val bb_video = "bb_video"

        /**
         * The external path ends with "/" but the internal one does not, so joined paths may
         * contain a double slash on external storage.
         */
        var SDCARD_SELF_PATH: String = ""
        var SELF_PATH: String = ""
        fun init() {
            SDCARD_SELF_PATH = BBHelper.getApplicationContext().getExternalFilesDir(null).toString() + "/"
            SELF_PATH = BBHelper.getApplicationContext().filesDir.absolutePath
        }

        fun getUrlSourceType(url: String): String? {
            return if (TextUtils.isEmpty(url)) {
                ""
            } else if (url.startsWith("http://") || url.startsWith("https://")) {
                "network"
            } else if (url.startsWith("file:///android_asset/")) {
                "assets"
            } else {
                "storage"
            }
        }

        /**
         * 获取资源的后缀
         * @param url 资源链接
         */
        fun getUrlSuffix(url: String?): String {
            return UriUtils.getUrlSuffix(url)
        }

        // 下载 路径组装
        fun getSelfFullPath(downloadSelfSecondary: String): String {
            // With root "/files" and subfolder "bb_audio" this returns "/files/bb_audio".
            return getSelfRootPath() + "/" + downloadSelfSecondary
        }

        /**
         * 外部存储可用时使用外部文件目录，否则使用内部文件目录
         */
        fun getSelfRootPath(): String {
            return if (BBHelper.isExternalStorage()) {
                SDCARD_SELF_PATH
            } else {
                SELF_PATH
            }
        }

        // 返回路径
        fun getDownloadFilePath(downloadSelfSecondary: String, url: String?): String {
            return if (url == null || url.isEmpty()) {
                ""
            } else {
                getSelfFullPath(downloadSelfSecondary) + "/" + getFileName(url)
            }
        }

        // 根据路径截取文件名
        fun getFileName(path: String?): String {
            if (path == null || path.isEmpty()) {
                return ""
            }
            val lastSeparatorIndex = path.lastIndexOf("/")
            return if (lastSeparatorIndex < 0) {
                path
            } else {
                // A path that ends in a slash, such as "a/b/", has nothing after the last
                // separator, so the whole path is returned unchanged.
                if (lastSeparatorIndex + 1 >= path.length) {
                    path
                } else {
                    path.substring(lastSeparatorIndex + 1)
                }
            }
        }
    }
}
