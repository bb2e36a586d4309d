package com.tech.bbs.ds.ui.adapter.widget

import com.tech.bbs.ds.base.widget.WidgetState
import com.tech.bbs.ds.core.databinding.DsItemWidgetDownloadBinding
import com.tech.bbs.ds.ui.adapter.BaseViewHolder

class WidgetDownloadViewHolder(private val binding: DsItemWidgetDownloadBinding) :
  BaseViewHolder(binding.root) {

  override fun setData(data: Any?) {
    super.setData(data)
    updateProgress()
  }

  /**
   * While attached, the item's action repaints progress, posted to itemView so the update always
   * runs on the UI thread.
   */
  override fun onViewAttached() {
    if (data is WidgetState) {
      (data as WidgetState).action = Runnable { itemView.post { updateProgress() } }
    }
  }

  /**
   * Cleared on detach so off-screen holders stop receiving updates.
   */
  override fun onViewDetached() {
    if (data is WidgetState) {
      (data as WidgetState).action = null
    }
  }

  fun updateProgress() {
    if (data is WidgetState) {
      binding.nameText.text = (data as WidgetState).label
      // endTime is the bar's max and startTime its value, both truncated to Int. The text reads
      // e.g. "30/100".
      binding.progress.max = (data as WidgetState).endTime.toInt()
      binding.progress.progress = (data as WidgetState).startTime.toInt()
      binding.progressText.text =
        (data as WidgetState).startTime.toString() + "/" + (data as WidgetState).endTime
          .toString()
    }
  }
}
