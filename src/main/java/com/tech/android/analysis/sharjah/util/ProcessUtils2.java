package com.tech.android.analysis.sharjah.util;

import android.app.Application;
import android.content.Context;

/**
 * Process checks for Sharjah.
 */
public class ProcessUtils2 {

    /** True in the process named after the package, the app's main process. */
    public static boolean isMainProcess(Context context) {
        return context != null && context.getPackageName().equals(Application.getProcessName());
    }
}
