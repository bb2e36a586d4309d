/*
 * Collects small UI and file helpers: asset-path checks, URL classification, network-error
 * feedback, file downloads with a local cache check, view sizing, and visibility toggling.
 * downloadFile builds a path from a tag and the URL's file name. If a file already exists at that
 * path, it reports the path at once. Otherwise it starts a download whose DownloadListener2 posts
 * the outcome back through UIUtil2.runOnUiThread. The two layout methods share one pattern: fetch
 * or create the layout params, change fields, then assign the params back to the view.
 * applyAutoLayout differs from applyLayout in that it passes sizes through
 * LegacyAutoLayout.scaleValue.
 */
package com.quanevan.utils

import android.graphics.RectF
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.quanevan.R
import com.quanevan.app.AppConstants
import com.taldavex.magina.autolayout.util.LegacyAutoLayout
import com.tech.bbs.download.DownloadManager
import com.tech.bbs.download.core.DownloadInfo
import com.tech.bbs.download.template.BaseDownloadTask
import com.tech.bbs.download.template.IDownloadListener
import com.tech.bbs.utils.BBFileUtil
import com.tech.bbs.utils.SoundUtil
import com.tech.bbs.utils.StringUtil
import com.tech.bbs.utils.ToastUtil

object CommonHelper2 {


    /**
     * Returns true only for a non-blank string that begins with "assets/". A null path gives
     * false.
     */
    fun isAssetsPath(path: String?): Boolean {
        return path?.let {
            it.isNotBlank() && it.startsWith("assets/")
        } ?: run {
            false
        }
    }

    fun stripAssetsPrefix(path: String?): String {
        return path?.let {
            if (it.isNotBlank()) {
                "assets/".toRegex().replaceFirst(it, "")
            } else ""
        } ?: ""
    }

    /**
     * 是否是gif
     */
    fun isGifUrl(url: String?): Boolean {
        if (url == null || TextUtils.isEmpty(url)) {
            return false
        }

        // Only the path part of the URL is tested, so a query string does not matter. A URL with
        // path /a.gif and query v=1 returns true. The check is case-sensitive, so ".GIF" returns
        // false.
        val path = Uri.parse(url).path ?: ""
        if (TextUtils.isEmpty(path)) {
            return false
        }
        return path.endsWith(".gif")
    }

    fun isVipUrl(url: String?): Boolean {
        if (TextUtils.isEmpty(url)) {
            return false
        }
        // TextUtils.isEmpty also returns true for null, so url is non-null once this line is
        // reached.
        if (url!!.contains("subscribe_vip")) {
            return true
        }
        return (url.contains("babybusplus_"))
    }

    fun showNetError() {
        ToastUtil.showToastShort(R.string.net_error)
        SoundUtil.get().playEffect(R.raw.no_net)
    }

    fun downloadFile(
        filePathTag: String,
        url: String?,
        downHint: String,
        onSuccess: ((String) -> Unit)? = null,
        onMessage: ((String) -> Unit)? = null,
    ) {
        // The start message is sent before any check, even when the URL turns out to be empty.
        onMessage?.invoke("$downHint 开始下载")
        // A null or empty url takes this branch. Callers get "" through onSuccess; there is no
        // separate failure callback.
        if (url.isNullOrEmpty()) {
            onMessage?.invoke("$downHint 地址为空")
            onSuccess?.invoke("")
            return
        }

        val filePath = buildFilePath(filePathTag, url)
        onMessage?.invoke("$downHint 文件地址: $filePath")
        // If the file is already present, onSuccess runs synchronously on the caller's thread. A
        // finished download instead reports on the UI thread.
        if (BBFileUtil.checkFile(filePath)) {
            onMessage?.invoke("$downHint 文件已存在")

            onSuccess?.invoke(filePath)
            return
        }

        DownloadManager.download(url, filePath, DownloadListener2(onMessage, downHint, onSuccess, filePath))
    }

    fun buildFilePath(filePathTag: String, url: String?): String {
        if (url.isNullOrEmpty()) {
            return ""
        }
        // The result has the form basePath/tag/fileName. The same tag and URL always map to the
        // same path, and that is what lets the existence check above act as a cache.
        return "${AppConstants.StoragePaths.basePath}/$filePathTag/${StringUtil.getFileName(url)}"
    }

    fun applyLayout(
        v: View,
        width: Float,
        height: Float,
        margin: RectF? = null,
        padding: RectF? = null,
    ) {
        // A view with no params gets new wrap-content MarginLayoutParams. These only take effect
        // through the assignment at the end of the method.
        val layoutParams = v.layoutParams ?: ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // A value of 0 leaves the current size unchanged. Any other value is truncated and used as
        // is (10.7 becomes 10), so -1 and -2 still match the MATCH_PARENT and WRAP_CONTENT
        // constants.
        if (width != 0f) {
            layoutParams.width = width.toInt()
        }
        if (height != 0f) {
            layoutParams.height = height.toInt()
        }
        // Margins are dropped silently when the params type has no margin fields.
        if (layoutParams is ViewGroup.MarginLayoutParams && margin != null) {
            layoutParams.setMargins(
                margin.left.toInt(),
                margin.top.toInt(),
                margin.right.toInt(),
                margin.bottom.toInt()
            )
        }
        if (padding != null) {
            v.setPadding(
                padding.left.toInt(),
                padding.top.toInt(),
                padding.right.toInt(),
                padding.bottom.toInt()
            )
        }
        // Assigning the params back is required for edits to newly created params to apply.
        // View.setLayoutParams also requests a new layout.
        v.layoutParams = layoutParams
    }

    fun applyAutoLayout(
        v: View,
        width: Float,
        height: Float,
        margin: RectF? = null,
        padding: RectF? = null,
    ) {
        val layoutParams = v.layoutParams ?: ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Positive sizes are scaled. Only values that truncate to -1 or -2 become MATCH_PARENT or
        // WRAP_CONTENT; -1.5f truncates to -1 and so gives MATCH_PARENT. Zero and other negative
        // values leave the size unchanged.
        if (width > 0f) {
            layoutParams.width = LegacyAutoLayout.scaleValue(width).toInt()
        } else if (width.toInt() == -1) {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        } else if (width.toInt() == -2) {
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        }

        if (height > 0f) {
            layoutParams.height = LegacyAutoLayout.scaleValue(height).toInt()
        } else if (height.toInt() == -1) {
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        } else if (height.toInt() == -2) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }

        if (layoutParams is ViewGroup.MarginLayoutParams && margin != null) {
            // Each margin side is scaled separately, then truncated toward zero.
            layoutParams.setMargins(
                LegacyAutoLayout.scaleValue(margin.left).toInt(),
                LegacyAutoLayout.scaleValue(margin.top).toInt(),
                LegacyAutoLayout.scaleValue(margin.right).toInt(),
                LegacyAutoLayout.scaleValue(margin.bottom).toInt()
            )
        }
        if (padding != null) {
            v.setPadding(
                LegacyAutoLayout.scaleValue(padding.left).toInt(),
                LegacyAutoLayout.scaleValue(padding.top).toInt(),
                LegacyAutoLayout.scaleValue(padding.right).toInt(),
                LegacyAutoLayout.scaleValue(padding.bottom).toInt()
            )
        }
        v.layoutParams = layoutParams
    }

    /**
     * Hiding uses GONE, so the view takes no space. A null view does nothing.
     */
    fun setViewVisible(view: View?, isVisible: Boolean) {
        view?.let {
            if (isVisible) {
                it.visibility = View.VISIBLE
            } else {
                it.visibility = View.GONE
            }
        }
    }

    /**
     * Of the six listener events, only completion and failure do anything. Both report the same
     * filePath that downloadFile computed.
     */
    class DownloadListener2(
        private val onMessage: ((String) -> Unit)?,
        private val hint: String,
        private val onSuccess: ((String) -> Unit)?,
        private val filePath: String,
    ) : IDownloadListener {
        override fun onStart(task: BaseDownloadTask, downloadInfo: DownloadInfo) {

        }

        override fun onProgress(task: BaseDownloadTask, downloadInfo: DownloadInfo) {

        }

        override fun onCompleted(task: BaseDownloadTask, downloadInfo: DownloadInfo) {
            // Callbacks are posted to the UI thread, so callers can update views from them.
            UIUtil2.runOnUiThread { notifyCompleted(onMessage, hint, onSuccess, filePath) }
        }

        override fun onFailed(
            task: BaseDownloadTask,
            downloadInfo: DownloadInfo,
            errorCode: Int,
            errorMsg: String,
        ) {
            UIUtil2.runOnUiThread {
                notifyFailed(onMessage, hint, errorCode, errorMsg, onSuccess, filePath)
            }
        }

        override fun onPaused(task: BaseDownloadTask, downloadInfo: DownloadInfo) {

        }

        override fun onPending(task: BaseDownloadTask, downloadInfo: DownloadInfo) {

        }

        /**
         * The companion helpers take every value as a parameter, so they use no listener instance
         * state.
         */
        companion object {
            private fun notifyCompleted(
                onMessage: ((String) -> Unit)?,
                hint: String,
                onSuccess: ((String) -> Unit)?,
                filePath: String,
            ) {
                onMessage?.invoke("$hint 下载完成")
                onSuccess?.invoke(filePath)
            }

            private fun notifyFailed(
                onMessage: ((String) -> Unit)?,
                hint: String,
                errorCode: Int,
                errorMsg: String,
                onSuccess: ((String) -> Unit)?,
                filePath: String,
            ) {
                onMessage?.invoke("$hint 下载失败，$errorCode, $errorMsg")
                // On failure, the file path is also passed to onSuccess, just as on completion.
                // Only the onMessage text differs between the two outcomes.
                onSuccess?.invoke(filePath)
            }
        }
    }
}
