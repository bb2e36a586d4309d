/*
 * Gathers device, screen and app identity values for network requests, mostly as strings with ""
 * meaning unavailable. Cheap values such as brand, OS version and package name are cached in
 * static fields on first non-empty read. Hardware ids (android id, IMEI, serial, MAC) are instead
 * kept in PersistentCache with a fetch timestamp, and are read again from the system only when
 * that timestamp is over ten minutes old. The "Of(project)" variants use the per-project
 * AppConfig2 entry when ProjectHelper enables it, and otherwise fall back to the shared value.
 * Permission checks and SDK-level branches make these reads return "" or a fixed MAC string where
 * the platform blocks them.
 */
package com.tech.bbs.network.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.tech.android.base.ModuleManager;
import com.tech.android.base.util.LanguageUtils;
import com.tech.android.base.util.PersistentCache;
import com.tech.bbs.network.bean.AppConfig2;
import com.tech.android.util.NetworkUtils;

import java.lang.reflect.InvocationTargetException;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.UUID;

public class DeviceInfo2 {

    private static TelephonyManager getTelephonyManager() {
        return (TelephonyManager) ModuleManager.getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
    }

    /**
     * Lazily filled caches. Each is refilled while empty, so a source that yields "" or null is
     * queried again on the next call. androidId, imei, macAddress and serial are reloaded from
     * PersistentCache on every getter call.
     */
    private static String altDeviceId;
    private static String androidId = "";
    private static String bluetoothName;
    private static String brandModel;
    private static String deviceId;
    private static String imei = "";
    private static String localAddress;
    private static String macAddress = "";
    private static String osVersion;
    private static String packageName;
    private static int[] screenSize;
    private static String screenType;
    private static String serial = "";

    /**
     * Holds the app version code as a string, computed once.
     */
    public static String getDeviceId() {
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = String.valueOf(ProjectHelper.getAppVersionCode());
        }
        return deviceId;
    }

    public static String getDeviceIdOf(String project) {
        if (ProjectHelper.isBeanEnabled(project)) {
            return AppConfig2.config.forProject(project).getDeviceId();
        } else {
            return getDeviceId();
        }
    }

    public static String getAltDeviceId() {
        if (TextUtils.isEmpty(altDeviceId)) {
            altDeviceId = ProjectHelper.getAppVersionName();
        }
        return altDeviceId;
    }

    public static String getAltDeviceIdOf(String project) {
        if (ProjectHelper.isBeanEnabled(project)) {
            return AppConfig2.config.forProject(project).getAltDeviceId();
        } else {
            return getAltDeviceId();
        }
    }

    /**
     * Also true when the IMEI just loaded from the cache is empty, so getImei retries an empty
     * value even inside the ten-minute window.
     */
    private static boolean shouldFetchImei() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                && ModuleManager.getAppContext().checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                && TextUtils.isEmpty(imei);
    }

    /**
     * Matches markers in Configuration.toString() rather than a platform API, so it depends on how
     * the device prints its configuration.
     */
    public static boolean isMultiWindow() {
        String configText = ModuleManager.getAppContext().getResources().getConfiguration().toString();
        return configText.contains("hwMultiwindow-magic") || configText.contains("-magic-windows") || configText.contains("multi-landscape");
    }

    /**
     * Diagonal size in inches from pixels divided by dpi, with 7.5 as the cut-off. For example,
     * 1600x2560 at 320 dpi gives 5 and 8 inches and sqrt(25+64)=9.43, so true; 1080x2340 at 420
     * dpi gives about 6.1, so false.
     */
    public static boolean isLargeScreen() {
        double widthSquared;
        double heightSquared;
        WindowManager windowManager = (WindowManager) ModuleManager.getAppContext().getSystemService(Context.WINDOW_SERVICE);
        // Above Q, current window bounds and densityDpi are used, so a split window measures
        // smaller than the full display.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            if (windowManager.getCurrentWindowMetrics() == null) {
                return false;
            }
            Rect bounds = windowManager.getCurrentWindowMetrics().getBounds();
            if (bounds == null) {
                return false;
            }
            Configuration configuration = ModuleManager.getAppContext().getResources().getConfiguration();
            widthSquared = Math.pow((double) bounds.width() / configuration.densityDpi, 2.0d);
            heightSquared = Math.pow((double) bounds.height() / configuration.densityDpi, 2.0d);
        } else {
            Display defaultDisplay = windowManager.getDefaultDisplay();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            defaultDisplay.getMetrics(displayMetrics);
            widthSquared = Math.pow(displayMetrics.widthPixels / displayMetrics.xdpi, 2.0d);
            heightSquared = Math.pow(displayMetrics.heightPixels / displayMetrics.ydpi, 2.0d);
        }
        if (Math.sqrt(widthSquared + heightSquared) >= 7.5d) {
            return true;
        }
        return false;
    }

    public static void saveUuid(String uuid) {
        PersistentCache.getNamed("uid").putString("uuid", uuid);
    }


    public static void recordFetchTime(String key) {
        PersistentCache.getDefault().putLong(key, System.currentTimeMillis());
    }

    /**
     * A missing key reads as -1, so a value never fetched always counts as expired; 600000 ms is
     * ten minutes.
     */
    private static boolean isFetchExpired(String key) {
        return System.currentTimeMillis() - PersistentCache.getDefault().getLong(key, -1L) > 600000;
    }

    /**
     * Both the synchronized modifier and the block lock DeviceInfo2.class, so the nested lock is
     * reentrant and serialises all four cached-id getters. The cached value is replaced by a fresh
     * read only after expiry, and the new fetch time and value are saved together.
     */
    @SuppressLint({"HardwareIds"})
    public static synchronized String getAndroidId(Context context) {
        synchronized (DeviceInfo2.class) {
            androidId = PersistentCache.getDefault().getString("sp_key_head_android_id", "");
            if (isFetchExpired("sp_key_last_fetch_androidid_head_time")) {
                androidId = readAndroidId(context);
                recordFetchTime("sp_key_last_fetch_androidid_head_time");
                PersistentCache.getDefault().putString("sp_key_head_android_id", androidId);
            }
        }
        return androidId;
    }

    @SuppressLint({"HardwareIds"})
    private static String readAndroidId(Context context) {
        String result = "";

        try {
            String androidIdValue = Settings.Secure.getString(ModuleManager.getAppContext().getContentResolver(), "android_id");
            if (!TextUtils.isEmpty(androidIdValue)) {
                result = androidIdValue;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public static String getBrandModel() {
        if (TextUtils.isEmpty(brandModel)) {
            brandModel = Build.BRAND.concat("_").concat(Build.MODEL);
        }
        return brandModel;
    }

    /**
     * Returns "" from S onward without caching; below S the setting is cached once it is
     * non-empty.
     */
    public static String getBluetoothName() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return "";
        }
        if (TextUtils.isEmpty(bluetoothName)) {
            bluetoothName = Settings.Secure.getString(ModuleManager.getAppContext().getContentResolver(), "bluetooth_name");
        }
        return bluetoothName;
    }

    /**
     * "1" unless the layout size class is at least LARGE and the diagonal reaches 7.5 inches;
     * being in multi-window forces "2". The result is cached, so later window changes are not
     * seen.
     */
    public static String getScreenType() {
        if (TextUtils.isEmpty(screenType)) {
            if ((ModuleManager.getAppContext().getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) < Configuration.SCREENLAYOUT_SIZE_LARGE || !isLargeScreen()) {
                screenType = "1";
            } else {
                screenType = "2";
            }
            if (isMultiWindow()) {
                screenType = "2";
            }
        }
        return screenType;
    }

    /**
     * Refreshes on expiry or when shouldFetchImei holds, then saves whatever was read, ""
     * included.
     */
    public static synchronized String getImei() {
        synchronized (DeviceInfo2.class) {
            imei = PersistentCache.getDefault().getString("sp_key_head_imei", "");
            if (isFetchExpired("sp_key_last_fetch_iemi_head_time") || shouldFetchImei()) {
                imei = fetchImei();
                recordFetchTime("sp_key_last_fetch_iemi_head_time");
                PersistentCache.getDefault().putString("sp_key_head_imei", imei);
            }
        }
        return imei;
    }

    private static String fetchImei() {
        if (ModuleManager.getAppContext().checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        return readImei(true);
    }

    @SuppressLint({"HardwareIds"})
    private static String readImei(boolean forImei) {
        String defaultDeviceId;
        String slotDeviceId;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return "";
        }
        if (ModuleManager.getAppContext().checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        TelephonyManager telephonyManager = getTelephonyManager();
        // From O, slots 0 and 1 are queried and pickMinNonEmpty keeps one, so dual-SIM devices
        // give a stable answer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return forImei ? pickMinNonEmpty(telephonyManager.getImei(0), telephonyManager.getImei(1)) : pickMinNonEmpty(telephonyManager.getMeid(0), telephonyManager.getMeid(1));
        }
        // Below O, a system property is tried first. Only when it is empty does the code fall back
        // to TelephonyManager's default id and a per-slot id found by reflection, using slot 1 for
        // IMEI and 2 for MEID.
        String systemProperty = getSystemProperty(forImei ? "ril.gsm.imei" : "ril.cdma.meid");
        if (TextUtils.isEmpty(systemProperty)) {
            defaultDeviceId = telephonyManager.getDeviceId();
            try {
                slotDeviceId = (String) telephonyManager.getClass().getMethod("getDeviceId", Integer.TYPE).invoke(telephonyManager, new Object[]{forImei ? 1 : 2});
            } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                e.printStackTrace();
                slotDeviceId = "";
            }
            String acceptedSlotDeviceId = "";
            // For IMEI, a default id shorter than 15 chars is cleared, and the slot id is kept
            // only when null or at least 15 chars. The MEID branch instead rejects ids of exactly
            // 14 chars.
            if (forImei) {
                if (defaultDeviceId != null && defaultDeviceId.length() < 15) {
                    defaultDeviceId = "";
                }
                if (slotDeviceId == null || slotDeviceId.length() >= 15) {
                    acceptedSlotDeviceId = slotDeviceId;
                }
            } else {
                if (defaultDeviceId != null && defaultDeviceId.length() == 14) {
                    defaultDeviceId = "";
                }
                if (slotDeviceId == null || slotDeviceId.length() != 14) {
                    acceptedSlotDeviceId = slotDeviceId;
                }
            }
            return pickMinNonEmpty(defaultDeviceId, acceptedSlotDeviceId);
        }
        // The property may hold two comma-separated ids: "A,B" goes through pickMinNonEmpty, while
        // any other count returns the first part alone.
        String[] parts = systemProperty.split(",");
        if (parts.length != 2) {
            return parts[0];
        }
        return pickMinNonEmpty(parts[0], parts[1]);

    }

    public static String getLocalAddress() {
        if (TextUtils.isEmpty(localAddress)) {
            localAddress = LanguageUtils.getSimOperator();
        }
        return localAddress;
    }

    /**
     * Same expiry-and-persist cycle as getAndroidId, with resolveMac as the source.
     */
    public static synchronized String getMac() {
        synchronized (DeviceInfo2.class) {
            macAddress = PersistentCache.getDefault().getString("sp_key_head_mac", "");
            if (isFetchExpired("sp_key_last_fetch_mac_head_time")) {
                macAddress = resolveMac();
                recordFetchTime("sp_key_last_fetch_mac_head_time");
                PersistentCache.getDefault().putString("sp_key_head_mac", macAddress);
            }
        }
        return macAddress;
    }

    /**
     * Formats the wlan0 hardware address as lower-case hex pairs joined by colons, dropping the
     * trailing colon; bytes 0x0a and 0xb3 give "0a:b3". With no such interface, an empty address
     * or an exception, the fixed string is returned.
     */
    private static String readWlanMac() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if ("wlan0".equalsIgnoreCase(networkInterface.getName())) {
                    byte[] hardwareAddress = networkInterface.getHardwareAddress();
                    if (hardwareAddress != null && hardwareAddress.length > 0) {
                        StringBuilder mac = new StringBuilder();
                        for (byte b : hardwareAddress) {
                            mac.append(String.format("%02x:", Byte.valueOf(b)));
                        }
                        return mac.deleteCharAt(mac.length() - 1).toString();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "02:00:00:00:00:00";
    }

    @SuppressLint({"HardwareIds"})
    private static String getMacFromSystem(Context context) {
        return "02:00:00:00:00:00";
    }

    /**
     * Without ACCESS_WIFI_STATE the fixed string is returned. getMacFromSystem always returns that
     * same string, so in practice the value comes from readWlanMac.
     */
    private static String resolveMac() {
        if (ModuleManager.getAppContext().checkCallingOrSelfPermission(Manifest.permission.ACCESS_WIFI_STATE) == PackageManager.PERMISSION_GRANTED) {
            String systemMac = getMacFromSystem(ModuleManager.getAppContext());
            if (systemMac != null && !"02:00:00:00:00:00".equals(systemMac)) {
                return systemMac;
            }
            String wlanMac = readWlanMac();
            if (wlanMac != null && !"02:00:00:00:00:00".equals(wlanMac)) {
                return wlanMac;
            }
        }
        return "02:00:00:00:00:00";
    }


    /**
     * Both empty gives "", exactly one empty gives the other, and both present gives the
     * lexicographically smaller, with first on a tie. For example, ("35","34") gives "34" and ("",
     * "34") gives "34".
     */
    private static String pickMinNonEmpty(String first, String second) {
        boolean firstEmpty = TextUtils.isEmpty(first);
        boolean secondEmpty = TextUtils.isEmpty(second);
        return (firstEmpty && secondEmpty) ? "" : (firstEmpty || secondEmpty) ? (firstEmpty || !secondEmpty) ? second : first : first.compareTo(second) <= 0 ? first : second;
    }

    public static String getNetworkType() {
        return NetworkUtils.getNetworkCategory(ModuleManager.getAppContext());
    }

    public static String getOsVersion() {
        if (TextUtils.isEmpty(osVersion)) {
            osVersion = Build.VERSION.RELEASE;
        }
        return osVersion;
    }

    public static String getPackageName6() {
        if (TextUtils.isEmpty(packageName)) {
            packageName = ModuleManager.getAppContext().getPackageName();
        }
        return packageName;
    }

    public static String getPackageNameOf(String project) {
        if (ProjectHelper.isBeanEnabled(project)) {
            return AppConfig2.config.forProject(project).getPackageName();
        } else {
            return getPackageName6();
        }
    }


    /**
     * Kept in the "uid" cache under the same key that saveUuid writes. A new value is 32 hex
     * chars, a random UUID with hyphens removed, and it is stored before being returned.
     */
    public static String getOrCreateUuid() {
        String uuid = PersistentCache.getNamed("uid").getString("uuid", "");
        if (TextUtils.isEmpty(uuid)) {
            String newUuid = UUID.randomUUID().toString().replaceAll("-", "");
            PersistentCache.getNamed("uid").putString("uuid", newUuid);
            uuid = newUuid;
        }
        return uuid;

    }


    public static int getScreenHeight() {
        return getScreenSize()[1];
    }

    /**
     * Read once from the display metrics, with width at index 0 and height at index 1. The cached
     * array itself is returned, so callers must not modify it; rotation after the first call is
     * not reflected.
     */
    public static int[] getScreenSize() {
        if (screenSize == null) {
            screenSize = new int[2];
            DisplayMetrics displayMetrics = ModuleManager.getAppContext().getResources().getDisplayMetrics();
            screenSize[0] = displayMetrics.widthPixels;
            screenSize[1] = displayMetrics.heightPixels;
        }
        return screenSize;
    }

    public static int getScreenWidth() {
        return getScreenSize()[0];
    }

    /**
     * Same expiry-and-persist cycle as getAndroidId, with readSerial as the source.
     */
    public static synchronized String getSerial() {
        synchronized (DeviceInfo2.class) {
            serial = PersistentCache.getDefault().getString("sp_key_head_serial", "");
            if (isFetchExpired("sp_key_last_fetch_serial_head_time")) {
                serial = readSerial();
                recordFetchTime("sp_key_last_fetch_serial_head_time");
                PersistentCache.getDefault().putString("sp_key_head_serial", serial);
            }
        }
        return serial;
    }


    /**
     * Requires READ_PHONE_STATE. From Q on it returns ""; from O it calls Build.getSerial() and
     * returns "" if that throws; earlier releases read Build.SERIAL.
     */
    private static String readSerial() {
        if (ModuleManager.getAppContext().checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                return "";
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    return Build.getSerial();
                } catch (Exception e) {
                    return "";
                }
            }
            return Build.SERIAL;
        }
        return "";

    }


    /**
     * Calls SystemProperties.get(key, "") through reflection, since that class is not in the
     * public SDK. Any failure yields "", which readImei treats as no property.
     */
    private static String getSystemProperty(String key) {
        String defaultValue = "";
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            return (String) systemProperties.getMethod("get", String.class, String.class).invoke(systemProperties, key, defaultValue);
        } catch (Exception unused) {
            return defaultValue;
        }
    }

}
