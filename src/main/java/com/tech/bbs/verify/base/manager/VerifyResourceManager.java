/*
 * Static holder for the UI configuration of each verify kind: a general resource config, plus
 * separate ones for image, password, number, age and multi-complex forms. Each inject method
 * overwrites one static field, and the matching getter returns it. A getter returns null until its
 * config is injected. Nothing copies or checks the value, and a later inject replaces the earlier
 * one for every reader.
 */
package com.tech.bbs.verify.base.manager;

import com.tech.bbs.verify.base.config.IVerifyResConfig;
import com.tech.bbs.verify.base.config.age.IAgeVerifyConfig;
import com.tech.bbs.verify.base.config.image.IImageVerifyConfig;
import com.tech.bbs.verify.base.config.multicomplex.IMultiComplexVerifyConfig;
import com.tech.bbs.verify.base.config.number.INumberUiConfig;
import com.tech.bbs.verify.base.config.password.IPwdUiConfig;

public class VerifyResourceManager {

      /**
       * Shared by all callers in the process, so there is one config of each kind at a time.
       */
      private static IVerifyResConfig currentConfig;
      private static IMultiComplexVerifyConfig multiComplexVerifyConfig;
      private static INumberUiConfig iNumberUiConfig;
      private static IPwdUiConfig pwdUiConfig;
      private static IImageVerifyConfig imageVerifyConfig;
      private static IAgeVerifyConfig ageVerifyConfig;

      /**
       * Callers must handle null when this runs before injectConfig.
       */
      public static IVerifyResConfig getConfig() {
            return currentConfig;
      }

      public static IImageVerifyConfig getImageVerifyConfig() {
            return imageVerifyConfig;
      }

      public static IPwdUiConfig getPwdUiConfig() {
            return pwdUiConfig;
      }

      public static INumberUiConfig getNumberUiConfig() {
            return iNumberUiConfig;
      }

      public static IAgeVerifyConfig getAgeVerifyConfig() {
            return ageVerifyConfig;
      }

      public static IMultiComplexVerifyConfig getMultiComplexVerifyConfig() {
            return multiComplexVerifyConfig;
      }

      /**
       * Passing null clears the config, so getConfig then returns null.
       */
      public static void injectConfig(IVerifyResConfig iVerifyResConfig) {
            currentConfig = iVerifyResConfig;
      }

      public static void injectPwdUiConfig(IPwdUiConfig pwdUiConfig) {
            VerifyResourceManager.pwdUiConfig = pwdUiConfig;
      }

      public static void injectNumberUiConfig(INumberUiConfig iNumberUiConfig) {
            VerifyResourceManager.iNumberUiConfig = iNumberUiConfig;
      }

      public static void injectImageVerifyConfig(IImageVerifyConfig imageVerifyConfig) {
            VerifyResourceManager.imageVerifyConfig = imageVerifyConfig;
      }

      public static void injectAgeVerifyConfig(IAgeVerifyConfig ageVerifyConfig) {
            VerifyResourceManager.ageVerifyConfig = ageVerifyConfig;
      }

      public static void injectMultiComplexVerifyConfig(IMultiComplexVerifyConfig multiComplexVerifyConfig) {
            VerifyResourceManager.multiComplexVerifyConfig = multiComplexVerifyConfig;
      }
}
