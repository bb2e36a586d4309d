/*
 * Routes engine log calls to an installable IEngineLog, or to LogUtils when none is set. Each tag
 * is prefixed, so "EngineCallback" becomes "EngineManager#EngineCallback".
 */
package com.tech.bbs.engine;

import com.tech.android.base.util.LogUtils;

/**
 * @describe Engine Log
 */
public class EngineLogHelper {
    static final String LOT_HEAD = "EngineManager";
    static IEngineLog mLogImpl;

    /**
     * Engine Log外部实现
     */
    public interface IEngineLog {
        void printLog(String tag, Object... args);
    }

    public static void printLog(String tag, Object... args) {
        String fullTag = "EngineManager#" + tag;
        // The implementation is read once, so a concurrent setLogImpl(null) cannot cause the null
        // check and the call to see different values.
        IEngineLog logImpl = mLogImpl;
        if (logImpl != null) {
            logImpl.printLog(fullTag, args);
        } else {
            LogUtils.logFormat(fullTag, args);
        }
    }

    public static void setLogImpl(IEngineLog logImpl) {
        mLogImpl = logImpl;
    }
}
