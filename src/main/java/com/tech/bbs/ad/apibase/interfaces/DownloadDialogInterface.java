/*
 * Callbacks for a download prompt being shown, confirmed or cancelled.
 */
package com.tech.bbs.ad.apibase.interfaces;

public interface DownloadDialogInterface {

    void onConfirm();

    void onCancel();

    void onShow();
}
