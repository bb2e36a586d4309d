/*
 * Binds one recycled row that shows a title and an optional description. It accepts either an
 * ActionItem, which makes the row clickable, or a TextItem, which does not. Both branches apply
 * the same layout rule. With no description, the description view is removed and the title is
 * centered with card padding. Otherwise the description is shown, and the title returns to no
 * gravity and zero padding. Each property is set in both cases because a recycled row keeps
 * whatever the previous item left on it.
 */
package com.ralbetec.jalnoren.ds.ui.adapter.widget

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ralbetec.jalnoren.ds.R
import com.ralbetec.jalnoren.ds.base.widget.ActionItem
import com.ralbetec.jalnoren.ds.base.widget.TextItem
import com.ralbetec.jalnoren.ds.ui.adapter.BaseViewHolder

class WidgetButtonViewHolder(parent: ViewGroup) :
    BaseViewHolder(parent, R.layout.ds_item_widget_button) {

    /**
     * Data of any other type, including null, leaves the row exactly as the previous binding left
     * it.
     */
    override fun setItem(data: Any?) {
        super.setItem(data)
        if (data is ActionItem) {
            itemView.findViewById<TextView>(R.id.tvName).text = data.title
            itemView.findViewById<TextView>(R.id.tvDes).text = data.description
            // isNullOrEmpty treats null and "" alike, so either one collapses the row to a single
            // centered title.
            if (data.description.isNullOrEmpty()) {
                itemView.findViewById<TextView>(R.id.tvDes).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.tvName).gravity = Gravity.CENTER
                itemView.findViewById<TextView>(R.id.tvName).setPadding(
                    0,
                    itemView.resources.getDimensionPixelSize(R.dimen.ds_card_padding_top),
                    0,
                    itemView.resources.getDimensionPixelSize(R.dimen.ds_card_padding_bottom)
                )
            } else {
                itemView.findViewById<TextView>(R.id.tvDes).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tvName).gravity = Gravity.NO_GRAVITY
                itemView.findViewById<TextView>(R.id.tvName).setPadding(0, 0, 0, 0)
            }
            // The lambda captures the item bound now, and rebinding replaces the listener, so a
            // reused row never fires an earlier item's onClick.
            itemView.setOnClickListener { data.onClick() }
        } else if (data is TextItem) {
            // Clears a listener that an earlier ActionItem may have left on this recycled row, so
            // tapping a TextItem row does nothing.
            itemView.setOnClickListener(null)
            itemView.findViewById<TextView>(R.id.tvName).text = data.title
            itemView.findViewById<TextView>(R.id.tvDes).text = data.description
            if (data.description.isNullOrEmpty()) {
                itemView.findViewById<TextView>(R.id.tvDes).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.tvName).gravity = Gravity.CENTER
                itemView.findViewById<TextView>(R.id.tvName).setPadding(
                    0,
                    itemView.resources.getDimensionPixelSize(R.dimen.ds_card_padding_top),
                    0,
                    itemView.resources.getDimensionPixelSize(R.dimen.ds_card_padding_bottom)
                )
            } else {
                itemView.findViewById<TextView>(R.id.tvDes).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tvName).gravity = Gravity.NO_GRAVITY
                itemView.findViewById<TextView>(R.id.tvName).setPadding(0, 0, 0, 0)
            }
        }
    }

}
