/*
 * A Window2 page that holds WidgetState entries; refresh rebuilds them from fetchItems, and
 * updateItem changes them by label.
 */
package com.tech.bbs.ds.base.window

import com.tech.bbs.ds.base.base.Window2
import com.tech.bbs.ds.base.widget.WidgetState

/**
 * 窗口页面
 */
abstract class WindowPage(
    name: String,
) : Window2(name) {
    var items: MutableList<WidgetState> = mutableListOf()

    var callback: (() -> Unit)? = null

    abstract fun fetchItems(): MutableList<WidgetState>



    fun refresh() {
        val newItems = fetchItems()

        // Each fetched item needs a non-null label, or this throws.
        val mappedItems = newItems.map { it.label!! }

        // 旧列表中不在新列表里的条目追加到新列表
        for (oldItem in items) {
            if (!mappedItems.contains(oldItem.label)) {
                oldItem.isEnabled = true
                // Old entries that fetchItems dropped stay at the end and are enabled again: old
                // [A, B] with fetched [B, C] gives [B, C, A].
                newItems.add(oldItem)
            }
        }

        items = newItems
        callback?.invoke()
    }

    fun updateItem(id: String, end: Long, start: Long){
        for (item in items) {
            // All entries that share the label are updated.
            if (item.label == id) {
                item.endTime = end
                item.startTime = start
                item.action?.run()
            }
        }
    }

}
