/*
 * Acts as the ViewHost for the overlay registered by EntranceLifecycleCallbacks. Views are added
 * to and removed from the overlay's relContainer. These calls do nothing while no overlay, or no
 * container, is present.
 */
package com.tech.bbs.ds.manager

import android.view.View
import android.widget.RelativeLayout
import com.tech.bbs.ds.base.base.ViewHost
import com.tech.bbs.ds.ui.widget.EntranceLayout

object EntranceManager : ViewHost {
    private var layout: EntranceLayout? = null
    /**
     * The text is stored even when no overlay exists, but setTag pushes it only to the overlay
     * present at the time of the call.
     */
    private var bottomText: String? = null

    override fun setTag(tag: String?) {
        bottomText = tag
        if (layout != null) {
            layout!!.setBottomCenterText(tag)
        }
    }

    override fun addView(view: View, layoutParams: RelativeLayout.LayoutParams) {
        if (layout != null && layout!!.relContainer != null) {
            layout!!.relContainer!!.addView(view, layoutParams)
        }
    }

    override fun removeView(view: View) {
        if (layout != null && layout!!.relContainer != null) {
            layout!!.relContainer!!.removeView(view)
        }
    }

    fun getLayout(): EntranceLayout? {
        return layout
    }

    fun getBottomText(): String? {
        return bottomText
    }

    fun clearLayout() {
        layout = null
    }

    /**
     * This setter and setLayout replace the reference in the same way.
     */
    fun setLayoutRef(layout: EntranceLayout?) {
        this.layout = layout
    }

    fun setLayout(layout: EntranceLayout?) {
        this.layout = layout
    }

    fun setBottomTextRef(bottomText: String?) {
        this.bottomText = bottomText
    }
}
