/*
 * Callbacks a dialog reports for confirm, cancel and dismiss.
 */
package com.tech.bbs.ad.apibase.interfaces;

public interface CommonDialogInterface {

    void onConfirm();

    void onCancel();

    void onDismiss();

}
