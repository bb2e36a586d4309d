/*
 * Listens for broadcast intents and, for the close-system-dialogs action, reads the reason extra
 * and forwards home-key, recent-apps and lock reasons to a single registered listener, always
 * passing true as the first argument. A repeat of the same reason within 100 ms of the last
 * handled one is dropped, using the lastReason and lastReasonTime fields as state shared between
 * calls. Screen on, screen off and user-present actions, and the assist reason, are only logged.
 */
package com.tech.android.analysis.sharjah.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tech.android.base.util.LogUtils;

/**
 * 该广播 可以监听到底部 home、activity切换、锁屏 以及 亮屏/灭屏/解锁 事件
 */
public class HomeAndScreenWatcherReceiver extends BroadcastReceiver {

    private static final String TAG = "HomeReceiver";
    private static final String REASON_EXTRA = "reason";
    public static final String RECENT_APPS_REASON = "recentapps"; // 长按 Home 键 或者 activity切换键
    public static final String HOME_KEY_REASON = "homekey"; // 短按 Home 键
    private static final String LOCK_REASON = "lock"; // 锁屏
    private static final String ASSIST_REASON = "assist"; // 长按Home键

    /**
     * Only one listener is kept; a later setListener call replaces it, and null turns forwarding
     * off while logging goes on.
     */
    private HomeKeyCallBack listener;
    private String lastReason = "";
    /**
     * Starts at zero, so the first event's elapsed time is far above 100 ms and it is never
     * dropped.
     */
    private long lastReasonTime;

    /**
     * 设置监听
     */
    public void setListener(HomeKeyCallBack listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (!TextUtils.isEmpty(action)) {
            LogUtils.logWarn("bb_sharjah", TAG + " Context: " + context.getClass().getSimpleName() + " onReceive: action: " + action);
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) { // (1) 广播的点击底部home键
                String reason = intent.getStringExtra(REASON_EXTRA);
                LogUtils.logWarn("bb_sharjah", TAG + "reason: " + reason);

                // Example: homekey at t=1000 then homekey at t=1050 gives 50 < 100 with equal
                // reasons, so the second is skipped; recentapps at t=1050 would pass because the
                // reason differs.
                boolean handler = true; // 是否拦截处理事件
                // 避免快速点击两次
                if (System.currentTimeMillis() - lastReasonTime < 100 && TextUtils.equals(lastReason, reason)) {
                    handler = false;
                }
                if (handler) {
                    // Only handled events move the window, so repeats are measured from the last
                    // handled event, not from the last one received.
                    lastReasonTime = System.currentTimeMillis();
                    lastReason = reason;

                    // Home and lock reasons must match exactly while recent-apps matches ignoring
                    // case, and the listener gets the constant rather than the raw extra.
                    if (HOME_KEY_REASON.equals(reason)) {
                        LogUtils.logWarn("bb_sharjah", TAG + "短按Home键");
                        if (listener != null) {
                            listener.clickHomeKeyCallBack(true, HOME_KEY_REASON);
                        }
                    } else if (RECENT_APPS_REASON.equalsIgnoreCase(reason)) {
                        LogUtils.logWarn("bb_sharjah", TAG + "长按Home键 或者 activity切换键");
                        if (listener != null) {
                            listener.clickHomeKeyCallBack(true, RECENT_APPS_REASON);
                        }
                    } else if (LOCK_REASON.equals(reason)) {
                        LogUtils.logWarn("bb_sharjah", TAG + "锁屏");
                        if (listener != null) {
                            listener.clickHomeKeyCallBack(true, LOCK_REASON);
                        }
                    } else if (ASSIST_REASON.equals(reason)) {
                        // Assist is logged but never forwarded to the listener.
                        LogUtils.logWarn("bb_sharjah", TAG + "长按Home键");
                    }
                }
            } else {
                if (action.equals(Intent.ACTION_SCREEN_ON)) { // 亮屏
                    LogUtils.logWarn("bb_sharjah", TAG + " ACTION_SCREEN_ON");
                } else if (action.equals(Intent.ACTION_SCREEN_OFF)) {  // 灭屏
                    LogUtils.logWarn("bb_sharjah", TAG + " ACTION_SCREEN_OFF");
                } else if (action.equals(Intent.ACTION_USER_PRESENT)) {  // 开锁/解锁
                    LogUtils.logWarn("bb_sharjah", TAG + " ACTION_USER_PRESENT");
                }
            }
        }
    }
}
