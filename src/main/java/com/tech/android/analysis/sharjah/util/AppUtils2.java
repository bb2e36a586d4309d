package com.tech.android.analysis.sharjah.util;

import android.app.Application;
import android.content.Context;

import com.tech.android.base.ModuleManager;

/**
 * Application lookup for Sharjah.
 */
public class AppUtils2 {

    /** The running Application, or null while no app context has been handed to ModuleManager. */
    public static Application getApplication() {
        Context context = ModuleManager.getAppContext();
        if (context == null) {
            return null;
        }
        Context app = context.getApplicationContext();
        return app instanceof Application ? (Application) app : null;
    }
}
