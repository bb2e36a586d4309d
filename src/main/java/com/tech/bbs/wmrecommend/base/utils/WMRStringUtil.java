package com.tech.bbs.wmrecommend.base.utils;

import android.text.TextUtils;

/**
 * desc : 字符串工具
 */
public class WMRStringUtil {

    /**
     * The part after the last '/', without a query string.
     */
    public static String getFileName(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String name = url.substring(url.lastIndexOf('/') + 1);
        int query = name.indexOf('?');
        return query >= 0 ? name.substring(0, query) : name;
    }

    /**
     * "5.4.6" gives 50406: each part after the first takes two digits.
     */
    public static int getVersionCode(String versionName) {
        if (TextUtils.isEmpty(versionName)) {
            return 0;
        }
        int code = 0;
        try {
            for (String part : versionName.split("\\.")) {
                code = code * 100 + Integer.parseInt(part);
            }
        } catch (NumberFormatException e) {
            return 0;
        }
        return code;
    }
}
