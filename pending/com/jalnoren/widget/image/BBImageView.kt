/*
 * Loads an SVGA animation into this view, showing the config's placeholder first. When
 * url.isStepSVGA() holds, the url itself is opened as a file path; otherwise ImageFileHelper first
 * resolves it to a local File. Both routes end in loadSvgaFromFile, which decodes the file with
 * SVGAParser. On success it sets the result and starts playback; on failure it shows the error
 * resource and calls listener.onError.
 */
package com.jalnoren.widget.image

import android.content.Context
import android.util.AttributeSet
import com.jalnoren.utils.ImageFileHelper
import com.jalnoren.utils.ThreadUtil
import com.jalnoren.utils.isStepSVGA
import com.opensource.svgaplayer.SVGACache
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.ralbetec.jalnoren.core.image.listener.ImageLoaderListener
import com.ralbetec.jalnoren.core.image.strategy.ImageLoadConfig
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException

/**
 * 图片载体控件
 */
class BBImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SVGAImageView(context, attrs, defStyleAttr) {

    /**
     * A null config means no placeholder and no error image. The placeholder is set right away,
     * before any file work, so it shows until decoding replaces it.
     */
    fun loadImage(url: String, config: ImageLoadConfig? = null, listener: ImageLoaderListener? = null) {
        val errorResId = config?.errorResId
        config?.placeHolderResId?.let { placeHolderId ->
            setImageResource(placeHolderId)
        }
        if (url.isStepSVGA()) {
            loadSvgaFromFile(url, listener, errorResId)
        } else {
            // onStart is ignored. Only a resolved File or a failure message changes the view.
            ImageFileHelper.instance.getImagePath(url, object : ImageFileHelper.Callback {
                override fun onStart(filePath: String) {}
                override fun onSuccess(file: File) {
                    loadSvgaFromFile(file.absolutePath, listener, errorResId)
                }

                override fun onFailure(message: String) {
                    // An errorResId of -1, like null, means no error image is set, but
                    // listener.onError still runs.
                    ThreadUtil.runOnUiThread {
                        errorResId?.let { id -> if (id != -1) setImageResource(id) }
                        listener?.onError()
                    }
                }
            })
        }
    }

    companion object {
        /**
         * Being an extension on BBImageView, this needs a view as receiver and writes its result
         * into that view.
         */
        @JvmStatic
        private fun BBImageView.loadSvgaFromFile(path: String, listener: ImageLoaderListener?, errorResId: Int?) {
            val parser = SVGAParser(this.context)
            // A missing or unreadable path throws here, before the parser is called, so the error
            // image and the listener are handled here for it.
            val fileInputStream = try {
                FileInputStream(path)
            } catch (e: FileNotFoundException) {
                ThreadUtil.runOnUiThread {
                    errorResId?.let { id ->
                        if (id != -1) {
                            this@loadSvgaFromFile.setImageResource(id)
                        }
                    }
                    listener?.onError()
                }
                return
            }
            // The cache key comes from the path alone, so loading the same path twice gives the
            // same key.
            parser.decodeFromInputStream(
                fileInputStream,
                SVGACache.buildCacheKey(path),
                object : SVGAParser.ParseCompletion {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        // SVG 抗锯齿
                        videoItem.setAntiAlias(true)

                        // The item must be set before startAnimation, which plays whatever item
                        // the view holds.
                        this@loadSvgaFromFile.setVideoItem(videoItem)
                        this@loadSvgaFromFile.startAnimation()
                        listener?.onSuccess()
                    }

                    // The -1 and null rules for errorResId are the same as in the other failure
                    // paths.
                    override fun onError() {
                        errorResId?.let { id ->
                            if (id != -1) {
                                this@loadSvgaFromFile.setImageResource(id)
                            }
                        }
                        listener?.onError()
                    }
                }, true, null, path
            )
        }
    }

}
