package com.tech.bbs.baseservice.business.operationrecommend;

import android.util.Log;

/**
 * Log of the operation recommend feature.
 */
public class ORLog {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
