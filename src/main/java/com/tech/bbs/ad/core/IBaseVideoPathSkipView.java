package com.tech.bbs.ad.core;

import android.view.View;

import java.util.List;

/**
 * Adds getSkipView on top of the single skip layout, so the caller can control each button
 * directly.
 */
public interface IBaseVideoPathSkipView extends IBaseSkipView {

    /**
     * 按钮直接交给调用侧去控制
     *
     * @return 返回 view 实例的列表
     */
    List<View> getSkipView();


}
