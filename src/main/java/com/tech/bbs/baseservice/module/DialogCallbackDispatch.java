/*
 * Empty static bodies behind the default show and dismiss of IBBDialogCallback; the callback
 * argument goes unused.
 */
package com.tech.bbs.baseservice.module;

/**
 * IBBDialogCallback 中 show、dismiss 的默认实现：什么都不做
 */
public final class DialogCallbackDispatch {

    public static void show(IBBDialogCallback callback) {
    }

    public static void dismiss(IBBDialogCallback callback) {
    }
}
