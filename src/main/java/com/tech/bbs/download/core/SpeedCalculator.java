/*
 * Measures download throughput from byte increments passed to progress, timed with the uptime
 * clock in milliseconds. Each nonzero increment adds the elapsed time since the previous call and
 * its bytes to two pairs of counters, which getSpeed and getAverageSpeed each divide.
 * getSpeedPerSecond returns only the rate of the latest increment.
 */
package com.tech.bbs.download.core;

import android.os.SystemClock;

import java.text.DecimalFormat;

/**
 * 下载速度计算器
 */
public class SpeedCalculator {

    long speed;
    long allIncreaseBytes;
    long increaseBytes;
    long timestamp;
    long totalUsedTimestamp;
    long usedTimestamp;
    long bytesPerSecond;

    /**
     * Example with useSi false: 500 gives "500 B" and 1536 gives 1536/1024 = "1.50 KB"; anything
     * at threshold squared or above is shown in MB, with no larger unit.
     */
    public static String getHumanReadableSpeed(long bytesPerSecond, boolean useSi) {
        long threshold = useSi ? 1000L : 1024L;

        if (bytesPerSecond < threshold) {
            return bytesPerSecond + " B";
        } else {
            DecimalFormat df = new DecimalFormat("0.00");
            return bytesPerSecond < (threshold * threshold) ? df.format(bytesPerSecond * 1.0f / (threshold * 1.0f)) + " KB" : df.format(bytesPerSecond * 1.0f / (threshold * threshold * 1.0f)) + " MB";
        }
    }

    public long getAverageSpeed() {
        // The product is positive only when both counters are nonzero, which avoids dividing by
        // zero; 5000 bytes over 2000 ms gives 1000*5000/2000 = 2500 bytes per second.
        if (allIncreaseBytes * totalUsedTimestamp > 0) {
            return 1000 * allIncreaseBytes / totalUsedTimestamp;
        }
        return 0;
    }

    public long getSpeed() {
        // With no accumulated time this keeps returning the last computed value, which starts at
        // 0.
        if (increaseBytes * usedTimestamp > 0) {
            speed = 1000 * increaseBytes / usedTimestamp;
        }
        return speed;
    }

    protected void progress(long BytesIncrease) {
        // A zero increment only starts the clock on the first call, so the first real increment is
        // timed from that point.
        if (BytesIncrease == 0) {
            if (timestamp == 0) {
                timestamp = SystemClock.uptimeMillis();
            }
            return;
        }

        long latestTimestamp = SystemClock.uptimeMillis();
        // When the first call already carries bytes, increaseTime is 0, so those bytes are counted
        // with no time.
        if (timestamp == 0) {
            timestamp = latestTimestamp;
        }
        long increaseTime = latestTimestamp - timestamp;
        timestamp = latestTimestamp;

        usedTimestamp += increaseTime;
        totalUsedTimestamp += increaseTime;

        increaseBytes += BytesIncrease;
        allIncreaseBytes += BytesIncrease;
        // Two calls within the same millisecond leave the previous rate in place instead of
        // dividing by zero.
        if (increaseTime > 0) {
            bytesPerSecond = 1000 * BytesIncrease / increaseTime;
        }
    }

    public long getSpeedPerSecond() {
        return bytesPerSecond;
    }
}
