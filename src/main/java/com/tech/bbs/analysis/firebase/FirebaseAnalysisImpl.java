/*
 * Implements EventRecorder for Firebase by posting each call as a task to the BBAnalysisThread,
 * where FirebaseHelper normalizes and logs it, so callers return at once. One shared instance,
 * served by getInstance, is what FirebaseModule hands out as its implementation.
 */
package com.tech.bbs.analysis.firebase;

import android.os.Bundle;

import com.tech.bbs.analysis.core.BBAnalysisThread;
import com.tech.bbs.analysis.interfaces.EventRecorder;
import com.tech.bbs.base.analytics.AnalyticsUtil;
import com.tech.bbs.base.analytics.TrackEvent;

import java.util.Map;

public class FirebaseAnalysisImpl implements EventRecorder {
   static FirebaseAnalysisImpl instance = new FirebaseAnalysisImpl();

   public static FirebaseAnalysisImpl getInstance() {
      return instance;
   }

   @Override
   public void track(String page_id, String page_param) {
      // Delegates to AnalyticsUtil, passing this recorder along with the page id and parameter.
      AnalyticsUtil.trackEvent(this, page_id, page_param);
   }

   @Override
   public void logEventWithBundle(final String eventName, final Bundle args) {
      // The bundle is held by reference and sendBundleEvent rewrites its string values on the
      // analysis thread, so callers should not reuse it after this call.
      BBAnalysisThread.getInstance().post(new Runnable() {
         @Override
         public void run() {
            FirebaseHelper.sendBundleEvent(eventName, args);
         }
      });
   }

   @Override
   public void recordEvent(TrackEvent event) {
   }

   @Override
   public void recordEvent(final String id) {
      BBAnalysisThread.getInstance().post(new Runnable() {
         @Override
         public void run() {
            // The id becomes the event name; in the overloads below, name and label become label_2
            // and label_3.
            FirebaseHelper.sendLabeledEvent(id);
         }
      });
   }

   @Override
   public void recordEvent(final String id, final String name) {
      BBAnalysisThread.getInstance().post(new Runnable() {
         @Override
         public void run() {
            FirebaseHelper.sendLabeledEvent(id, name);
         }
      });
   }

   @Override
   public void recordEvent(final String id, final String name, final String label) {
      BBAnalysisThread.getInstance().post(new Runnable() {
         @Override
         public void run() {
            FirebaseHelper.sendLabeledEvent(id, name, label);
         }
      });
   }

   @Override
   public void recordEvent(final String eventName, final Map<String, String> args) {
      // The map is read later on the analysis thread, not copied here.
      BBAnalysisThread.getInstance().post(new Runnable() {
         @Override
         public void run() {
            FirebaseHelper.sendMapEvent(eventName, args);
         }
      });
   }
}
