/*
 * Ties web views to process foreground changes, keyed by a type string the caller chooses.
 * addListener wraps the view in a ForegroundStateManager.StateListener that calls onResume when
 * the process comes to the foreground and onPause when it goes to the background. It records that
 * listener in a map and registers it. removeListener unregisters the listener for a type and drops
 * its entry. The map is created on the first valid add, and at most one listener per type stays
 * registered.
 */
package com.tech.bbs.baseservice.manager;

import android.text.TextUtils;

import com.tech.bbs.base.manager.ForegroundStateManager;
import com.tech.bbs.baseservice.module.webview.IBaseWebView;

import java.util.HashMap;
import java.util.Map;

/**
 * 全局前后台状态管理
 */
public class GlobalForegroundStateManager {

    private static GlobalForegroundStateManager instance;
    /**
     * Records which listener was registered for each type so it can be unregistered later; null
     * until the first valid addListener.
     */
    private Map<String, ForegroundStateManager.StateListener> mStringForegroundStateChangeListenerMap;

    public static GlobalForegroundStateManager getInstance() {
        if (instance == null) {
            synchronized (GlobalForegroundStateManager.class) {
                if (instance == null) {
                    instance = new GlobalForegroundStateManager();
                }
            }
        }
        return instance;
    }

    /**
     * 添加全局前后台状态监听
     */
    public void addListener(String type, IBaseWebView iBaseWebView) {
        if (iBaseWebView == null || TextUtils.isEmpty(type)) {
            return;
        }
        if (mStringForegroundStateChangeListenerMap == null) {
            mStringForegroundStateChangeListenerMap = new HashMap<>();
        }
        ForegroundStateManager.StateListener stateListener = new ForegroundStateManager.StateListener() {
            // App-level changes are ignored; only process-level changes drive the view.
            @Override
            public void onAppForegroundStateChange(boolean isForeground) {

            }

            @Override
            public void onProcessForegroundStateChange(boolean isForeground) {
                if (isForeground) {
                    iBaseWebView.onResume();
                } else {
                    iBaseWebView.onPause();
                }
            }
        };
        // put returns the listener already stored for this type. Unregistering it stops a second
        // add for the same type from leaving the old view subscribed.
        ForegroundStateManager.StateListener previousListener = mStringForegroundStateChangeListenerMap.put(type, stateListener);
        if (previousListener != null) {
            ForegroundStateManager.getInstance().removeStateListener(previousListener);
        }
        ForegroundStateManager.getInstance().addStateListener(stateListener);
    }

    /**
     * 移除全局前后台状态监听
     */
    public void removeListener(String type) {
        if (TextUtils.isEmpty(type)) {
            return;
        }
        if (mStringForegroundStateChangeListenerMap == null || mStringForegroundStateChangeListenerMap.isEmpty()) {
            return;
        }
        ForegroundStateManager.StateListener stateChangeListener = mStringForegroundStateChangeListenerMap.get(type);
        ForegroundStateManager.getInstance().removeStateListener(stateChangeListener);
        mStringForegroundStateChangeListenerMap.remove(type);
    }

}
