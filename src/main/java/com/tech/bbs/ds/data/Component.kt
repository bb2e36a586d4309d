/*
 * Holds an id, a name, and optional touch and click listeners; subclasses implement onBind.
 */
package com.tech.bbs.ds.data

import android.view.View

abstract class Component(
    var id: Int,
    var name: String,
) {

    var onTouchListener: View.OnTouchListener? = null
        set(value) {
        field = value
    }

    var clickListener: ((View) -> Unit)? = null

    abstract fun onBind()
}
