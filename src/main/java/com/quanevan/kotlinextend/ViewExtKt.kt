/*
 * Sets the view to VISIBLE or GONE from one flag, then invokes whichever optional callback matches
 * that state, passing the view.
 */
package com.quanevan.kotlinextend

import android.view.View

fun View.setVisible(
    visible: Boolean,
    backCall: ((v: View) -> Unit)? = null,
    offCall: ((v: View) -> Unit)? = null,
) {
    if (visible) {
        this.visibility = View.VISIBLE
        backCall?.invoke(this)
    } else {
        this.visibility = View.GONE
        offCall?.invoke(this)
    }
}
