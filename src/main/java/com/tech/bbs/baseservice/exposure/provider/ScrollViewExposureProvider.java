package com.tech.bbs.baseservice.exposure.provider;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;

import com.tech.bbs.baseservice.exposure.ScrollCallback;

/**
 * The items are the children of the ScrollView's one content group. A ScrollView reports no
 * scroll state, so a scroll stops when no scroll change follows for 100 ms.
 */
public class ScrollViewExposureProvider extends ViewGroupExposureProvider {
    private static final long STOP_DELAY = 100;
    private boolean scrolling;

    public ScrollViewExposureProvider(ScrollView scrollView) {
        super(scrollView);
    }

    @Override
    public void observe(@NonNull ScrollCallback callback) {
        Runnable stop = () -> {
            scrolling = false;
            callback.onScrollStop(container);
        };
        container.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (!scrolling) {
                scrolling = true;
                callback.onScrollStart(v);
            }
            callback.onScroll(v, scrollY > oldScrollY ? ScrollCallback.DIRECTION_UP : ScrollCallback.DIRECTION_DOWN);
            v.removeCallbacks(stop);
            v.postDelayed(stop, STOP_DELAY);
        });
    }

    @Override
    protected ViewGroup itemParent() {
        View content = container.getChildCount() > 0 ? container.getChildAt(0) : null;
        return content instanceof ViewGroup ? (ViewGroup) content : null;
    }
}
