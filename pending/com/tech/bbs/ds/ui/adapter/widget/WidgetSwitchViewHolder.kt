package com.tech.bbs.ds.ui.adapter.widget

import com.tech.bbs.ds.base.widget.Toggle
import com.tech.bbs.ds.core.databinding.DsItemWidgetSwitchBinding
import com.tech.bbs.ds.ui.adapter.BaseViewHolder

class WidgetSwitchViewHolder(private val binding: DsItemWidgetSwitchBinding) :
  BaseViewHolder(binding.root) {

  override fun setData(data: Any?) {
    super.setData(data)
    if (data is Toggle) {
      binding.nameText.text = data.name
      binding.switchControl.isChecked = data.value
      // Tapping anywhere on the row flips the switch, then passes the new state to the item.
      itemView.setOnClickListener {
        binding.switchControl.isChecked = !binding.switchControl.isChecked
        data.changeSwitch(binding.switchControl.isChecked)
      }
    }
  }
}
