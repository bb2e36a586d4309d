/*
 * Forwards each item list passed to onItems to the single registered listener, if one is set. It
 * also stores position, total and the StateListener list.
 */
package com.tech.bbs.ds.manager

import com.tech.bbs.ds.base.base.AbstractItem
import com.tech.bbs.ds.interfaces.ItemsCallback

object StateManager : ItemsCallback {
    var position: Int = 0
    var total: Int = 0
    var items: MutableList<StateListener> = mutableListOf()
    var listener: ItemsCallback? = null

    override fun onItems(list: List<AbstractItem>) {
        if (listener != null) {
            listener!!.onItems(list)
        }
    }

    interface StateListener {
        fun onShow()
        fun onHide()
    }
}
