/*
 * Spacing for RecyclerView items, decided from each item's adapter position against the adapter's
 * item count, and applied to the right edge or the bottom edge depending on isHorizontal.
 */
package com.tech.bbs.eshop.view.widget.gridview.impl

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts the grid's spacing after every item except the last, along the scroll direction.
 */
class GridItemDecoration(private val spacing: Int, private val isHorizontal: Boolean) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val last = (parent.adapter?.itemCount ?: 0) - 1
        // With 5 items last is 4, so positions 0 to 3 get the gap and 4 gets none; an empty or
        // absent adapter gives last -1, and a view without an adapter position reports
        // NO_POSITION, so neither gets spacing.
        if (position == RecyclerView.NO_POSITION || position >= last) {
            return
        }
        if (isHorizontal) {
            outRect.right = spacing
        } else {
            outRect.bottom = spacing
        }
    }
}
