package com.tech.bbs.baseservice.module.verify;

/**
 * 校验页刘海区域变化时通知自定义 view 调整位置
 */
public interface IVerifyNotchUpdate {

    void onNotchUpdate(int leftTransX, int rightTransX, int topTransY, int height);
}
