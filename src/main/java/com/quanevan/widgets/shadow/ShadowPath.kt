package com.quanevan.widgets.shadow

import android.graphics.Path
import android.graphics.RectF
import androidx.core.graphics.ColorUtils
import com.taldavex.magina.autolayout.util.LegacyAutoLayout
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * A shadow path with customization
 */
class ShadowPath private constructor() {
    /**
     * The path color
     */
    var color = 0

    /**
     * The path start stroke
     */
    var startStroke: Stroke? = null

    /**
     * The path end stroke
     */
    var endStroke: Stroke? = null

    /**
     * Is this enabled
     */
    var enabled = false
        /**
         * Only the Builder can change this.
         */
        private set

    /**
     * A pair of float values.
     */
    class Point2(val x: Float, val y: Float)

    /**
     * The shadow path size
     */
    private var size = Point2(0f,0f)

    /**
     * The size of the inner shape, centered within the path size.
     */
    private var offset = Point2(0f,0f)

    /**
     * The shadow path round corners
     */
    private var roundCorners = RoundCorners()

    /**
     * The shadow margin left.
     */
    var marginLeft = LegacyAutoLayout.scaleInt(8)

    /**
     * The shadow margin top.
     */
    var marginTop = LegacyAutoLayout.scaleInt(13)

    /**
     * The shadow margin right.
     */
    var marginRight = LegacyAutoLayout.scaleInt(27)

    /**
     * The shadow margin bottom.
     */
    var marginBottom = LegacyAutoLayout.scaleInt(18)

    /**
     * Get the horizontal offset.
     */
    private val offsetX: Float
        get() = offset.x

    /**
     * Get the vertical offset.
     */
    private val offsetY: Float
        get() = offset.y

    /**
     * Get the left point.
     */
    private val left: Float
        get() = (size.x - offsetX) / 2

    /**
     * Get the right point.
     */
    private val right: Float
        get() = left + offsetX

    /**
     * Get the top point.
     */
    private val top: Float
        get() = (size.y - offsetY) / 2

    /**
     * Get the bottom point.
     */
    private val bottom: Float
        get() = top + offsetY

    /**
     * Get the rectangle path for the Android shadow.
     */
    private val shadowBounds: RectF
        get() = RectF(left - offsetX, top - offsetY, right + offsetX, bottom + offsetY)

    /**
     * Get the inner rectangle path.
     */
    private val innerRect: RectF
        get() = RectF(left, top, right, bottom)

    /**
     * Get the rectangle path of the end stroke.
     */
    private val endStrokeRect: RectF?
        get() {
            // Inside run, left, top and height come from the Stroke, but right and bottom resolve
            // to this ShadowPath. Example: inner rect 0,0,100,100 with stroke left 4, top 4,
            // height 2 gives 6,6,102,102. The rect is shifted by left/top and shrunk by height on
            // each side.
            endStroke?.run {
                return RectF(
                    this@ShadowPath.left + left + height,
                    this@ShadowPath.top + top + height,
                    right + left - height,
                    bottom + top - height
                )
            } ?:
            return null
        }

    /**
     * Get the rectangle path of the start stroke.
     */
    private val startStrokeRect: RectF?
        get() {
            // Same shift as the end stroke, but grown by height on each side. The same example
            // gives 2,2,106,106.
            startStroke?.run {
                return RectF(
                    this@ShadowPath.left + left - height,
                    this@ShadowPath.top + top - height,
                    right + left + height,
                    bottom + top + height
                )
            } ?:
            return null
        }

    /**
     * Get the shadow path.
     */
    val path: Path
        get() = buildPath(roundCorners, innerRect, null)

    /**
     * Set the shadow size.
     *
     * @param width The new width.
     * @param height The new height.
     */
    fun setSize(width: Float,height: Float) {
        size = Point2(width, height)

        // Offset is still unset, so the inner shape takes the full size and left/top become 0. An
        // offset from the Builder is kept only if both components are non-zero.
        if (offset.y == 0f || offset.x == 0f) {
            offset = size
        }

        // Radii are clamped to the inner shape, not the full size. Resolved values are written
        // back, so a later call starts from the already clamped corners.
        roundCorners.clampRadii(offset.x, offset.y)
    }

    /**
     * Get the path of the end stroke combined with the shadow bounds rectangle.
     * The adjustable sides are taken from the start stroke.
     *
     * @param disableStrokes True if you want to disable extra boundaries.
     * @return The end stroke path.
     */
    fun getEndStrokePath(disableStrokes: Boolean = false): Path? {
        endStrokeRect?.run {
            // Side detours come from startStroke even here. With no start stroke, or
            // disableStrokes, none are drawn. false makes detours point outward.
            val path = buildPath(
                roundCorners,
                this,
                if (disableStrokes) null else startStroke?.sides,
                false
            )
            // The frame is drawn counter-clockwise, opposite to the rounded shape, so with the
            // default winding fill the stroke rectangle becomes a hole. Only the band between it
            // and shadowBounds is filled.
            path.addRoundRect(shadowBounds, 0f, 0f, Path.Direction.CCW)
            return path
        }?:
        return null
    }

    /**
     * Get the path of the start stroke which will be a round rectangle path.
     *
     * @param disableStrokes True if you want to disable extra boundaries.
     * @return The start stroke path.
     */
    fun getStartStrokePath(disableStrokes: Boolean = false): Path? {
        return startStrokeRect?.let {
            // true makes side detours point toward the centre. Returns null when no visible start
            // stroke was set.
            buildPath(
                roundCorners,
                it,
                if (disableStrokes) null else startStroke?.sides,
                true
            )
        }
    }

    /**
     * Get the path that will be used to fill in the shadow area.
     *
     * @param roundCorners The round corners.
     * @param rect The path bounds.
     * @param sides The adjustable sides.
     * @param reverseRightTurns To either go clockwise or counter clockwise.
     * @return The round rectangle's path.
     */
    private fun buildPath(
        roundCorners: RoundCorners,
        rect: RectF,
        sides: Sides? = Sides(),
        reverseRightTurns: Boolean = true
    ): Path {
        val r = roundCorners
        val path = Path()

        path.reset()

        // top left
        path.moveTo(rect.left, rect.top + r.topLeft)
        // A zero radius skips the arc, since moveTo already sits on the corner. Each arc box is
        // twice the radius.
        if (r.topLeft > 0) {
            path.arcTo(
                RectF(
                    rect.left,
                    rect.top,
                    rect.left + r.topLeft * 2,
                    rect.top + r.topLeft * 2
                ),
                180f,
                90f
            )
        }

        // top middle
        if (sides?.top == false) {
            // With reverseRightTurns the detour runs to the rect centre. Otherwise it runs half
            // the height outside the top edge. The other three sides follow the same rule.
            path.lineTo(
                rect.left + rect.width() / 2,
                rect.top + (if (reverseRightTurns) rect.height() else -rect.height()) / 2
            )
        }

        // top right
        path.lineTo(rect.right - r.topRight, rect.top)
        if (r.topRight > 0) {
            path.arcTo(RectF(
                rect.right - r.topRight * 2,
                rect.top,
                rect.right,
                rect.top + r.topRight * 2
            ), 270f, 90f)
        }

        // right middle
        if (sides?.right == false) {
            path.lineTo(
                rect.right + (if (reverseRightTurns) -rect.width() else rect.width()) / 2,
                rect.top + rect.height() / 2
            )
        }

        // bottom right
        path.lineTo(rect.right, rect.bottom - r.bottomRight)
        if (r.bottomRight > 0) {
            path.arcTo(RectF(
                rect.right - r.bottomRight * 2,
                rect.bottom - r.bottomRight * 2,
                rect.right,
                rect.bottom
            ), 0f, 90f)
        }

        // bottom middle
        if (sides?.bottom == false) {
            path.lineTo(
                rect.left + rect.width() / 2,
                rect.bottom + (if (reverseRightTurns) -rect.height() else rect.height()) / 2
            )
        }

        // bottom left
        path.lineTo(rect.left + r.bottomLeft, rect.bottom)
        if (r.bottomLeft > 0) {
            path.arcTo(RectF(
                rect.left,
                rect.bottom - r.bottomLeft * 2,
                rect.left + r.bottomLeft * 2,
                rect.bottom
            ), 90f, 90f)
        }

        // Left middle
        if (sides?.left == false) {
            path.lineTo(
                rect.left + (if (reverseRightTurns) rect.width() else -rect.width()) / 2,
                rect.top + rect.height() / 2
            )
        }

        // Close the join
        path.lineTo(rect.left, rect.top + r.topLeft)

        // The path is not closed explicitly; the final lineTo back to the start and the implicit
        // close on fill complete it.
        return path
    }

    /**
     * Builds a [ShadowPath].
     */
    class Builder {
        /**
         * Every build returns this same instance, so setters called after build still change it.
         */
        private val shadowPath = ShadowPath()

        fun build(): ShadowPath {
            return shadowPath
        }

        fun setEnabled(enabled: Boolean): Builder {
            shadowPath.enabled = enabled
            return this
        }

        fun setColor(color: Int): Builder {
            shadowPath.color = color
            return this
        }

        fun setRoundCorners(round: RoundCorners): Builder {
            shadowPath.roundCorners = round
            return this
        }

        /**
         * Strokes that are not visible are stored as null.
         */
        fun setStrokes(startStroke: Stroke? = null, endStroke: Stroke? = null): Builder {
            // Calling with no arguments clears both strokes. Colour does not affect visibility.
            shadowPath.endStroke = if (endStroke == null || !endStroke.isVisible) null else endStroke
            shadowPath.startStroke = if (startStroke == null || !startStroke.isVisible) null else startStroke
            return this
        }

        fun setOffset(x: Float, y: Float): Builder {
            shadowPath.offset = Point2(x, y)
            return this
        }
    }

    /**
     * Holds the boolean states of 4 sides.
     */
    class Sides(
        // All sides default to true.
        val left: Boolean = true,
        val top: Boolean = true,
        val right: Boolean = true,
        val bottom: Boolean = true
    )

    class RoundCorners(
        var topLeft: Float = 0f,
        var topRight: Float = 0f,
        var bottomRight: Float = 0f,
        var bottomLeft: Float = 0f,
        var radius: Float = 0f
    ) {

        /**
         * Clamp corner radius so they cant extend above shadow width or height.
         */
        fun clampRadii(width: Float, height: Float) {
            // Half the shorter side, so opposite corners cannot overlap. Example: 100 x 40 gives
            // 20, and radius 30 becomes 20 on every corner.
            val maxCornerRadius = min(width, height) / 2
            var topLeftRadius = radius
            var topRightRadius = radius
            var bottomRightRadius = radius
            var bottomLeftRadius = radius

            // A corner left at 0 falls back to radius. A single square corner is therefore not
            // possible while radius is non-zero.
            if (topLeft != 0f) {
                topLeftRadius = topLeft
            }

            if (topRight != 0f) {
                topRightRadius = topRight
            }

            if (bottomRight != 0f) {
                bottomRightRadius = bottomRight
            }

            if (bottomLeft != 0f) {
                bottomLeftRadius = bottomLeft
            }

            topLeft = if (topLeftRadius > maxCornerRadius) {
                maxCornerRadius
            } else {
                topLeftRadius
            }

            topRight = if (topRightRadius > maxCornerRadius) {
                maxCornerRadius
            } else {
                topRightRadius
            }

            bottomRight = if (bottomRightRadius > maxCornerRadius) {
                maxCornerRadius
            } else {
                bottomRightRadius
            }

            bottomLeft = if (bottomLeftRadius > maxCornerRadius) {
                maxCornerRadius
            } else {
                bottomLeftRadius
            }
        }
    }

    class Stroke(
        val left: Float = 0f, val top: Float = 0f,
        val width: Float = 0f, val height: Float =0f,
        var color: Int = 0,
        val sides: Sides = Sides()
    ) {
        /**
         * Used to alter the colors into multiple.
         */
        fun blendColor(secondaryColor: Int): Int {
            // Ratio 0.8 leans toward secondaryColor. Example: black with white gives 0xFFCCCCCC
            // (0.8 × 255 ≈ 204 per channel).
            return ColorUtils.blendARGB(color, secondaryColor, 0.8f);
        }

        /**
         * The largest extent of the stroke in any direction.
         */
        val maxExtent: Float
        get() = max(
            max(
                // Left extent
                abs(left) + abs(height),
                // Top extent
                abs(top) + abs(height)
            ),
            abs(width)
        )

        /**
         * Determine if the stroke is visible.
         */
        val isVisible: Boolean
            get() = left != 0f || top != 0f || width != 0f || height !=0f
    }
}
