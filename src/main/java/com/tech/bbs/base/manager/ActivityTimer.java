package com.tech.bbs.base.manager;

import android.os.SystemClock;

/**
 * Keeps the time the app has been in use: since start, since it last came to the foreground, and
 * the foreground time recorded so far.
 */
public class ActivityTimer {
    private static final ActivityTimer INSTANCE = new ActivityTimer();
    private long startTime;
    private long foregroundTime;
    private long recordedDuration;

    public static ActivityTimer getInstance() {
        return INSTANCE;
    }

    public void start() {
        startTime = SystemClock.elapsedRealtime();
        foregroundTime = startTime;
    }

    public void onAppForeground() {
        foregroundTime = SystemClock.elapsedRealtime();
    }

    /**
     * Adds a foreground period, in milliseconds, to the total.
     */
    public void record(long duration) {
        if (duration > 0) {
            recordedDuration += duration;
        }
    }
}
