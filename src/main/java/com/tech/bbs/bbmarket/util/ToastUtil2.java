/*
 * Shows short toasts by handing each to ThreadUtil2.postToMainThread instead of calling Toast
 * directly, so callers on any thread can use it. Text comes from a string resource, a plain
 * message, or a message shown with the given context's application context.
 */
package com.tech.bbs.bbmarket.util;

import android.content.Context;
import android.widget.Toast;

import com.tech.bbs.bbmarket.R;

public class ToastUtil2 {
    public static String getString(int resId) {
        return BBMCoreUtil.getContext().getString(resId);
    }

    public static void showNoSupportMarketToast() {
        ThreadUtil2.postToMainThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(BBMCoreUtil.getContext(), getString(R.string.bbmarket_no_support_market), Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void showToast(final String message) {
        ThreadUtil2.postToMainThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(BBMCoreUtil.getContext(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void showToastWithContext(final Context context, final String message) {
        ThreadUtil2.postToMainThread(new Runnable() {
            @Override
            public void run() {
                // context must be non-null, but it is only dereferenced when the runnable runs, so
                // a null context fails there and not at the call.
                Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
