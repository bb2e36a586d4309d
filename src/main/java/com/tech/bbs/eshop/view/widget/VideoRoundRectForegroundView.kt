/*
 * Paints bgColor over the whole view except a centred rounded rectangle. That rectangle is cut out
 * to transparent, so only the corners stay coloured over whatever lies beneath. onSizeChanged
 * builds an offscreen ARGB bitmap and a rect sized to the view. onDraw refills that bitmap each
 * frame and copies it onto the view canvas, so nothing is drawn until a size has been assigned.
 */
package com.tech.bbs.eshop.view.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import com.tech.bbs.base.proxy.LogUtil
import com.tech.bbs.eshop.R
import com.taldavex.magina.autolayout.AutoLayout

/**
 *Describe:前景色遮罩
 */

class VideoRoundRectForegroundView @JvmOverloads constructor(
    private val mContext: Context,
    private val mAttrs: AttributeSet? = null,
    private val mDefStyleAttr: Int = 0
) : View(mContext, mAttrs, mDefStyleAttr) {

    private val defaultBgColor = Color.parseColor("#FFFFFF")

    private val clearPaint: Paint by lazy {
        Paint(
            Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG or Paint.FILTER_BITMAP_FLAG
        ).apply {
            // SRC_OUT keeps the source only where the destination is empty. Drawn over the opaque
            // bgColor, the rounded rectangle therefore erases its area to transparent instead of
            // painting white.
            xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OUT)//交集颠倒
            color = Color.WHITE
        }
    }

    private val paint: Paint by lazy {
        Paint(
            Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG or Paint.FILTER_BITMAP_FLAG
        )
    }

    private var radius = 0f
    private var bgColor = defaultBgColor
    private var cacheBitmap: Bitmap? = null
    private var cacheCanvas: Canvas? = null
    private var rectF = RectF()

    init {
        initAttributes(mContext, mAttrs)
    }

    private fun initAttributes(context: Context, attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.VideoRoundRectForegroundView,
            0,
            0
        )
        // The attribute is read as a plain integer and multiplied by the AutoLayout scale. With
        // the default 0 the corners are square and the cut-out covers the whole view.
        val radius =
            typedArray.getInt(R.styleable.VideoRoundRectForegroundView_videoroundrectforegroundview_radius, 0)
                .toFloat()
        // scale the attribute value to the current screen
        this.radius = AutoLayout.getScale() * radius
        bgColor =
            typedArray.getColor(R.styleable.VideoRoundRectForegroundView_videoroundrectforegroundview_bg_color, defaultBgColor)
        typedArray.recycle()

    }

    fun log(msg: String?){
        LogUtil.d(TAG, msg.toString())
    }

    override fun onDraw(canvas: Canvas) {

        super.onDraw(canvas)
        canvas?.save()
        // Erasing first matters because the bitmap is reused across frames and the SRC_OUT step
        // depends on what is already there.
        cacheBitmap?.eraseColor(Color.TRANSPARENT)
        cacheCanvas?.save()
        // Moving the origin to the view centre matches rectF, which is stored in centred
        // coordinates.
        cacheCanvas?.translate(width / 2f,height / 2f)
        cacheCanvas?.drawColor(bgColor)//设置背景
        cacheCanvas?.drawRoundRect(rectF, radius, radius, clearPaint)
        cacheCanvas?.restore()
        cacheBitmap?.let {
            canvas?.drawBitmap(it, 0f, 0f, paint)
        }
        canvas?.restore()

    }




    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        if(oldw != w || oldh != h) {
            // Centred bounds: for a 200×100 view this is (-100,-50,100,50), which after the
            // translate in onDraw covers (0,0)-(200,100).
            rectF = RectF(
                (- width / 2f) , // 调整 left 坐标
                (- height / 2f) , // 调整 top 坐标
                (width / 2f) ,
                ( height / 2f)
            )
            // A new bitmap and canvas replace the old ones on every size change, so the mask keeps
            // the view's pixel size.
            cacheBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            cacheBitmap?.let {
                cacheCanvas = Canvas(it)
            }

        }


    }

    companion object {
        const val TAG = "RoundRectangleProgressView_TAG"

    }


}
