/*
 * Dialog listener with separate hooks for confirm, cancel and dismiss outcomes.
 */
package com.tech.bbs.wmrecommend.core.interfaces;

public interface ICommonDialogInterface {

    void onConfirm();

    void onCancel();

    void onDismiss();

}
