/*
 * Passes a click on the spanned text to the optional action, and keeps the link color and
 * underline of ClickableSpan's default drawing off.
 */
package com.tech.bbs.autolayout.extensions.spannablestring

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class ClickableUnderlineSpan(private val action: ((View) -> Unit)?) : ClickableSpan() {
    override fun onClick(view: View) {
        action?.invoke(view)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }
}
