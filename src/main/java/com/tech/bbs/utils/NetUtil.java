package com.tech.bbs.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.tech.bbs.base.BBHelper;
import com.tech.bbs.base.manager.NetChangeManager;

/**
 * Network state of the device.
 */
public class NetUtil {
    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_MOBILE = 2;
    public static final int NETWORK_OTHER = 3;

    /**
     * Starts following connectivity changes.
     */
    public static void register() {
        NetChangeManager.getInstance().init();
    }

    private static NetworkInfo getActiveNetworkInfo() {
        Context context = BBHelper.getApplicationContext();
        if (context == null) {
            return null;
        }
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm == null ? null : cm.getActiveNetworkInfo();
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isNetActive() {
        NetworkInfo info = getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The network type code as text, as the game receives it: "0" none, "1" wifi, "2" mobile,
     * "3" other.
     */
    public static String getNetworkType() {
        return String.valueOf(getNetworkCode());
    }

    /**
     * NETWORK_NONE, NETWORK_WIFI, NETWORK_MOBILE or NETWORK_OTHER.
     */
    public static int getNetworkCode() {
        NetworkInfo info = getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return NETWORK_WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return NETWORK_MOBILE;
            default:
                return NETWORK_OTHER;
        }
    }

    /**
     * "none", "wifi", "mobile" or "other".
     */
    public static String getNetString() {
        switch (getNetworkCode()) {
            case NETWORK_WIFI:
                return "wifi";
            case NETWORK_MOBILE:
                return "mobile";
            case NETWORK_OTHER:
                return "other";
            default:
                return "none";
        }
    }

    /**
     * True on a mobile data connection, which the user pays for.
     */
    public static boolean isUseTraffic() {
        return getNetworkCode() == NETWORK_MOBILE;
    }

    /**
     * The current time in whole seconds, ten digits, as text.
     */
    public static String getTenDigitsTime() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }
}
