/*
 * Describes the Firebase analytics module to the BBModules registry: its name, matching the key
 * FirebaseHelper registers it under, its version, its dependency on SDK_AnalysisManager, and the
 * shared FirebaseAnalysisImpl as its EventRecorder.
 */
package com.tech.bbs.analysis.firebase;

import com.tech.bbs.analysis.interfaces.EventRecorder;
import com.tech.bbs.base.BBModule;

public class FirebaseModule extends BBModule<EventRecorder> {
   @Override
   public String getModuleName() {
      return "firebaseAnalysis";
   }

   @Override
   public int getVersionCode() {
      return BuildConfig.sdkVersionCode;
   }

   @Override
   public String getVersionName() {
      return "4.3.2";
   }

   @Override
   public String desc() {
      return null;
   }

   @Override
   public void release() {
   }

   @Override
   protected EventRecorder getModuleImpl() {
      return FirebaseAnalysisImpl.getInstance();
   }

   @Override
   public String[] listDependencies() {
      return new String[]{"SDK_AnalysisManager"};
   }
}
