/*
 * Implementers need supply only showDialog. The three switches pass this to
 * AppLaunchWarningDialogCompat and can be overridden.
 */
package com.tech.bbs.baseservice.module;

import com.tech.bbs.baseservice.bean.AppLaunchWarningDialogInfo;

/**
 * 打开第三方应用（或应用市场）前的提示弹窗；各开关的默认值见 AppLaunchWarningDialogCompat
 */
public interface IAppLaunchWarningDialog {

    /**
     * @param isMarket 是否为打开应用市场
     */
    void showDialog(AppLaunchWarningDialogInfo appLaunchWarningDialogInfo, IBBDialogCallback dialogCallback, boolean isMarket);

    /**
     * Returns false from the compat class unless overridden.
     */
    default boolean isShowDialogFromImpl() {
        return AppLaunchWarningDialogCompat.isShowDialogFromImpl(this);
    }

    /**
     * Passes this to the compat class, which returns true for any dialog.
     */
    default boolean isOpenMarketComplianceSwitch() {
        return AppLaunchWarningDialogCompat.isOpenMarketComplianceSwitch(this);
    }

    default boolean isOpenOtherAppComplianceSwitch() {
        return AppLaunchWarningDialogCompat.isOpenOtherAppComplianceSwitch(this);
    }
}
