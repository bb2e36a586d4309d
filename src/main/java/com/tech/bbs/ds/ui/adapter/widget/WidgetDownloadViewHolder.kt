/*
 * Shows a WidgetState's label and progress. While the row is attached, it keeps them live by
 * placing a Runnable in the state's action that redraws the row.
 */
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
   * itemView.post moves each redraw onto the view's UI thread, whichever thread runs the action.
   */
  override fun onViewAttached() {
    if (getData() is WidgetState) {
      (getData() as WidgetState).action = Runnable { itemView.post { updateProgress() } }
    }
  }

  /**
   * Clearing the action stops updates from reaching a row that may be rebound to other data.
   */
  override fun onViewDetached() {
    if (getData() is WidgetState) {
      (getData() as WidgetState).action = null
    }
  }

  fun updateProgress() {
    if (getData() is WidgetState) {
      binding.tvName.text = (getData() as WidgetState).label
      // endTime is used as max and startTime as progress; for example, 30 and 120 show a
      // quarter-full bar and the text "30/120".
      binding.progressBar.max = (getData() as WidgetState).endTime.toInt()
      binding.progressBar.progress = (getData() as WidgetState).startTime.toInt()
      binding.tvProgress.text =
        (getData() as WidgetState).startTime.toString() + "/" + (getData() as WidgetState).endTime
          .toString()
    }
  }
}
