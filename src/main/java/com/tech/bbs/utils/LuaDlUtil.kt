/*
 * Starts file downloads and reports their status in one of two ways: by writing a JSON status
 * string into shared preferences under a prefixed key, or by sending JSON-encoded events to engine
 * callbacks. In the first path, downloadFile checks the path and then each listener event calls
 * updateData, which overwrites the stored record for that key. cancelDownloadFile stops the
 * transfer and deletes the record, while pauseDownloadFile only pauses. In the second path,
 * downloadFileWithCallback builds a CallbackParams for each event and serializes it before handing
 * it to EngineCallbackManager.
 */
package com.tech.bbs.utils

import androidx.annotation.Keep
import com.tech.bbs.base.proxy.JsonUtil
import com.tech.bbs.base.proxy.LogUtil
import com.tech.bbs.baseservice.module.download.BizDownloadHelper
import com.tech.bbs.download.DownloadManager
import com.tech.bbs.download.core.DownloadInfo
import com.tech.bbs.download.template.BaseDownloadTask
import com.tech.bbs.download.template.DownloadListener
import com.tech.bbs.download.template.IDownloadListener
import com.tech.bbs.engine.EngineCallbackManager

object LuaDlUtil {

    /**
     * Prefix added to every preference key written or removed here, so spKey "abc" is stored as
     * "LD_abc".
     */
    private const val LUA_DL_HEAD = "LD_"

    fun downloadFile(url: String, filePath: String, spKey: String){
        // Short form that passes an empty md5 and turns unpacking off.
        downloadFile(url,filePath,spKey,"",false)
    }

    fun downloadFile(url: String, filePath: String, spKey: String, md5: String?, isUnzipPac: Boolean) {
        // A rejected path starts nothing and writes no preference, so callers find no record under
        // spKey.
        if (!isFilePathCorrect(filePath)) {
            LogUtil.d("filePath error")
            return
        }
        // Each event that carries a non-null info overwrites the same key, so the stored value
        // reflects the latest event received.
        BizDownloadHelper.startDownloadForGame(url, filePath, spKey, md5, isUnzipPac,object : DownloadListener(){
            override fun onStart(task: BaseDownloadTask?, info: DownloadInfo?) {
                super.onStart(task, info)
                info?.run {
                    updateData(info,spKey)
                }
            }

            override fun onProgress(task: BaseDownloadTask?, info: DownloadInfo?) {
                super.onProgress(task, info)
                info?.run {
                    updateData(info,spKey)
                }
            }

            override fun onPaused(task: BaseDownloadTask?, info: DownloadInfo?) {
                super.onPaused(task, info)
                info?.run {
                    updateData(info,spKey)
                }
            }

            override fun onFailed(task: BaseDownloadTask?, info: DownloadInfo?, code: Int, message: String?) {
                super.onFailed(task, info, code, message)
                info?.run {
                    updateData(info,spKey)
                }
            }

            override fun onCompleted(task: BaseDownloadTask?, info: DownloadInfo?) {
                info?.run {
                    updateData(info, spKey)
                }
            }

        })
    }

    @Keep
    class CallbackParams {
        var action: String? = null
        /**
         * Fields that a constructor does not set keep their defaults of 0 or null and are still
         * serialized.
         */
        var progress = 0
        var errorCode = 0
        var errorMessage: String? = null
        internal constructor(action: String?) {
            this.action = action
        }

        internal constructor(action: String?, progress: Int) {
            this.action = action
            this.progress = progress
        }

        internal constructor(action: String?, errorCode: Int, errorMessage: String?) {
            this.action = action
            this.errorCode = errorCode
            this.errorMessage = errorMessage
        }

        fun toJson(): String? {
            return JsonUtil.toJson(this)
        }
    }

    /**
     * Start and progress events go through gameCallback, while completion and failure go through
     * commonCallback. Paused and pending events send nothing.
     */
    fun downloadFileWithCallback(
        url: String?,
        filePath: String?,
        callbackName: String?,
        callbackType: String?,
        isNeedProgress: Boolean
    ) {
        DownloadManager.download(url, filePath, object : IDownloadListener {
            override fun onCompleted(task: BaseDownloadTask?, info: DownloadInfo?) {
                val callbackParams = CallbackParams("Download_Complete")
                EngineCallbackManager.commonCallback(callbackType, callbackName, callbackParams.toJson())
            }

            override fun onFailed(task: BaseDownloadTask?, info: DownloadInfo?, code: Int, message: String?) {
                val callbackParams = CallbackParams("Download_Failed", code, message)
                EngineCallbackManager.commonCallback(callbackType, callbackName, callbackParams.toJson())
            }

            override fun onPaused(task: BaseDownloadTask?, info: DownloadInfo?) {}
            override fun onPending(task: BaseDownloadTask?, info: DownloadInfo?) {}
            override fun onProgress(task: BaseDownloadTask?, downloadInfo: DownloadInfo) {
                // Progress events are sent only when the caller asked for them; start, complete
                // and failed events are always sent.
                if (isNeedProgress) {
                    val callbackParams = CallbackParams("Download_OnProgress", downloadInfo.downloadProgress)
                    EngineCallbackManager.gameCallback(callbackType, callbackName, callbackParams.toJson())
                }
            }

            override fun onStart(task: BaseDownloadTask?, info: DownloadInfo?) {
                val callbackParams = CallbackParams("Download_Start")
                EngineCallbackManager.gameCallback(callbackType, callbackName, callbackParams.toJson())
            }
        })
    }

    /**
     * The spKey must match the one given to downloadFile, or the stored status record stays
     * behind.
     */
    fun cancelDownloadFile(filePath: String, spKey: String) {
        DownloadManager.cancelByFilePath(filePath)
        BBSpUtil.remove(LUA_DL_HEAD + spKey)
        LogUtil.d("remove key")
    }


    /**
     * Leaves the stored record as it is; any pause event from the listener rewrites it with the
     * paused state.
     */
    fun pauseDownloadFile(filePath: String) {
        DownloadManager.pauseByFilePath(filePath)
    }

    /**
     * State, progress and error code are all turned into strings first, so progress 42 is stored
     * as "progress":"42".
     */
    private fun updateData(info: DownloadInfo, sp: String){
        BBSpUtil.putString(LUA_DL_HEAD + sp, getJson(info.state.toString(), info.progress.toString(),info.errorCode.toString()))
        LogUtil.d("${info.progress}====${info.errorCode}${info.state}")
    }
    /**
     * Needs a slash after index 0 and a dot after that slash: "/sdcard/a/b.zip" gives slash 9 and
     * dot 11, so it passes; "/x.zip" fails because its slash is at 0, and "a.b/c" fails because
     * its dot comes before the slash.
     */
    private fun isFilePathCorrect(filePath: String): Boolean {
        val lastIndexSlash = filePath.lastIndexOf("/")
        val lastIndexDot = filePath.lastIndexOf(".")
        return lastIndexSlash > 0 && lastIndexDot > lastIndexSlash
    }

    /**
     * Removes only the text after the last dot, so "/data/f.tar.gz" becomes "/data/f.tar"; a path
     * that fails the check gives "".
     */
    private fun removeFilePathSuffix(filePath: String): String {
        var filePath = filePath
        if (!isFilePathCorrect(filePath)) {
            return ""
        }
        val lastIndexDot = filePath.lastIndexOf(".")
        filePath = filePath.substring(0, lastIndexDot)
        return filePath
    }

    private fun getJson(state: String, progress: String, errorCode: String): String {
        // Built by hand instead of through JsonUtil, and each value is placed between quotes
        // exactly as given.
        return "{\"state\":\"$state\",\"progress\":\"$progress\",\"errorCode\":\"$errorCode\"}"
    }
}
