package com.tech.bbs.ad.core.internal.util.log;

import android.util.Log;

/**
 * Ad SDK log: messages are built lazily by a supplier and go to logcat, or to the proxy the app
 * sets through AdConfig.setLogProxy.
 */
public final class LogUtil {
    private static final String TAG = "TechAd";

    public interface Message {
        String get();
    }

    public interface LogProxy {
        void log(int level, String tag, String msg);
    }

    private static volatile LogProxy sProxy;

    private LogUtil() {
    }

    public static void setLogProxy(LogProxy proxy) {
        sProxy = proxy;
    }

    public static void i(Message message) {
        i(TAG, message);
    }

    public static void i(String tag, Message message) {
        print(Log.INFO, tag, message, null);
    }

    public static void e(Message message) {
        print(Log.ERROR, TAG, message, null);
    }

    public static void e(Message message, Throwable throwable) {
        print(Log.ERROR, TAG, message, throwable);
    }

    /** Error line tagged with the placement id it belongs to. */
    public static void eP(int placementId, Message message) {
        print(Log.ERROR, TAG + "_" + placementId, message, null);
    }

    private static void print(int level, String tag, Message message, Throwable throwable) {
        String msg = message == null ? "" : message.get();
        if (throwable != null) {
            msg = msg + "\n" + Log.getStackTraceString(throwable);
        }
        LogProxy proxy = sProxy;
        if (proxy != null) {
            proxy.log(level, tag, msg);
        } else {
            Log.println(level, tag, String.valueOf(msg));
        }
    }
}
