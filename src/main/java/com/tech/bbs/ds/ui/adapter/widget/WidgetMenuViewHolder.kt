/*
 * Binds a Command as a row that shows its name, and a tap on the row calls execute. Any other data
 * leaves the text and the listener as they were.
 */
package com.tech.bbs.ds.ui.adapter.widget

import com.tech.bbs.ds.base.widget.Command
import com.tech.bbs.ds.core.databinding.DsItemWidgetMenuBinding
import com.tech.bbs.ds.ui.adapter.BaseViewHolder

class WidgetMenuViewHolder(private val binding: DsItemWidgetMenuBinding) :
  BaseViewHolder(binding.root) {

  override fun setData(data: Any?) {
    super.setData(data)
    if (data is Command) {
      binding.tvName.text = data.name
      itemView.setOnClickListener { data.execute() }
    }
  }
}
