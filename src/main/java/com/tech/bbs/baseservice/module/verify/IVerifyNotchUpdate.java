/*
 * Offsets arrive as ints: a horizontal shift for each side, a vertical shift and a height.
 */
package com.tech.bbs.baseservice.module.verify;

/**
 * 校验页刘海区域变化时，自定义 view 需要的偏移
 */
public interface IVerifyNotchUpdate {

    void onNotchUpdate(int leftTransX, int rightTransX, int topTransY, int height);
}
