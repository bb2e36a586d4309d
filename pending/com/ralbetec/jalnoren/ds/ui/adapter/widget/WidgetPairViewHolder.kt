/*
 * Shows a PairItem as a name and a value with a separator between them when both halves are
 * present. Otherwise it shows the halves joined into the single description view. Data that is not
 * a PairItem leaves the row unchanged.
 */
package com.ralbetec.jalnoren.ds.ui.adapter.widget

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ralbetec.jalnoren.ds.R
import com.ralbetec.jalnoren.ds.base.widget.PairItem
import com.ralbetec.jalnoren.ds.ui.adapter.BaseViewHolder

class WidgetPairViewHolder(parent: ViewGroup) :
    BaseViewHolder(parent, R.layout.ds_adapter_widget_pair) {

    override fun setItem(data: Any?) {
        super.setItem(data)
        if (data !is PairItem) return

        val first = data.first
        val second = data.second
        // Both halves must be non-empty for the two-part layout; for example, first = "" and
        // second = "x" takes the else branch.
        if (!first.isNullOrEmpty() && !second.isNullOrEmpty()) {
            itemView.findViewById<TextView>(R.id.tvItemName).text = first
            itemView.findViewById<TextView>(R.id.tvItemDes).text = second
            // Views are re-shown here because an earlier binding of this recycled row may have
            // hidden them.
            itemView.findViewById<View>(R.id.viewInterval).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.tvItemName).visibility = View.VISIBLE
        } else {
            // With first = "" and second = "x", the row shows just "x". The name view keeps its
            // old text but is hidden.
            itemView.findViewById<TextView>(R.id.tvItemDes).text = "$first$second"
            itemView.findViewById<View>(R.id.viewInterval).visibility = View.GONE
            itemView.findViewById<TextView>(R.id.tvItemName).visibility = View.GONE
        }
    }
}
