/*
 * Shows short toasts and resolves string resources through the module's application context. Every
 * toast is posted through WMRThreadUtil.postUiThread, so it is built and shown on the main thread
 * whichever thread calls in.
 */
package com.tech.bbs.wmrecommend.base.utils;

import android.content.Context;
import android.widget.Toast;

import com.tech.android.base.ModuleManager;
import com.tech.bbs.wmrecommend.base.R;

/**
 * desc : toast工具类
 */
public class WMRToastUtil {

    /**
     * Resolves the resource id against the application context from ModuleManager, not against any
     * activity.
     */
    public static String getString(int res) {
        return ModuleManager.getAppContext().getString(res);
    }

    public static void showNoSupportMarketToast() {
        WMRThreadUtil.postUiThread(new Runnable() {
            @Override
            public void run() {
                // The message is looked up when the runnable runs on the main thread, not when the
                // method is called.
                Toast.makeText(ModuleManager.getAppContext(), getString(R.string.no_support_market), Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void showToast(Context context, String toast) {
        WMRThreadUtil.postUiThread(new Runnable() {
            @Override
            public void run() {
                // The toast is built from the application context of the passed context. The
                // passed context must be non-null when the runnable runs.
                Toast.makeText(context.getApplicationContext(), toast, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void showToast(String toast) {
        WMRThreadUtil.postUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(ModuleManager.getAppContext(), toast, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
