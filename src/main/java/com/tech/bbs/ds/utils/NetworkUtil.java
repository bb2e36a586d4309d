/*
 * Maps the active connection to a label for the device-info page: not connected, Wi-Fi, any other
 * non-cellular type by its system name, or a cellular generation picked from the radio subtype.
 */
package com.tech.bbs.ds.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * Network type of the device for the debug panel's device info.
 */
public final class NetworkUtil {

    private NetworkUtil() {
    }

    /**
     * "WIFI", "2G", "3G", "4G", "5G", "移动网络" (other cellular), or "无网络" when not connected.
     */
    @SuppressWarnings("deprecation")
    public static String getNetworkType(Context context) {
        // A missing ConnectivityManager is handled like having no active network, so the method
        // returns the no-network label instead of throwing.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "无网络";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        // Non-mobile types such as Ethernet or VPN return the platform's own type name, for
        // example "ETHERNET", rather than one of the fixed labels.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return info.getTypeName();
        }
        // Only the listed subtypes map to a generation; NETWORK_TYPE_UNKNOWN or any subtype not
        // named here falls to the generic cellular label.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4G";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5G";
            default:
                return "移动网络";
        }
    }
}
