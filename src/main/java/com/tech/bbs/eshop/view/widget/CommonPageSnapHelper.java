/*
 * Snaps a paged RecyclerView to one item per fling, except at the ends of a LinearLayoutManager
 * list. Once the list is scrolled fully to its bottom or top, the completely visible edge item
 * becomes the snap target, so the list stays put instead of being pulled back toward a centred
 * page. Every other case is handled by PagerSnapHelper unchanged.
 */
package com.tech.bbs.eshop.view.widget;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.tech.bbs.eshop.utils.EshopLogUtil;

public class CommonPageSnapHelper extends PagerSnapHelper {
    public static final String TAG = "CommonPageSnapHelper";

    /**
     * The bottom is checked before the top, so a short list whose first and last items both fit
     * fully returns the last one. For example, with 10 items and item 9 completely visible, the
     * view at position 9 is returned.
     */
    @Nullable
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        EshopLogUtil.d( TAG,"findSnapView");
        //列表滑到顶部或底部时，直接返回首尾完整可见的item

        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
            int lastVisibleItemPosition = linearManager.findLastCompletelyVisibleItemPosition();
            int itemCount = layoutManager.getItemCount();
            if (lastVisibleItemPosition == itemCount - 1) {
                //已经到达底部
                EshopLogUtil.d( TAG,"findSnapView111111111111");
                return layoutManager.findViewByPosition(lastVisibleItemPosition);
            }
            // Only reached when the last item is not completely visible; position 0 fully shown
            // means the list is at its top.
            int firstVisibleItemPosition = linearManager.findFirstCompletelyVisibleItemPosition();
            if (firstVisibleItemPosition == 0) {
                //已经到达顶部
                return layoutManager.findViewByPosition(firstVisibleItemPosition);
            }
        }
        // Other layout managers, and any position between the two ends, use the parent's
        // centre-based choice.
        return super.findSnapView(layoutManager);
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        // Only adds a log line; the target position is the parent's result.
        EshopLogUtil.d( TAG,"findTargetSnapPosition");
        return super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
    }
}
