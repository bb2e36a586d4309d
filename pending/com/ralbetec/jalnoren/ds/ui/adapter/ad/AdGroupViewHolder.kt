/*
 * Binds an AdGroup into a collapsible card with its title, an optional description, a row of
 * buttons and a nested vertical list of children. The nested CommonAdapter is kept in the inner
 * RecyclerView's tag, so a recycled holder reuses it and only swaps the data. Tapping the card
 * flips isExpanded on the data object, so the state survives rebinding, and setExpanded shows or
 * hides the expand area to match.
 */
package com.ralbetec.jalnoren.ds.ui.adapter.ad

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralbetec.jalnoren.ds.R
import com.ralbetec.jalnoren.ds.base.ad.AdGroup
import com.ralbetec.jalnoren.ds.ui.adapter.BaseViewHolder
import com.ralbetec.jalnoren.ds.ui.adapter.CommonAdapter

class AdGroupViewHolder(parent: ViewGroup) : BaseViewHolder(parent, R.layout.ds_adapter_ad_list) {

    private var adapter: CommonAdapter? = null

    override fun setItem(data: Any?) {
        super.setItem(data)
        if (data is AdGroup) {
            itemView.findViewById<TextView>(R.id.tvName).text = data.title
            if (data.description.isNullOrEmpty()) {
                itemView.findViewById<TextView>(R.id.tvDes).visibility = View.GONE
            } else {
                itemView.findViewById<TextView>(R.id.tvDes).also {
                    it.text = data.description
                    it.visibility = View.VISIBLE
                }
            }

            // Holders are recycled, so buttons from the previously bound group must be cleared or
            // they would pile up.
            itemView.findViewById<LinearLayout>(R.id.layBtns).removeAllViews()
            // Each map key becomes a button label and its value the click listener, sized
            // WRAP_CONTENT (-2) both ways.
            data.buttons?.forEach {
                val btn = Button(itemView.context)
                btn.text = it.key
                btn.setOnClickListener(it.value)
                itemView.findViewById<LinearLayout>(R.id.layBtns)
                    .addView(btn, LinearLayout.LayoutParams(-2, -2))
            }

            val rv = itemView.findViewById<RecyclerView>(R.id.rvContent).also {
                // The field starts out null in a fresh holder, so the adapter is picked up from
                // the tag when that inner list already has one.
                if (it.tag != null && it.tag is CommonAdapter){
                    adapter = it.tag as CommonAdapter
                }
            }
            // Null children bind as an empty list, so the adapter is still created.
            val list = data.children ?: ArrayList()
            if (adapter == null) {
                adapter = CommonAdapter(list)
                rv.layoutManager = LinearLayoutManager(rv.context, RecyclerView.VERTICAL, false)
                rv.adapter = adapter
                rv.tag = adapter
            } else {
                adapter!!.setData(list)
            }

            // The listener is reset on each bind, so it always toggles the group currently bound.
            itemView.setOnClickListener {
                data.isExpanded = !data.isExpanded
                setExpanded(data.isExpanded)
            }
            setExpanded(data.isExpanded)
        }
    }

    fun setExpanded(isUnfold: Boolean) {
        itemView.findViewById<LinearLayout>(R.id.llExpand).visibility = if (isUnfold) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
}
