package com.tech.bbs.ad.core;

import android.view.ViewGroup;

/**
 * Callers always get "not shown" and a null container back.
 */
public final class SkipViewHelper {

    /**
     * @param adListener 开屏广告回调 Listener
     * @return SkipView 是否展示，固定返回 false
     */
    public static boolean isSkipViewShown(IBaseSkipView adListener) {
        return false;
    }

    /**
     * @param adListener              开屏广告回调监听
     * @param defSkipContainerIfNeed  预留的跳过按钮容器
     * @return 固定返回 null
     */
    public static ViewGroup getSkipViewGroup(IBaseSkipView adListener, ViewGroup defSkipContainerIfNeed) {
        // Null even when a default container is supplied, so callers must handle null.
        return null;
    }
}
