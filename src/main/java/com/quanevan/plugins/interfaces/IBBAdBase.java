/*
 * Extends IAdBase with a trigger for the first preload, immersive ad material info as a string, a
 * check for the continue-reward dialog, and button navigation whose type, ad id and link may be
 * null.
 */
package com.quanevan.plugins.interfaces;

import androidx.annotation.Nullable;

import com.tech.bbs.baseservice.plugins.ad.IAdBase;

public interface IBBAdBase extends IAdBase {

    /**
     * 告诉adbase开始执行第一次预加载广告
     */
    void adFirstPreLoad();

    /**
     * 获取沉浸式广告素材信息
     */
    String getImmersiveAdInfo();

    /**
     * 是否能展示继续看视频弹窗
     * @return true : 展示， false： 不展示
     */
    boolean showContinueRewardDialog();

    /**
     * 弹框 点击按钮统一跳转
     *
     */
    void weMediaNext(@Nullable String type,@Nullable String adId,@Nullable String linkUrl,boolean isClick);
}
