/*
 * Binds three kinds of card into one button layout, chosen by the type of data. A ClickableItem
 * runs its click and then closes the DebugInfoManager dialog. A Category is a title with an
 * optional description and no click action. A DynamicList opens a DownloadWindowLayout through
 * EntranceManager and then closes the dialog. The Category and DynamicList branches set gravity,
 * padding and description visibility themselves, because a recycled row may keep the other
 * branch's layout.
 */
package com.tech.bbs.ds.ui.adapter.widget

import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import com.tech.bbs.ds.DebugInfoManager
import com.tech.bbs.ds.base.widget.ClickableItem
import com.tech.bbs.ds.base.widget.Category
import com.tech.bbs.ds.base.widget.DynamicList
import com.tech.bbs.ds.core.R
import com.tech.bbs.ds.core.databinding.DsItemWidgetButtonBinding
import com.tech.bbs.ds.manager.DisplayHelper
import com.tech.bbs.ds.manager.EntranceManager
import com.tech.bbs.ds.ui.adapter.BaseViewHolder
import com.tech.bbs.ds.ui.window.DownloadWindowLayout

class WidgetButtonViewHolder(private val binding: DsItemWidgetButtonBinding) :
  BaseViewHolder(binding.root) {

  override fun setData(data: Any?) {
    super.setData(data)
    if (data is ClickableItem) {
      binding.tvName.text = data.name
      itemView.setOnClickListener {
        data.performClick()
        val dialog = DebugInfoManager.dialog
        dialog?.dismiss()
      }
    } else if (data is Category) {
      // Clears any listener left by a ClickableItem or DynamicList bound earlier to this recycled
      // row.
      itemView.setOnClickListener(null)
      binding.tvName.text = data.name
      binding.tvDes.text = data.describe
      // Without a description, the name is centred and given the card's top and bottom padding, so
      // it fills the card alone.
      if (data.describe.isNullOrEmpty()) {
        binding.tvDes.visibility = View.GONE
        binding.tvName.gravity = Gravity.CENTER
        binding.tvName.setPadding(
          0,
          itemView.resources.getDimensionPixelSize(R.dimen.ds_card_padding_top),
          0,
          itemView.resources.getDimensionPixelSize(R.dimen.ds_card_padding_bottom)
        )
      } else {
        binding.tvDes.visibility = View.VISIBLE
        binding.tvName.gravity = Gravity.NO_GRAVITY
        binding.tvName.setPadding(0, 0, 0, 0)
      }
    } else if (data is DynamicList) {
      binding.tvDes.visibility = View.GONE
      binding.tvName.text = data.name
      binding.tvName.gravity = Gravity.CENTER
      binding.tvName.setPadding(
        0,
        itemView.resources.getDimensionPixelSize(R.dimen.ds_card_padding_top),
        0,
        itemView.resources.getDimensionPixelSize(R.dimen.ds_card_padding_bottom)
      )
      itemView.setOnClickListener {
        // The window takes 70% of each screen side. For example, a 1080x1920 screen gives a
        // 756x1344 window, with fractions cut off by toInt.
        val width: Float = DisplayHelper.getScreenWidth(itemView.context) * 0.7f
        val height: Float = DisplayHelper.getScreenHeight(itemView.context) * 0.7f
        val params = RelativeLayout.LayoutParams(width.toInt(), height.toInt())
        val mDownloadWindowLayout = DownloadWindowLayout(itemView.context, data)
        EntranceManager.addView(mDownloadWindowLayout, params)
        val dialog = DebugInfoManager.dialog
        dialog?.dismiss()
      }
    }
  }
}
