/*
 * Shows toasts on the UI thread through HandlerUtil, using the application context from BBHelper,
 * and does nothing while that context is null. On API 24 and 25 only, reflection finds Toast's
 * internal mTN object and its mHandler, and each new toast gets its handler swapped for a
 * SafeHandler that catches exceptions during dispatch. showToast cancels the previously tracked
 * toast in mToast before showing a new one. showToastInBottom builds an untracked toast 200 pixels
 * up from the bottom.
 */
package com.tech.bbs.utils;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

import com.tech.bbs.base.BBHelper;

import java.lang.reflect.Field;

public class ToastUtil {
    /**
     * The last toast shown through showToast; cancleToast and the next showToast act only on this
     * one.
     */
    private static Toast mToast;

    /**
     * Stay null outside API 24–25 or when the reflective lookup fails. hook then throws on the
     * null field, and its catch absorbs that.
     */
    private static Field sField_TN;
    private static Field sField_TN_Handler;

    static{
        //Android 7.0、7.1 上通过反射获取Toast内部的Handler，以便替换
        if (Build.VERSION.SDK_INT<=Build.VERSION_CODES.N_MR1&&Build.VERSION.SDK_INT>Build.VERSION_CODES.M) {
            try {
                sField_TN = Toast.class.getDeclaredField("mTN");
                sField_TN.setAccessible(true);
                sField_TN_Handler = sField_TN.getType().getDeclaredField("mHandler");
                sField_TN_Handler.setAccessible(true);
            } catch (Exception e) {
            }
        }
    }

    /**
     * 替换Toast内部的Handler，捕获分发消息时抛出的异常
     */
    private static class SafeHandler extends Handler {
        /**
         * The toast's own handler; every message is still handled by it.
         */
        private Handler mOriginImpl;

        SafeHandler(Toast toast, Handler handler){
            mOriginImpl = handler;
        }

        @Override
        public void dispatchMessage(Message msg) {
            try {
                // Dispatching runs handleMessage below, so the original logic runs while an
                // exception from it is printed rather than thrown.
                super.dispatchMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Handle system messages here.
         */
        @Override
        public void handleMessage(Message msg) {
            mOriginImpl.handleMessage(msg);
        }
    }

    public static void cancleToast() {
        if (mToast != null) {
            // Toasts from showToastInBottom are not stored in mToast and are not cancelled here.
            mToast.cancel();
        }
    }

    private static void hook(Toast toast){
        try {
            Object tn = sField_TN.get(toast);
            Handler originTn = (Handler)sField_TN_Handler.get(tn);
            // Replaces the handler on this toast's TN object only, so every toast must be hooked
            // before show.
            sField_TN_Handler.set(tn, new SafeHandler(toast, originTn));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private static void setHook(Toast toast){
        // Same API range as the static block, so the reflective fields were at least looked up
        // before hook uses them.
        if (Build.VERSION.SDK_INT<=Build.VERSION_CODES.N_MR1&&Build.VERSION.SDK_INT>Build.VERSION_CODES.M){
            hook(toast);
        }
    }

    public static void showToast(int msgId, int duration) {
        showToast(BBHelper.getApplicationContext().getString(msgId), duration);
    }

    public static void showToastInBottom(final String msg) {
        if (BBHelper.getApplicationContext() == null) {
            return;
        }
        HandlerUtil.runOnUiThread(new Runnable() {


            @Override
            public void run() {
                try {
                    Toast toast = Toast.makeText(BBHelper.getApplicationContext(), msg, Toast.LENGTH_SHORT);

                    setHook(toast);

                    // Offset of 200 pixels on the y axis from the bottom edge.
                    toast.setGravity(Gravity.BOTTOM, 0, 200);
                    toast.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void showToastLong(final String msg) {
        showToast(msg, Toast.LENGTH_LONG);
    }

    public static void showToastShort(int msgId) {
        showToast(msgId, Toast.LENGTH_SHORT);
    }

    private static void showToast(final String msg, final int duration) {
        if (BBHelper.getApplicationContext() == null) {
            return;
        }
        HandlerUtil.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                try {
                    // Cancels the earlier toast first, so a fast series of calls leaves only the
                    // newest on screen.
                    cancleToast();
                    mToast = Toast.makeText(BBHelper.getApplicationContext(), msg, duration);
                    setHook(mToast);
                    mToast.setText(msg);
                    mToast.show();

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    public static void showToastShort(final String msg) {
        showToast(msg, Toast.LENGTH_SHORT);
    }

}
