/*
 * Draws a nine-patch bitmap stretched to fill the drawable's bounds, taking its chunk from a
 * cached resource bitmap, from a bitmap's own chunk, or from one assembled from given stretch
 * divisions. Each setter replaces the shared ninePatch field and invalidates only when its source
 * changes. draw scales the canvas by AutoLayout's scale for scaleSpec divided by scale, so the
 * fixed parts render at that ratio while the patch still covers the bounds. setScaleSpec and
 * setScale do not invalidate, so their values apply at the next draw triggered elsewhere.
 */
package com.tech.bbs.autolayout.drawable

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.NinePatch
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import com.taldavex.magina.autolayout.AutoLayout
import com.tech.bbs.autolayout.helper.NinePatchDivisions
import com.tech.bbs.autolayout.helper.ResourceBitmapCache
import java.nio.ByteBuffer
import java.nio.ByteOrder

class NinePatchBitmapDrawable : Drawable() {
    private var ninePatch: NinePatch? = null
    private var resourceId: Int? = null
    private var scaleSpec: String? = null
    private var scale: Float = 1.0f
    private val destRect = RectF()

    companion object {
        private const val PADDING_COUNT = 9
        private const val PADDING_VALUE = 1
    }

    /**
     * Serializes the given stretch divisions into a nine-patch chunk usable by [NinePatch].
     */
    fun toNinePatchChunk(
        xDivs: ArrayList<NinePatchDivisions.Division>,
        yDivs: ArrayList<NinePatchDivisions.Division>
    ): ByteArray {
        // Capacity is a 32-byte header, 8 bytes per division and 4 per trailing int, so one x and
        // one y division give 32 + 16 + 36 = 84 bytes, written exactly to the end.
        val chunk = ByteBuffer.allocate(32 + (xDivs.size + yDivs.size) * 8 + PADDING_COUNT * 4).order(
            ByteOrder.nativeOrder()
        )
        chunk.put(1.toByte())
        // Each division adds two ints, hence size * 2; the count is stored in one byte, so it
        // wraps once it passes 255.
        chunk.put((xDivs.size * 2).toByte())
        chunk.put((yDivs.size * 2).toByte())
        chunk.put(PADDING_COUNT.toByte())
        // These seven zero ints complete the 32-byte header after the four leading bytes.
        chunk.putInt(0)
        chunk.putInt(0)
        chunk.putInt(0)
        chunk.putInt(0)
        chunk.putInt(0)
        chunk.putInt(0)
        chunk.putInt(0)
        for (div in xDivs) {
            chunk.putInt(div.start)
            chunk.putInt(div.stop)
        }
        for (div in yDivs) {
            chunk.putInt(div.start)
            chunk.putInt(div.stop)
        }
        // Writes as many ints as the count stored in the fourth header byte.
        for (i in 0 until PADDING_COUNT) {
            chunk.putInt(PADDING_VALUE)
        }
        return chunk.array()
    }

    /**
     * Does nothing when the same id is already held. The id is recorded before loading, so an id
     * whose bitmap is missing or lacks a valid chunk is not retried; ninePatch becomes null and
     * draw returns early.
     */
    fun loadNinePatchResource(resourceid: Int) {
        if (resourceId != resourceid) {
            resourceId = resourceid
            val bitmap = ResourceBitmapCache.INSTANCE.loadBitmap(resourceId!!)
            ninePatch = if (null != bitmap && NinePatch.isNinePatchChunk(bitmap.ninePatchChunk)) {
                NinePatch(bitmap, bitmap.ninePatchChunk)
            } else {
                null
            }
            invalidateSelf()
        }
    }

    @Deprecated(message = "代码已经优化，已经是同步加载", ReplaceWith("setNinePatchBitmap(resId)"))
    fun setNinePatchResourceCompat(resid: Int, @Suppress("UNUSED_PARAMETER") sync: Boolean) {
        loadNinePatchResource(resid)
    }

    /**
     * Clears resourceId so a later loadNinePatchResource with the previous id loads again. The
     * bitmap is compared by reference with the held patch's bitmap.
     */
    fun setNinePatchBitmap2(customeBitmap: Bitmap?) {
        resourceId = null
        if (customeBitmap != ninePatch?.bitmap) {
            ninePatch = if (null != customeBitmap && NinePatch.isNinePatchChunk(customeBitmap.ninePatchChunk)) {
                NinePatch(customeBitmap, customeBitmap.ninePatchChunk)
            } else {
                null
            }
            invalidateSelf()
        }
    }

    override fun draw(canvas: Canvas) {
        val width = bounds.width()
        val height = bounds.height()
        if (width == 0 || height == 0 || null == ninePatch) {
            return
        }
        canvas.save()
        // The canvas is scaled up by realScale and the rect shrunk by it, so the patch still fills
        // the bounds. For 200x100 bounds and realScale 2, destRect is 100x50. It is drawn from
        // bounds.left/top.
        val realScale = AutoLayout.getScale(scaleSpec) / scale
        // Translating before scaling keeps the offset in unscaled bound pixels.
        canvas.translate(bounds.left.toFloat(), bounds.top.toFloat())
        canvas.scale(realScale, realScale)
        destRect.set(0f, 0f, width / realScale, height / realScale)
        ninePatch?.draw(canvas, destRect)
        canvas.restore()
    }

    /**
     * A null or empty division list becomes one division covering the whole axis; a 40x20 bitmap
     * with null yDivs gets Division(0, 20).
     */
    fun setNinePatchBitmapDivisions(
        customeBitmap: Bitmap?,
        xDivs: ArrayList<NinePatchDivisions.Division>?,
        yDivs: ArrayList<NinePatchDivisions.Division>?
    ) {
        resourceId = null
        // Only the bitmap is compared, so passing the held bitmap with new divisions leaves the
        // patch as it is.
        if (customeBitmap != ninePatch?.bitmap) {
            var tmpXDivs = xDivs
            var tmpYDivs = yDivs
            ninePatch = if (null == customeBitmap) {
                null
            } else {
                if (null == tmpXDivs || tmpXDivs.isEmpty()) {
                    tmpXDivs = ArrayList()
                    tmpXDivs.add(NinePatchDivisions.Division(0, customeBitmap.width))
                }
                if (null == tmpYDivs || tmpYDivs.isEmpty()) {
                    tmpYDivs = ArrayList()
                    tmpYDivs.add(NinePatchDivisions.Division(0, customeBitmap.height))
                }
                NinePatch(customeBitmap, toNinePatchChunk(tmpXDivs, tmpYDivs))
            }
            invalidateSelf()
        }
    }

    fun setScaleSpec(scaleSpec: String?) {
        this.scaleSpec = scaleSpec
    }

    fun setScale(scale: Float) {
        this.scale = scale
    }

    @Suppress("UNUSED_PARAMETER")
    override fun setAlpha(alpha: Int) {
    }

    @Suppress("UNUSED_PARAMETER")
    override fun setColorFilter(cf: ColorFilter?) {
    }

    @Deprecated("Deprecated in Java", ReplaceWith("", ""))
    override fun getOpacity(): Int {
        // Reported as TRANSPARENT whatever the bitmap holds.
        return PixelFormat.TRANSPARENT
    }

    @Deprecated(message = "代码已经优化，已经是同步加载")
    @Suppress("UNUSED_PARAMETER")
    fun setSyncLoadCompat(syncLoad: Boolean) {
    }
}
