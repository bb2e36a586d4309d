/*
 * Loads an SVGA animation into this view, either from a local path or from a file downloaded
 * first. loadImage shows the optional placeholder, then sends local paths straight to decodeSvga
 * and other urls through FileDownloader, whose success hands the saved file's path to decodeSvga.
 * decodeSvga opens the file, parses it with SVGAParser, and on success attaches the result, starts
 * it and tells the listener. An open, download or parse failure shows the error image unless its
 * id is null or -1, and calls listener.onError.
 */
package com.jalnoren.widgets.image

import android.content.Context
import android.util.AttributeSet
import com.jalnoren.utils.FileDownloader
import com.jalnoren.utils.PathUtils
import com.jalnoren.utils.ResourceUtils
import com.opensource.svgaplayer.SVGACache
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.ralbetec.jalnoren.core.image.listener.ImageLoaderListener
import com.ralbetec.jalnoren.core.image.strategy.ImageLoadConfig
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.net.MalformedURLException
import java.security.NoSuchAlgorithmException

class BBImageView @Throws(MalformedURLException::class, NoSuchAlgorithmException::class) @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : SVGAImageView(context, attributeSet, defStyleAttr) {

    /**
     * decodeSvga is in the companion object, so the view it updates is passed in as bbImageView
     * rather than used as this.
     */
    companion object {

        /**
         * 解析SVGA
         */
        private fun decodeSvga(
            bbImageView: BBImageView,
            listener: ImageLoaderListener?,
            errorImg: Int?,
            url: String
        ) {
            val svgaParser = SVGAParser(bbImageView.context)
            // A missing file throws here, before any parse starts, so the error path is taken at
            // once and the method returns.
            val inputStream = try {
                FileInputStream(url)
            } catch (e: FileNotFoundException) {
                bbImageView.showErrorImage(errorImg, bbImageView, listener)
                return
            }
            // The cache key is built from the same path that is read, so each file path gets its
            // own key.
            svgaParser.decodeFromInputStream(inputStream, SVGACache.buildCacheKey(url), object :
                SVGAParser.ParseCompletion {
                // On success the video item is attached and playback starts at once, before the
                // listener is told.
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    videoItem.setAntiAlias(true)
                    bbImageView.setVideoItem(videoItem)
                    bbImageView.startAnimation()
                    listener?.onSuccess()
                }

                override fun onError() {
                    // -1 is treated as no error image.
                    if (errorImg != null && errorImg != -1) {
                        bbImageView.setImageResource(errorImg)
                    }
                    listener?.onError()
                }
            }, true, null, url)
        }
    }

    fun loadImage(
        url: String, config: ImageLoadConfig? = null, listener: ImageLoaderListener? = null
    ) {
        // Both ids are null when no config is given, which skips the placeholder and the error
        // image.
        val errorImg: Int? = config?.errorResId
        val placeHolderImg: Int? = config?.placeHolderResId

        //1、设置占位图
        if (placeHolderImg != null) {
            this.setImageResource(placeHolderImg)
        }
        //2、本地路径
        if (PathUtils.isLocalPath(url)) {
            // Local paths are decoded right away, with no download step.
            decodeSvga(this, listener, errorImg, url)
        } else {
            //进行加载
            FileDownloader.instance.download(url, object : FileDownloader.DownloadCallback() {
                override fun onSuccess(file: File) {
                    // Decodes from the downloaded file's path, which also becomes the cache key.
                    decodeSvga(this@BBImageView, listener, errorImg, file.absolutePath)
                }

                override fun onFail(message: String) {
                    // Failure is moved to the UI thread before the view is touched.
                    ResourceUtils.runOnUiThread {
                        showErrorImage(errorImg, this@BBImageView, listener)
                    }
                }

                override fun onStart(filePath: String) {
                }
            })

        }
    }

    /**
     * 显示异常图片
     *
     * @param error：错误图
     */
    private fun showErrorImage(error: Int?, imageView: BBImageView, listener: ImageLoaderListener?) {
        //有错误图
        if (error != null && error != -1) {
            // Any non-null id other than -1 is shown here, and the listener is told of the error
            // either way.
            imageView.setImageResource(error)
        }
        // The listener hears of the failure even when no error image is shown.
        listener?.onError()
    }
}
