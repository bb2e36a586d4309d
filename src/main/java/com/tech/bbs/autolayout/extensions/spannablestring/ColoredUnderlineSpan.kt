/*
 * Replaces a text range with its own drawing: the text is drawn in the span's color with a line in
 * the same color under it, extended on both sides by a margin scaled through scaleIntByView.
 */
package com.tech.bbs.autolayout.extensions.spannablestring

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan
import android.widget.TextView
import com.taldavex.magina.autolayout.util.scaleIntByView
import com.tech.bbs.autolayout.extensions.utils.ColorUtils2

class ColoredUnderlineSpan(
    val textView: TextView,
    var color: Int,
    var leftMarginPX: Int = 0,
    var bottomMarginPX: Int = 0
) : ReplacementSpan() {

    override fun draw(
        canvas: Canvas, text: CharSequence, start: Int,
        end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        paint.color = ColorUtils2.toColor(color)
        val width = paint.measureText(text, start, end)
        val leftMargin =
            scaleIntByView(textView, leftMarginPX)
        // Line height: baseline plus half the font's bottom metric plus the scaled bottom margin.
        val bottom = y + paint.fontMetrics.bottom / 2 + scaleIntByView(
                textView, bottomMarginPX
            )
        canvas.drawLine(x - leftMargin, bottom, width + x + leftMargin, bottom, paint)
        canvas.drawText(text, start, end, x, y.toFloat(), paint)
    }

    override fun getSize(
        paint: Paint, text: CharSequence?, start: Int,
        end: Int, fm: Paint.FontMetricsInt?
    ): Int {
        // Only the text width is reserved, so the line's extended ends can reach past the span's
        // own space.
        return paint.measureText(text, start, end).toInt()
    }
}
