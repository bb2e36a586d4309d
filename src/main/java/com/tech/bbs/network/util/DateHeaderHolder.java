/*
 * Keeps the Date header of the first response that carries one in a static, process-wide field, so
 * later code can read it back through getDateHeader.
 */
package com.tech.bbs.network.util;

import android.text.TextUtils;

import okhttp3.Response;

/**
 * 日期头缓存
 */
public class DateHeaderHolder {

    private static String dateHeader;

    public static void cacheResponseDate(Response response) {
        saveDateHeader(response);
    }

    public static void saveDateHeader(Response response) {
        if (!TextUtils.isEmpty(dateHeader)) {
            return; // 已赋值，不再赋值
        }
        dateHeader = response.header("Date");
    }

    public static String getDateHeader() {
        return dateHeader;
    }
}
