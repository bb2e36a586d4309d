/*
 * Implemented by items that judge exposure from a visible ratio and hear each state flip.
 */
package com.tech.bbs.baseservice.exposure;

import android.view.View;

public interface VisibleAware {

    /**
     * 可见状态变化时会被调用
     */
    void onVisibleStateChange(View visibleView, boolean visible);

    boolean isExposed(float exposeRatio);
}
