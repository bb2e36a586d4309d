/*
 * Binds a named list item to the dialog row layout by showing its name; for dialog items, a tap
 * shows a short toast with the item's buttons serialized to JSON.
 */
package com.tech.bbs.ds.ui.adapter.dialog

import com.tech.bbs.base.proxy.JsonUtil
import com.tech.bbs.ds.base.base.NamedItem
import com.tech.bbs.ds.base.dialog.DialogItem
import com.tech.bbs.ds.core.databinding.DsAdapterDialogBinding
import com.tech.bbs.ds.ui.adapter.BaseViewHolder
import com.tech.bbs.utils.ToastUtil

class DialogViewHolder(private val binding: DsAdapterDialogBinding) :
    BaseViewHolder(binding.root) {

    override fun setData(any: Any?) {
        super.setData(any)
        if (any is NamedItem) {
            binding.tvName.text = any.name
            if (any is DialogItem) {
                itemView.setOnClickListener {
                    ToastUtil.showToastShort(JsonUtil.toJson(any.getButtons()))
                }
            } else {
                // Recycled holders may still carry a listener from an earlier dialog item, so it
                // is cleared for named items that are not dialog items.
                itemView.setOnClickListener(null)
            }
        }
    }

}
