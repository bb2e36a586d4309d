/*
 * Adapts a ViewPager to the exposure framework. observe reports drag start and idle stop. On each
 * page scroll it reports a direction by comparing the current fractional page offset with the
 * previous one. Pages are keyed by their laid-out left edge instead of their child index.
 */
package com.tech.bbs.baseservice.exposure.provider;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.tech.bbs.baseservice.exposure.ScrollCallback;

/**
 * The items are the pages, keyed by page position, which a page's laid-out left edge gives
 * (pages of full width).
 */
public class ViewPagerExposureProvider extends ViewGroupExposureProvider {
    private final ViewPager viewPager;

    public ViewPagerExposureProvider(ViewPager viewPager) {
        super(viewPager);
        this.viewPager = viewPager;
    }

    @Override
    public void observe(@NonNull ScrollCallback callback) {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            // The previous position plus offset, starting at 0.
            private float lastOffset;

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    callback.onScrollStop(viewPager);
                } else if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    callback.onScrollStart(viewPager);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                float offset = position + positionOffset;
                // An offset equal to or larger than the last one counts as LEFT: 1.2 to 1.5 gives
                // LEFT, and 1.5 to 1.3 gives RIGHT.
                callback.onScroll(viewPager, offset >= lastOffset ? ScrollCallback.DIRECTION_LEFT : ScrollCallback.DIRECTION_RIGHT);
                lastOffset = offset;
            }
        });
    }

    @Override
    protected int positionOf(int index, View child) {
        // One page step is the inner width plus the page margin. With width 1080, no padding and
        // margin 20, the step is 1100, so a child at left 2200 is page 2. A width of 0 before
        // layout gives -1, and the base walk then skips every page.
        int pageWidth = viewPager.getWidth() - viewPager.getPaddingLeft() - viewPager.getPaddingRight() + viewPager.getPageMargin();
        if (pageWidth <= 0) return -1;
        return Math.round((child.getLeft() - viewPager.getPaddingLeft()) / (float) pageWidth);
    }
}
