package com.tech.bbs.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Activity state checks.
 */
public class ActivityUtil {

    /**
     * True when the context's activity is finishing or destroyed, or the context has none.
     */
    public static boolean isDestroy(Context context) {
        Context current = context;
        while (current instanceof ContextWrapper && !(current instanceof Activity)) {
            current = ((ContextWrapper) current).getBaseContext();
        }
        if (!(current instanceof Activity)) {
            return context == null;
        }
        Activity activity = (Activity) current;
        return activity.isFinishing() || activity.isDestroyed();
    }
}
