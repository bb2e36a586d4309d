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
      binding.tvItemName.text = data.name
      val json = data.describe
      binding.rvItemJson.visibility = View.GONE
      if (json != null) {
        // A parse failure is only logged and the name row still shows. A null json or a parse
        // failure leaves the list hidden.
        try {
          binding.rvItemJson.bindJson(json)
          binding.rvItemJson.visibility = View.VISIBLE
        } catch (e: Exception) {
          e.printStackTrace()
        }
      }
      binding.viewInterval.visibility = View.VISIBLE
      binding.tvItemName.visibility = View.VISIBLE
    }
  }
}
