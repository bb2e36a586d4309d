/*
 * Paints a layered rounded button in code. The layers are a white base, a ring, a clipped inner
 * fill, an upward-shifted blurred glow and a thin highlight bar. The ring and fill are each inset
 * by strokeWidth, and their corner radii shrink by the same amount. The clip path is built lazily
 * and dropped on resize. drawShadow is a separate pass that a parent calls on its own canvas,
 * sharing paint and rect.
 */
package com.tech.bbs.eshop.view.widget

import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.taldavex.magina.autolayout.util.LegacyAutoLayout

class DialogButtonView : View {
    /**
     * Both draw and drawShadow reset this paint first, so a mask filter left by the glow does not
     * carry into the next pass.
     */
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    val rect = RectF()
    private var backgroundColor = Color.WHITE
    var strokeColor = Color.parseColor("#FF9B00")
    var shadowColor = Color.parseColor("#22000000")
    var fillColor = Color.parseColor("#FFA928")
    var glowColor = Color.parseColor("#FFD04D")
    var highlightColor = Color.parseColor("#FFDF69")


    var shadowOffset = LegacyAutoLayout.scaleValue(9f)
    var strokeWidth = LegacyAutoLayout.scaleValue(2f)
    var cornerRadius = LegacyAutoLayout.scaleValue(53f)
    var highlightInset = LegacyAutoLayout.scaleValue(23f)
    var roundPath: Path? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setWillNotDraw(false)
        // A software layer lets the glow's BlurMaskFilter take effect.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Dropping the cached path makes the next draw rebuild it from the new size.
        roundPath = null
    }

    /**
     * Traces the outline clockwise, and each arcTo first adds a line from the current point. A
     * radius of 0 skips the arcs and gives a plain rectangle. For example, radius 10 on
     * (0,0,100,50) uses corner boxes (0,0,20,20), (80,0,100,20), (80,30,100,50) and (0,30,20,50).
     */
    fun createRoundRectPath(radius: Float, rect: RectF): Path? {
        val path = Path()
        path.reset()
        path.moveTo(rect.left, rect.top + radius)
        if (radius > 0f) {
            path.arcTo(
                RectF(rect.left, rect.top, rect.left + radius * 2f, rect.top + radius * 2f),
                180f,
                90f
            )
        }
        path.lineTo(rect.right - radius, rect.top)
        if (radius > 0f) {
            path.arcTo(
                RectF(
                    rect.right - radius * 2f,
                    rect.top,
                    rect.right,
                    rect.top + radius * 2f
                ),
                270f,
                90f
            )
        }
        path.lineTo(rect.right, rect.bottom - radius)
        if (radius > 0f) {
            path.arcTo(
                RectF(
                    rect.right - radius * 2f,
                    rect.bottom - radius * 2f,
                    rect.right,
                    rect.bottom
                ),
                0f,
                90f
            )
        }
        path.lineTo(rect.left + radius, rect.bottom)
        if (radius > 0f) {
            path.arcTo(
                RectF(
                    rect.left,
                    rect.bottom - radius * 2f,
                    rect.left + radius * 2f,
                    rect.bottom
                ),
                90f,
                90f
            )
        }
        // This starts a new empty contour instead of closing the outline; fills and clips close
        // the open outline implicitly.
        path.moveTo(rect.left, rect.top + radius)
        return path
    }


    override fun draw(canvas: Canvas) {
        canvas.drawFilter = PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        val w = width.toFloat()
        val h = height.toFloat()
        // background
        paint.reset()
        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL
        paint.color = backgroundColor
        rect.set(0f, 0f, w, h)
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)
        // stroke
        paint.color = strokeColor
        // The white base stays visible in the outer strokeWidth band; the fill later covers
        // everything inside 2 × strokeWidth, leaving this colour as the ring.
        rect.set(strokeWidth, strokeWidth, w - strokeWidth, h - strokeWidth)
        canvas.drawRoundRect(rect, cornerRadius - strokeWidth, cornerRadius - strokeWidth, paint)
        // clip
        if (roundPath == null) {
            // The clip path is built from the stroke rect on the first draw after a size change,
            // and reused on later draws.
            roundPath = createRoundRectPath(cornerRadius - strokeWidth * 2f, rect)
        }
        // The clip uses the ring rect with the fill's radius and stays in effect for the rest of
        // this draw, including super.draw.
        canvas.clipPath(roundPath!!)
        // fill
        paint.color = fillColor
        rect.set(
            strokeWidth * 2f,
            strokeWidth * 2f,
            w - strokeWidth * 2f,
            h - strokeWidth * 2f
        )
        canvas.drawRoundRect(rect, cornerRadius - strokeWidth * 2f, cornerRadius - strokeWidth * 2f, paint)

        // glow
        paint.maskFilter = BlurMaskFilter(
            20f,
            BlurMaskFilter.Blur.NORMAL
        )
        // Raised by shadowOffset, the glow's top is cut by the clip, so its blurred edge shows
        // mainly near the bottom.
        paint.color = glowColor
        rect.set(
            strokeWidth * 2f,
            strokeWidth * 2f - shadowOffset,
            w - strokeWidth * 2f,
            h - strokeWidth * 2f - shadowOffset
        )
        canvas.drawRoundRect(rect, cornerRadius - strokeWidth * 2f, cornerRadius - strokeWidth * 2f, paint)
        // highlight
        paint.color = highlightColor
        // With unchanged scaling, w 300 and h 120 give: ring (2,2,298,118), fill (4,4,296,116) at
        // radius 49, glow (4,-5,296,107), and highlight (27,27,273,50).
        rect.set(
            strokeWidth * 2f + highlightInset,
            strokeWidth * 2f + highlightInset,
            w - strokeWidth * 2f - highlightInset,
            strokeWidth * 2f + highlightInset * 2f
        )
        canvas.drawRoundRect(rect, highlightInset, highlightInset, paint)
        super.draw(canvas)
    }

    /**
     * Paints the silhouette shifted down by shadowOffset. With the example sizes it covers
     * (0,9,300,129), which runs past the view's bottom.
     */
    fun drawShadow(canvas: Canvas, w: Float, h: Float) {
        // shadow
        paint.reset()
        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL
        paint.color = shadowColor
        rect.set(0f, shadowOffset, w, h + shadowOffset)
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)
    }
}
