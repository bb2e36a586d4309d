/*
 * Events a provider sends to its monitor: scroll start, progress and stop, state changes, and
 * per-item attach, exposure and removal, plus direct requests to detect or reset. The direction
 * constants name values a provider may pass to onScroll; BBExposureMonitor's onScroll ignores the
 * direction.
 */
package com.tech.bbs.baseservice.exposure;

import android.view.View;

import androidx.annotation.NonNull;

public interface ScrollCallback {

    int DIRECTION_UP = 1;
    int DIRECTION_DOWN = 2;
    int DIRECTION_LEFT = 3;
    int DIRECTION_RIGHT = 4;

    void onScrollStart(@NonNull View parentView);

    void onScroll(@NonNull View parentView, int direction);

    void onScrollStop(@NonNull View parentView);

    void onStateChange();

    void onItemAttach(@NonNull View itemView, int position, VisibleAware visibleAware, NestVisibleAware nestVisibleAware);

    /**
     * 这个是曝光的回调方法
     */
    void onItemExposure(@NonNull View itemView, int position, VisibleAware visibleAware, NestVisibleAware nestVisibleAware);

    void onItemRemove(@NonNull View itemView, int position, VisibleAware visibleAware, NestVisibleAware nestVisibleAware);

    /**
     * 检测当前可见的item
     */
    void detectVisibleItems();

    void reset();
}
