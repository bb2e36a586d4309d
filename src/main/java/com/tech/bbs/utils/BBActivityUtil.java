/*
 * Provides null-tolerant checks on an Activity's state, reached through the singleton INSTANCE.
 */
package com.tech.bbs.utils;

import android.app.Activity;
import android.content.res.Configuration;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BBActivityUtil {

    @NotNull
    public static final BBActivityUtil INSTANCE = new BBActivityUtil();

    private BBActivityUtil() {
    }

    public final boolean isDestroy(@Nullable Activity activity) {
        // A null, finishing or destroyed activity all count as destroyed.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return true;
        }
        return false;
    }

    public final boolean isOrientationLandscape(@Nullable Activity activity) {
        // A null activity is reported as landscape.
        if (activity == null) {
            return true;
        }

        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

}
