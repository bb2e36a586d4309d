/*
 * AutoLinearLayout that gets the same bordered GradientDrawable background as
 * BorderRelativeLayout, reading border_style from the BorderRelativeLayout styleable attributes.
 */
package com.tech.bbs.pc.core.widget

import android.content.Context
import android.util.AttributeSet
import com.taldavex.magina.autolayout.widget.AutoLinearLayout

class BorderLinearLayout : AutoLinearLayout {

    /**
     * With no attributes, the style falls back to 0, the dark border.
     */
    constructor(context: Context) : super(context) {
        BorderRelativeLayout.initAttrs(this, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        BorderRelativeLayout.initAttrs(this, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        BorderRelativeLayout.initAttrs(this, attrs)
    }
}
