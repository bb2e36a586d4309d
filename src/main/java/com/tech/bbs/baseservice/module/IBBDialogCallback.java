/*
 * Implementers must supply confirm and cancel; show and dismiss can stay as the no-op defaults.
 */
package com.tech.bbs.baseservice.module;

/**
 * 弹窗的回调：确认、取消，以及弹窗显示和消失；show 与 dismiss 的默认实现见 DialogCallbackDispatch
 */
public interface IBBDialogCallback {

    void confirm();

    void cancel();

    default void show() {
        DialogCallbackDispatch.show(this);
    }

    default void dismiss() {
        DialogCallbackDispatch.dismiss(this);
    }
}
