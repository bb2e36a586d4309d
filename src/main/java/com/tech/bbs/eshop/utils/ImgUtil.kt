/*
 * Loads a bitmap from a URL through the shared ImageLoaderManager and puts it on a view. The
 * listener sets the drawable of an ImageView or the background of a ViewGroup, and records success
 * or failure with EshopAioManager. Exceptions thrown while the request is started are recorded as
 * failures too.
 */
package com.tech.bbs.eshop.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.tech.bbs.core.image.ImageLoaderManager
import com.tech.bbs.core.image.listener.BitmapLoaderListener
import com.tech.bbs.eshop.analyse.EshopAioManager

object ImgUtil {

    fun initImage(context: Context, view: View, url: String?, useCache: Boolean = true) {
        // A null or empty URL returns at once, with nothing recorded and the view left unchanged.
        if (url == null || url.isEmpty())
            return
        try {
            ImageLoaderManager.getInstance().loadBitmap(
                context, url,
                object : BitmapLoaderListener {
                    override fun onSuccess(bitmap: Bitmap?) {
                        // A null bitmap gives a null drawable, which clears the image or
                        // background, yet the load is still recorded as a success.
                        val drawable = if (null != bitmap) {
                            BitmapDrawable(context.resources, bitmap)
                        } else {
                            null
                        }
                        EshopAioManager.recordImageLoad(true, url + "_加载成功")
                        // Only ImageView and ViewGroup targets are updated; any other view type is
                        // left as it is.
                        if (view is ImageView)
                            view.setImageDrawable(drawable)
                        else if (view is ViewGroup)
                            view.background = drawable
                    }

                    override fun onError() {
                        EshopAioManager.recordImageLoad(false, url.toString())

                    }
                }
            )
        } catch (e: Exception) {
            // Only exceptions raised while the load is being started are caught here, and the
            // record appends the exception message to the URL.
            e.printStackTrace()
            EshopAioManager.recordImageLoad(false, url + "_" + e.message)
        }
    }
}
