package com.tech.android.sign.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Reads a key stored in the application's manifest meta-data.
 */
public final class SignatureKeyUtils {

    private SignatureKeyUtils() {
    }

    /**
     * The meta-data value under name, or null when it is absent or cannot be read.
     */
    public static Object getKeyValue(Context context, String name) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            return metaData == null ? null : metaData.get(name);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
