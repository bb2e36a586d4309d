package com.tech.bbs.baseservice.plugins.parentcenter;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.tech.bbs.baseservice.plugins.interfaces.IBasePlugin;

/**
 * Parent-center settings, with BizPcSetting as the default implementation.
 */
public interface IPcSetting extends IBasePlugin {

    /**
     * 打开个性化推荐页面
     *
     * @param activity 页面
     * @param from module
     */
    void showPersonalizedRecommendationsPage(@NonNull Activity activity, @NonNull String from);

    /**
     * Takes no arguments, unlike showPersonalizedRecommendationsPage.
     */
    void onPersonalizedRecommendationsPageExplore();

    /**
     * 获取广告个性化推荐开关
     *
     * @return true/false
     */
    boolean getAdPersonalizedState();

    /**
     * 获取媒体内容个性化推荐开关
     *
     * @return true/false
     */
    boolean getMediaPersonalizedState();

    void showWithdrawPolicyDialog();

    /**
     * 以下为护眼模式相关API
     */
    /**
     * 显示护眼模式弹窗
     * @param from 来源
     */
    void showEyeCareModel(String from);

    /**
     * 判断护眼模式是否开启
     * @return true 开启
     */
    boolean isShowEyeCareModel();

    /**
     * Counterpart to showEyeCareModel, taking no source argument.
     */
    void hideEyeCareModel();
}
