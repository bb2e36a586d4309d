/*
 * Callback for a changed password, forwarded by VerifyBusinessManager.onPasswordChange.
 */
package com.tech.bbs.verify.base.listener;

public interface IVerifyBusiness {
      void onPasswordChange(String password);
}
