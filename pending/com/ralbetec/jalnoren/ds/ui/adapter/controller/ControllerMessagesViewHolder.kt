/*
 * Binds a ControllerMessages item as a card with its title, an optional description and a nested
 * vertical list that has one PairItem for each key of its messages map. The nested CommonAdapter
 * is stored in the list's tag, so a recycled holder reuses it and only swaps in new rows. Tapping
 * the card flips the item's isUnfold flag and shows or hides the expandable section. Each bind
 * reapplies that flag, so the expanded state belongs to the data rather than to the view.
 */
package com.ralbetec.jalnoren.ds.ui.adapter.controller

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralbetec.jalnoren.ds.R
import com.ralbetec.jalnoren.ds.base.controller.ControllerMessages
import com.ralbetec.jalnoren.ds.base.widget.PairItem
import com.ralbetec.jalnoren.ds.ui.adapter.BaseViewHolder
import com.ralbetec.jalnoren.ds.ui.adapter.CommonAdapter
import kotlinx.android.synthetic.main.ds_adapter_controller_messages.view.*

/**
 * 消息内容控制框样式
 *
 */
class ControllerMessagesViewHolder(parent: ViewGroup) :
    BaseViewHolder(parent, R.layout.ds_adapter_controller_messages) {
    var adapter: CommonAdapter? = null
    override fun setItem(data: Any?) {
        super.setItem(data)
        if (data is ControllerMessages) {
            val text1: TextView = itemView.tvName
            text1.text = data.title
            // A null or empty desc hides the view with GONE, so the card takes no space for it.
            if (data.desc.isNullOrEmpty()) {
                itemView.tvDes.visibility = View.GONE
            } else {
                itemView.tvDes.text = data.desc
                itemView.tvDes.visibility = View.VISIBLE
            }
            // 复用已绑定在列表上的适配器
            if (itemView.rvContent.tag != null && itemView.rvContent.tag is CommonAdapter) {
                // Restores the adapter that this list was given on an earlier bind, even when the
                // holder's own field is still null.
                adapter = itemView.rvContent.tag as CommonAdapter
            }
            // Rows follow the map's key iteration order, and an empty map gives an empty nested
            // list.
            val pairs: MutableList<PairItem> = mutableListOf()
            for (key in data.messages.keys) {
                pairs.add(PairItem(key, data.messages[key]))
            }
            // Only the first bind of this list creates the layout manager and adapter; the tag
            // written below makes every later bind take the setData branch.
            if (adapter == null) {
                adapter = CommonAdapter(pairs)
                itemView.rvContent.layoutManager =
                    LinearLayoutManager(itemView.rvContent.context, LinearLayoutManager.VERTICAL, false)
                itemView.rvContent.adapter = adapter
                itemView.rvContent.tag = adapter
            } else {
                adapter!!.setData(pairs)
            }
            // The listener is replaced on each bind and captures the current item, so a recycled
            // holder toggles the item it now shows.
            itemView.setOnClickListener { v -> this@ControllerMessagesViewHolder.toggleExpand(data, this, v) }
            updateExpand(data.isUnfold)
        }
    }

    fun updateExpand(isUnfold: Boolean) {
        itemView.llExpand.visibility = if (isUnfold) View.VISIBLE else View.GONE
    }

    private fun toggleExpand(o: ControllerMessages, holder: ControllerMessagesViewHolder, view: View) {
        // The flag is kept on the item so the next setItem restores the same expanded or collapsed
        // state.
        o.isUnfold = !o.isUnfold
        holder.updateExpand(o.isUnfold)
    }
}
