/*
 * Binds a WidgetPage as a collapsible group. The header shows the page name, the description in
 * brackets and a quick-action switch. Below it sits a nested three-column staggered grid of the
 * page's widgets. The nested CommonAdapter is created once per RecyclerView and kept in its tag,
 * so later binds only swap the items. Tapping the row flips the page's isUnfold flag, which
 * decides whether the body is shown.
 */
package com.tech.bbs.ds.ui.adapter.page

import android.annotation.SuppressLint
import android.view.View
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.tech.bbs.ds.base.BaseMapAdapter
import com.tech.bbs.ds.base.page.WidgetPage
import com.tech.bbs.ds.core.databinding.DsAdapterPageWidgetGroupBinding
import com.tech.bbs.ds.ui.adapter.BaseViewHolder
import com.tech.bbs.ds.ui.adapter.CommonAdapter
import com.tech.bbs.ds.utils.DebugConfig

class PageWidgetGroupViewHolder(
  private val binding: DsAdapterPageWidgetGroupBinding
) : BaseViewHolder(binding.root) {

  var adapter: CommonAdapter? = null

  @SuppressLint("SetTextI18n")
  override fun setData(data: Any?) {
    super.setData(data)
    if (data is WidgetPage) {
      binding.tvName.text = data.name
      val describe = data.describe
      // A null or empty describe is shown as it is, so no empty brackets appear; for example,
      // "net" becomes "(net)".
      if (describe.isNullOrEmpty()) {
        binding.tvDes.text = data.describe
      } else {
        binding.tvDes.text = "(${data.describe})"
      }
      // A recycled list may already carry its adapter in the tag
      if (binding.rvContent.tag != null && binding.rvContent.tag is BaseMapAdapter<*, *>) {
        adapter = binding.rvContent.tag as CommonAdapter
      }
      if (adapter == null) {
        adapter = CommonAdapter(data.widgets)
        adapter!!.multiSelect = true
        binding.rvContent.layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
        binding.rvContent.adapter = adapter
        binding.rvContent.tag = adapter
      } else {
        adapter?.updateItems(data.widgets)
      }

      itemView.setOnClickListener {
        data.isUnfold = !data.isUnfold
        setBodyVisible(data.isUnfold)
      }

      // The old listener is removed before isChecked is set, so restoring this page's saved state
      // cannot write it back under the name of the page bound earlier.
      binding.swi.setOnCheckedChangeListener(null)
      binding.swi.isChecked = DebugConfig.isQuickActionEnabled(data)
      binding.swi.setOnCheckedChangeListener { _, isChecked ->
        DebugConfig.setQuickActionEnabled(data.name, isChecked)
      }
      // This is applied on every bind because a recycled row may still show the previous page's
      // expanded body.
      setBodyVisible(data.isUnfold)
    }
  }

  fun setBodyVisible(isVisible: Boolean) {
    binding.llExpand.visibility = if (isVisible) View.VISIBLE else View.GONE
  }
}
