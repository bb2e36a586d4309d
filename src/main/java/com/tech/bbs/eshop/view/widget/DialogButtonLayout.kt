/*
 * Hosts a full-size DialogButtonView and paints that view's drop shadow on its own canvas before
 * drawing itself and the button, so the shadow lies underneath.
 */
package com.tech.bbs.eshop.view.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout

class DialogButtonLayout : AutoRelativeLayout {
    val buttonView: DialogButtonView

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        buttonView = DialogButtonView(context)
        // Without this, a ViewGroup can be drawn through dispatchDraw alone, which skips the
        // overridden draw and its shadow.
        setWillNotDraw(false)
        clipToPadding = false
        clipChildren = false
        addView(
            buttonView,
            RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
        )
    }

    override fun draw(canvas: Canvas) {
        // The shadow is shifted down by shadowOffset, so its bottom band lies past the layout's
        // height.
        buttonView.drawShadow(
            canvas, width.toFloat(), height.toFloat()
        )
        super.draw(canvas)
    }
}
