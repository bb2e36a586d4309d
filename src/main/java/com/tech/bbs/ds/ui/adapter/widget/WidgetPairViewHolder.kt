/*
 * Shows a Hint as a name and description pair, or as a single merged line when either part is
 * missing.
 */
package com.tech.bbs.ds.ui.adapter.widget

import android.view.View
import com.tech.bbs.ds.base.widget.Hint
import com.tech.bbs.ds.core.databinding.DsAdapterWidgetPairBinding
import com.tech.bbs.ds.ui.adapter.BaseViewHolder

class WidgetPairViewHolder(private val binding: DsAdapterWidgetPairBinding) : BaseViewHolder(binding.root) {
  override fun setData(data: Any?) {
    super.setData(data)
    if (data is Hint) {
      // For example, a name "Host" with an empty describe gives the single text "Host", and the
      // name view and divider are hidden.
      if (data.name.isNullOrEmpty() || data.describe.isNullOrEmpty()) {
        binding.tvItemDes.text = "${data.name}${data.describe}"
        binding.viewInterval.visibility = View.GONE
        binding.tvItemName.visibility = View.GONE
      } else {
        binding.tvItemName.text = data.name
        binding.tvItemDes.text = data.describe
        binding.viewInterval.visibility = View.VISIBLE
        binding.tvItemName.visibility = View.VISIBLE
      }
    }
  }


}
