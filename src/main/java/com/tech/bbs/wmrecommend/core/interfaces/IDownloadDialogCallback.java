/*
 * Show, confirm and cancel hooks for a download prompt dialog, with no dismiss hook.
 */
package com.tech.bbs.wmrecommend.core.interfaces;

/**
 * Description:下载第三方app弹窗回调
 */
public interface IDownloadDialogCallback {
    void onCancel();

    void onConfirm();

    void onShow();
}
