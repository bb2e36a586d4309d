/*
 * Reads integer and string settings from the application's manifest meta-data, using resource
 * strings as the meta-data keys, and keeps them in static fields. loadMetaData sits in front of
 * getMeta with a concurrent map so a key's value is fetched from the package manager once, and the
 * getters then parse or stringify it. Integer getters treat zero as not loaded and retry on each
 * call until a nonzero value parses; string getters fall back to "Official" when the value is
 * empty or the text "null". Setters overwrite the fields, so a value set before the first get
 * skips the lookup.
 */
package com.tech.android.analysis.sharjah.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.util.Log;

import com.tech.android.analysis.sharjah.R;
import com.tech.android.base.ModuleManager;

import java.util.concurrent.ConcurrentHashMap;

import java.util.Map;

public class SharjahProjectHelper {

    private static final Map<String, Object> META_DATA_CACHE = new ConcurrentHashMap<>();
    private static int sProjectID;

    private static String sSecretKey = "";
    private static String sXxteaKey = "";
    private static int sBusinessProductID;
    private static int pageReportVersion;

    /**
     * Returns null when the bundle exists but lacks the key, and an empty string when the bundle
     * is absent or the lookup throws.
     */
    public static Object getMeta(Context context, String key) {
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            BaseBundle metaData = appInfo.metaData;
            if (metaData != null) {
                return metaData.get(key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    // 获取埋点上报的version
    public static int getPageReportVersion() {
        // Zero means not loaded, so meta-data that is zero or fails to parse leaves the field at 0
        // and the parse runs again on the next call.
        if (pageReportVersion == 0) {
            String pageReportVersionKey = ModuleManager.getAppContext().getString(R.string.sharjah_page_report_version);
            Object pageReportVersionStr = loadMetaData(ModuleManager.getAppContext(), pageReportVersionKey);
            try {
                // Example: meta-data stored as integer 2 becomes "2" and parses to 2; a null value
                // becomes the text "null" and an empty string stays "", both throw and leave the
                // field at 0.
                pageReportVersion = Integer.parseInt(String.valueOf(pageReportVersionStr));
                return pageReportVersion;
            } catch (NumberFormatException e) {
                pageReportVersion = 0;
            }
        } else {
            return pageReportVersion;
        }
        return pageReportVersion;
    }

    /**
     * 产品ID
     */
    public static long getProductID() {
        if (sBusinessProductID == 0) {
            String biProductIdKey = ModuleManager.getAppContext().getString(R.string.sharjah_business_product_id);
            Object biProductId = loadMetaData(ModuleManager.getAppContext(), biProductIdKey);
            try {
                sBusinessProductID = Integer.parseInt(String.valueOf(biProductId));
                return sBusinessProductID;
            } catch (NumberFormatException e) {
                sBusinessProductID = 0;
            }
        } else {
            return sBusinessProductID;
        }
        // After a failed parse this returns 0, not the field; the int field is widened to long on
        // return.
        return 0;
    }

    public static long getProjectID() {
        if (sProjectID == 0) {
            String projectIdKey = ModuleManager.getAppContext().getString(R.string.sharjah_project_id);
            Object projectIdStr = loadMetaData(ModuleManager.getAppContext(), projectIdKey);
            try {
                sProjectID = Integer.parseInt(String.valueOf(projectIdStr));
                return sProjectID;
            } catch (NumberFormatException e) {
                sProjectID = 0;
            }
        } else {
            return sProjectID;
        }
        return 0;
    }

    public static String getSecretKey() {
        if (TextUtils.isEmpty(sSecretKey)) {
            String key = ModuleManager.getAppContext().getString(R.string.sharjah_secret_key);
            sSecretKey = String.valueOf(loadMetaData(ModuleManager.getAppContext(), key));
        }
        // String.valueOf turns a null meta-data value into the text "null", which is mapped to the
        // default here; the field still holds "null", so it is non-empty and is not looked up
        // again.
        if ("null".equals(sSecretKey) || TextUtils.isEmpty(sSecretKey)) {
            return "Official";
        }
        return sSecretKey;
    }

    public static String getXxteaKey() {
        if (TextUtils.isEmpty(sXxteaKey)) {
            String key = ModuleManager.getAppContext().getString(R.string.sharjah_xxtea_key);
            sXxteaKey = String.valueOf(loadMetaData(ModuleManager.getAppContext(), key));
        }
        if ("null".equals(sXxteaKey) || TextUtils.isEmpty(sXxteaKey)) {
            return "Official";
        }
        return sXxteaKey;
    }

    public static Object loadMetaData(Context context, String key) {
        // Fast path without locking when the key is already cached.
        Object result = META_DATA_CACHE.get(key);
        if (result != null) {
            return result;
        }
        // The second check inside the lock stops two threads that both missed from each calling
        // getMeta for the same key.
        synchronized (META_DATA_CACHE) {
            result = META_DATA_CACHE.get(key);
            if (result == null) {
                result = getMeta(context, key);
                // ConcurrentHashMap rejects null values, so a null result is logged instead of
                // stored and is fetched again on the next call; the empty-string fallback from
                // getMeta is cached like any value.
                if (result != null) {
                    META_DATA_CACHE.put(key, result);
                } else {
                    Log.e("SharjahProjectHelper", "************** can not find value for " + key);
                }
            }
        }
        return result;
    }

    /**
     * Setting a nonzero ID makes getProductID return it without reading meta-data; setting 0 makes
     * the next get read meta-data again.
     */
    public static void setProductID(int id) {
        sBusinessProductID = id;
    }

    public static void setProjectID(int id) {
        sProjectID = id;
    }

    /**
     * A non-empty key here stops getSecretKey from reading meta-data; an empty one makes it read
     * again.
     */
    public static void setSecretKey(String key) {
        sSecretKey = key;
    }

    public static void setXxteaKey(String key) {
        sXxteaKey = key;
    }

}
