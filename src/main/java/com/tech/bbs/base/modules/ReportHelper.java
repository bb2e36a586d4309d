/*
 * Static report entry point taking a CrashReporter and error details.
 */
package com.tech.bbs.base.modules;

public final class ReportHelper {
    public static void report(CrashReporter crashReporter, int level, String errorString, String stackTraceString, String tag) {
    }
}
