/*
 * Adapts an AbsListView to the exposure framework. observe turns the list's scroll states and
 * scroll events into ScrollCallback start, stop and direction calls. The inherited child walk uses
 * positionOf to map each visible child to its adapter position.
 */
package com.tech.bbs.baseservice.exposure.provider;

import android.view.View;
import android.widget.AbsListView;

import androidx.annotation.NonNull;

import com.tech.bbs.baseservice.exposure.ScrollCallback;

/**
 * Items are keyed by adapter position: the first visible position plus the child's index.
 */
public class AbsListViewExposureProvider extends ViewGroupExposureProvider {
    private final AbsListView listView;

    public AbsListViewExposureProvider(AbsListView listView) {
        super(listView);
        this.listView = listView;
    }

    @Override
    public void observe(@NonNull ScrollCallback callback) {
        // setOnScrollListener replaces any scroll listener already set on the list.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            // The first visible position from the previous onScroll, starting at 0, used to judge
            // the direction of the next call.
            private int firstVisibleItem;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // The fling state reports neither start nor stop.
                if (scrollState == SCROLL_STATE_IDLE) {
                    callback.onScrollStop(view);
                } else if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                    callback.onScrollStart(view);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // A smaller first visible position than last time reports DIRECTION_DOWN, and an
                // equal or larger one reports DIRECTION_UP: 5 after 7 gives DOWN, and 7 after 7
                // gives UP.
                int direction = firstVisibleItem < this.firstVisibleItem ? ScrollCallback.DIRECTION_DOWN : ScrollCallback.DIRECTION_UP;
                this.firstVisibleItem = firstVisibleItem;
                callback.onScroll(view, direction);
            }
        });
    }

    @Override
    protected int positionOf(int index, View child) {
        // Children are laid out in order from the first visible position, so child index 2 with
        // first visible position 10 is position 12.
        return listView.getFirstVisiblePosition() + index;
    }
}
