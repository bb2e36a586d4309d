/*
 * Binds a collapsible group card: a header with title and description, a nested horizontal list of
 * the group's items, and a body whose visibility follows the group's expanded flag. The expanded
 * flag is kept on the data object, so a tap flips it and a rebind restores it. The nested list's
 * adapter is created once and then refreshed, and it is also stored in the RecyclerView's tag so
 * it can be found from the view.
 */
package com.ralbetec.jalnoren.ds.ui.adapter.page

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralbetec.jalnoren.ds.R
import com.ralbetec.jalnoren.ds.base.BaseMapAdapter
import com.ralbetec.jalnoren.ds.base.page.PageWidgetGroup
import com.ralbetec.jalnoren.ds.ui.adapter.BaseViewHolder
import com.ralbetec.jalnoren.ds.ui.adapter.CommonAdapter

internal class PageWidgetGroupViewHolder(parent: ViewGroup) : BaseViewHolder(parent, R.layout.ds_adapter_page_widget_group) {

    /**
     * Stays null until the first bind; after that it is kept, so later binds go through
     * updateItems instead of building a new adapter.
     */
    var adapter: CommonAdapter? = null

    private fun onGroupHeaderClick(o: Any, view: View) {
        if (o is PageWidgetGroup) {
            o.isExpanded = !o.isExpanded
            setExpanded(o.isExpanded)
        }
    }

    override fun setItem(data: Any?) {
        super.setItem(data)
        if (data is PageWidgetGroup) {
            itemView.findViewById<CardView>(R.id.cardView)
                .setCardBackgroundColor(itemView.resources.getColor(R.color.ds_color_card_1dp_super))
            itemView.findViewById<TextView>(R.id.tvName).text = data.title
            itemView.findViewById<TextView>(R.id.tvDes).text = data.description
            // Reuse the adapter already attached to the nested list, if any
            if(itemView.findViewById<RecyclerView>(R.id.rvContent).tag != null &&
                itemView.findViewById<RecyclerView>(R.id.rvContent).tag is BaseMapAdapter) {
                // The adapter is recovered from the nested list's tag only when that tag passes
                // the BaseMapAdapter check, and it is then cast to CommonAdapter.
                adapter = itemView
                    . findViewById<RecyclerView>(R.id.rvContent)
                    . tag as CommonAdapter
            }

            if (adapter == null) {
                adapter = CommonAdapter(data.items)
                // The adapter is marked nested before it is attached to the inner list.
                adapter?.setNested(true)
                itemView.findViewById<RecyclerView>(R.id.rvContent).layoutManager =
                    LinearLayoutManager(itemView.findViewById<RecyclerView>(R.id.rvContent).context, RecyclerView.HORIZONTAL, false)
                itemView.findViewById<RecyclerView>(R.id.rvContent).adapter = this.adapter
                // The tag is set to the same adapter so the lookup above finds it on a later bind.
                itemView.findViewById<RecyclerView>(R.id.rvContent).tag = this.adapter
            } else {
                // A reused adapter gets the new group's items, so a recycled card does not keep
                // the previous group's list.
                this.adapter?.updateItems(data.items)
            }
            itemView.setOnClickListener { view -> onGroupHeaderClick(data, view) }
            // Visibility is set from the data on every bind, because a recycled card may have been
            // left in the other state.
            setExpanded(data.isExpanded)
        }
    }

    fun setExpanded(isUnfold: Boolean) {
        // Collapsing uses GONE rather than INVISIBLE, so the hidden body takes no space and the
        // card shrinks to its header.
        itemView.findViewById<LinearLayout>(R.id.llExpand).visibility = if(isUnfold) View.VISIBLE else View.GONE
    }
}
