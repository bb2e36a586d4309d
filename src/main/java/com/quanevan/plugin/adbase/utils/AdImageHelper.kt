/*
 * Shows advertisement images in an ImageView: it loads the first URL of a list, shows a
 * placeholder on empty or failed input, and reports render failures to an optional
 * IBaseNativeViewListener. Bitmaps loaded through loadImage2 go to ImageLoadListener, which posts
 * to the view and then fits the bitmap to the view's measured size with fitBitmap. fitBitmap
 * compares the bitmap's aspect ratio with the target's, then scales the bitmap and, when the
 * difference is over 10%, centres it on a new bitmap of the exact target size. displayImage
 * instead hands the URL and placeholder to ImageLoaderManager.loadImage and does not fit the image
 * itself.
 */
package com.quanevan.plugin.adbase.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.text.TextUtils
import android.widget.ImageView
import com.quanevan.plugin.adbase.R
import com.quanevan.utils.AppLog
import com.quanevan.utils.CommonHelper2
import com.tech.bbs.ad.core.CoreErrorCode
import com.tech.bbs.ad.core.IBaseNativeViewListener
import com.tech.bbs.core.image.ImageLoaderManager
import com.tech.bbs.core.image.listener.BitmapLoaderListener
import com.tech.bbs.core.image.strategy.ImageLoadConfig
import com.tech.bbs.utils.BitmapUtil
import com.tech.bbs.utils.CollectionUtil
import kotlin.math.abs

object AdImageHelper {

    /**
     * Prefix added to every debug line written by logMessage.
     */
    private val TAG = "image_adapter_tag"

    /**
     * Returns a new width×height RGB_565 bitmap with the source drawn at (left, top); any area the
     * source does not cover keeps the new bitmap's initial pixels.
     */
    private fun drawBitmapOnCanvas(width: Int, height: Int, bitmap: Bitmap, left: Float, top: Float) : Bitmap {
        val canvasBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
        val canvas = Canvas(canvasBitmap)
        canvas.apply {
            save()
            drawBitmap(bitmap, left, top, null)
            restore()
        }
        return canvasBitmap
    }


    /**
     * Returns a bitmap for a view of targetWidth×targetHeight. When the aspect ratios differ by
     * more than 10% the result is exactly the target size, with the image centred and blank bands
     * on two sides. Otherwise the result is only scaled, and one side may run past the target by
     * up to about 10%.
     */
    fun fitBitmap(bitmap: Bitmap, targetWidth: Int, targetHeight: Int): Bitmap {
        var bitmap = bitmap
        var tempBitmapWidth = 0
        var tempBitmapHeight = 0
        var contentLeft = 0f
        var contentTop = 0f
        var drawOnCanvas = false
        //按比例缩放到给他的宽度，拿到缩放后的图片高度
        var heightAtTargetWidth = bitmap.height * targetWidth / bitmap.width
        val diffHeight = heightAtTargetWidth - targetHeight
        logMessage("targetWidth：$targetWidth")
        logMessage("targetHeight：$targetHeight")
        logMessage("tempBitmapHeight：$heightAtTargetWidth")
        logMessage("diffHeight：$diffHeight")
        // Positive means the width-scaled image would be taller than the target, and negative
        // means shorter; the value is that gap as a fraction of targetHeight.
        val diffHeightPercent = diffHeight / targetHeight.toFloat()
        logMessage("diffHeightPercent：$diffHeightPercent")

        // A 500×1000 bitmap into 400×400 gives height 800 and percent 1.0, so it is scaled to
        // 200×400 and drawn at contentLeft 100.
        if (diffHeightPercent > 0.1) {
            //diffHeightPercent>0.1 按照高度缩放，宽度留白，水平居中
            tempBitmapWidth = bitmap.width * targetHeight / bitmap.height
            tempBitmapHeight = targetHeight
            drawOnCanvas = true
            contentLeft = (targetWidth - tempBitmapWidth) / 2f
        } else if (diffHeightPercent in 0.0..0.1) {
            //高度差可以忽略不计，直接按照宽度缩放
            tempBitmapWidth = targetWidth
            tempBitmapHeight = heightAtTargetWidth
            drawOnCanvas = false
        } else if (diffHeightPercent < 0 && abs(diffHeightPercent) <= 0.1) {
            //计算高度差，可以忽略不计 diffHeightPercent 在[-0.1,0),直接设置 height
            //图片比 view 的宽度比低， 需要按照高度缩放拉伸
            tempBitmapWidth = bitmap.width * targetHeight / bitmap.height
            tempBitmapHeight = targetHeight
            drawOnCanvas = false
        } else if (diffHeightPercent < 0 && abs(diffHeightPercent) > 0.1) {
            //diffHeightPercent<-0.1 按照宽度拉伸，高度留白. 计算中心位置
            tempBitmapWidth = targetWidth
            tempBitmapHeight = heightAtTargetWidth
            contentTop = (targetHeight - tempBitmapHeight) / 2f
            drawOnCanvas = true
        } else {
            tempBitmapWidth = targetWidth
            tempBitmapHeight = heightAtTargetWidth
            drawOnCanvas = false
        }
        bitmap = BitmapUtil.scale(bitmap, tempBitmapWidth, tempBitmapHeight, false)
        // Only the two letterbox branches need a target-sized bitmap, because their content does
        // not fill the view.
        if (drawOnCanvas) {
            bitmap = drawBitmapOnCanvas(targetWidth, targetHeight, bitmap, contentLeft, contentTop)
        }
        logMessage("最终 tempBitmapWidth：$tempBitmapWidth")
        logMessage("最终 tempBitmapHeight：$tempBitmapHeight")
        logMessage("最终 contentLeft：$contentLeft")
        logMessage("最终 contentTop：$contentTop")
        return bitmap
    }

    /**
     * Shows the placeholder at once, then loads the URL as a bitmap with ImageLoadListener. An
     * empty or null URL keeps the placeholder and reports showNativeException without starting a
     * load.
     */
    fun loadImage2(
      iv: ImageView,
      imageUrl: String?,
      placeholderResId: Int,
      listener: IBaseNativeViewListener?,
    ) {
        iv.scaleType = ImageView.ScaleType.FIT_XY

        if (TextUtils.isEmpty(imageUrl)) {
            iv.setImageResource(placeholderResId)
            listener?.onAdRenderFail(
              CoreErrorCode.showNativeException, CoreErrorCode.getErrorMessage(
                CoreErrorCode.showNativeException, "图片地址为空"
              )
            )
            return
        }
        iv.setImageResource(placeholderResId)
        imageUrl?.let {
            ImageLoaderManager.getInstance().loadBitmap(iv.getContext(), it, ImageLoadListener(iv, placeholderResId, listener))
        }
    }

    /**
     * 显示列表中的第一个图片，使用默认占位图
     */
    fun showDefaultImage(iv: ImageView, imageUrls: List<String>?) {
        displayImage(iv, imageUrls, R.mipmap.adbase_defalut_bg)
    }

    /**
     * 显示多个图片中的第一张
     */
    fun displayImage(
      iv: ImageView,
      imageUrls: List<String>?,
      placeholderResId: Int,
    ) {
        iv.scaleType = ImageView.ScaleType.FIT_XY
        if (CollectionUtil.isEmpty(imageUrls)) {
            iv.setImageResource(placeholderResId)
        } else {
            // Only the first URL is used.
            val imageUrl = imageUrls?.get(0)!!
            // URLs with this prefix are read synchronously from assets and bypass the image loader
            // and its placeholder handling.
            if (imageUrl.startsWith("res/img/")) {
                val bitmap = BitmapUtil.getBitmapFromAssets(imageUrl)
                iv.setImageBitmap(bitmap)
                return
            }

            val config : ImageLoadConfig.Builder = ImageLoadConfig.Builder()
              .setPlaceHolderResId(placeholderResId) // 支持使用res
              .setErrorResId(placeholderResId) // 支持使用res

            // GIF URLs are loaded as animated images; all others are decoded as static bitmaps.
            if(CommonHelper2.isGifUrl(imageUrl)) {
                config.setAsGif(true)
            } else {
                config.setAsBitmap(true)
            }

            ImageLoaderManager.getInstance().loadImage(iv, imageUrl, config.build())
        }
    }

    /**
     * 显示列表中的第一个图片,路径错误或者为空，显示默认处理
     */
    fun displayFirstImage(
      iv: ImageView,
      imageUrls: List<String>?,
      placeholderResId: Int,
      listener: IBaseNativeViewListener?,
    ) {
        // Unlike displayImage, an empty list is reported to the listener as a render failure.
        if (CollectionUtil.isEmpty(imageUrls)) {
            iv.setImageResource(placeholderResId)
            listener?.onAdRenderFail(
              CoreErrorCode.showNativeException, CoreErrorCode.getErrorMessage(
                CoreErrorCode.showNativeException, "图片地址为空"
              )
            )
            return
        }
        loadImage2(iv, imageUrls?.get(0), placeholderResId, listener)
    }

    /**
     * 显示列表中的第一个图片，使用默认占位图，列表为空时不处理
     */
    fun displayFirstImageDefault(
      iv: ImageView,
      imageUrls: List<String>?,
      listener: IBaseNativeViewListener?,
    ) {
        // An empty or null list returns without setting a placeholder or notifying the listener.
        if (imageUrls.isNullOrEmpty()) {
            return
        }
        loadImage2(iv, imageUrls[0], R.mipmap.adbase_defalut_bg, listener)
    }

    fun logMessage(msg: String) {
        AppLog.debug("$TAG, $msg")
    }

    /**
     * Receives one bitmap load for a single view. A null bitmap or a load error restores the
     * placeholder and reports showNativeException with a message for each case.
     */
    class ImageLoadListener(
      private val view: ImageView,
      private val placeRes: Int,
      private val listener: IBaseNativeViewListener?,
    ) : BitmapLoaderListener {


        override fun onSuccess(bitmap: Bitmap?) {
            if (bitmap == null) {
                view.setImageResource(placeRes)
                listener?.onAdRenderFail(
                  CoreErrorCode.showNativeException, CoreErrorCode.getErrorMessage(
                    CoreErrorCode.showNativeException, "图片bitmap为空"
                  )
                )
                return
            }
            // Posting delays the work until the view's queued tasks run, so the width and height
            // read in applyBitmap are more likely to be set.
            view.post { applyBitmap(view, bitmap) }
        }

        override fun onError() {
            view.setImageResource(placeRes)
            listener?.onAdRenderFail(
              CoreErrorCode.showNativeException, CoreErrorCode.getErrorMessage(
                CoreErrorCode.showNativeException, "图片加载失败"
              )
            )
        }

        private fun applyBitmap(view: ImageView, bitmap: Bitmap) {
            val width = view.width
            val height = view.height
            // An unmeasured view cannot be a fitBitmap target, so the raw bitmap is shown with
            // CENTER_CROP.
            if (width == 0 || height == 0) {
                logMessage("图片控件的宽或者高为0，iv.width = $width, iv.height = $height")
                view.scaleType = ImageView.ScaleType.CENTER_CROP
                view.setImageBitmap(bitmap)
                return
            }
            // CENTER shows the fitted bitmap unscaled, which crops any overhang evenly from both
            // sides.
            view.scaleType = ImageView.ScaleType.CENTER
            view.setImageBitmap(fitBitmap(bitmap, view.width, view.height))
        }
    }
}
