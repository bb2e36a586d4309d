package com.tech.bbs.verify.base.listener;

/**
 * 刘海区域管理
 */
public interface IVerifyNotchUpdate {

    /**
     * @param notchHeight 刘海的高度
     */
    void onNotchUpdate(int left, int top, int right, int notchHeight);
}
