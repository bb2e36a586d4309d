/*
 * Keeps app state values and extra info in concurrent maps for crash reporting. Each accepted pair
 * is logged and also passed to the crash module as user data, and extra info is additionally sent
 * to registered listeners as a full copy. The many put, set, record and report style methods all
 * end in update. The crash module is looked up on each call; when the lookup throws, the value is
 * still kept locally but is not sent.
 */
package com.tech.bbs.base.manager;

import com.tech.android.base.ModuleAccessor;
import com.tech.android.base.module.CrashReporter;
import com.tech.bbs.base.proxy.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * What the app is doing right now ("appState", current activity ...) and extra device facts, kept
 * for crash reports: each value also goes to the crash module as user data, and exceptions are
 * reported to it.
 */
public class AppStateManager {
    private static final String TAG = "AppStateManager";
    private static final AppStateManager INSTANCE = new AppStateManager();
    /**
     * Holds every value that passed through update, including extra info, so getAppStateMap
     * returns both kinds.
     */
    private final Map<String, String> states = new ConcurrentHashMap<>();
    /**
     * Holds only values from putExtraInfo; this map is what listeners receive.
     */
    private final Map<String, String> extraInfo = new ConcurrentHashMap<>();
    /**
     * Copy-on-write, so a listener added during a notification does not disturb the loop already
     * running.
     */
    private final List<StateListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Hears the extra info each time it changes, with all of it.
     */
    public interface StateListener {
        void onExtraInfo(Map<String, String> map);
    }

    public static AppStateManager getInstance() {
        return INSTANCE;
    }

    public static AppStateManager getExceptionReporter() {
        return INSTANCE;
    }

    public void update(String key, String value) {
        // Null keys or values are dropped quietly; ConcurrentHashMap would reject them.
        if (key == null || value == null) {
            return;
        }
        states.put(key, value);
        LogUtil.d(TAG, key + " = " + value);
        CrashReporter reporter = reporter();
        if (reporter != null) {
            reporter.putUserData(key, value);
        }
    }

    public void putState(String key, String value) {
        update(key, value);
    }

    public void putString(String key, String value) {
        update(key, value);
    }

    public void putValue(String key, String value) {
        update(key, value);
    }

    public void setState(String key, String value) {
        update(key, value);
    }

    public Map<String, String> getAppStateMap() {
        return new HashMap<>(states);
    }

    public void putExtraInfo(String key, String value) {
        if (key == null || value == null) {
            return;
        }
        extraInfo.put(key, value);
        update(key, value);
        // Listeners get a copy, so puts made later do not change a map a listener already holds.
        Map<String, String> snapshot = new HashMap<>(extraInfo);
        for (StateListener listener : listeners) {
            listener.onExtraInfo(snapshot);
        }
    }

    /**
     * The listener hears the extra info known so far at once, then every change.
     */
    public void registerExtraInfoListener(StateListener listener) {
        if (listener == null) {
            return;
        }
        listeners.add(listener);
        // With no extra info yet, a new listener hears nothing until the first putExtraInfo.
        if (!extraInfo.isEmpty()) {
            listener.onExtraInfo(new HashMap<>(extraInfo));
        }
    }

    public void reportException(Throwable throwable) {
        if (throwable == null) {
            return;
        }
        LogUtil.e(TAG, "reportException " + throwable);
        CrashReporter reporter = reporter();
        if (reporter != null) {
            reporter.reportException(throwable);
        }
    }

    private static CrashReporter reporter() {
        try {
            // Any exception from the lookup becomes null, which callers treat as "no crash
            // module".
            return ModuleAccessor.getBuglyModule();
        } catch (Exception e) {
            return null;
        }
    }

    public void report(String key, String value) {
        update(key, value);
    }

    public void record(String key, String value) {
        update(key, value);
    }

    public void put(String key, String value) {
        update(key, value);
    }
}
