package com.tech.bbs.pc.base;

import android.app.Activity;

import org.jetbrains.annotations.NotNull;

/**
 * Description : 家长中心的接口
 */
public interface IParentCenter {

    /**
     * @return 是否已经在家长中心界面中
     */
    boolean isInParentCenter();

    /**
     * @return 是否支持家长中心
     */
    boolean isSupport();

    /**
     * 进入家长中心
     */
    void showParentCenter(@NotNull Activity activity, @NotNull EnterInfo enterInfo);

}
