/*
 * Draws a seek bar for video playback over an ImageView. onLayout centers a background bar and a
 * thumb rectangle vertically and may build a gradient. onDraw fills the bar, then a progress rect
 * whose right edge scales with progress/maxProgress, and places the thumb bitmap at that edge.
 * Touches turn x into a progress value that is redrawn on every event but reported to the
 * SeekBarListener only on release. While a finger is down, outside calls to setProgress are
 * ignored so playback updates do not move the thumb under the finger.
 */
package com.jalnoren.plugin.videool.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import com.jalnoren.plugin.videool.R
import com.taldavex.magina.autolayout.AutoLayout
import java.io.InputStream

/**
 * Draws a rounded bar with a progress fill and a bitmap thumb. Sizes come from float attributes
 * multiplied by AutoLayout.getScale(). Without attrs every size and color stays 0.
 */
class VideoSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    //背景
    private val bgRect = RectF()
    //进度条
    private val progressRect = RectF()
    //滑动块
    private val thumbRect = RectF()
    //画笔
    private val paint = Paint()
    //高度
    private var barHeight: Float = 0f
    //圆滑
    private var barRound: Float = 0f
    //背景色颜色
    private var bgColor: Int = 0
    //进度条当前颜色
    private var progressColor: Int = 0
    //进度条渐变变色 起始颜色
    private var gradientStartColor: Int = 0
    //进度条渐变变色 结束颜色
    private var gradientEndColor: Int = 0
    //进度条渐变变色
    private var progressGradient: LinearGradient? = null
    //滑动块宽度
    private var thumbWidth: Float = 0f
    //滑动块高度
    private var thumbHeight: Float = 0f
    //滑动块离最右侧的避让宽度
    private var thumbPadding: Float = 0f
    //滑动块的图片资源
    private var thumbBitmap: Bitmap? = null
    //滑动块的图片资源 id
    private var thumbResId: Int = 0

    /**
     * Drawing uses only the ratio of progress to maxProgress; while maxProgress is 0, the fill
     * stays at the bar's left edge.
     */
    private var progress: Long = 0                // 当前进度
    private var maxProgress: Long = 0                // 最大进度
    private var thumbY: Float = 0f            // 计算绘制的时候 Y 轴的值不会改变，只需要计算一次即可
    private var isTouching: Boolean = false        // 是否处在按下状态

    interface SeekBarListener {
        fun onProgressChanged(progress: Long, fromUser: Boolean)
    }

    private var seekBarListener: SeekBarListener? = null

    init {
        initAttrs(context, attrs)
    }

    fun initAttrs(
        context: Context,
        attrs: AttributeSet?
    ) {
        // ImageView subclasses may skip onDraw otherwise; this makes sure the bar is painted.
        setWillNotDraw(false)
        paint.style = Paint.Style.FILL
        paint.isAntiAlias = true
        attrs?.let {
            val typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.VideoSeekBar)
            barHeight =
                AutoLayout.getScale() * typedArray.getFloat(
                    R.styleable.VideoSeekBar_vsb_height,
                    0F
                )
            barRound =
                AutoLayout.getScale() * typedArray.getFloat(
                    R.styleable.VideoSeekBar_vsb_round,
                    0F
                )
            bgColor = typedArray.getColor(R.styleable.VideoSeekBar_vsb_bg_color, 0)
            progressColor =
                typedArray.getColor(R.styleable.VideoSeekBar_vsb_progress_color, 0)
            gradientStartColor = typedArray.getColor(
                R.styleable.VideoSeekBar_vsb_progress_gradient_color1,
                0
            )
            gradientEndColor = typedArray.getColor(
                R.styleable.VideoSeekBar_vsb_progress_gradient_color2,
                0
            )

            thumbWidth =
                AutoLayout.getScale() * typedArray.getFloat(
                    R.styleable.VideoSeekBar_vsb_thumb_width,
                    0F
                )
            thumbHeight =
                AutoLayout.getScale() * typedArray.getFloat(
                    R.styleable.VideoSeekBar_vsb_thumb_height,
                    0F
                )
            thumbPadding =
                AutoLayout.getScale() * typedArray.getFloat(
                    R.styleable.VideoSeekBar_vsb_thumb_padding,
                    0F
                )
            thumbResId = typedArray.getResourceId(
                R.styleable.VideoSeekBar_vsb_thumb_res,
                0
            )
            // A thumb bitmap is decoded here. After detach recycles it, attach decodes it again.
            if (thumbResId != 0) {
                thumbBitmap = decodeBitmap(context, thumbResId)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The null check stops a second decode when init already produced the bitmap.
        if (thumbBitmap == null && thumbResId != 0) {
            thumbBitmap = decodeBitmap(context, thumbResId)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        thumbBitmap?.let {
            // Frees the pixel memory; the field is nulled so onDraw skips the thumb until attach
            // decodes again.
            it.recycle()
        }
        thumbBitmap = null
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        // 绘制底色
        paint.color = bgColor
        // bgRect is set in onLayout, so before the first layout it is empty and nothing shows.
        canvas.drawRoundRect(bgRect, barRound, barRound, paint)

        // 绘制进度背景
        val progressRight =
            if (maxProgress > 0 && progress > 0) {
                ((bgRect.left + (bgRect.width() - thumbWidth + thumbPadding * 2) * progress / maxProgress).toInt())
                    .toFloat()
            } else {
                bgRect.left.toInt().toFloat()
            }

        // Example: width 200, thumbWidth 20, thumbPadding 5, progress 50 of 100 gives span 200 -
        // 20 + 10 = 190, so right = 0 + 190 * 50 / 100 = 95, truncated to whole pixels.
        progressRect.right = progressRight
        progressGradient?.let {
            paint.shader = it
            canvas.drawRoundRect(progressRect, barRound, barRound, paint)
            // The paint is shared, so the shader is cleared to let the next frame's background
            // fill use a flat color.
            paint.shader = null
        } ?: run {
            // Without a gradient the fill uses the flat progressColor.
            paint.color = progressColor
            canvas.drawRoundRect(progressRect, barRound, barRound, paint)
        }
        // 绘制 滑块
        thumbRect.offsetTo(progressRight - thumbPadding, thumbY)
        // thumbRect was moved so its left edge sits thumbPadding left of progressRight (95 - 5 =
        // 90 in the example) at the fixed thumbY; the bitmap is scaled into it.
        thumbBitmap?.let {
            canvas.drawBitmap(it, null, thumbRect, null)
        }
        // The ImageView's own drawable is painted after the bar, so it sits on top.
        super.onDraw(canvas)
    }

    @SuppressLint("DrawAllocation")
    override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        super.onLayout(changed, left, top, right, bottom)
        //底部批量矩形
        val barTop = (height.toFloat() - barHeight) / 2
        // The bar is centered vertically: view height 40 and barHeight 8 give top 16 and bottom
        // 24.
        val barBottom = barTop + barHeight
        // bgRect spans the full width, and progressRect starts at x 0 with zero width. A gradient
        // is built only when both gradient colors are nonzero, so a color of 0 counts as unset; it
        // runs vertically from y 0 to the bar's height with MIRROR tiling.
        bgRect.set(0f, barTop, width.toFloat(), barBottom)
        //进度矩形
        progressRect.set(0f, barTop, 0f, barBottom)
        //判断进度条是否渐变
        if (gradientStartColor != 0 && gradientEndColor != 0) {
            //渐变
            progressGradient = LinearGradient(
                0f, 0f, 0f, bgRect.height(),
                gradientStartColor,
                gradientEndColor, Shader.TileMode.MIRROR
            )
        }
        // The thumb is centered vertically the same way; it starts at x 0, and onDraw moves it
        // horizontally.
        val thumbTop = (height.toFloat() - thumbHeight) / 2
        thumbY = thumbTop
        thumbRect.set(0f, thumbTop, thumbWidth, thumbTop + thumbHeight)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Maps x over the full width, not the span used in onDraw. Both ends are clamped,
        // so x left of the view gives progress 0.
        var progress: Long = (maxProgress * event.x / width).toLong()
        // Example: maxProgress 100 and width 200 map x 50 to 25; x 250 gives 125, clamped to 100.
        progress = if (progress >= maxProgress) maxProgress else progress.coerceAtLeast(0)

        // ACTION_MOVE matches no branch, so dragging redraws the thumb but tells no listener.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                isTouching = true
            }

            MotionEvent.ACTION_UP -> {
                isTouching = false
                // Only the released position is reported, always with fromUser true.
                notifyProgress(progress, true)
            }

            MotionEvent.ACTION_CANCEL -> {
                isTouching = false
            }
        }

        // Stored for every action, including MOVE, so the thumb follows the finger.
        this.progress = progress
        invalidate()

        // Returning true consumes the whole gesture, so MOVE and UP keep arriving here.
        return true
    }

    private fun notifyProgress(
        progress: Long,
        isTouchEnd: Boolean
    ) {
        // isTouchEnd is passed as fromUser; the only caller passes true.
        seekBarListener?.onProgressChanged(progress, isTouchEnd)
    }

    fun setProgress(progress: Long) {
        // 处于用户拖拽状态直接返回即可
        if (isTouching) return

        // invalidate schedules onDraw, which rescales this value against maxProgress.
        this.progress = progress
        invalidate()
    }

    fun setMaxProgress(maxProgress: Long) {
        // Nothing is redrawn here; the new maximum takes effect on the next draw.
        this.maxProgress = maxProgress
    }

    fun setOnSeekBarChangeListener(listener: SeekBarListener?) {
        this.seekBarListener = listener
    }

    private fun decodeBitmap(
        context: Context,
        value: Int
    ): Bitmap? {
        val opt = BitmapFactory.Options()
        // RGB_565 stores 2 bytes per pixel and has no alpha channel.
        opt.inPreferredConfig = Bitmap.Config.RGB_565
        opt.inPurgeable = true
        opt.inInputShareable = true
        val `is`: InputStream = context.resources.openRawResource(value)
        // use closes the stream even if decoding throws; a null result means no thumb is drawn.
        return `is`.use { BitmapFactory.decodeStream(it, null, opt) }
    }
}
