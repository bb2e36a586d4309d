/*
 * Carries a root ViewGroup together with a container width and height in pixels, so preload code
 * can pass all three as one object; every value can be replaced through its setter after
 * construction.
 */
package com.tech.bbs.ad.core.bean;

import android.view.ViewGroup;

public class OperableViewContainerBean {
    /******************传递预加载View相关参数*********************/
    private int containerWidthPx;
    private int containerHeightPx;
    private ViewGroup mRootView;

    /**
     * Stores the arguments as given with no checks, so a null root or a zero or negative size
     * passes through to whoever reads it.
     */
    public OperableViewContainerBean(ViewGroup mRootView, int containerWidthPx, int containerHeightPx) {
        this.mRootView = mRootView;
        this.containerWidthPx = containerWidthPx;
        this.containerHeightPx = containerHeightPx;
    }

    public int getContainerHeightPx() {
        return containerHeightPx;
    }

    public int getContainerWidthPx() {
        return containerWidthPx;
    }

    public ViewGroup getmRootView() {
        return mRootView;
    }

    public void setContainerHeightPx(int containerHeightPx) {
        this.containerHeightPx = containerHeightPx;
    }

    public void setContainerWidthPx(int containerWidthPx) {
        this.containerWidthPx = containerWidthPx;
    }

    public void setmRootView(ViewGroup mRootView) {
        this.mRootView = mRootView;
    }
}
