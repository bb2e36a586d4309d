package com.tech.bbs.ad.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * 跳过按钮等透传的自定义View及其他动作  必须返回 没有父容器的View
 */
public interface IBaseSkipView {
    /**
     * @param context 用于初始化View
     * @return 返回一个必须无父容器（进行了 removeView 操作）的 View 实例
     */
    View getSkipViewLayout(Context context);

    /**
     * 是否保留 SkipViewLayout
     */
    default boolean preserveSkipView() {
        return false;
    }

    /**
     * @param rootView 展示广告 View 的父容器
     * @return 返回负责 skipViewLayout 的父容器
     */
    default ViewGroup getSkipContainerView(ViewGroup rootView) {
        return rootView;
    }

    /**
     * @param rootView        用于获取父容器
     * @return 子类实现对 LayoutParams 的设置
     */
    ViewGroup.LayoutParams getLayoutParams(ViewGroup rootView);

    /**
     * Receives the remaining countdown. Android throws IllegalStateException when a view that
     * still has a parent is added to another ViewGroup, which is why getSkipViewLayout must return
     * a detached view.
     */
    void handleCountdown(int leaveTime);
}
