/*
 * `AutoLinearLayout` in which every constructor hands border setup to
 * `BorderRelativeLayout.applyBorder`, passing the XML attributes, or null when built from code, so
 * it shares that layout's border handling.
 */
package com.ralbetec.jalnoren.pc.core.widget

import android.content.Context
import android.util.AttributeSet
import com.taldavex.magina.autolayout.widget.AutoLinearLayout

class BorderLinearLayout : AutoLinearLayout {

    constructor(context: Context) : super(context) {
        BorderRelativeLayout.applyBorder(this, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        BorderRelativeLayout.applyBorder(this, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        BorderRelativeLayout.applyBorder(this, attrs)
    }

}
