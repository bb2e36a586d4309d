package com.quanevan.utils.deviceutils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.quanevan.utils.SpUtil;
import com.tech.bbs.base.BBHelper;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.FileReader;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * Facts about the device the app layer hands to the game and to analytics: device id, model,
 * system, screen, CPU and MAC address, plus vibration and a few behaviours that differ by system
 * version.
 */
public class DeviceInfo2 {
    private static final String KEY_DEVICE_ID = "DEVICE_ID";
    private static final String DEFAULT_MAC = "02:00:00:00:00:00";
    private static String deviceId;
    private static String deviceInfo;
    private static String cpuName;

    private static Context context() {
        return BBHelper.getApplicationContext();
    }

    /**
     * Reads the device id once, so later calls answer from memory.
     */
    public static void init() {
        if (context() != null) {
            getDeviceIdFrom(context());
        }
    }

    /**
     * Reads everything that takes time (device id, CPU, the info text) ahead of use. extra is
     * added to the info text when not empty.
     */
    public static void load(String extra) {
        init();
        if (cpuName == null) {
            cpuName = parseCpuName(readCpuInfo());
        }
        deviceInfo = buildDeviceInfo(extra);
    }

    /**
     * ANDROID_ID, or else an id made once and kept in the app's preferences.
     */
    @SuppressLint("HardwareIds")
    public static String getDeviceIdFrom(Context context) {
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }
        String id = null;
        if (context != null) {
            try {
                id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Exception ignored) {
            }
        }
        if (TextUtils.isEmpty(id) || "9774d56d682e549c".equals(id)) {
            id = SpUtil.getString(KEY_DEVICE_ID, "");
            if (TextUtils.isEmpty(id)) {
                id = UUID.randomUUID().toString().replace("-", "");
                SpUtil.putString(KEY_DEVICE_ID, id);
            }
        }
        deviceId = id;
        return deviceId;
    }

    public static String getDeviceId(Context context) {
        return getDeviceIdFrom(context);
    }

    /**
     * The device facts as JSON text.
     */
    public static String getDeviceInfoString() {
        if (deviceInfo == null) {
            deviceInfo = buildDeviceInfo(null);
        }
        return deviceInfo;
    }

    private static String buildDeviceInfo(String extra) {
        JSONObject json = new JSONObject();
        try {
            json.put("deviceId", getDeviceIdFrom(context()));
            json.put("brand", Build.BRAND);
            json.put("manufacturer", Build.MANUFACTURER);
            json.put("model", Build.MODEL);
            json.put("osVersion", Build.VERSION.RELEASE);
            json.put("sdkInt", Build.VERSION.SDK_INT);
            json.put("language", Locale.getDefault().getLanguage());
            json.put("versionName", getVersionName());
            Context context = context();
            if (context != null) {
                DisplayMetrics dm = context.getResources().getDisplayMetrics();
                json.put("screenWidth", dm.widthPixels);
                json.put("screenHeight", dm.heightPixels);
                json.put("density", dm.density);
            }
            if (cpuName != null) {
                json.put("cpu", cpuName);
            }
            if (!TextUtils.isEmpty(extra)) {
                json.put("extra", extra);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    public static String getVersionName() {
        return BBHelper.getVersionName();
    }

    /**
     * The MAC address of wlan0 where the system still shows it; the placeholder the system gives
     * otherwise.
     */
    public static String getLocalMacAddressValue() {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : interfaces) {
                if (!"wlan0".equalsIgnoreCase(nif.getName())) {
                    continue;
                }
                byte[] mac = nif.getHardwareAddress();
                if (mac == null || mac.length == 0) {
                    break;
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    sb.append(String.format("%02X", b));
                }
                return sb.toString();
            }
        } catch (Exception ignored) {
        }
        return DEFAULT_MAC;
    }

    /**
     * The text of /proc/cpuinfo, or "".
     */
    public static String readCpuInfo() {
        StringBuilder sb = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line).append('\n');
            }
        } catch (Exception ignored) {
        }
        return sb.toString();
    }

    /**
     * The "Hardware" line of the cpuinfo text, else its "model name", else the board the system
     * reports.
     */
    public static String parseCpuName(String cpuInfo) {
        String modelName = null;
        if (!TextUtils.isEmpty(cpuInfo)) {
            for (String line : cpuInfo.split("\n")) {
                int colon = line.indexOf(':');
                if (colon < 0) {
                    continue;
                }
                String key = line.substring(0, colon).trim();
                String value = line.substring(colon + 1).trim();
                if ("Hardware".equalsIgnoreCase(key) && !value.isEmpty()) {
                    return value;
                }
                if (modelName == null && "model name".equalsIgnoreCase(key) && !value.isEmpty()) {
                    modelName = value;
                }
            }
        }
        if (modelName != null) {
            return modelName;
        }
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? Build.SOC_MODEL : Build.HARDWARE;
    }

    public static void vibrate() {
        Context context = context();
        if (context == null) {
            return;
        }
        try {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator == null || !vibrator.hasVibrator()) {
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(100);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Before Android 11 the system bars come back on their own after a touch, so a listener has to
     * hide them again.
     */
    public static boolean needsSystemUiListener() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.R;
    }

    /**
     * Whether the launcher screen may run again in a process that has started once. Android 10
     * and later keep a relaunched task's process state consistent; older systems get a clean
     * restart instead.
     */
    public static boolean allowsRelaunch() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
