/*
 * Declares a single callback, exitCallBack, that returns a boolean.
 */
package com.tech.android.analysis.interfaces;

/**
 * 回调
 *
 * */
public interface IEasyExitCallBack {
    public boolean exitCallBack();
}
