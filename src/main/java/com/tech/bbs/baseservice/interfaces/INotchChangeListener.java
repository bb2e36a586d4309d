/*
 * Receives four edge values in left, top, right, bottom order.
 */
package com.tech.bbs.baseservice.interfaces;

/**
 * 刘海屏回调监听
 */
public interface INotchChangeListener {

    public void onNotchUpdate(int left, int top, int right, int bottom);

}
