package com.tech.android.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Remembers, for this process, whether other apps were found installed, so repeated checks need
 * no package lookup.
 */
public class InstallUtil {
    private static final InstallUtil INSTANCE = new InstallUtil();
    private final Map<String, Boolean> status = new ConcurrentHashMap<>();

    public static InstallUtil get() {
        return INSTANCE;
    }

    /**
     * Null when the app has not been checked yet.
     */
    public Boolean getAppInstallStatus(String packageName) {
        return packageName == null ? null : status.get(packageName);
    }

    public void setAppInstallStatus(String packageName, boolean installed) {
        if (packageName != null) {
            status.put(packageName, installed);
        }
    }

    public void clear() {
        status.clear();
    }
}
