/*
 * Lazily created singleton that forwards password changes to one registered IVerifyBusiness.
 * setIVerifyBusiness replaces any earlier listener, and onPasswordChange does nothing while none
 * is set.
 */
package com.tech.bbs.verify.base.manager;

import com.tech.bbs.verify.base.listener.IVerifyBusiness;

public class VerifyBusinessManager {

      private static volatile VerifyBusinessManager instance;
      private IVerifyBusiness iVerifyBusiness;

      /**
       * Double-checked locking on the volatile field makes get hand out one shared instance, even
       * under concurrent first calls.
       */
      public static VerifyBusinessManager get() {
            if (instance == null) {
                  synchronized (VerifyBusinessManager.class) {
                        if (instance == null) {
                              instance = new VerifyBusinessManager();
                        }
                  }
            }
            return instance;
      }

      public void onPasswordChange(String password) {
            if (iVerifyBusiness != null) {
                  iVerifyBusiness.onPasswordChange(password);
            }
      }

      public void setIVerifyBusiness(IVerifyBusiness iVerifyBusiness) {
            this.iVerifyBusiness = iVerifyBusiness;
      }
}
