/*
 * Reports launch duration and dialog timing to analytics as bucketed strings. markLaunchTime and
 * reportDialogShow store start timestamps in static fields. reportLaunchTime and
 * reportDialogResult later subtract those from the current time, bucket the difference and record
 * it under fixed event keys. The launch event is sent at most once per process and also carries a
 * bucket of available memory.
 */
package com.quanevan.managers;

import android.app.ActivityManager;
import android.content.Context;

import com.quanevan.app.App;
import com.tech.bbs.base.proxy.AnalysisManager;

public class PerformanceReporter {
    private static long launchTime;
    private static boolean launchReported;
    private static long dialogShowTime;

    public static final String PAGE_LEAVE_EVENT = "BAF2962CF_6F96_2577_61A0_BEC986266FB0";
    public static final String CUSTOM_EVENT = "R6BDE905F_FCF1_5A29_C87A_905AE3BD6F43";

    private static final String LAUNCH_EVENT = "SE983A9D4_14B1_E62B_01E1_17B2825C4C01";
    private static final String PAGE_ENTER_EVENT = "EAA289913_89F2_9D6F_7CBB_36DA997D2D8F";
    private static final String DIALOG_RESULT_EVENT = "J38AD3FF8_69FA_E31A_86D7_B42BFBF79CDF";
    private static final String DIALOG_DURATION_EVENT = "FD33C4B45_C85E_CD57_F635_81D4CE420272";

    /**
     * Returns 0 when the activity service is unavailable, which falls into the lowest memory
     * bucket.
     */
    private static long getAvailableMemory() {
        ActivityManager activityManager = (ActivityManager) App.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        if (activityManager == null) {
            return 0;
        }
        activityManager.getMemoryInfo(memoryInfo);
        return memoryInfo.availMem;
    }

    private static String getMemoryLevel() {
        // Converts bytes to whole megabytes; for example, 2,000 MB available gives the 1-3G
        // bucket, since 1024 <= 2000 < 3072.
        long memoryMB = getAvailableMemory() / (1024 * 1024);

        //0-500MB, 500-1GB, 1-3GB, 3-6GB, 6GB以上
        if (memoryMB < 500) {
            return "500MB以下";
        } else if (memoryMB < 1024) {
            return "500MB-1G";
        } else if (memoryMB < 1024 * 3) {
            return "1-3G";
        } else if (memoryMB < 1024 * 6) {
            return "3G-6G";
        } else {
            return "6G以上";
        }
    }

    private static String formatDuration(long durationMs) {
        // Integer division truncates, so 19,999 ms counts as 19 seconds and lands in the first
        // bucket, while 20,000 ms lands in the second.
        long seconds = durationMs / 1000;

        if (seconds < 20) {
            return "0-20秒";
        } else if (seconds < 60) {
            return "20-60秒";
        } else if (seconds < 120) {
            return "60-120秒";
        } else if (seconds < 300) {
            return "120-300秒";
        } else {
            return "300秒以上";
        }
    }

    public static void reportLaunchTime() {
        if (launchReported) {
            return;
        }

        // The flag is set before the checks below, so even a negative duration uses up the single
        // launch report.
        launchReported = true;
        // If markLaunchTime was never called, launchTime is 0, so the duration is the full epoch
        // time and is bucketed as over 300 seconds.
        long duration = System.currentTimeMillis() - launchTime;
        if (duration < 0) {
            return;
        }

        AnalysisManager.recordEvent(LAUNCH_EVENT, formatDuration(duration), getMemoryLevel());
    }

    public static void reportDialogResult(boolean confirmed) {
        String result = confirmed ? "确认" : "取消";
        AnalysisManager.recordEvent(DIALOG_RESULT_EVENT, result);

        // Measured from the most recent reportDialogShow; without one, dialogShowTime is 0 and the
        // duration lands in the top bucket.
        reportDialogDuration();
    }

    public static void reportDialogShow() {
        AnalysisManager.recordEvent(PAGE_ENTER_EVENT);

        // Overwritten on each show, so only the latest show is timed.
        dialogShowTime = System.currentTimeMillis();
    }

    private static void reportDialogDuration() {
        long duration = System.currentTimeMillis() - dialogShowTime;
        if (duration < 0) {
            return;
        }
        AnalysisManager.recordEvent(DIALOG_DURATION_EVENT, formatDuration(duration));
    }

    public static void markLaunchTime() {
        launchTime = System.currentTimeMillis();
    }
}
