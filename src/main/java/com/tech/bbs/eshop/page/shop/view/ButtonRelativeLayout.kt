/*
 * Paints a pill-shaped background behind its children. It first strokes a translucent outline
 * along the view bounds, then fills an inner rectangle inset by the scaled border value, both with
 * a corner radius of half the view height. super.draw runs last so children appear on top. Both
 * rectangles are cached and rebuilt only when the size changes.
 */
package com.tech.bbs.eshop.page.shop.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import com.taldavex.magina.autolayout.util.LegacyAutoLayout
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout

class ButtonRelativeLayout(
    context: Context, attributeSet: AttributeSet,
) : AutoRelativeLayout(context, attributeSet) {

    companion object {
        const val DEFAULT_BORDER_WIDTH = 2f
    }

    object Constants {
        const val DEFAULT_STYLE = 1
    }

    /**
     * Scaled by the auto-layout helper on every read; used both as the stroke width and as the
     * inset of the inner rectangle.
     */
    private val borderRadius get() = LegacyAutoLayout.scaleValue(2f)

    // 外圈矩形
    private var outerRect: RectF? = null
    private var innerRect: RectF? = null

    // 上次计算矩形时的宽高
    private var lastWidth: Float = 0f
    private var lastHeight: Float = 0f

    private var paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var path = Path()

    private var strokeColor = Color.parseColor("#22955D2E")
    private var fillColor =  Color.parseColor("#77FFFFFF")

    init {
        // ViewGroups skip draw by default; without this, the override would not run and no
        // background would appear.
        setWillNotDraw(false)

    }


    fun updateRects(width: Float, height: Float) {
        // Example: a 200×60 view builds both rectangles once, later frames at 200×60 return early,
        // and a resize to 240×60 rebuilds them.
        if (innerRect != null && outerRect != null && lastWidth == width && lastHeight == height) {
            return
        } else {
            lastHeight = height
            lastWidth = width
        }

        outerRect = RectF(0f, 0f, width, height)
        innerRect = RectF(borderRadius, borderRadius, width - borderRadius, height - borderRadius)
    }


    override fun draw(canvas: Canvas) {
        val width = width.toFloat()
        val height = height.toFloat()
        updateRects(width, height)

        // 设置画笔
        paint.reset()
        paint.isAntiAlias = true
        paint.style = Paint.Style.STROKE
        paint.color = strokeColor
        // 设置描边宽度
        paint.strokeWidth = borderRadius

        outerRect?.let { rect ->
            val radius = height / 2
            canvas.drawRoundRect(rect, radius, radius, paint)
        }

        paint.style = Paint.Style.FILL
        paint.color = fillColor

        // 绘制内圈
        innerRect?.let { rect ->
            val radius = height / 2
            canvas.drawRoundRect(rect, radius, radius, paint)
        }

        // Called last so the children draw over the outline and fill.
        super.draw(canvas)
    }

}
