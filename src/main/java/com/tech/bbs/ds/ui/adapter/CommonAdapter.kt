/*
 * Feeds a RecyclerView from a mixed list of Any items, letting DebugType choose a view type for
 * each item and build the matching BaseViewHolder. When a row is bound, the adapter attaches press
 * scaling to rows that lack their own touch handling, clears the two adapter view tags and hands
 * the item to the holder's setData. Window attach and detach events are passed on to the holder's
 * hooks.
 */
package com.tech.bbs.ds.ui.adapter

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tech.bbs.ds.core.R
import com.tech.bbs.ds.ui.adapter.controller.ControllerMessagesViewHolder
import com.tech.bbs.ds.ui.adapter.controller.ControllerRadioButtonViewHolder
import com.tech.bbs.ds.ui.adapter.controller.ControllerSwitchViewHolder
import com.tech.bbs.ds.ui.adapter.page.PageWidgetGroupViewHolder
import com.tech.bbs.ds.ui.adapter.widget.WidgetDownloadViewHolder
import com.tech.bbs.ds.ui.adapter.widget.WidgetJsonViewHolder
import com.tech.bbs.ds.ui.adapter.widget.WidgetPairViewHolder
import com.tech.bbs.ds.utils.PressScale

class CommonAdapter(var items: List<Any>) : RecyclerView.Adapter<BaseViewHolder>() {
    var multiSelect: Boolean = false
    /**
     * Held only while the adapter is attached to a RecyclerView, and cleared on detach.
     */
    private var recyclerView:RecyclerView? = null

    /**
     * Swaps the whole list and redraws every row, since no diff is computed; the new list is kept
     * by reference.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateItems(items: List<Any>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // viewType is the value that getItemViewType got from DebugType.getType, so the two
        // DebugType calls must agree on the mapping.
        return DebugType.createViewHolder(parent, viewType).apply {
            itemView.setTag(R.id.ds_adapter,null)
            itemView.setTag(R.id.ds_adapter_recyclerView,null)
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // Controller and widget rows handle their own touch feedback
        when (holder) {
            is ControllerMessagesViewHolder,
            is ControllerRadioButtonViewHolder,
            is ControllerSwitchViewHolder,
            is PageWidgetGroupViewHolder,
            is WidgetJsonViewHolder,
            is WidgetDownloadViewHolder,
            is WidgetPairViewHolder -> {
            }
            else -> {
                PressScale.attach(holder.itemView)
            }
        }
        // Tags are reset on every bind so that a reused view carries no value left over from an
        // earlier row.
        holder.itemView.setTag(R.id.ds_adapter,null)
        holder.itemView.setTag(R.id.ds_adapter_recyclerView,null)
        holder.setData(items[position])
    }
    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        holder.onViewAttached()
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.onViewDetached()
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        // Recycled views are cleared the same way before they go back to the pool.
        holder.itemView.setTag(R.id.ds_adapter,null)
        holder.itemView.setTag(R.id.ds_adapter_recyclerView,null)
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        return DebugType.getType(items[position])
    }

}
