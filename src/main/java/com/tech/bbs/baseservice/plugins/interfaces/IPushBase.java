/*
 * Plugin contract for push notifications that keeps the system notification permission apart from
 * the app's own push on/off setting.
 */
package com.tech.bbs.baseservice.plugins.interfaces;

/**
 * Push/推送/通知
 */
public interface IPushBase extends IBasePlugin {

    /**
     * 返回是否有通知权限
     */
    boolean areNotificationsEnabled();

    /**
     * 推送是否开启
     */
    boolean isPushEnable();

    /**
     * 设置推送是否开启
     */
    void setPushEnable(boolean enable);

    void openPushSetting();
}
