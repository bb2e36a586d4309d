package com.tech.bbs.ds.ui.adapter.widget

import android.view.View
import com.tech.bbs.ds.base.widget.Label
import com.tech.bbs.ds.core.databinding.DsAdapterWidgetJsonBinding
import com.tech.bbs.ds.ui.adapter.BaseViewHolder

class WidgetJsonViewHolder(private val binding: DsAdapterWidgetJsonBinding) :
  BaseViewHolder(binding.root) {

  override fun setData(data: Any?) {
    super.setData(data)
    if (data is Label) {
      binding.itemName.text = data.name
      val json = data.json
      if (json != null) {
        // A parse failure is only logged and the name row still shows. A null json skips binding
        // the list.
        try {
          binding.itemList.bindJson(json)
        } catch (e: Exception) {
          e.printStackTrace()
        }
      }
      binding.intervalView.visibility = View.VISIBLE
      binding.itemName.visibility = View.VISIBLE
    }
  }
}
