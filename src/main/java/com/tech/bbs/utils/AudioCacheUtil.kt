/*
 * Returns an audio file for a URL, taking it from the download cache or else starting a download,
 * and reports the outcome through Listener. It also reads audio duration from a local path or a
 * raw resource. Both duration readers return 0 on any failure.
 */
package com.tech.bbs.utils

import android.media.MediaMetadataRetriever
import android.net.Uri
import com.tech.bbs.base.BBHelper
import com.tech.bbs.base.proxy.LogUtil
import com.tech.bbs.download.DownloadManager
import com.tech.bbs.download.core.DownloadInfo
import com.tech.bbs.download.template.BaseDownloadTask
import com.tech.bbs.download.template.DownloadListener
import java.io.File

object AudioCacheUtil {

    const val TAG = "AudioCache"

    /**
     * Returns a file only when the download manager knows a path for the URL and that file exists
     * on disk; otherwise it returns null.
     */
    private fun checkFile(url: String) : File? {
        DownloadManager.getDownloadFilePath(url)?.let {
            val file = File(it)
            if (file.exists()) {
                return file
            }
            return null
        } ?: return null
    }

    /**
     * A null or unreadable path throws inside the try, so the method returns 0 instead of failing.
     */
    fun getAudioDuration(localDataPath: String?): Long {
        val retriever = MediaMetadataRetriever()
        var duration = 0L // 默认为 0
        try {
            retriever.setDataSource(localDataPath)
            val durationStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)

            // 将 null 安全地转换为 Long，失败则为 0L
            duration = durationStr?.toLongOrNull() ?: 0L
        } catch (e: Exception) {
            e.printStackTrace()
            duration = 0L // 异常时确保为 0
        } finally {
            // The retriever is released on every path, including after an exception, so each call
            // frees its native resources.
            retriever.release()
        }
        return duration
    }

    fun getAudioDuration(resId: Int?): Long {
        val retriever = MediaMetadataRetriever()
        var duration = 0L // 默认为 0
        try {
            // Builds an android.resource URI from the package name and resource id; a null resId
            // yields the text "null" in the URI, and the load failure then returns 0.
            val uri = "android.resource://${BBHelper.getPackageName4()}/${resId}"
            retriever.setDataSource(BBHelper.getApplicationContext(), Uri.parse(uri))
            val durationStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            // 将 null 安全地转换为 Long，失败则为 0L
            duration = durationStr?.toLongOrNull() ?: 0L
        } catch (e: Exception) {
            e.printStackTrace()
            duration = 0L // 异常时确保为 0
        } finally {
            retriever.release()
        }
        return duration
    }

    fun pauseRequest(url: String) {
        if (url.isEmpty()) {
            return
        }
        DownloadManager.pauseByUrl(url)
    }

    /**
     * Checks in order: an empty URL fails at once, a cached file succeeds at once with no onStart
     * call, and only otherwise is a download started.
     */
    fun request(url: String, listener: Listener) {
        if (url.isEmpty()) {
            listener.onFailed("Url is empty.")
            return
        }
        checkFile(url)?.let {
            LogUtil.e(TAG, "使用本地缓存 下载链接：$url")
            listener.onSuccess(it)
            return
        }

        DownloadManager.download(url, object : DownloadListener() {
            override fun onStart(task: BaseDownloadTask?, info: DownloadInfo?) {
                LogUtil.e(TAG, "开始下载 下载链接：$url 存储地址：${info?.filePath ?: ""}")
                // When the download info is missing, listeners receive an empty path rather than
                // null.
                listener.onStart(info?.filePath ?: "")
            }

            override fun onCompleted(task: BaseDownloadTask?, info: DownloadInfo?) {
                LogUtil.e(TAG, "下载成功 下载链接：$url 存储地址：${info?.filePath ?: ""}")
                // A completed download with a null or empty path is reported as a failure instead
                // of a success.
                info?.filePath.let { filePath ->
                    if (null == filePath || filePath.isEmpty()) {
                        listener.onFailed("File does not exist.")
                        return@let
                    }
                    listener.onSuccess(File(filePath))
                }
            }

            override fun onFailed(task: BaseDownloadTask?, info: DownloadInfo?, errorCode: Int, errorMsg: String?) {
                super.onFailed(task, info, errorCode, errorMsg)
                LogUtil.e(TAG, "下载失败 下载链接：$url 失败信息：$errorMsg")
                // The failure message joins code and text, for example "404 : Not Found".
                listener.onFailed("$errorCode : $errorMsg")
            }
        })
    }

    interface Listener {
        fun onStart(path: String)
        fun onSuccess(file: File)
        fun onFailed(message: String)
    }

}
