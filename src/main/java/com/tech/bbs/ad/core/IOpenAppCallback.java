/*
 * Single callback with no arguments, so a failure carries no reason.
 */
package com.tech.bbs.ad.core;

/**
 *  APP唤醒失败回调
 */
public interface IOpenAppCallback {
    void onFailed();
}
