package com.tech.bbs.utils;

import android.os.Bundle;
import android.text.TextUtils;

import com.tech.bbs.base.BBHelper;

/**
 * Reads the application's meta-data from the manifest.
 */
public class ManifestUtil {

    public static Bundle getAppMetaData() {
        return BBHelper.getMetaData();
    }

    /**
     * The text stored under key. Values the manifest would read as numbers are written with the
     * key in front of them ("A31wx0123" for key "A31"), so a leading copy of the key is cut off.
     */
    public static String getValueWithSubString(String key) {
        Bundle bundle = getAppMetaData();
        if (bundle == null || TextUtils.isEmpty(key)) {
            return "";
        }
        Object value = bundle.get(key);
        if (value == null) {
            return "";
        }
        String text = String.valueOf(value);
        return text.startsWith(key) ? text.substring(key.length()) : text;
    }
}
