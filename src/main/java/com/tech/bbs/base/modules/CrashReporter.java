/*
 * Crash reporting contract: tag-and-message log methods per level, exception reports by integer
 * code with strings or by Throwable, and setters for a user id and custom key-value data.
 */
package com.tech.bbs.base.modules;

import java.util.Map;

public interface CrashReporter {
    void d(String tag, String msg);

    void e(String tag, String msg);

    void i(String tag, String msg);

    void reportException(int i, String str);

    void reportException(int i, String str, String str2, String str3);

    void reportException(Throwable throwable);

    void setCustomData(Map<String, String> map);

    void setCustomKey(String key, String value);

    void setUserId(String userId);

    void v(String tag, String msg);

    void w(String tag, String msg);
}
