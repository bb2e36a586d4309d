/*
 * Keeps the text before the first underscore: a_b_c gives a, _x gives an empty string, and null
 * gives an empty string. Input made only of underscores splits into an empty array; the index
 * error is caught and the input comes back unchanged.
 */
package com.tech.bbs.bbmarket.util;

import android.text.TextUtils;

public class SuffixStripUtil {
    public static String stripSuffixAfterUnderscore(String outAdi) {
        if (TextUtils.isEmpty(outAdi)) {
            return "";
        }
        try {
            if (outAdi.contains("_")){
                String[] split = outAdi.split("_");
                outAdi = split[0];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return outAdi;
    }
}
