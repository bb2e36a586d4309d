/*
 * Keeps INotchChangeListener registrations. Listeners are added and removed by reference through
 * the two methods.
 */
package com.tech.bbs.baseservice.interfaces;

/**
 * 刘海屏变化管理器
 */
public interface INotchChangeManager {

    /**
     * 添加刘海屏变化监听
     *
     * @param notchUpdateListener 监听器
     */
    void addNotchUpdateListener(INotchChangeListener notchUpdateListener);

    void removeNotchUpdateListener(INotchChangeListener notchUpdateListener);

}
