package com.tech.bbs.bbmarket.interfaces;

import android.app.Activity;

/**
 * BBMarket SDK 依赖的内部接口
 */
public interface IBBMBusinessInterface {
    /**
     * 获取当前Activity
     *
     * @return 当前Activity
     */
    Activity getCurAct();

    /**
     * 业务方没有类似逻辑，直接返回false
     *
     * @return 是否打开半屏的谷歌市场
     */
    boolean isOpenHalfSheetGoogleMarket();
}
