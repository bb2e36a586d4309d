/*
 * Static entry points that forward module registration, Firebase initialization and the enabled
 * flag to FirebaseHelper.
 */
package com.tech.bbs.analysis.firebase;

public class FirebaseAnalysisFacade {
   public static void warmUp() {
   }

   public static void registerModule() {
      FirebaseHelper.registerModule();
   }

   public static void initAnalytics() {
      FirebaseHelper.initFirebase();
   }

   public static void setDebugEnabled(boolean enableAnalytics) {
      FirebaseHelper.setEnabled(enableAnalytics);
   }
}
