/*
 * Reads device and build facts from Android's Build constants, system services and helper
 * utilities. Most getters return a single Build field. getImei and isNetworkConnected catch their
 * own failures and return a fallback instead. collectDeviceInfo puts the display size, IMEI,
 * storage, network, locale and build values into one ordered map of display labels to strings, for
 * example for a debug screen.
 */
package com.tech.bbs.ds.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.tech.bbs.base.proxy.JsonUtil;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class DeviceInfo2 {
    public static String getHardware() {
        return Build.HARDWARE;
    }

    public static String getSupportedLocales() {
        Locale[] locales = Locale.getAvailableLocales();
        // Serialises the whole array of available locales into one JSON string through JsonUtil.
        return JsonUtil.toJson(locales);
    }

    public static String getLanguage2(){
        return Locale.getDefault().getLanguage();
    }

    public static String getDisplay() {
        return Build.DISPLAY;
    }

    public static String getHost() {
        return Build.HOST;
    }

    public static String getId() {
        return Build.ID;
    }

    public static String getUser() {
        return Build.USER;
    }

    public static String getDevice() {
        return Build.DEVICE;
    }

    public static String getBoard() {
        return Build.BOARD;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getProduct() {
        return Build.PRODUCT;
    }

    public static String getFingerprint() {
        return Build.FINGERPRINT;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getSerial() {
        return Build.SERIAL;
    }

    public static String getAndroidVersion() {
        return Build.VERSION.RELEASE;
    }

    public static int getSdkVersion() {
        return android.os.Build.VERSION.SDK_INT;
    }

    public static int getScreenWidth(Context context) {
        // Uses the resource display metrics, which can leave out system decorations, unlike the
        // real metrics read in collectDeviceInfo.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static String getImei(Context mContext) {
        // getDeviceId needs phone-state permission. Any failure, such as a SecurityException,
        // becomes a returned string that carries the exception message instead of being thrown,
        // and a null id becomes UnKnown.
        try {
            TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = telephonyManager.getDeviceId();
            if (imei == null) {
                imei = "UnKnown";
            }
            return imei;
        } catch (Exception e) {
            return "异常:" + e.getMessage();
        }
    }

    public static boolean isNetworkConnected(Context mContext) {
        boolean result = false;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
            // Only the CONNECTED state counts, so a network that is still connecting reports
            // false. A missing service or any exception also leaves the result false.
            if (activeNetInfo != null && activeNetInfo.getState() == NetworkInfo.State.CONNECTED) {
                result = true;
            } else {
                result = false;
            }
        } catch (Exception e) {

        }
        return result;
    }

    public static Map<String, String> collectDeviceInfo(Context context) {
        // LinkedHashMap keeps insertion order, so entries show in the order they are put below.
        // Every value is a string, and numbers and booleans are turned into text by concatenating
        // them with an empty string.
        Map<String, String> infos = new LinkedHashMap<String, String>();
        try {
            /**
             * get Real Metric about Display
             */
            DisplayMetrics metric = new DisplayMetrics();
            WindowManager windowMgr = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            // getRealMetrics gives the full display size, including the area that system bars take
            // up.
            windowMgr.getDefaultDisplay().getRealMetrics(metric);

            // IMEI
            infos.put("IMEI", getImei(context));
            // 屏幕宽度 像素
            infos.put("设备宽度", metric.widthPixels + "");
            // 屏幕高度 像素
            infos.put("设备高度", metric.heightPixels + "");

            // 是否有内置SD卡
            infos.put("是否有内置SD卡", StorageUtil.hasSdCard() + "");

            // 获取内存信息
            infos.put("RAM 信息", StorageUtil.getRamInfo(context));

           infos.put("内部存储信息", StorageUtil.getStorageInfo(context, 0));

            infos.put("SD卡 信息", StorageUtil.getStorageInfo(context, 1));

            infos.put("是否联网", isNetworkConnected(context) ? "是" : "否");

            infos.put("网络类型", NetworkUtil.getNetworkType(context));

            infos.put("系统默认语言", getLanguage2());
            infos.put("硬件序列号(设备名)", Build.SERIAL);
            infos.put("手机型号", Build.MODEL);
            infos.put("生产厂商", Build.MANUFACTURER);
            infos.put("手机Fingerprint标识", Build.FINGERPRINT);
            infos.put("Android 版本", Build.VERSION.RELEASE);
            infos.put("Android SDK版本", Build.VERSION.SDK_INT + "");
            try {
                // SECURITY_PATCH does not exist on platforms before API 23. There, reading it
                // throws NoSuchFieldError, the entry is left out and collection goes on.
                infos.put("安全patch 时间", Build.VERSION.SECURITY_PATCH);
            }catch (java.lang.NoSuchFieldError e){
            }
            // Build.TIME is the build time in epoch milliseconds, formatted here by DateFormatter.
            infos.put("发布时间", DateFormatter.INSTANCE.formatTime(Build.TIME));
            infos.put("版本类型", Build.TYPE);
            infos.put("用户名", Build.USER);
            infos.put("产品名", Build.PRODUCT);
            infos.put("ID", Build.ID);
            infos.put("显示ID", Build.DISPLAY);
            infos.put("硬件名", Build.HARDWARE);
            infos.put("设备名", Build.DEVICE);
            infos.put("Bootloader", Build.BOOTLOADER);
            infos.put("主板名", Build.BOARD);
            infos.put("CodeName", Build.VERSION.CODENAME);
            infos.put("语言支持", getSupportedLocales());

        } catch (Exception e) {
            // Any exception ends collection at the step that failed. Entries added before it are
            // kept, and the exception message is stored under its own key.
            infos.put("获取异常", e.getMessage());
        }
        return infos;
    }

}
