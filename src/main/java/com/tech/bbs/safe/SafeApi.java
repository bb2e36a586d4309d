/*
 * Public static entry points of the SDK: every method delegates straight to SafeChecks except init
 * and initAfterAgreePrivacy, which drive AntiDebug. For anti-debug the call order matters: init
 * must run first, because initAfterAgreePrivacy only logs and returns when no config has been
 * stored. init also sets SafeLog output from the force switch.
 */
package com.tech.bbs.safe;

import android.content.Context;

import com.tech.bbs.safe.internal.AntiDebug;
import com.tech.bbs.safe.internal.SafeChecks;
import com.tech.bbs.safe.internal.SafeLog;

public class SafeApi {

    /**
     * 检测系统下是否存在特定文件
     */
    public static boolean checkSuspiciousPath(String path) {
        return SafeChecks.checkSuspiciousPath(path);
    }

    /**
     * 判断是否为被调试状态
     */
    public static boolean isBeingTraced() {
        return SafeChecks.isBeingTraced();
    }

    /**
     * 是否正在充电
     */
    public static boolean isCharging(Context context) {
        return SafeChecks.isCharging(context);
    }

    /**
     * 是否被调试
     */
    public static boolean isDebugging(Context context) {
        return SafeChecks.isDebugging(context);
    }

    /**
     * 检测端口是否被占用
     */
    public static boolean isPortUsing(String host, int port) {
        // Also returns true when the host name cannot be resolved, because SafeChecks maps
        // UnknownHostException to true.
        return SafeChecks.isPortUsing(host, port);
    }

    /**
     * 判断是否运行在模拟器中
     */
    public static boolean isInEmulator() {
        return SafeChecks.isInEmulator();
    }

    /**
     * 对设备进行综合检测，会回调检测结果
     */
    public static boolean checkWithCallback(Context context, com.tech.bbs.safe.ReportCallback callback) {
        // Returns false when the checker throws; the exception is printed, not passed on.
        return SafeChecks.checkWithCallback(context, callback);
    }

    /**
     * 检测，触发时回调
     */
    public static boolean checkWithListener(String fileListPath, com.tech.bbs.safe.ActionCallback actionCallback) {
        return SafeChecks.checkWithListener(fileListPath, actionCallback);
    }

    /**
     * 检测是否存在Xposed
     */
    public static boolean isXposedExist() {
        return SafeChecks.isXposedExist();
    }

    /**
     * 获取设备基本信息
     */
    public static String getSystemInfo(Context context) {
        return SafeChecks.getSystemInfo(context);
    }

    /**
     * 是否Root
     */
    public static boolean isRooted() {
        return SafeChecks.isRooted();
    }

    /**
     * 获取支付宝缓存目录最新修改时间
     */
    public static long getAlipayCacheSize(Context context) {
        // Returns 0 when the directory exists on none of the storage roots.
        return SafeChecks.getAlipayCacheSize(context);
    }

    /**
     * 获取电池电量
     */
    public static int getBatteryLevel(Context context) {
        // Returns -1 when the BatteryManager lookup fails.
        return SafeChecks.getBatteryLevel(context);
    }

    /**
     * 获取亮度
     */
    public static int getBrightness(Context context) {
        // Returns -1 when the screen brightness setting is absent.
        return SafeChecks.getBrightness(context);
    }

    /**
     * 获取QQ缓存目录最新修改时间
     */
    public static long getQqCacheSize(Context context) {
        return SafeChecks.getQqCacheSize(context);
    }

    /**
     * 获取微信缓存目录最新修改时间
     */
    public static long getWxCacheSize(Context context) {
        return SafeChecks.getWxCacheSize(context);
    }

    /**
     * 是否有对应权限
     */
    public static boolean hasPermission(Context context, String permission) {
        return SafeChecks.hasPermission(context, permission);
    }

    /**
     * 是否有sim卡
     */
    public static boolean hasSimCard(Context context) {
        return SafeChecks.hasSimCard(context);
    }

    /**
     * 反调试初始化
     */
    public static void init(Context context, DetectionConfig config) {
        // Runs before AntiDebug.init, so logging is set even when the disable switch makes init
        // return early.
        SafeLog.setLogEnabled(config.getForceAntiDebug());
        AntiDebug.init(context, config);
    }

    /**
     * 反调试功能隐私协议被同意后
     */
    public static void initAfterAgreePrivacy(Context context) {
        // May block until the background flag loader started by init has finished.
        AntiDebug.initAfterAgreePrivacy(context);
    }

}
