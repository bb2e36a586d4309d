/*
 * Builds styled text for one TextView step by step: each append records the range of the new
 * piece, and the span methods attach spans to that latest range. Click spans also switch the view
 * to LinkMovementMethod. apply writes the accumulated text into the view.
 */
package com.tech.bbs.autolayout.extensions.spannablestring

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView

class SpanBuilder(mTv: TextView) {

    private val textView: TextView
    private val text = SpannableStringBuilder()
    private var start: Int = 0
    private var end: Int = 0
    /**
     * Set by addClickSpan; the next append first inserts a zero-width space unless the new text
     * contains a newline, and clears the flag either way.
     */
    private var needsSpacer: Boolean = false

    init {
        this.textView = mTv
    }

    fun append(text: CharSequence): SpanBuilder {
        if (needsSpacer) {
            if (!text.contains("\n")) {
                this.text.append("\u200B") // zero width char
            }
            needsSpacer = false
        }
        // Each append overwrites start and end, so addSpan only covers the newest piece; e.g. a
        // click span on "ab" followed by appending "cd" gives a spacer at 2, start 3 and end 5.
        start = this.text.length
        this.text.append(text)
        end = this.text.length
        return this
    }

    @JvmOverloads
    fun apply(setMovement: Boolean = true): CharSequence {
        textView.text = text
        // Passing false clears the movement method even if a click span set LinkMovementMethod, so
        // clickable spans stop reacting; true leaves whatever setSpan chose.
        if (!setMovement) {
            textView.movementMethod = null
        }
        return text
    }

    fun length(): Int {
        return text.length
    }

    fun addUnderline(
        color: Int = 0,
        leftMargin: Int = 0,
        bottomMargin: Int = 0
    ): SpanBuilder {
        addClickSpan(null, true, color, leftMargin, bottomMargin)
        return this
    }

    fun addClickSpan(
        action: ((View) -> Unit)? = null,
        isUnderlineAction: Boolean = false,
        color: Int = 0,
        leftMargin: Int = 0,
        bottomMargin: Int = 0
    ): SpanBuilder {
        // The clickable span is added even for a plain underline, where action is null and clicks
        // do nothing; the colored underline sits on the same range.
        addSpan(ClickableUnderlineSpan(action))
        if (isUnderlineAction) {
            addSpan(
                ColoredUnderlineSpan(
                    textView,
                    color,
                    leftMargin,
                    bottomMargin
                )
            )
        }
        needsSpacer = true
        return this
    }

    fun addSpan(what: Any): SpanBuilder {
        setSpan(what, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        return this
    }

    fun setSpan(what: Any, start: Int, end: Int, flag: Int): SpanBuilder {
        text.setSpan(what, start, end, flag)
        // Any clickable or URL span switches the view to LinkMovementMethod at once, before apply
        // runs.
        if (what is ClickableSpan || what is URLSpan) {
            textView.movementMethod = LinkMovementMethod.getInstance()
        }
        return this
    }

    companion object Factory2 {
        fun create(tv: TextView): SpanBuilder  {
            return SpanBuilder(tv)
        }
    }
}
