/*
 * Single no-argument exit listener, passed to IWMRCore.exit.
 */
package com.tech.bbs.wmrecommend.core.interfaces;

/**
 * Description:退出监听器
 */
public interface IWMRExitListener {
    void onExit();
}
