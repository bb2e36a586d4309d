/*
 * Keeps a list of WidgetState entries under a lock on this: refresh rebuilds the list from
 * fetchItems, and updateItem changes entries by label.
 */
package com.tech.bbs.ds.base.widget

import com.tech.bbs.ds.base.base.BaseWidget

abstract class DynamicList(
    override val name: String,
) : BaseWidget() {

    var items: MutableList<WidgetState> = mutableListOf()

    var callback: (() -> Unit)? = null

    abstract fun fetchItems(): MutableList<WidgetState>



    fun refresh() {
        synchronized(this) {
            val newItems = fetchItems()

            // Every fetched item must have a non-null label, or this throws.
            val mappedItems = newItems.map { it.label!! }

            // 旧列表中不在新列表里的条目追加到新列表
            for (oldItem in items) {
                if (!mappedItems.contains(oldItem.label)) {
                    oldItem.isEnabled = true
                    // For example, old [A, B] and fetched [B, C] give [B, C, A], with A marked
                    // enabled.
                    newItems.add(oldItem)
                }
            }

            items = newItems
            callback?.invoke()
        }
    }

    fun updateItem(id: String, end: Long, start: Long){
        synchronized(this) {
            // Every item with a matching label is updated, so items with duplicate labels each run
            // their action.
            for (item in items) {
                if (item.label == id) {
                    item.endTime = end
                    item.startTime = start
                    item.action?.run()
                }
            }
        }
    }

}
