/*
 * Static fallbacks for the IBBUmengAnalysis onStart and onStop calls; each only logs an
 * empty-implementation warning under the bb_sharjah tag.
 */
package com.tech.android.analysis.interfaces;

import android.content.Context;

import com.tech.android.base.util.LogUtils;

public final class UmengAnalysisStubs {

    public static void onStart(IBBUmengAnalysis service, Context context) {
        LogUtils.logWarn("bb_sharjah", "onStart 空实现");
    }

    public static void onStop(IBBUmengAnalysis service, Context context) {
        LogUtils.logWarn("bb_sharjah", "onStop 空实现");
    }
}
