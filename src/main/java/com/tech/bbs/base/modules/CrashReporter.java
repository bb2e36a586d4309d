package com.tech.bbs.base.modules;

import java.util.Map;

public interface CrashReporter {
    void d(String str, String str2);

    void e(String str, String str2);

    void i(String str, String str2);

    void reportException(int i, String str);

    /**
     * Same int-plus-three-strings shape as the level, error, stack and tag arguments of
     * ReportHelper.report.
     */
    void reportException(int i, String str, String str2, String str3);

    void reportException(Throwable th);

    void setCustomData(Map<String, String> map);

    void setCustomKey(String str, String str2);

    void setUserId(String str);

    void v(String str, String str2);

    void w(String str, String str2);
}
