package com.tech.bbs.wmrecommend.core.interfaces;

import android.app.Activity;

import java.util.Map;

/**
 * Description:交互方法回调
 */
public interface IWMRCallback {
    /**
     * 获取当前Activity
     *
     * @return 当前展示的Activity
     */
    Activity getCurActivity();

    /**
     * 是否符合合规切换
     * {@link WMRComplianceSwitches#isOpenMarketComplianceSwitch(IWMRCallback)}
     * 推荐使用WMRComplianceSwitches，更加细化合规开关
     *
     * @return 是否开启强制静默下载，默认:true开启
     */
    @Deprecated
    boolean isComplianceSwitch();

    /**
     * 是否开启应用商店下载合规开关。默认为开启
     *
     * @return 是否开启应用商店下载合规开关，默认:true开启
     */
    boolean isOpenMarketComplianceSwitch();

    /**
     * 是否开启拉起其他应用合规开关。默认为开启
     *
     * @return 是否开启拉起其他应用合规开关，默认:true开启
     */
    boolean isOpenOtherAppComplianceSwitch();

    /**
     * 判断是否是定向推荐
     *
     * @param adType   广告类型
     * @param adPlace  广告位标识
     * @param adAction 广告类型
     * @return 是否是定向推荐
     */
    boolean isDirectedRecommend(int adType, String adPlace, String adAction);

    /**
     * 是否显示第三方App拉起提示弹窗
     *
     * @return True，显示弹窗.False，不显示弹窗
     */
    boolean isShowAppLaunchDialogImpl();

    /**
     * 显示第三方检测拉起提示弹窗
     *
     * @param articleId 文章标识
     * @param mediaId   媒体标识
     * @param position  广告位置
     * @param adType    广告类型
     * @param callback  弹窗回调
     */
    void showAppLaunchDialogImpl(int articleId, int mediaId, String position, int adType, IWMRDialogCallback callback);

    /**
     * 获取当前是成人还是未成年 0 表示未填写，1表示成人，2表示未成年
     *
     * @return 未填写返回 0，成人返回 1，未成年返回 2
     */
    String getAdAge();

    /**
     * 更新UI数据
     *
     * @param uiData UI数据
     */
    void updateUiData(Map<String, String> uiData);

}
