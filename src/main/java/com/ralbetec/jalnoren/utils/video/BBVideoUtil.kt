/*
 * Pulls one frame from a local or network video with MediaMetadataRetriever inside
 * ThreadManager.runIO, then posts the bitmap to the callback through HandlerUtil.
 * getFrameAtFirstTime only delegates with time 0. The callback receives null when the path is
 * blank or extraction throws.
 */
package com.ralbetec.jalnoren.utils.video

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import com.tech.bbs.base.proxy.ThreadManager
import com.tech.bbs.utils.HandlerUtil
import java.util.HashMap

/**
 * Describe: 视频工具类
 */
object BBVideoUtil {

    fun getFrameAtFirstTime(
        isNetVideo: Boolean,
        path: String?,
        uiRunner: (bitmap: Bitmap?) -> Unit
    ) {
        getFrameAtTime(isNetVideo, path, 0, uiRunner)
    }


    fun getFrameAtTime(
        isNetVideo: Boolean,
        path: String?,
        time: Long,
        uiRunner: (bitmap: Bitmap?) -> Unit
    ) {
        // A blank path invokes the callback immediately on the caller's thread, not through
        // HandlerUtil.
        if (path.isNullOrBlank()) {
            uiRunner(null)
            return
        }
        var bitmap: Bitmap? = null
        ThreadManager.runIO {
            val retriever = MediaMetadataRetriever()
            try {
                if (isNetVideo) {
                    // Network sources use the overload that takes a header map, here an empty one.
                    retriever.setDataSource(path, HashMap())
                } else {
                    retriever.setDataSource(path)
                }
                // time is in microseconds, as MediaMetadataRetriever expects, so 0 asks for a
                // frame at the start.
                bitmap = retriever.getFrameAtTime(time)
            } catch (ex: RuntimeException) {
                ex.printStackTrace()
            } finally {
                try {
                    // Release runs even after a failed extraction, and its own errors are caught
                    // so the callback is still posted.
                    retriever.release()
                } catch (ex: RuntimeException) {
                    ex.printStackTrace()
                }
            }

            HandlerUtil.post {
                uiRunner(bitmap)
            }
        }
    }
}
