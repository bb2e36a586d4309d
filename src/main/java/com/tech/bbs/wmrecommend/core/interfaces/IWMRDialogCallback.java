/*
 * Dialog lifecycle hooks for show, confirm, cancel and dismiss, passed to showAppLaunchDialogImpl
 * and to the WMRDialogActions methods.
 */
package com.tech.bbs.wmrecommend.core.interfaces;

/**
 * Description:弹窗接口回调
 * {@link com.tech.bbs.wmrecommend.core.interfaces.IWMRCallback#isShowAppLaunchDialogImpl()}
 */
public interface IWMRDialogCallback {
    void confirm();

    void cancel();

    void dismiss();

    void show();
}
