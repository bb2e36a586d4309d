/*
 * Builds filesystem paths and file names under the app's own storage root, and sorts a path string
 * into one of four source kinds. The root comes from BBHelper's application context, either its
 * external files directory or its internal files directory, and the download, service and
 * full-path helpers all add to that root. The icon and apk helpers join their directory argument
 * and key with no separator, so the caller's directory must end with one.
 */
package com.tech.bbs.utils

import android.content.Context
import android.os.Environment
import com.tech.bbs.base.BBHelper

class PathUtil {

    companion object {

        /**
         * These four codes are returned by checkPath; they are not used anywhere else in this
         * class.
         */
        const val PATH_IS_FROM_DATA = 18 //app内部存储
        const val PATH_IS_FROM_SDCARD = 17 //sdcard
        const val PATH_IS_FROM_ASSETS = 19 //assets文件夹
        const val PATH_IS_FROM_NET = 20 //http或https

        //一级目录
        const val bb_image = "bb_image"
        const val bb_video = "bb_video"
        const val bb_audio = "bb_audio"
        const val bb_ad = "bb_ad"

        @JvmStatic
        fun getDownloadFilePath(
            context: Context?,
            downloadSelfSecondary: String,
            filePath: String?
        ): String {
            // An empty or null filePath gives "" instead of a path that ends in the bare
            // directory.
            return if (filePath.isNullOrEmpty()) {
                ""
            } else {
                val fileName = getFileName(filePath)
                "${getSelfFullPath(downloadSelfSecondary)}/$fileName"
            }
        }

        @JvmStatic
        fun getFileName(path: String?): String {
            if (path.isNullOrEmpty()) return ""

            val seperator = "/"
            val index = path.lastIndexOf(seperator)
            return if (index < 0) {
                path
            } else {
                // A trailing slash would leave nothing after the index, so the whole path is kept.
                if (path.length > index + 1) {
                    path.substring(index + 1)
                } else {
                    path
                }
            }
        }

        @JvmStatic
        fun getSelfFullPath(downloadSelfSecondary: String): String {
            return "${getSelfRootPath()}/$downloadSelfSecondary"
        }

        @JvmStatic
        fun getSelfRootPath(): String {
            return if (BBHelper.getApplicationContext() == null) {
                ""
            } else {
                if (BBHelper.isExternalStorage()) {
                    BBHelper.getApplicationContext()?.getExternalFilesDir(null)
                        .toString() + "/"
                } else {
                    BBHelper.getApplicationContext()?.filesDir?.absolutePath
                        ?: ""
                }
            }
        }

        @JvmStatic
        fun getUrlSuffix(path: String?): String {
            return UriUtil.getUrlSuffix(path)
        }

        @JvmStatic
        fun getLocalFilePathByServicePath(filePathTag: String, servicePath: String): String {
            val fileName = StringUtil.getFileName(servicePath)
            return "${getSelfRootPath()}/$filePathTag/$fileName"
        }

        @JvmStatic
        fun getIconPath(iconPath: String, appKey: String): String {
            return "${iconPath}${appKey}.png"
        }

        @JvmStatic
        fun iconIsComplete(iconPath: String, appKey: String): Boolean {
            val iconPathTrueName = getIconPath(iconPath, appKey)
            return SDCardUtil.checkFileExist(iconPathTrueName)
        }

        @JvmStatic
        fun getApkPath(apkPath: String, appKey: String): String {
            return "${apkPath}${appKey}.apk"
        }

        @JvmStatic
        fun sdcardSelfPath(): String {
            return if (BBHelper.getApplicationContext() == null) {
                ""
            } else
                BBHelper.getApplicationContext()?.getExternalFilesDir(null)
                        .toString() + "/"
        }

        @JvmStatic
        fun checkPath(path: String): Int {
            val rootDataPath: String = Environment.getDataDirectory().absolutePath
            val downloadCachePath: String =
                Environment.getDownloadCacheDirectory().absolutePath
            val rootSdcardPath: String =
                Environment.getExternalStorageDirectory().absolutePath
            val tmp = StringUtil.split(path, "/")
            return if (tmp.size > 1 && "data" == tmp[0] && "data" == tmp[1]) {
                PATH_IS_FROM_DATA
            } else if (path.contains(rootDataPath)
                || path.contains(downloadCachePath)
                || path.contains(rootSdcardPath)
            ) {
                PATH_IS_FROM_SDCARD
            } else if (path.startsWith("http://") || path.startsWith("https://")) {
                PATH_IS_FROM_NET
            } else {
                PATH_IS_FROM_ASSETS
            }
        }
    }
}
