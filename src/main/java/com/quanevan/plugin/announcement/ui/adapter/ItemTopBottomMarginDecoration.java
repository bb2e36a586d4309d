/*
 * Adds extra space above the first adapter item and below the last item of a RecyclerView, and
 * leaves every other item's offsets as the parent decoration sets them.
 */
package com.quanevan.plugin.announcement.ui.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 功能描述：RecyclerViewItem的上下边距 装饰{@link ItemDecoration}
 */
public class ItemTopBottomMarginDecoration extends RecyclerView.ItemDecoration {

    private final int topMargin;
    private final int bottomMargin;

    /**
     * @param topMargin    第一条数据的上边距
     * @param bottomMargin 最后一条数据的下边距
     */
    public ItemTopBottomMarginDecoration(int topMargin, int bottomMargin) {
        this.topMargin = topMargin;
        this.bottomMargin = bottomMargin;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect,
                               @NonNull View view,
                               @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int position = parent.getChildAdapterPosition(view);

        if (position == 0) {
            outRect.top = topMargin;
        }

        // With a single item, position 0 is also itemCount - 1, so that item gets both margins;
        // for example, topMargin 16 and bottomMargin 24 give outRect.top 16 and outRect.bottom 24.
        if (position == state.getItemCount() - 1) {
            outRect.bottom = bottomMargin;
        }
    }

}
