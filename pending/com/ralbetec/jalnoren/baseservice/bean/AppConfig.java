package com.ralbetec.jalnoren.baseservice.bean;

import android.os.Build;
import android.text.TextUtils;

import com.ralbetec.jalnoren.base.AppContextHolder;
import com.ralbetec.jalnoren.baseservice.BBAppHelper;
import com.ralbetec.jalnoren.utils.DeviceUtil;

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
        appConfig.versionCode = AppContextHolder.getVersionCode();
        appConfig.versionName = AppContextHolder.getVersionName();
        appConfig.packageName = AppContextHolder.getPackageName();
        appConfig.processName = AppContextHolder.getProcessName();
        appConfig.channel = BBAppHelper.getChannel();
        appConfig.ram = DeviceUtil.getRam();
        appConfig.cpuMaxFreqKHz = DeviceUtil.getCpuMaxFreqKHz();
        appConfig.appFirstStartTime = BBAppHelper.getAppStartInfo().getFirstStartTime();
        // Reads AppStartInfo's per-process start time, which is 0 if AppStartInfo.update has not
        // run yet in this process.
        appConfig.appStartTime = BBAppHelper.getAppStartInfo().getAppStartTime();
        appConfig.isDebug = AppContextHolder.isDebug();
        appConfig.isDebugApp = AppContextHolder.isDebugApp();
        appConfig.debugMode = AppContextHolder.getDebugMode();
        appConfig.isMainProcess = AppContextHolder.isMainProcess();
        appConfig.supportABIS = getDeviceCpuArchitecture();
        // 直接设置为支持的指令集信息
        appConfig.cpuArchitecture = appConfig.supportABIS;
        appConfig.abi = getCpuArch(appConfig.supportABIS);
        return appConfig;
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
            if (abis == null || abis.length == 0) {
                return CPU_ARMEABI_V7A;
            }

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
