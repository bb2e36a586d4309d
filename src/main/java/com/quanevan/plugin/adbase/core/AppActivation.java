/*
 * Keeps two process-wide timestamps in static fields. One is the first activation time, read and
 * written through AdBaseSp under a fixed key. The other is the launch time of the current process.
 * recordFirstActivate must run before the getters, which otherwise return 0.
 */
package com.quanevan.plugin.adbase.core;

import com.quanevan.plugin.adbase.utils.AdBaseSp;
import com.tech.bbs.base.sp.BaseSpUtil;

import org.jetbrains.annotations.NotNull;

public final class AppActivation {

    @NotNull
    public static final AppActivation INSTANCE;
    private static long firstActivateTime;
    private static long launchTime;

    private AppActivation() {
    }

    // Stores the first activation time once, then records the current launch time.
    public final void recordFirstActivate() {
        BaseSpUtil sp = AdBaseSp.INSTANCE;
        // -1 marks an absent key, so a stored value of -1 is also treated as missing and
        // overwritten with the current time.
        long defaultTime = -1L;
        long storedTime = sp.getLong("SP_KEY_APP_FIRST_ACTIVATE_TIME", defaultTime);
        firstActivateTime = storedTime;
        if (storedTime == defaultTime) {
            long now = System.currentTimeMillis();
            firstActivateTime = now;
            sp.putLong("SP_KEY_APP_FIRST_ACTIVATE_TIME", now);
        }

        launchTime = System.currentTimeMillis();
    }

    public final long getFirstActivateTime() {
        return firstActivateTime;
    }

    public final long getLaunchTime() {
        return launchTime;
    }

    static {
        INSTANCE = new AppActivation();
    }
}
