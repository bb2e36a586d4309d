/*
 * Provides view helpers: a press-scale effect installed as a touch listener, text width
 * measurement, tablet detection, image loading with a parsed-color fallback, an alpha-mask shadow
 * bitmap and layout-param resizing.
 */
package com.tech.bbs.eshop.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.TextPaint
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.tech.bbs.eshop.manager.ShopImageHelper
import com.tech.bbs.utils.LanguageUtil

/**
 * des：UI相关工具类
 */
object UIUtils {
    private val TAG = UIUtils::class.java.simpleName
    private var totalMem: Long = -1

    /**
     * Shrinks the view to 0.95 on press and restores it on release or cancel over 100ms. It still
     * forwards the event to onTouchEvent so clicks fire, and returns true to consume the event.
     */
    private fun onButtonTouch(view: View, event: MotionEvent) : Boolean {
        val duration = 100L
        val normalScale = 1.0f
        val pressedScale = 0.95f
        if (event.action == MotionEvent.ACTION_DOWN) {
            view.animate().scaleX(pressedScale).scaleY(pressedScale).setDuration(duration).start()
        } else if (event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_UP) {
            view.animate().scaleX(normalScale).scaleY(normalScale).setDuration(duration).start()
        }
        view.onTouchEvent(event)
        return true
    }

    fun calculateTextWidth(text: String, textSize: Float): Float {
        val textPaint = TextPaint()
        // Text longer than 10 characters is measured 1px larger, so the width it reports is
        // slightly wider than the real text.
        val adjustedTextSize = if (text.length > 10) textSize + 1.0f else textSize
        textPaint.textSize = adjustedTextSize
        return textPaint.measureText(text)
    }

    val language: String?
        get() = LanguageUtil.getLanguage()

    fun isTablet(context: Context): Boolean {
        // Both the LARGE and XLARGE screen-size classes count as tablets.
        return (context.resources.configuration.screenLayout
                and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setButtonAni(view: View) {
        view.setOnTouchListener(View.OnTouchListener { v, event ->
            onButtonTouch(v, event)
        })
    }

    fun setButtonAniClear(view: View) {
        view.setOnTouchListener(null)
    }

    fun setDetailImageBackground(
        path: String?,
        color: String?,
        imageView: ImageView
    ) {
        try {
            // An empty path falls back to a background color with white as the default; a color
            // string that cannot be parsed throws inside the try and is only printed.
            if (!TextUtils.isEmpty(path)) {
                ShopImageHelper.loadImage(imageView, path!!)
            } else {
                imageView.setBackgroundColor(Color.parseColor(ColorUtils.getColor(color, "#FFFFFF")))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setImageBackground(path: String?, color: String?, imageView: ImageView) {
        try {
            if (!TextUtils.isEmpty(path)) {
                ShopImageHelper.loadImage(imageView, path!!)
            } else {
                // Same flow as setDetailImageBackground, but with a light blue default color.
                imageView.setBackgroundColor(Color.parseColor(ColorUtils.getColor(color, "#EDF8FC")))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setImageShadow(bitmap: Bitmap, imageShadowView: ImageView) {
        // extractAlpha gives a bitmap that keeps only the alpha channel; it is drawn onto itself
        // with black paint and shown in the shadow view.
        val extractedBitmap = bitmap.extractAlpha()
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = Color.parseColor("#000000")
        val canvas = Canvas(extractedBitmap)
        canvas.drawBitmap(extractedBitmap, 0f, 0f, paint)
        imageShadowView.setImageBitmap(extractedBitmap)
    }

    fun setViewHeight(view: View, height: Int) {
        setViewWidthAndHeight(view, 0, height)
    }

    fun setViewWidth(view: View, width: Int) {
        setViewWidthAndHeight(view, width, 0)
    }

    /**
     * A zero width or height leaves that dimension unchanged, so this cannot set a size to 0. The
     * view must already have layout params, and reassigning them makes the view lay out again.
     */
    fun setViewWidthAndHeight(view: View, width: Int, height: Int) {
        val param = view.layoutParams
        if (height != 0) {
            param.height = height
        }
        if (width != 0) {
            param.width = width
        }
        view.layoutParams = param
    }

    fun setImageBackground(path: String, imageView: ImageView) {
        try {
            // An empty path returns early and keeps whatever the view already showed.
            if (TextUtils.isEmpty(path)) {
                return
            }
            Glide.with(imageView).load(path).into(imageView)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private var runningPhoneLevel = 0
    private var phoneLevel = 0
}
