/*
 * Static dialog actions whose methods have empty bodies, so the callback passed in is never
 * invoked.
 */
package com.tech.bbs.wmrecommend.core.interfaces;

/**
 * Description:弹窗操作
 */
public final class WMRDialogActions {
    public static void dismissAppLaunchDialog(IWMRDialogCallback callback) {

    }

    /**
     * 取消弹窗显示
     *
     * @param callback 弹窗回调
     */
    public static void cancelAppLaunchDialog(IWMRDialogCallback callback) {

    }
}
