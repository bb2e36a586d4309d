package com.tech.android.base.util;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.tech.android.base.ModuleManager;

import java.util.Locale;

/**
 * Language and region of the device, as the network headers send them.
 */
public class LanguageUtils {

    /**
     * The device locale as an Accept-Language tag, e.g. "zh-CN".
     */
    public static String getAcceptLanguage() {
        return Locale.getDefault().toLanguageTag();
    }

    /**
     * The SIM operator code (MCC+MNC), or "" without a SIM.
     */
    public static String getSimOperator() {
        Context context = ModuleManager.getAppContext();
        if (context == null) {
            return "";
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String operator = tm == null ? null : tm.getSimOperator();
            return operator == null ? "" : operator;
        } catch (Exception e) {
            return "";
        }
    }
}
