/*
 * Shows a single-line text view whose text scrolls as a marquee without needing real focus. It
 * always reports itself as focused. By default it also drops focus-loss events from the window and
 * from the view, so the marquee is not stopped. Setting isFocusChangedIntercept to false passes
 * every focus event through unchanged.
 */
package com.tech.bbs.autolayout.extensions.widget

import android.content.Context
import android.graphics.Rect
import android.text.TextUtils
import android.util.AttributeSet
import com.taldavex.magina.autolayout.widget.AutoTextView

class BBMarqueeTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AutoTextView(context, attrs) {

    private var focusChangedIntercept = true

    // 是否拦截 onWindowFocusChanged 和 onFocusChanged 中的失焦事件，默认拦截
    var isFocusChangedIntercept: Boolean
        get() = focusChangedIntercept
        set(value) {focusChangedIntercept = value}

    init {
        ellipsize = TextUtils.TruncateAt.MARQUEE
        isSingleLine = true
        // -1 repeats the marquee without limit.
        marqueeRepeatLimit = -1
    }

    /**
     * Always returning true makes TextView treat the view as focused, which it needs in order to
     * run the marquee.
     */
    override fun isFocused(): Boolean {
        return true
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        // While intercepting, only a gain of window focus reaches the superclass; a loss is
        // swallowed completely.
        if (focusChangedIntercept) {
            if (hasWindowFocus) super.onWindowFocusChanged(true)
        } else {
            super.onWindowFocusChanged(hasWindowFocus)
        }
    }

    override fun onFocusChanged(
        focused: Boolean,
        direction: Int,
        previouslyFocusedRect: Rect?
    ) {
        if (focusChangedIntercept) {
            // Same filtering as for window focus: an unfocus event never reaches TextView while
            // intercepting.
            if (focused) super.onFocusChanged(true, direction,previouslyFocusedRect)
        } else {
            super.onFocusChanged(focused, direction, previouslyFocusedRect)
        }
    }

}
