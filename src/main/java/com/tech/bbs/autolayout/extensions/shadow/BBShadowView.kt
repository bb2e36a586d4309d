/*
 * A relative layout that paints a filled shape with a blurred shadow drawn before the fill and
 * another drawn inside it after clipping, plus optional grid lines. The ShadowShape comes from XML
 * attributes, each integer multiplied by the AutoLayout scale, or from setData. On every draw the
 * shape is resized to the view's current size, and all passes share one Paint, which is reset
 * before each so no filter carries over. The drawing flag keeps drawShadows from running again
 * while a pass is still in progress.
 */
package com.tech.bbs.autolayout.extensions.shadow

import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.Path
import android.util.AttributeSet
import com.taldavex.magina.autolayout.AutoLayout
import com.taldavex.magina.autolayout.util.scaleIntByView
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout
import com.tech.bbs.autolayout.extensions.R

class BBShadowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AutoRelativeLayout(context, attrs, defStyleAttr) {

    private var shadowData: ShadowShape? = null
    private val paint: Paint
    private var drawing = false

    init {
        // ViewGroups skip onDraw unless this is cleared.
        setWillNotDraw(false)
        // Software rendering is used so the BlurMaskFilter shadows are rendered.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        paint = Paint(Paint.ANTI_ALIAS_FLAG)
        attrs?.let { readAttributes(it) }
    }

    private fun readAttributes(attrs: AttributeSet) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.BBShadowView)
        val builder = ShadowShape.Builder()
        // Every integer attribute below is multiplied by this factor, with the auto_scale_all key
        // the base layout read.
        val scale = AutoLayout.of(this).getScale(scaleAllKey)
        builder.setCornerRadii(
            ShadowShape.CornerRadii(
                ta.getInteger(R.styleable.BBShadowView_round_shadow_left_top, 0) * scale,
                ta.getInteger(R.styleable.BBShadowView_round_shadow_right_top, 0) * scale,
                ta.getInteger(R.styleable.BBShadowView_round_shadow_right_bottom, 0) * scale,
                ta.getInteger(R.styleable.BBShadowView_round_shadow_left_bottom, 0) * scale,
                ta.getInteger(R.styleable.BBShadowView_round_shadow_all, 0) * scale
            )
        )
        val inner = ShadowShape.ShadowConfig(
            ta.getInteger(R.styleable.BBShadowView_inner_shadow_x, 0) * scale,
            ta.getInteger(R.styleable.BBShadowView_inner_shadow_y, 0) * scale,
            ta.getInteger(R.styleable.BBShadowView_inner_shadow_blur, 0) * scale,
            ta.getInteger(R.styleable.BBShadowView_inner_shadow_expand, 0) * scale,
            ta.getColor(R.styleable.BBShadowView_inner_shadow_color, 0)
        )
        val outer = ShadowShape.ShadowConfig(
            ta.getInteger(R.styleable.BBShadowView_outer_shadow_x, 0) * scale,
            ta.getInteger(R.styleable.BBShadowView_outer_shadow_y, 0) * scale,
            ta.getInteger(R.styleable.BBShadowView_outer_shadow_blur, 0) * scale,
            ta.getInteger(R.styleable.BBShadowView_outer_shadow_expand, 0) * scale,
            ta.getColor(R.styleable.BBShadowView_outer_shadow_color, 0)
        )
        // The outer config is passed first and the inner config second.
        builder.setShadows(outer, inner)
        // view_color becomes shapeMode, which drawShadows uses as the fill color.
        builder.setShapeMode(ta.getColor(R.styleable.BBShadowView_view_color, 0))
        // show_grid enables the drawGridLines pass at the end of drawShadows.
        builder.setDrawBorder(ta.getBoolean(R.styleable.BBShadowView_show_grid, false))
        builder.setSize(
            ta.getInteger(R.styleable.BBShadowView_view_width, 0) * scale,
            ta.getInteger(R.styleable.BBShadowView_view_height, 0) * scale
        )
        shadowData = builder.getShadow()
        ta.recycle()
    }

    /**
     * Uses the shape's padding fields as cursors: horizontal lines start at paddingTop and step by
     * paddingBottom, vertical lines start at paddingLeft and step by paddingRight. At scale 1 with
     * height 100, lines fall at y = 13, 31, 49, 67, 85; the next value, 103, ends the loop.
     */
    private fun drawGridLines(canvas: Canvas) {
        val data = shadowData ?: return
        paint.reset()
        paint.style = Paint.Style.FILL
        paint.color = Color.parseColor("#E8F4F8")
        paint.strokeWidth = scaleIntByView(this, 2).toFloat()
        paint.isAntiAlias = true

        // These fields are reset each call because the loops leave them past width and height.
        data.paddingLeft = scaleIntByView(this, 36).toFloat()
        data.paddingTop = scaleIntByView(this, 13).toFloat()
        data.paddingRight = scaleIntByView(this, 27).toFloat()
        data.paddingBottom = scaleIntByView(this, 18).toFloat()

        // do-while draws a first line even when its position already exceeds the view.
        do {
            canvas.drawLine(
                0f,
                data.paddingTop, width.toFloat(), data.paddingTop,
                paint
            )
            data.paddingTop = (data.paddingTop + data.paddingBottom)
        } while (data.paddingTop <= height)
        do {
            canvas.drawLine(
                data.paddingLeft, 0f,
                data.paddingLeft, height.toFloat(), paint
            )
            data.paddingLeft = (data.paddingLeft + data.paddingRight)
        } while (data.paddingLeft <= width)
    }

    private fun drawShadows(canvas: Canvas) {
        val shape = shadowData ?: return
        // Follows the current view size, replacing the view_width and view_height read from XML.
        shape.setSize(width.toFloat(), height.toFloat())
        // Flags 3 are ANTI_ALIAS_FLAG and FILTER_BITMAP_FLAG, added to every draw on this canvas.
        canvas.drawFilter = PaintFlagsDrawFilter(0, 3)
        val path = shape.getStartPath()
        if (path != null && shape.startShadow != null) {
            paint.reset()
            paint.color = shape.startShadow!!.color
            paint.style = Paint.Style.FILL
            // A zero radius leaves the shadow unblurred.
            if (shape.startShadow?.blurRadius != 0f)
                paint.maskFilter = BlurMaskFilter(shape.startShadow!!.blurRadius, BlurMaskFilter.Blur.NORMAL)
            canvas.drawPath(path, paint)
        }
        // Resetting removes the blur so the fill edge stays sharp.
        paint.reset()
        paint.color = shape.shapeMode
        paint.style = Paint.Style.FILL
        canvas.drawPath(shape.path, paint)
        // Limits the inner shadow and grid lines to the shape.
        canvas.clipPath(shape.path)
        val innerPath = shape.getEndPath()
        if (innerPath != null && shape.endShadow != null) {
            // With EVEN_ODD, regions covered by two contours of the path stay unfilled.
            innerPath.fillType = Path.FillType.EVEN_ODD
            paint.reset()
            paint.color = shape.endShadow!!.color
            paint.style = Paint.Style.FILL
            if (shape.endShadow?.blurRadius != 0f)
                paint.maskFilter = BlurMaskFilter(shape.endShadow!!.blurRadius, BlurMaskFilter.Blur.NORMAL)
            canvas.drawPath(innerPath, paint)
        }
        if (shape.drawBorder)
            drawGridLines(canvas)
    }

    fun getData(): ShadowShape? = shadowData

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        try {
            // Guards against re-entrant drawing
            if (!drawing) {
                drawing = true
                drawShadows(canvas)
                drawing = false
            }
        } catch (e: Exception) {
            // Clearing the flag here keeps one failed pass from blocking every later draw; the
            // exception is printed and not rethrown.
            drawing = false
            e.printStackTrace()
        }
    }

    fun setData(shape: ShadowShape) {
        shadowData = shape
        // postInvalidate also works from threads other than the UI thread.
        postInvalidate()
    }

    fun setViewColor(color: Int) {
        // With no shape set, the color is dropped but a redraw is still posted.
        shadowData?.shapeMode = color
        postInvalidate()
    }
}
