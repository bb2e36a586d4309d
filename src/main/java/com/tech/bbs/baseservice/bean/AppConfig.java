/*
 * Gathers device and app facts into one shared AppConfig that getConfig builds on first use.
 * createConfig reads the fixed facts once (package, process, RAM, CPU frequency and ABIs), then
 * calls refresh for the values that can change: version, channel, start times and debug flags.
 * Calling refresh on the shared instance re-reads only those. Channel and start times come from
 * BBAppHelper and AppStartInfo, so they read null or 0 if they are not set yet when refresh runs.
 */
package com.tech.bbs.baseservice.bean;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.tech.bbs.base.BBHelper;
import com.tech.bbs.baseservice.BBAppHelper;

import java.io.BufferedReader;
import java.io.FileReader;

/**
 * 应用相关的一些信息
 */
public class AppConfig {
    /**
     * 实际应用中，其版本信息
     */
    public int versionCode;
    public String versionName;
    /**
     * 包名信息
     */
    public String packageName;
    /**
     * 进程名
     */
    public String processName;
    /**
     * 渠道
     */
    public String channel;
    /**
     * 是否是调试包
     */
    public boolean isDebug;
    /**
     * 调试模式信息
     */
    public String debugMode;
    /**
     * 是否是 debug 包
     */
    public boolean isDebugApp;
    public boolean isMainProcess;
    public long appFirstStartTime;
    public long appStartTime;
    public int ram;
    public float cpuMaxFreqKHz;

    public static final String CPU_ARMEABI_V7A = "armeabi-v7a";//默认arm环境
    public static final String CPU_ARM64_V8A = "arm64-v8a";//arm64环境


    /**
     * 是否支持引擎协议
     */
    public boolean supportEngineProtocol = true;
    /**
     * abi 信息
     */
    public String abi;
    /**
     * cpu 类型，使用 supportABIS 代替
     */
    @Deprecated
    public String[] cpuArchitecture;
    /**
     * cpu 支持的指令集
     */
    public String[] supportABIS;


    /**
     * Built on the first getConfig call and reused. Later changes to channel or start info are not
     * reflected.
     */
    private static AppConfig INSTANCE;

    private static AppConfig createConfig() {
        AppConfig appConfig = new AppConfig();
        appConfig.packageName = BBHelper.getPackageName4();
        appConfig.processName = BBHelper.getProcessName();
        appConfig.ram = getRam();
        appConfig.cpuMaxFreqKHz = getCpuMaxFreqKHz();
        appConfig.isMainProcess = BBHelper.isMainProcess();
        appConfig.supportABIS = getDeviceCpuArchitecture();
        // Both fields point to the same array, so a change through one shows through the other.
        appConfig.cpuArchitecture = appConfig.supportABIS;
        // Any arm64-v8a entry wins, e.g. {"armeabi-v7a", "arm64-v8a"} gives arm64-v8a.
        appConfig.abi = getCpuArch(appConfig.supportABIS);
        // Runs last, so first creation and later refresh calls fill the changing fields the same
        // way.
        appConfig.refresh();
        return appConfig;
    }

    /**
     * 重新读取会变化的信息：版本、渠道、启动时间和调试状态
     */
    public void refresh() {
        versionCode = BBHelper.getVersionCode();
        versionName = BBHelper.getVersionName();
        channel = BBAppHelper.getChannel();
        appFirstStartTime = BBAppHelper.getAppStartInfo().getFirstStartTime();
        appStartTime = BBAppHelper.getAppStartInfo().getAppStartTime();
        isDebug = BBHelper.isDebugEnabled();
        isDebugApp = BBHelper.isDebugMode();
        debugMode = BBHelper.getDebugAppValue();
    }

    /**
     * 设备内存，单位 MB；取不到时为 0
     */
    private static int getRam() {
        try {
            ActivityManager activityManager = (ActivityManager) BBHelper.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            // totalMem is in bytes, so 4294967296 bytes gives 4096 MB.
            return (int) (memoryInfo.totalMem / (1024 * 1024));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when the service or its memory query throws.
        return 0;
    }

    /**
     * cpu 最高频率，单位 KHz；取不到时为 0
     */
    private static float getCpuMaxFreqKHz() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"))) {
            String line = reader.readLine();
            // The file holds kHz as text, and trim drops its trailing newline. An empty file gives
            // 0. Text that does not parse throws, and the catch below also turns that into 0.
            return line == null ? 0 : Float.parseFloat(line.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static AppConfig getConfig() {
        if (INSTANCE == null) {
            INSTANCE = AppConfig.createConfig();
        }

        return INSTANCE;
    }

    /**
     * 获取抽象指令集 armeabi-v7a / arm64-v8a
     */
    private static String getCpuArch(String[] abis) {
        try {
            // With no ABI list, the default arm value is assumed.
            if (abis == null || abis.length == 0) {
                return CPU_ARMEABI_V7A;
            }

            // The position of arm64-v8a in the list does not matter.
            for (String abi: abis) {
                if (TextUtils.equals(CPU_ARM64_V8A, abi)) {
                    return CPU_ARM64_V8A;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return CPU_ARMEABI_V7A;
    }

    private static String[] getDeviceCpuArchitecture() {
        // Build.SUPPORTED_ABIS lists ABIs in the device's order of preference.
        return Build.SUPPORTED_ABIS;
    }

}
