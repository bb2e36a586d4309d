/*
 * Binds a SwitchItem to a row with a titled switch, plus a description and line view that appear
 * only when a description exists. The item's isChecked field holds the state. The switch is set
 * from it on each bind and writes back to it on each toggle, so the state survives the row being
 * recycled.
 */
package com.ralbetec.jalnoren.ds.ui.adapter.widget

import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import android.widget.TextView
import com.ralbetec.jalnoren.ds.R
import com.ralbetec.jalnoren.ds.base.widget.SwitchItem
import com.ralbetec.jalnoren.ds.ui.adapter.BaseViewHolder

class WidgetSwitchViewHolder(parent: ViewGroup) :
    BaseViewHolder(parent, R.layout.ds_item_widget_switch) {

    override fun setItem(data: Any?) {
        super.setItem(data)
        if (data !is SwitchItem) return

        if (data.description.isNullOrEmpty()) {
            itemView.findViewById<TextView>(R.id.tvDescribe).visibility = View.GONE
            itemView.findViewById<View>(R.id.viewLine).visibility = View.GONE
        } else {
            itemView.findViewById<View>(R.id.viewLine).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.tvDescribe).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.tvDescribe).text =
                data.description
        }

        itemView.findViewById<Switch>(R.id.swi).text = data.title
        // The old listener must be removed before setting isChecked. Otherwise that change would
        // fire the previous item's listener and write this item's state into that item.
        itemView.findViewById<Switch>(R.id.swi).setOnCheckedChangeListener(null)
        itemView.findViewById<Switch>(R.id.swi).isChecked = data.isChecked

        // Stores each user toggle in the item currently bound to this row.
        itemView.findViewById<Switch>(R.id.swi).setOnCheckedChangeListener { _, isChecked ->
            data.isChecked = isChecked
            // The switch already holds this value, and setting a CompoundButton to its current
            // state fires no further callback, so this cannot loop.
            itemView.findViewById<Switch>(R.id.swi).isChecked = data.isChecked
        }
    }
}
