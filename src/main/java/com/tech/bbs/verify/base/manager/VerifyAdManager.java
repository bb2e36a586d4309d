/*
 * Static bridge from verify screens to the ad listener carried by the current IVerify.Builder.
 * Each call checks that both the builder and its verifyAdListener exist, and otherwise returns
 * false or does nothing. Callers may therefore invoke it before a builder is set or after it is
 * cleared. VerifyResultManager.clearBuilder nulls the builder field when a verify flow ends.
 */
package com.tech.bbs.verify.base.manager;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.core.util.Consumer;
import androidx.lifecycle.Lifecycle;

import com.tech.bbs.baseservice.plugins.interfaces.IVerify;
import com.tech.bbs.verify.base.util.VerifyLogUtils;

public class VerifyAdManager {

      /**
       * Public and static; VerifyResultManager.clearBuilder and finishActivity reset it to null.
       */
      public static IVerify.Builder builder;

      public static boolean showAd(final Activity activity, final ViewGroup adContainer, Consumer<Integer> showResult) {
            if (builder == null) {
                  VerifyLogUtils.logDebug("广告-showAd-builder为空");
                  return false;
            }
            if (builder.verifyAdListener == null) {
                  return false;
            }
            // The result comes from the listener, and showResult is handed to it unchanged.
            return builder.verifyAdListener.showAd(activity, adContainer, showResult);
      }

      public static boolean showAd(final Activity activity, final ViewGroup adContainer) {
            if (builder == null) {
                  return false;
            }
            if (builder.verifyAdListener == null) {
                  return false;
            }
            return builder.verifyAdListener.showAd(activity, adContainer);
      }

      public static boolean isShowAd() {
            if (builder == null) {
                  VerifyLogUtils.logDebug("广告-builder为空");
                  return false;
            }
            if (builder.verifyAdListener == null) {
                  return false;
            }
            return builder.verifyAdListener.isShowAd();
      }

      public static void onActivityDestroy() {
            if (builder != null && builder.verifyAdListener != null) {
                  builder.verifyAdListener.onDestroy();
            }
      }

      public static void onLifeEvent(Activity activity, Lifecycle.Event event) {
            if (builder != null && builder.verifyAdListener != null) {
                  builder.verifyAdListener.onLifeEvent(activity, event);
            }
      }

      public static void finishActivity() {
            if (builder != null && builder.verifyAdListener != null) {
                  builder.verifyAdListener.finishActivity();
                  // Both fields are nulled after finishActivity, so later calls here return false
                  // until a new builder is assigned. With no listener, the builder is left as it
                  // is.
                  builder.verifyAdListener = null;
                  builder = null;
            }
      }


}
