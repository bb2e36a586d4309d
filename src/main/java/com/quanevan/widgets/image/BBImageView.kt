/*
 * An SVGA-playing image view that picks a source in a fixed order. It tries a url that
 * BBFileUtil.checkFile accepts, then an empty url (error), then an existing copy known to
 * DownloadManager, and finally a fresh download. Each successful path reaches parseSvgaFile, which
 * decodes the file, starts the animation and calls listener.onSuccess. Failures set the configured
 * error image, if any, and call listener.onError. DownloadCallback carries the error id, view and
 * listener across the asynchronous download.
 */
package com.quanevan.widgets.image

import android.content.Context
import android.util.AttributeSet
import com.quanevan.utils.UIUtil2
import com.opensource.svgaplayer.SVGACache
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.tech.bbs.base.proxy.LogUtil
import com.tech.bbs.core.image.listener.ImageLoaderListener
import com.tech.bbs.core.image.strategy.ImageLoadConfig
import com.tech.bbs.download.DownloadManager
import com.tech.bbs.download.core.DownloadInfo
import com.tech.bbs.download.template.BaseDownloadTask
import com.tech.bbs.download.template.IDownloadListener
import com.tech.bbs.utils.BBFileUtil
import java.io.File
import java.io.FileInputStream

class BBImageView : SVGAImageView {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * Returns a file only when DownloadManager reports a path for the url and that file exists on
     * disk; otherwise loadImage falls through to a new download.
     */
    private fun getCachedFile(url: String): File? {
        val path = DownloadManager.getDownloadFilePath(url) ?: return null
        val file = File(path)
        return if (file.exists()) file else null
    }

    /**
     * Plays an SVGA animation from a local file path, a previously downloaded copy, or a remote url
     * that is downloaded first.
     */
    fun loadImage(url: String, config: ImageLoadConfig? = null, listener: ImageLoaderListener? = null) {
        // With a null config both ids are null, so no placeholder is shown and errors leave the
        // current image in place.
        val errorResId = config?.errorResId
        val placeHolderResId = config?.placeHolderResId
        placeHolderResId?.let {
            this.setImageResource(it)
        }
        // This check runs before the empty test, and the url itself is handed to parseSvgaFile as
        // a file path.
        if (BBFileUtil.checkFile(url)) {
            parseSvgaFile(this, listener, errorResId, url)
            return
        }
        if (url.isNullOrEmpty()) {
            // The error state is posted to the UI thread, while the parse calls here run on the
            // caller's thread.
            UIUtil2.runOnUiThread { showErrorState(errorResId, this, listener) }
            return
        }
        val cachedFile: File? = getCachedFile(url)
        if (null != cachedFile) {
            LogUtil.e("使用本地缓存 下载链接：$url")
            parseSvgaFile(this, listener, errorResId, cachedFile.absolutePath)
            return
        }
        // The callback keeps a reference to this view until the download reports completion or
        // failure.
        DownloadManager.download(url, DownloadCallback(errorResId, this, listener))
    }

    private class DownloadCallback(
        private val errorResId: Int?,
        private val view: BBImageView,
        private val listener: ImageLoaderListener?,
    ) : IDownloadListener {

        override fun onPending(task: BaseDownloadTask, info: DownloadInfo) {
        }

        override fun onStart(task: BaseDownloadTask, info: DownloadInfo) {
        }

        override fun onProgress(task: BaseDownloadTask, info: DownloadInfo) {
        }

        override fun onPaused(task: BaseDownloadTask, info: DownloadInfo) {
        }

        override fun onFailed(task: BaseDownloadTask, info: DownloadInfo, errorCode: Int, message: String) {
            UIUtil2.runOnUiThread { showErrorIconLater(errorResId, view, listener) }
        }

        /**
         * A null info or an empty filePath counts as failure. Otherwise parsing starts directly on
         * the thread delivering this callback, not posted to the UI thread.
         */
        override fun onCompleted(task: BaseDownloadTask, info: DownloadInfo?) {
            val localPath = info?.filePath
            val errorIconId = errorResId
            val targetView = view
            val callbackListener = listener
            if (localPath.isNullOrEmpty()) {
                UIUtil2.runOnUiThread { showErrorIcon(errorIconId, targetView, callbackListener) }
            } else {
                parseSvgaFile(targetView, callbackListener, errorIconId, localPath)
            }
        }

        companion object {
            /**
             * An error id of -1 means "no error image", but the listener is still told about the
             * error. showErrorIconLater below has the same body.
             */
            private fun showErrorIcon(imgErrorId: Int?, imageView: BBImageView, listener: ImageLoaderListener?) {
                imgErrorId?.let { id ->
                    if (id != -1) {
                        imageView.setImageResource(id)
                    }
                }
                listener?.onError()
            }

            private fun showErrorIconLater(imgErrorId: Int?, imageView: BBImageView, listener: ImageLoaderListener?) {
                imgErrorId?.let { id ->
                    if (id != -1) {
                        imageView.setImageResource(id)
                    }
                }
                listener?.onError()
            }
        }
    }

    companion object {
        /**
         * The FileInputStream is opened before decoding, so a missing file throws
         * FileNotFoundException here instead of reaching onError. The cache key is derived from
         * the path, so the same path maps to the same key.
         */
        private fun parseSvgaFile(
            imageView: BBImageView,
            listener: ImageLoaderListener?,
            errImgId: Int?,
            filePath: String
        ) {
            val svgaParser = SVGAParser(imageView.context)
            svgaParser.decodeFromInputStream(
                FileInputStream(filePath),
                SVGACache.buildCacheKey(filePath),
                object : SVGAParser.ParseCompletion {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        // Anti-aliasing is enabled before the entity is attached, so every frame
                        // the view draws uses it.
                        videoItem.antiAlias = true
                        imageView.setVideoItem(videoItem)
                        imageView.startAnimation()
                        listener?.onSuccess()
                    }

                    override fun onError() {
                        errImgId?.let { id ->
                            if (id != -1) {
                                imageView.setImageResource(id)
                            }
                        }
                        listener?.onError()
                    }
                }, true, null, filePath
            )
        }

        /**
         * Unlike the other error routines, this one does not skip an id of -1; any non-null id is
         * passed to setImageResource.
         */
        private fun showErrorState(errorId: Int?, targetView: BBImageView, listener: ImageLoaderListener?) {
            errorId?.let { id ->
                targetView.setImageResource(id)
            }
            listener?.onError()
        }
    }
}
