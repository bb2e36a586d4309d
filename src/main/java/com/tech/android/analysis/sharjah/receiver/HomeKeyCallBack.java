package com.tech.android.analysis.sharjah.receiver;

/**
 * 点击底部home按钮 - 广播 HomeAndScreenWatcherReceiver 处理 - 以下是其回调接口
 */

public interface HomeKeyCallBack {

    /**
     * Home键 或 activity切换键 或 锁屏 处理
     *
     * @param from        来源 HomeAndScreenWatcherReceiver.HOME_KEY_REASON、HomeAndScreenWatcherReceiver.RECENT_APPS_REASON 或 "lock"
     */
    void clickHomeKeyCallBack(boolean longPressed, String from);
}
