/*
 * Static constants behind the default methods of IAppLaunchWarningDialog; the dialog argument is
 * ignored.
 */
package com.tech.bbs.baseservice.module;

/**
 * IAppLaunchWarningDialog 各开关的默认值：打开应用市场和拉起其他应用的合规开关默认开启，
 * 弹窗默认不由实现方自行展示
 */
public final class AppLaunchWarningDialogCompat {

    public static boolean isShowDialogFromImpl(IAppLaunchWarningDialog dialog) {
        return false;
    }

    /**
     * Both compliance switches return true for any dialog, null included.
     */
    public static boolean isOpenMarketComplianceSwitch(IAppLaunchWarningDialog dialog) {
        return true;
    }

    public static boolean isOpenOtherAppComplianceSwitch(IAppLaunchWarningDialog dialog) {
        return true;
    }
}
