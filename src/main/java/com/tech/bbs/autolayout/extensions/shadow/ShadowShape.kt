/*
 * Computes Android Path outlines for a box shadow drawn around a view. A Builder fills one
 * instance with corner radii, an optional fixed shadow size and start and end shadow configs;
 * setSize then supplies the view size and refits the radii. Paths read before setSize use a zero
 * view size, because every rectangle is derived from both sizes. The shadow box is centred in the
 * view: the start path is that box moved by the offset and grown by the spread, and the end path
 * is the box moved and shrunk, then joined with a larger outer rectangle. Each path getter builds
 * a new Path on every call.
 */
package com.tech.bbs.autolayout.extensions.shadow

import android.graphics.Color
import android.graphics.Path
import android.graphics.RectF
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class ShadowShape private constructor() {
    /**
     * Set only by setSize; left and top centre the shadow box inside it.
     */
    private var viewSize = Size2(0f, 0f)
    /**
     * Given by Builder.setSize or, when that left a dimension at zero, copied from viewSize.
     */
    private var shadowSize = Size2(0f, 0f)

    var shapeMode = 0
    var startShadow: ShadowConfig? = null
    var endShadow: ShadowConfig? = null
    var drawBorder = false
        private set

    private var cornerRadii = CornerRadii()
    /**
     * Untouched copy of the builder's radii; setSize restores cornerRadii from it before clamping,
     * so a radius cut down for a small size can grow back on a larger one.
     */
    private var baseRadii = CornerRadii()
    /**
     * Once true, every setSize copies the view size into shadowSize, so the shadow keeps following
     * later view sizes; Builder.setSize sets it back to false.
     */
    private var fitShadowToView = false

    var paddingLeft = 0f
    var paddingTop = 0f
    var paddingRight = 0f
    var paddingBottom = 0f

    private fun getShadowHeight(): Float {
        return shadowSize.height
    }

    private val shadowWidth: Float
        get() = shadowSize.width

    private val bottom: Float
        get() = top + shadowWidth

    /**
     * Inner box grown on each side by the full shadow size, e.g. inner (10,10,90,50) with shadow
     * size 80 by 40 gives (-70,-30,170,90).
     */
    private val outerRect: RectF
        get() = RectF(
            left - getShadowHeight(),
            top - shadowWidth,
            right + getShadowHeight(),
            bottom + shadowWidth
        )

    private val innerRect: RectF
        get() = RectF(left, top, right, bottom)

    private fun getEndRect(): RectF? {
        // The one-element loop only skips a null endShadow; a non-null entry returns at once.
        for (shadow in arrayOf(endShadow)) {
            if (shadow == null) {
                continue
            }
            val rect = RectF(innerRect)
            // The offset moves the box and the spread shrinks it on each side, e.g. offsetX 4 and
            // spread 2 turn left 10 and right 90 into 16 and 92.
            rect.left += shadow.offsetX + shadow.spread
            rect.top += shadow.offsetY + shadow.spread
            rect.right += shadow.offsetX - shadow.spread
            rect.bottom += shadow.offsetY - shadow.spread
            return rect
        }
        return null
    }

    private fun getStartRect(): RectF? {
        for (shadow in arrayOf(startShadow)) {
            if (shadow == null) {
                continue
            }
            val rect = RectF(innerRect)
            // The reverse of getEndRect: the spread grows the box, so offsetX 4 and spread 2 turn
            // left 10 and right 90 into 12 and 96.
            rect.left += shadow.offsetX - shadow.spread
            rect.top += shadow.offsetY - shadow.spread
            rect.right += shadow.offsetX + shadow.spread
            rect.bottom += shadow.offsetY + shadow.spread
            return rect
        }
        return null
    }

    /**
     * Horizontal bounds read Size2.height, which holds the first argument of setSize; e.g.
     * setSize(100, 60) with Builder.setSize(80, 40) gives left (100 - 80) / 2 = 10 and right 90.
     */
    private val left: Float
        get() = (viewSize.height - getShadowHeight()) / 2

    /**
     * Vertical bounds read Size2.width, the second argument; with the same sizes top is (60 - 40)
     * / 2 = 10 and bottom 50.
     */
    private val top: Float
        get() = (viewSize.width - shadowWidth) / 2

    private val right: Float
        get() = left + getShadowHeight()

    /**
     * Traces the rounded rectangle clockwise on screen, starting on the left edge below the
     * top-left corner, with an arc only for corners of positive radius. For each side flag that is
     * false it adds a detour to a point on that side's centre line: with inverted true the point
     * is the rect centre, with inverted false it lies half the rect's size outside that side, e.g.
     * top off on (10,10,90,50) goes to (50,-10). A null sides skips all detours.
     */
    private fun buildPath(
        radii: CornerRadii,
        rect: RectF,
        sides: SideFlags? = SideFlags(),
        inverted: Boolean = true
    ): Path {
        val path = Path()
        path.reset()
        path.moveTo(rect.left, rect.top + radii.topLeft)
        if (radii.topLeft > 0) {
            path.arcTo(
                RectF(
                    rect.left,
                    rect.top,
                    rect.left + radii.topLeft * 2,
                    rect.top + radii.topLeft * 2
                ),
                180f, 90f
            )
        }
        var sign = if (inverted) 1 else -1
        if (sides != null) {
            if (!sides.top) {
                path.lineTo(
                    rect.left + rect.width() / 2,
                    rect.top + rect.height() * sign / 2
                )
            }
        }
        path.lineTo(rect.right - radii.topRight, rect.top)
        if (radii.topRight > 0) {
            path.arcTo(
                RectF(
                    rect.right - radii.topRight * 2,
                    rect.top,
                    rect.right,
                    rect.top + radii.topRight * 2
                ),
                270f, 90f
            )
        }
        sign = if (inverted) -1 else 1
        if (sides != null) {
            if (!sides.right) {
                path.lineTo(
                    rect.right + rect.width() * sign / 2,
                    rect.top + rect.height() / 2
                )
            }
        }
        path.lineTo(rect.right, rect.bottom - radii.bottomRight)
        if (radii.bottomRight > 0) {
            path.arcTo(
                RectF(
                    rect.right - radii.bottomRight * 2,
                    rect.bottom - radii.bottomRight * 2,
                    rect.right,
                    rect.bottom
                ),
                0f, 90f
            )
        }
        sign = if (inverted) -1 else 1
        if (sides != null) {
            if (!sides.bottom) {
                path.lineTo(
                    rect.left + rect.width() / 2,
                    rect.bottom + rect.height() * sign / 2
                )
            }
        }
        path.lineTo(rect.left + radii.bottomLeft, rect.bottom)
        if (radii.bottomLeft > 0) {
            path.arcTo(
                RectF(
                    rect.left,
                    rect.bottom - radii.bottomLeft * 2,
                    rect.left + radii.bottomLeft * 2,
                    rect.bottom
                ),
                90f, 90f
            )
        }
        sign = if (inverted) 1 else -1
        if (sides != null) {
            if (!sides.left) {
                path.lineTo(
                    rect.left + rect.width() * sign / 2,
                    rect.top + rect.height() / 2
                )
            }
        }
        path.lineTo(rect.left, rect.top + radii.topLeft)
        return path
    }

    /**
     * Plain outline of the inner box, with no detours.
     */
    val path: Path
        get() = buildPath(cornerRadii, innerRect, null)

    /**
     * Side flags come from startShadow; stroke drops them, so the outline stays a plain rounded
     * box. The outer rectangle runs counter-clockwise against the clockwise outline, so under the
     * default winding fill the shadow box becomes a hole and only the band between it and
     * outerRect fills.
     */
    fun getEndPath(stroke: Boolean = false): Path? {
        val rect = getEndRect() ?: return null
        val sides = startShadow?.side
        val path = buildPath(
            cornerRadii,
            rect,
            if (stroke) null else sides,
            false
        )
        path.addRoundRect(outerRect, 0f, 0f, Path.Direction.CCW)
        return path
    }

    fun getStartPath(stroke: Boolean = false): Path? {
        // Returns null when no start shadow is set, including configs that setShadows dropped for
        // having no effect.
        val rect = getStartRect() ?: return null
        return buildPath(
            cornerRadii, rect,
            if (stroke) null else startShadow?.side, true
        )
    }

    /**
     * If either shadow dimension is zero, the shadow follows the whole view size. Radii are refitted
     * on every call. Corners are restored from the values given to the builder before each refit.
     */
    fun setSize(width: Float, height: Float) {
        viewSize = Size2(width, height)
        // A shadow size with a zero in either part is replaced by the whole view size, and fitting
        // then stays on for later calls.
        if (fitShadowToView || shadowSize.width == 0f || shadowSize.height == 0f) {
            shadowSize = viewSize
            fitShadowToView = true
        }
        cornerRadii.topLeft = baseRadii.topLeft
        cornerRadii.topRight = baseRadii.topRight
        cornerRadii.bottomRight = baseRadii.bottomRight
        cornerRadii.bottomLeft = baseRadii.bottomLeft
        // Only the smaller half of the two sizes matters to the clamp.
        cornerRadii.fitToSize(shadowSize.height, shadowSize.width)
    }

    class Builder {

        /**
         * One instance; getShadow returns it without copying, so later builder calls still change
         * a shape already handed out.
         */
        private val shadow = ShadowShape()

        fun getShadow(): ShadowShape {
            return shadow
        }

        fun setDrawBorder(drawBorder: Boolean): Builder {
            shadow.drawBorder = drawBorder
            return this
        }

        fun setShapeMode(shapeMode: Int): Builder {
            shadow.shapeMode = shapeMode
            return this
        }

        fun setCornerRadii(round: CornerRadii): Builder {
            // The caller's object is kept and later mutated by setSize; baseRadii gets a separate
            // copy.
            shadow.cornerRadii = round
            shadow.baseRadii = CornerRadii(
                round.topLeft, round.topRight, round.bottomRight, round.bottomLeft, round.radius
            )
            return this
        }

        fun setShadows(start: ShadowConfig? = null, end: ShadowConfig? = null): Builder {
            // Configs whose hasShadow is false are stored as null, so the matching path getter
            // returns null.
            shadow.endShadow = if (end?.hasShadow() == true) end else null
            shadow.startShadow = if (start?.hasShadow() == true) start else null
            return this
        }

        fun setSize(width: Float, height: Float): Builder {
            shadow.shadowSize = Size2(width, height)
            // A zero in either dimension still makes the next ShadowShape.setSize switch back to
            // following the view.
            shadow.fitShadowToView = false
            return this
        }
    }

    class ShadowConfig constructor(
        val offsetX: Float = 0f,
        val offsetY: Float = 0f,
        val blurRadius: Float = 0f,
        val spread: Float = 0f,
        var color: Int = Color.TRANSPARENT,
        val side: SideFlags = SideFlags()
    ) {

        /**
         * Largest reach of the shadow on either axis, e.g. offsets 4 and -6, spread 2 and blur 5
         * give max(6, 8, 5) = 8.
         */
        fun getExtent(): Float {
            return max(
                max(
                    abs(offsetX) + abs(spread),
                    abs(offsetY) + abs(spread)
                ),
                abs(blurRadius)
            )
        }

        /**
         * Color plays no part: a transparent config with an offset still counts, and one with
         * all-zero geometry does not.
         */
        fun hasShadow(): Boolean {
            return offsetX != 0f || offsetY != 0f ||
                    blurRadius != 0f || spread != 0f
        }
    }

    /**
     * Constructor order is height then width.
     */
    class Size2(val height: Float, val width: Float)

    class CornerRadii constructor(
        var topLeft: Float = 0F,
        var topRight: Float = 0F,
        var bottomRight: Float = 0F,
        var bottomLeft: Float = 0F,
        var radius: Float = 0F
    ) {

        /**
         * Zero corners first take the shared radius, then every corner is capped at half the
         * smaller size; e.g. sizes 80 and 40 with radius 12 and topLeft 30 give topLeft 20 and the
         * others 12. Negative values are not raised.
         */
        fun fitToSize(height: Float, width: Float) {
            val half = min(height, width) / 2
            val tl = if (topLeft == 0f) radius else topLeft
            topLeft = tl
            val tr = if (topRight == 0f) radius else topRight
            topRight = tr
            val br = if (bottomRight == 0f) radius else bottomRight
            bottomRight = br
            val bl = if (bottomLeft == 0f) radius else bottomLeft
            bottomLeft = bl
            topLeft = if (tl > half) half else tl
            topRight = if (tr > half) half else tr
            bottomRight = if (br > half) half else br
            bottomLeft = if (bl > half) half else bl
        }

    }

    /**
     * All sides default to on; a side set false adds that side's detour in buildPath.
     */
    class SideFlags constructor(
        val left: Boolean = true,
        val top: Boolean = true,
        val right: Boolean = true,
        val bottom: Boolean = true
    )
}
