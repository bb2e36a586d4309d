/*
 * Logs elapsed time between checkpoints. onDone resets both the start mark and the last mark to
 * now. Each onFailure logs the time since the previous mark and since the start, then moves only
 * the last mark. The marks are static, so every caller shares them.
 */
package com.tech.bbs.ds.utils;

import com.tech.bbs.base.proxy.LogUtil;
import com.tech.bbs.ds.base.base.Callback2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DebugTimer implements Callback2 {
    @NotNull
    public static final DebugTimer instance = new DebugTimer();
    private static long startTime;
    private static long lastTime;
    @NotNull
    private static final String TAG = "DebugTestUtil";

    private DebugTimer() {
    }

    @Override
    public void onDone() {
        long time = System.currentTimeMillis();
        startTime = time;
        lastTime = time;
    }

    @Override
    public void onFailure(@Nullable String tag) {
        long time = System.currentTimeMillis();
        // Example: after a reset at 1000 ms, calls at 1300 and 1500 log 300 and 300, then 200 and
        // 500, because lastTime advances while startTime stays put.
        LogUtil.e(TAG, tag + " 耗时:" + (time - lastTime) + " 总耗时:" + (time - startTime));
        lastTime = time;
    }

    public final long getStartTime() {
        return startTime;
    }

    public final long getLastTime() {
        return lastTime;
    }

    public final void setStartTime(long startTime) {
        DebugTimer.startTime = startTime;
    }

    public final void setLastTime(long lastTime) {
        DebugTimer.lastTime = lastTime;
    }
}
