/*
 * Converts a dotted version of up to three numeric parts into an int by zero-padding each part to
 * two digits, e.g. "1.2.3" becomes 010203, i.e. 10203. It returns 1 for empty input, more than
 * three parts or a non-numeric part.
 */
package com.tech.bbs.bbmarket.util;

import android.text.TextUtils;

public class VersionUtil {
    public static int parseVersionCode(String appversionCode) {
        int vsionCode = 1;
        if (TextUtils.isEmpty(appversionCode)) {
            return vsionCode;
        }
        String[] l_result = appversionCode.split("\\.");
        if (l_result == null || l_result.length > 3) {
            return vsionCode;
        }
        // Missing parts count as zero, so "1" gives 10000 and "1.2" gives 10200; split drops
        // trailing empty parts, so "1.2." also gives 10200.
        if (l_result.length == 1) {
            l_result = new String[]{l_result[0], "0", "0"};
        } else if (l_result.length == 2) {
            l_result = new String[]{l_result[0], l_result[1], "0"};
        }
        StringBuilder l_subBuilder = new StringBuilder();
        for (String part : l_result) {
            int cur;
            try {
                // An empty middle part, as in "1..2", fails parseInt and returns 1.
                cur = Integer.parseInt(part);
            } catch (NumberFormatException e) {
                return vsionCode;
            }
            l_subBuilder.append(String.format("%02d", cur));
        }
        String codeStr = l_subBuilder.toString();
        if (!TextUtils.isEmpty(codeStr)) {
            vsionCode = Integer.parseInt(codeStr);
        }
        return vsionCode;
    }
}
