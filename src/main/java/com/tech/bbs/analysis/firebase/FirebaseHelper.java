/*
 * Wraps a shared FirebaseAnalytics instance and normalizes events before logging them. Each send
 * method replaces hyphens with underscores, runs names and values through
 * AnalysisTextUtils.sanitize, prefixes g to a name that starts with a digit, and ends in
 * sendEvent. Every send is skipped while analytics is null, which holds until initFirebase
 * succeeds.
 */
package com.tech.bbs.analysis.firebase;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.tech.android.base.ModuleException;
import com.tech.bbs.analysis.utils.AnalysisTextUtils;
import com.tech.bbs.base.BBHelper;
import com.tech.bbs.base.BBModules;
import com.tech.bbs.base.proxy.LogUtil;

import java.util.Map;

public class FirebaseHelper {
   public static final String TAG = "FirebaseAnalysis";
   static boolean enabled = BBHelper.isDebugEnabled();
   /**
    * Set only after FirebaseAnalytics.getInstance returns; isReady also requires
    * BBHelper.isAgreed.
    */
   static boolean initialized = false;
   static FirebaseAnalytics analytics;
   static final FirebaseModule module = new FirebaseModule();

   public static boolean isReady() {
      return initialized && BBHelper.isAgreed();
   }

   public static void registerModule() {
      // A ModuleException is printed and swallowed, so callers get no sign that registration
      // failed.
      try {
         BBModules.addModule("firebaseAnalysis", module);
      } catch (ModuleException e) {
         e.printStackTrace();
      }

   }

   public static void initFirebase() {
      try {
         analytics = FirebaseAnalytics.getInstance(BBHelper.getApplicationContext());
         initialized = true;
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   private static void sendEvent(String eventName, Bundle bundle) {
      analytics.logEvent(eventName, bundle);
      LogUtil.printBorder().logDebugFormat("FirebaseAnalysis", "sendEvent" + eventName, bundle);
   }

   public static void sendBundleEvent(String eventName, Bundle bundle) {
      if (analytics != null && !TextUtils.isEmpty(eventName)) {
         eventName = AnalysisTextUtils.sanitize(eventName.replaceAll("-", "_"));
         // Example: an event named 3-day becomes 3_day before sanitize; if the sanitized result is
         // 3_day it is sent as g3_day.
         if (eventName.charAt(0) <= '9' && eventName.charAt(0) >= '0') {
            eventName = "g" + eventName;
         }

         // Keys are copied first so the loop does not walk the live key set while putString
         // rewrites values; only non-empty String values in the caller's bundle are changed.
         String[] keys = (String[])bundle.keySet().toArray(new String[0]);
         int count = keys.length;

         for(int i = 0; i < count; ++i) {
            String key = keys[i];
            if (!TextUtils.isEmpty(key)) {
               Object value = bundle.get(key);
               if (value instanceof String) {
                  String valueStr = value.toString();
                  if (!TextUtils.isEmpty(valueStr)) {
                     bundle.putString(key, AnalysisTextUtils.sanitize(valueStr.replaceAll("-", "_")));
                  }
               }
            }
         }

         sendEvent(eventName, bundle);
      }
   }

   public static void sendMapEvent(String eventName, Map<String, String> keyValues) {
      if (analytics != null && !TextUtils.isEmpty(eventName)) {
         eventName = AnalysisTextUtils.sanitize(eventName.replaceAll("-", "_"));
         if (eventName.charAt(0) <= '9' && eventName.charAt(0) >= '0') {
            eventName = "g" + eventName;
         }

         // A new bundle is built, leaving the caller's map unchanged; a null or empty map sends
         // the event with no parameters.
         Bundle bundle = new Bundle();
         if (keyValues != null && keyValues.size() > 0) {
            for (String key : keyValues.keySet()) {
               // Entries with an empty key or a null or empty value are dropped.
               if (!TextUtils.isEmpty(key)) {
                  String value = keyValues.get(key);
                  if (!TextUtils.isEmpty(value)) {
                     bundle.putString(key, AnalysisTextUtils.sanitize(value.replaceAll("-", "_")));
                  }
               }
            }
         }

         sendEvent(eventName, bundle);
      }
   }

   public static void sendLabeledEvent(String... s) {
      if (analytics != null && s != null && s.length != 0) {
         for(int i = 0; i < s.length; ++i) {
            // Null or blank entries are left as they are; the others are rewritten in the caller's
            // array.
            if (s[i] != null && !s[i].trim().equals("")) {
               s[i] = s[i].replaceAll("-", "_");
               s[i] = AnalysisTextUtils.sanitize(s[i]);
            }
         }

         String event = s[0];
         if (event.charAt(0) <= '9' && event.charAt(0) >= '0') {
            event = "g" + event;
         }

         Bundle bundle = new Bundle();

         // label keys are numbered from the argument's position plus one
         for(int i = 1; i < s.length; ++i) {
            // For (open, home, top) the event is open with label_2 home and label_3 top; blank
            // labels are still put.
            bundle.putString("label_" + (i + 1), s[i]);
         }

         sendEvent(event, bundle);
      }
   }

   public static void setEnabled(boolean enabled) {
      FirebaseHelper.enabled = enabled;
   }
}
