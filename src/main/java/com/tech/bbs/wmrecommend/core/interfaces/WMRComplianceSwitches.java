/*
 * Static compliance switches that ignore the callback passed in and return fixed values. The three
 * compliance checks return true, the launch-dialog check returns false, and showAppLaunchDialog
 * does nothing.
 */
package com.tech.bbs.wmrecommend.core.interfaces;

/**
 * Description:下载合规开关
 */
public final class WMRComplianceSwitches {
    /**
     * 判断是否符合合规切换
     * {@link WMRComplianceSwitches#isOpenMarketComplianceSwitch(IWMRCallback)}
     * 推荐使用WMRComplianceSwitches，更加细化合规开关
     *
     * @return 是否开启强制静默下载，默认:true开启
     */
    @Deprecated
    public static boolean isComplianceSwitch(IWMRCallback callback){
        // Returns true whatever callback is passed; the callback is never read.
        return true;
    }

    /**
     * 是否开启应用商店下载合规开关。默认为开启
     *
     * @return 是否开启应用商店下载合规开关，默认:true开启
     */
    public static boolean isOpenMarketComplianceSwitch(IWMRCallback callback) {
        return true;
    }

    /**
     * 是否开启拉起其他应用合规开关。默认为开启
     *
     * @return 是否开启拉起其他应用合规开关，默认:true开启
     */
    public static boolean isOpenOtherAppComplianceSwitch(IWMRCallback callback) {
        return true;
    }

    /**
     * 是否显示第三方App拉起提示弹窗
     *
     * @return 是否显示弹窗，默认:false不显示
     */
    public static boolean isShowAppLaunchDialog(IWMRCallback callback) {
        // Always false here, regardless of what the callback's isShowAppLaunchDialogImpl would
        // report.
        return false;
    }

    /**
     * Empty body: no dialog is shown and dialogCallback is never invoked.
     */
    public static void showAppLaunchDialog(IWMRCallback callback, int articleId, int mediaId, String position, int adType, IWMRDialogCallback dialogCallback) {
    }
}
