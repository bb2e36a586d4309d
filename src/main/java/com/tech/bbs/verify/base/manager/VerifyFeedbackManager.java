/*
 * Forwards a correct or incorrect feedback flag to the current builder's click callback. Returns
 * true only when that callback existed and received the flag.
 */
package com.tech.bbs.verify.base.manager;

import com.tech.bbs.baseservice.plugins.interfaces.IVerify;

public class VerifyFeedbackManager {

      public static IVerify.Builder builder;

      public static boolean feedBackCorrect(boolean correct) {
            if (builder == null) {
                  return false;
            }
            if (builder.clickCallback != null) {
                  builder.clickCallback.onFeedback(correct);
                  return true;
            }
            return false;
      }

}
