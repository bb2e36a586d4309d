/*
 * Draws a rounded shape with an optional outer drop shadow, an inner shadow and a debug grid, all
 * described by a ShadowConfig. The config comes either from XML attributes, parsed once in the
 * constructor with every size multiplied by the auto_scale_all factor, or from setData at runtime.
 * Each onDraw pushes the current view size into the config, then paints the outer shadow, the
 * shape fill and the clipped inner shadow in that order. It then draws the grid if the config asks
 * for it, reusing one Paint that is reset between layers.
 */
package com.ralbetec.jalnoren.autolayout.extensions.shadow

import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.Path
import android.util.AttributeSet
import com.ralbetec.jalnoren.autolayout.extensions.R
import com.taldavex.magina.autolayout.AutoLayoutConfig
import com.taldavex.magina.autolayout.util.AutoLayoutUtil
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout

class BBShadowView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AutoRelativeLayout(context, attributeSet, defStyleAttr) {

    /**
     * Shared by every layer and by the grid; each user calls reset first so a blur mask or stroke
     * width from the previous layer does not leak into the next.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var shadowData: ShadowConfig? = null
    /**
     * Guards against re-entering drawShadow while a draw is in progress; it is cleared on normal
     * return and in the catch branch.
     */
    private var isDrawing = false

    init {
        // ViewGroups skip onDraw by default, so without this no shadow would be painted.
        setWillNotDraw(false)
        // BlurMaskFilter is not applied under hardware acceleration, so the view renders in a
        // software layer to keep blurred shadows visible.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        attributeSet?.let { parseAttributes(it) }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Any exception thrown while drawing is printed and swallowed, so a bad config leaves the
        // output drawn by super but no shadow, instead of crashing.
        try {
            if (isDrawing) return
            isDrawing = true
            drawShadow(canvas)
            isDrawing = false
        } catch (e: Exception) {
            isDrawing = false
            e.printStackTrace()
        }
    }

    private fun drawShadow(canvas: Canvas) {
        shadowData?.let {
            // The size is pushed before outerPath, shapePath and innerPath are read, so the paths
            // match the size the view has at this draw.
            it.updateSize(this@BBShadowView.width, this@BBShadowView.height)
            canvas.drawFilter = PaintFlagsDrawFilter(
                0,
                Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG
            )

            shadowData?.let { ui ->
                val outerPath = ui.outerPath()
                // The outer shadow is painted first so the shape fill drawn next covers its inner
                // part, leaving visible only what lies outside the shape.
                if (outerPath != null && ui.outerShadow != null) {
                    paint.reset()
                    paint.color = ui.outerShadow!!.color
                    paint.style = Paint.Style.FILL
                    // BlurMaskFilter rejects a radius of zero, so an unblurred shadow is drawn as
                    // a plain fill.
                    if (ui.outerShadow?.blur != 0f) {
                        paint.maskFilter = BlurMaskFilter(ui.outerShadow!!.blur, BlurMaskFilter.Blur.NORMAL)
                    }
                    canvas.drawPath(outerPath, paint)
                }

                paint.reset()
                paint.color = ui.viewColor
                paint.style = Paint.Style.FILL
                canvas.drawPath(ui.shapePath, paint)
                // Clipping after the fill confines the inner shadow to the shape's outline; the
                // clip stays on this canvas for the rest of the draw, including the grid.
                canvas.clipPath(ui.shapePath)

                val innerPath = ui.innerPath()
                if (innerPath != null && ui.innerShadow != null) {
                    // With EVEN_ODD, areas covered by two overlapping subpaths of innerPath stay
                    // unfilled, so only the area they do not share receives the inner-shadow
                    // color.
                    innerPath.fillType = Path.FillType.EVEN_ODD
                    paint.reset()
                    paint.color = ui.innerShadow!!.color
                    paint.style = Paint.Style.FILL
                    if (ui.innerShadow?.blur != 0f) {
                        paint.maskFilter = BlurMaskFilter(
                            ui.innerShadow!!.blur,
                            BlurMaskFilter.Blur.NORMAL
                        )
                    }
                    canvas.drawPath(innerPath, paint)
                }
            }

            if (it.showGrid){
                drawGrid(canvas)
            }
        }
    }

    private fun drawGrid(canvas: Canvas) {
        shadowData?.run {
            paint.reset()
            paint.style = Paint.Style.FILL
            paint.color = Color.parseColor("#E8F4F8")
            paint.strokeWidth = AutoLayoutUtil.scaleSize(2)
            paint.isAntiAlias = true

            // The grid start points are reset on every draw because the loops below advance gridX
            // and gridY in place on the config.
            gridX = AutoLayoutUtil.scaleSize(36)
            gridY = AutoLayoutUtil.scaleSize(13)

            // do-while draws at least one line even when the start offset already lies past the
            // view's height or width.
            do {
                canvas.drawLine(0f, gridY, this@BBShadowView.width.toFloat(), gridY, paint)
                gridY += gridStepY
            } while (gridY <= this@BBShadowView.height)

            do {
                canvas.drawLine(gridX, 0f, gridX, this@BBShadowView.height.toFloat(), paint)
                gridX += gridStepX
            } while (gridX <= this@BBShadowView.width)
        }
    }

    /**
     * Replaces any config parsed from XML; postInvalidate lets this be called from a non-UI
     * thread.
     */
    fun setData(ui: ShadowConfig) {
        shadowData = ui
        postInvalidate()
    }

    /**
     * Has no visible effect until a config exists, since the color is stored on it, but the redraw
     * is still requested.
     */
    fun setViewColor(color: Int) {
        shadowData?.viewColor = color
        postInvalidate()
    }

    fun getData(): ShadowConfig? {
        return shadowData
    }

    private fun parseAttributes(attrs: AttributeSet) {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.BBShadowView)
        val builder = ShadowConfig.ShadowConfigBuilder()

        val autoAttributes = context.obtainStyledAttributes(attrs, R.styleable.AutoView)
        // A missing auto_scale_all attribute is passed as an empty string. The resulting factor
        // multiplies every integer size read below but none of the colors, so a factor of 2 turns
        // round_shadow_all 10 into 20.
        var scale = AutoLayoutConfig.parseScale(autoAttributes.getString(R.styleable.AutoView_auto_scale_all) ?: "")
        autoAttributes.recycle()

        //半径
        val roundShadow = ShadowConfig.CornerRadii(
            scale * attributes.getInteger(R.styleable.BBShadowView_round_shadow_left_top, 0),
            scale * attributes.getInteger(R.styleable.BBShadowView_round_shadow_right_top, 0),
            scale * attributes.getInteger(R.styleable.BBShadowView_round_shadow_right_bottom, 0),
            scale * attributes.getInteger(R.styleable.BBShadowView_round_shadow_left_bottom, 0),
            scale * attributes.getInteger(R.styleable.BBShadowView_round_shadow_all, 0)
        )
        builder.cornerRadii(roundShadow)

        //内阴影
        val innerShadow = ShadowConfig.ShadowParams(
            scale * attributes.getInteger(R.styleable.BBShadowView_inner_shadow_x, 0),
            scale * attributes.getInteger(R.styleable.BBShadowView_inner_shadow_y, 0),
            scale * attributes.getInteger(R.styleable.BBShadowView_inner_shadow_blur, 0),
            scale * attributes.getInteger(R.styleable.BBShadowView_inner_shadow_expand, 0),
            attributes.getColor(R.styleable.BBShadowView_inner_shadow_color, Color.TRANSPARENT)
        )

        //外阴影
        val outerShadow = ShadowConfig.ShadowParams(
            scale * attributes.getInteger(R.styleable.BBShadowView_outer_shadow_x, 0),
            scale * attributes.getInteger(R.styleable.BBShadowView_outer_shadow_y, 0),
            scale * attributes.getInteger(R.styleable.BBShadowView_outer_shadow_blur, 0),
            scale * attributes.getInteger(R.styleable.BBShadowView_outer_shadow_expand, 0),
            attributes.getColor(R.styleable.BBShadowView_outer_shadow_color, Color.TRANSPARENT)
        )
        // The outer shadow comes first in this call, the reverse of the order in which the two
        // were read.
        builder.shadows(outerShadow, innerShadow)

        //背景色
        builder.color(attributes.getColor(R.styleable.BBShadowView_view_color, Color.TRANSPARENT))

        //网格
        builder.showGrid(attributes.getBoolean(R.styleable.BBShadowView_show_grid, false))

        //宽高
        builder.size(scale * attributes.getInteger(R.styleable.BBShadowView_view_width, 0),
            scale * attributes.getInteger(R.styleable.BBShadowView_view_height, 0))

        // Unset attributes default to 0 or transparent, so a view without shadow attributes still
        // gets a config and draws a transparent shape.
        shadowData = builder.build()

        attributes.recycle()
    }

}
