/*
 * Binds a row view to an item: the row's tvName text shows a named item's name, and a tap on a
 * dialog item's row shows that item's message as JSON in a short toast.
 */
package com.ralbetec.jalnoren.ds.ui.adapter.dialog

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ralbetec.jalnoren.base.proxy.JsonUtil
import com.ralbetec.jalnoren.ds.R
import com.ralbetec.jalnoren.ds.base.base.DsNamedItem
import com.ralbetec.jalnoren.ds.base.dialog.DsDialogItem
import com.ralbetec.jalnoren.ds.ui.adapter.BaseViewHolder
import com.ralbetec.jalnoren.utils.ToastUtil

internal class DialogViewHolder(parent: ViewGroup) : BaseViewHolder(parent, R.layout.ds_adapter_dialog) {
    /**
     * Data that is not a DsNamedItem, including null, changes nothing, so the row keeps whatever
     * name and click listener it had.
     */
    override fun setItem(data: Any?) {
        super.setItem(data)
        // Any DsNamedItem shows its name; only a DsDialogItem also gets a click action.
        if (data is DsNamedItem) {
            itemView.findViewById<TextView>(R.id.tvName).text = data.getName()
            if (data is DsDialogItem) {
                itemView.setOnClickListener { view: View ->
                    showDialogItemToast(
                        data,
                        view
                    )
                }
            } else {
                // Drops any listener set when this same view last held a dialog item, so taps on a
                // plain named item do nothing.
                itemView.setOnClickListener(null)
            }
        }
    }

    /**
     * Shows the item's message, serialized to JSON, as a short toast.
     */
    private fun showDialogItemToast(o: Any, view: View) {
        if (o is DsDialogItem) {
            ToastUtil.showToastShort(JsonUtil.toJson(o.message))
        }
    }
}
