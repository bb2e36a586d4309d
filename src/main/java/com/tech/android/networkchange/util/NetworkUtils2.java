/*
 * Static helpers that query ConnectivityManager for connection state and reduce it to codes 0 for
 * none, 1 for wifi and 2 for mobile. getNetworkType reads the active network, and
 * getCurrentNetworkType wraps it using the app context. The boolean checks look at one network
 * type or scan every network. Most helpers ignore their Context argument and use ModuleManager's
 * app context instead.
 */
package com.tech.android.networkchange.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.tech.android.base.ModuleManager;

import java.lang.reflect.Method;

public class NetworkUtils2 {


    /**
     * A null context or no active network gives 0; an active type that is neither wifi nor mobile
     * also gives 0.
     */
    public static int getNetworkType(Context context) {
        int result = 0;
        if (context != null) {
            NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (networkInfo != null) {
                int type = networkInfo.getType();
                if (type == ConnectivityManager.TYPE_WIFI) {
                    result = 1;
                } else if (type == ConnectivityManager.TYPE_MOBILE) {
                    // Every mobile subtype keeps 2; the subtype checks below never change result.
                    result = 2;
                    int networkType = networkInfo.getSubtype();
                    TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    if (networkType == TelephonyManager.NETWORK_TYPE_LTE
                            && !telephonyManager.isNetworkRoaming()) {
                        result = 2;
                    } else if (networkType != TelephonyManager.NETWORK_TYPE_UMTS
                            && networkType != TelephonyManager.NETWORK_TYPE_HSDPA
                            && (networkType != TelephonyManager.NETWORK_TYPE_EVDO_0 || telephonyManager.isNetworkRoaming())
                            && networkType != TelephonyManager.NETWORK_TYPE_GPRS
                            && networkType != TelephonyManager.NETWORK_TYPE_EDGE
                            && networkType == TelephonyManager.NETWORK_TYPE_CDMA) {
                        telephonyManager.isNetworkRoaming();
                    }
                }
            }
        }
        return result;
    }


    /**
     * Any exception, including a missing method, leaves the result false.
     */
    public static boolean isMobileDataEnabled(Context context, Object[] args) {
        boolean enabled = false;

        try {
            ConnectivityManager conn = (ConnectivityManager) ModuleManager.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);

            if (conn != null) {
                // With null args the lookup finds the method with no parameters; otherwise it
                // needs one parameter of the args array's own class.
                Method method = conn.getClass().getMethod("getMobileDataEnabled", args == null ? null : new Class[]{args.getClass()});

                enabled = (boolean) method.invoke(conn, args);
            }


        } catch (Exception e) {

        }

        return enabled;
    }


    /**
     * 获取当前的网络状态 ,有如下：
     * 无网络 0
     * wifi 1
     * 移动数据 2
     */
    public static int getCurrentNetworkType() {
        // getNetworkType only returns 0, 1 or 2, so each case passes its value through, and the
        // final return of 0 covers anything else.
        int netWorkState = getNetworkType(ModuleManager.getAppContext());

        switch (netWorkState) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
        }
        return 0;
    }


    public static boolean isMobileConnected(Context context) {
        boolean isMobile = false;

        ConnectivityManager cm = (ConnectivityManager) ModuleManager.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        if (cm != null) {
            // Asks for the TYPE_MOBILE entry whichever network is active, so this can be true
            // while wifi is the active network.
            NetworkInfo info = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            if (info != null) {
                isMobile = info.isConnected();
            }
        }
        return isMobile;
    }


    /**
     * 检测整体是否有网络
     */
    public static boolean isAnyNetworkConnected(Context context) {
        boolean isConnected = false;

        ConnectivityManager cm = (ConnectivityManager) ModuleManager.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo[] networkInfos = cm.getAllNetworkInfo();
            if (networkInfos != null) {
                // Stops at the first connected entry; an empty array leaves the result false.
                for (int i = 0; i < networkInfos.length; i++) {
                    if (networkInfos[i].isConnected()) {
                        isConnected = true;
                        break;
                    }
                }
            }
        }

        return isConnected;
    }


}
