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
import com.taldavex.magina.autolayout.util.AutoSizeUtil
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
        // A ViewGroup skips onDraw unless this is cleared.
        setWillNotDraw(false)
        // BlurMaskFilter is not applied under hardware acceleration, so this view renders in
        // software.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        paint = Paint(Paint.ANTI_ALIAS_FLAG)
        attrs?.let { readAttributes(it) }
    }

    private fun readAttributes(attrs: AttributeSet) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.BBShadowView)
        val b = ShadowShape.Builder()
        // Every integer attribute below is multiplied by this factor. A missing key is passed as
        // an empty string.
        val ui = AutoLayout.scaleByKey(ta.getString(R.styleable.AutoView_auto_scale_all) ?: "")
        b.setCornerRadii(
            ShadowShape.CornerRadii(
                ta.getInteger(R.styleable.BBShadowView_round_shadow_left_top, 0) * ui,
                ta.getInteger(R.styleable.BBShadowView_round_shadow_right_top, 0) * ui,
                ta.getInteger(R.styleable.BBShadowView_round_shadow_right_bottom, 0) * ui,
                ta.getInteger(R.styleable.BBShadowView_round_shadow_left_bottom, 0) * ui,
                ta.getInteger(R.styleable.BBShadowView_round_shadow_all, 0) * ui
            )
        )
        val inner = ShadowShape.ShadowConfig(
            ta.getInteger(R.styleable.BBShadowView_inner_shadow_x, 0) * ui,
            ta.getInteger(R.styleable.BBShadowView_inner_shadow_y, 0) * ui,
            ta.getInteger(R.styleable.BBShadowView_inner_shadow_blur, 0) * ui,
            ta.getInteger(R.styleable.BBShadowView_inner_shadow_expand, 0) * ui,
            ta.getColor(R.styleable.BBShadowView_inner_shadow_color, 0)
        )
        val outer = ShadowShape.ShadowConfig(
            ta.getInteger(R.styleable.BBShadowView_outer_shadow_x, 0) * ui,
            ta.getInteger(R.styleable.BBShadowView_outer_shadow_y, 0) * ui,
            ta.getInteger(R.styleable.BBShadowView_outer_shadow_blur, 0) * ui,
            ta.getInteger(R.styleable.BBShadowView_outer_shadow_expand, 0) * ui,
            ta.getColor(R.styleable.BBShadowView_outer_shadow_color, 0)
        )
        b.setShadows(outer, inner)
        b.setShapeMode(ta.getColor(R.styleable.BBShadowView_view_color, 0))
        b.setDrawBorder(ta.getBoolean(R.styleable.BBShadowView_show_grid, false))
        b.setSize(
            ta.getInteger(R.styleable.BBShadowView_view_width, 0) * ui,
            ta.getInteger(R.styleable.BBShadowView_view_height, 0) * ui
        )
        shadowData = b.shadow
        ta.recycle()
    }

    private fun drawGridLines(canvas: Canvas) {
        val data = shadowData ?: return
        paint.reset()
        paint.style = Paint.Style.FILL
        paint.color = Color.parseColor("#E8F4F8")
        paint.strokeWidth = AutoSizeUtil.scaleIntByViewKey(this, 2).toFloat()
        paint.isAntiAlias = true

        // These fields are reused as cursors. paddingTop and paddingLeft hold the current line
        // position, and paddingBottom and paddingRight hold the step. They are reset on every
        // call. At scale 1, rows fall at 13, 31, 49… and columns at 36, 63, 90….
        data.setPaddingLeft(AutoSizeUtil.scaleIntByViewKey(this, 36).toFloat())
        data.setPaddingTop(AutoSizeUtil.scaleIntByViewKey(this, 13).toFloat())
        data.setPaddingRight(AutoSizeUtil.scaleIntByViewKey(this, 27).toFloat())
        data.setPaddingBottom(AutoSizeUtil.scaleIntByViewKey(this, 18).toFloat())

        // do-while draws at least one line, even when the start is past the edge.
        do {
            canvas.drawLine(
                0f,
                data.getPaddingTop().toFloat(), width.toFloat(), data.getPaddingTop().toFloat(),
                paint
            )
            data.setPaddingTop((data.getPaddingTop() + data.getPaddingBottom()))
        } while (data.getPaddingTop() <= height)
        do {
            canvas.drawLine(
                data.getPaddingLeft().toFloat(), 0f,
                data.getPaddingLeft().toFloat(), height.toFloat(), paint
            )
            data.setPaddingLeft((data.getPaddingLeft() + data.getPaddingRight()))
        } while (data.getPaddingLeft() <= width)
    }

    private fun drawShadows(canvas: Canvas) {
        val shape = shadowData ?: return
        // The shape is resized to the current view size on each draw so its paths follow layout
        // changes.
        shape.setSize(width.toFloat(), height.toFloat())
        canvas.drawFilter = PaintFlagsDrawFilter(0, 3)
        val path = shape.getOuterShadowPath()
        if (path != null && shape.getStartShadow() != null) {
            paint.reset()
            paint.color = shape.getStartShadow()!!.color
            paint.style = Paint.Style.FILL
            // BlurMaskFilter rejects a zero radius, so zero means a hard edge.
            if (shape.getStartShadow()?.blurRadius != 0f)
                paint.maskFilter = BlurMaskFilter(shape.getStartShadow()!!.blurRadius, BlurMaskFilter.Blur.NORMAL)
            // The outer shadow is painted before the fill so the shape covers its inner part.
            canvas.drawPath(path, paint)
        }
        paint.reset()
        paint.color = shape.getShapeMode()
        paint.style = Paint.Style.FILL
        canvas.drawPath(shape.getPath()!!, paint)
        // The clip is never restored, so the inner shadow and grid lines stay inside the shape.
        canvas.clipPath(shape.getPath()!!)
        val innerPath = shape.getInnerShadowPath()
        if (innerPath != null && shape.getEndShadow() != null) {
            // EVEN_ODD cancels overlapping subpaths, leaving only the area between them filled.
            innerPath.fillType = Path.FillType.EVEN_ODD
            paint.reset()
            paint.color = shape.getEndShadow()!!.color
            paint.style = Paint.Style.FILL
            if (shape.getEndShadow()?.blurRadius != 0f)
                paint.maskFilter = BlurMaskFilter(shape.getEndShadow()!!.blurRadius, BlurMaskFilter.Blur.NORMAL)
            canvas.drawPath(innerPath, paint)
        }
        if (shape.getDrawBorder())
            drawGridLines(canvas)
    }

    fun getData(): ShadowShape? = shadowData

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Exceptions from drawing, including a null shape path, are swallowed and logged.
        try {
            // Guards against re-entrant drawing
            if (!drawing) {
                drawing = true
                drawShadows(canvas)
                drawing = false
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setData(ui: ShadowShape) {
        shadowData = ui
        // postInvalidate allows calls from threads other than the UI thread.
        postInvalidate()
    }

    fun setViewColor(color: Int) {
        // With no data this only schedules a redraw.
        shadowData?.setShapeMode(color)
        postInvalidate()
    }
}
