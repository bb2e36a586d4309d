/*
 * Binds a Toggle as a named switch that shows its current value.
 */
package com.tech.bbs.ds.ui.adapter.widget

import com.tech.bbs.ds.base.widget.Toggle
import com.tech.bbs.ds.core.databinding.DsItemWidgetSwitchBinding
import com.tech.bbs.ds.ui.adapter.BaseViewHolder

class WidgetSwitchViewHolder(private val binding: DsItemWidgetSwitchBinding) :
  BaseViewHolder(binding.root) {

  override fun setData(data: Any?) {
    super.setData(data)
    if (data is Toggle) {
      binding.tvName.text = data.name
      binding.swi.isChecked = data.getValue()
      itemView.setOnClickListener {
        // A tap anywhere on the row flips the switch, and the new checked state is then passed to
        // changeSwitch.
        binding.swi.isChecked = !binding.swi.isChecked
        data.changeSwitch(binding.swi.isChecked)
      }
    }
  }
}
