/*
 * Draws a pill-shaped background behind this layout's children: a stroked outline and then a
 * filled inner shape. The corner radius is half the view height. draw recomputes the two
 * rectangles through updateRects only when the size has changed, paints both shapes with one
 * shared Paint, and then lets the normal drawing of children run on top.
 */
package com.ralbetec.jalnoren.eshop.page.shop.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import com.taldavex.magina.autolayout.util.AutoLayoutUtil
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout

/**
 * 购买按钮的背景，用画图的方式画出圆角边框和填充内容
 */
class ButtonRelativeLayout(context: Context, attributeSet: AttributeSet) : AutoRelativeLayout(context, attributeSet) {

    object Constants {
        const val DEFAULT_LEVEL = 1
    }

    companion object {
        const val borderRadiusDp = 2f
    }

    //上次绘制时的宽高
    private var height = 0f
    private var width = 0f
    /**
     * Both colours are eight-digit hex strings, so they include alpha.
     */
    private var borderColor = Color.parseColor("#22955D2E")
    private var fillColor = Color.parseColor("#77FFFFFF")
    private var paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var path = Path()
    private var outerRect: RectF? = null
    private var innerRect: RectF? = null

    /**
     * A ViewGroup skips its own drawing by default, so without this call the overridden draw would
     * not paint the shapes.
     */
    init {
        //很重要一句代码，不然不会触发draw
        setWillNotDraw(false)
    }

    /**
     * This 2 dp value sets both the stroke width and the inset of the filled area.
     */
    private fun getBorderRadius() = AutoLayoutUtil.dpToPx(borderRadiusDp)

    fun updateRects(width: Float, height: Float) {
        var refresh = outerRect == null || innerRect == null
        // Rectangles are rebuilt only on the first draw or when the width or height changes.
        refresh = refresh || this.width != width || this.height != height
        //尺寸或者原始数据发生变化
        if (!refresh) {
            return
        }
        this.height = height
        this.width = width
        outerRect = RectF(0f, 0f, width, height)
        // The fill is inset by the border width b on each side. For example, a 100×40 view gets an
        // outer (0,0,100,40) and an inner (b,b,100−b,40−b), both with corner radius 20.
        innerRect = RectF(
            0 + getBorderRadius(), 0 + getBorderRadius(),
            width - getBorderRadius(),
            height - getBorderRadius()
        )
    }

    override fun draw(canvas: Canvas) {
        //获取视图宽高
        val height = getHeight().toFloat()
        val width = getWidth().toFloat()
        //尺寸变化时更新绘制区域
        updateRects(width, height)

        //初始化画笔，画外边框
        paint.reset()
        paint.isAntiAlias = true
        paint.style = Paint.Style.STROKE
        paint.color = borderColor
        paint.strokeWidth = getBorderRadius()
        outerRect?.let {
            canvas.drawRoundRect(it, height / 2, height / 2, paint)
        }
        //初始化画笔，画填充内容
        paint.style = Paint.Style.FILL
        paint.color = fillColor
        innerRect?.let {
            canvas.drawRoundRect(it, height / 2, height / 2, paint)
        }
        // Called last, so the children are drawn over the background shapes.
        super.draw(canvas)
    }
}
