package com.tech.bbs.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

/**
 * Hardware facts used to rate the device: the highest CPU frequency, read from the kernel once
 * and kept while the app runs.
 */
public class BBDeviceUtil {
    private static volatile int cpuMaxFreqKHz = -1;

    /**
     * Reads the CPU frequency ahead of the first use.
     */
    public static void init() {
        getCPUMaxFreqKHz();
    }

    /**
     * The highest maximum frequency over all cores, in kHz; 0 when the kernel does not say.
     */
    public static int getCPUMaxFreqKHz() {
        if (cpuMaxFreqKHz >= 0) {
            return cpuMaxFreqKHz;
        }
        int max = 0;
        int cores = Runtime.getRuntime().availableProcessors();
        for (int i = 0; i < cores; i++) {
            File file = new File("/sys/devices/system/cpu/cpu" + i + "/cpufreq/cpuinfo_max_freq");
            if (!file.exists()) {
                continue;
            }
            try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
                String line = reader.readLine();
                if (line != null) {
                    max = Math.max(max, Integer.parseInt(line.trim()));
                }
            } catch (Exception ignored) {
            }
        }
        cpuMaxFreqKHz = max;
        return max;
    }

    /**
     * Core frequencies can change while the app is away (power saving), so the next use reads
     * them again.
     */
    public static void onBackground() {
        cpuMaxFreqKHz = -1;
    }

    public static void onForeground() {
        getCPUMaxFreqKHz();
    }

    public static void onDestroy() {
        cpuMaxFreqKHz = -1;
    }
}
