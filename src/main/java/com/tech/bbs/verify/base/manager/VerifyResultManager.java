/*
 * Ends the verify flow held in the static builder by notifying its listeners, and chains the
 * forgot-password path. onVerifySuccess, onVerifyNoValidation, onVerifyCancel and onVerifyFail
 * each call the success or fail listener and then the complete listener, when present. Each then
 * runs clearBuilder in a finally block, nulling this builder and the ad, custom-view and feedback
 * managers' builders. onVerifyForgetPassword re-verifies the user, then opens a set-password
 * screen, then re-shows the original request with force show. A failure at either step restores a
 * saved copy into builder and reports it through onVerifyFail.
 */
package com.tech.bbs.verify.base.manager;

import android.app.Activity;

import androidx.core.util.Consumer;

import com.tech.bbs.baseservice.module.verify.IVerifyFailListener;
import com.tech.bbs.baseservice.module.verify.IVerifySuccessListener;
import com.tech.bbs.baseservice.plugins.interfaces.IVerify;
import com.tech.bbs.utils.HandlerUtil;
import com.tech.bbs.verify.base.VerifyManager;
import com.tech.bbs.verify.base.config.VerifyType;
import com.tech.bbs.verify.base.util.VerifyLogUtils;

public class VerifyResultManager {

      /**
       * Null outside an active flow. Every terminal method returns early on null, so a second call
       * after clearing reports nothing.
       */
      public static IVerify.Builder builder;
      
      public static void onVerifySuccess() {
            try {
                  if (builder == null) {
                        return;
                  }
                  if (builder.successListener != null) {
                        // The argument is false here and true in onVerifyNoValidation, which is
                        // the only difference between the two methods.
                        builder.successListener.onVerifySuccess(false);
                  }
                  if (builder.completeListener != null) {
                        builder.completeListener.onVerifyComplete();
                  }
            } catch (Exception exception) {
                  VerifyLogUtils.logException(exception);
            } finally {
                  // Sits in finally, so the builders are cleared even when a listener throws; the
                  // exception is logged, not rethrown.
                  clearBuilder();
            }
      }

      public static void onVerifyForgetPassword() {
            try {
                  if (builder == null ||
                          builder.getWeakReference() == null) return;
                  // The Activity may already have been collected and be null; showSetPassword
                  // later checks it and fails the flow in that case.
                  Activity activity = builder.getWeakReference().get();
                  // The callbacks work from this copy, taken now, independent of whatever builder
                  // holds when they fire.
                  final IVerify.Builder origin = builder.deepCopy();
                  if (builder.forgetPasswordListener != null) {
                        // When set, forgetPasswordListener runs the re-verification. true
                        // continues to set-password, and false restores origin and reports a plain
                        // failure.
                        builder.forgetPasswordListener.showVerify(new Consumer<Boolean>() {
                              @Override
                              public void accept(Boolean aBoolean) {
                                    if (aBoolean) {
                                          launchSetPassword(activity, origin);
                                    } else {
                                          builder = origin;
                                          onVerifyFail();
                                    }
                              }
                        });
                  } else {
                        // Fallback re-verification: a forced number verify for the same library,
                        // with title kind 1.
                        final IVerify.Builder newBuilder = VerifyManager.createBuilder(builder.verifyLib)
                                .setVerifyType(VerifyType.VERIFY_NUMBER_FOR_MOD)
                                .setForceShow(true)
                                .setTitleKind(1)
                                .addSuccessListener(new IVerifySuccessListener() {
                                      @Override
                                      public void onVerifySuccess(boolean isForceShowExist) {
                                            launchSetPassword(activity, origin);
                                      }
                                })
                                .addFailListener(new IVerifyFailListener() {
                                      @Override
                                      public void onVerifyFail(boolean isCancel) {
                                            // Restoring origin first makes onVerifyFail notify the
                                            // original request's fail and complete listeners
                                            // before clearing everything.
                                            builder = origin;
                                            VerifyResultManager.onVerifyFail();
                                      }
                                });
                        // Shown from a task posted with a 10 ms delay, not within this call.
                        HandlerUtil.postTaskDelay(new Runnable() {
                              @Override
                              public void run() {
                                    newBuilder.show(activity);
                              }
                        }, 10);
                  }
            } catch (Exception exception) {
                  // Errors are only logged; unlike the terminal methods, nothing is cleared or
                  // reported here.
                  VerifyLogUtils.logException(exception);
            }
      }

      /**
       * 无需验证成功并结束
       */
      public static void onVerifyNoValidation() {
            try {
                  if (builder == null) {
                        return;
                  }
                  if (builder.successListener != null) {
                        builder.successListener.onVerifySuccess(true);
                  }
                  if (builder.completeListener != null) {
                        builder.completeListener.onVerifyComplete();
                  }
            } catch (Exception exception) {
                  VerifyLogUtils.logException(exception);
            } finally {
                  clearBuilder();
            }
      }

      public static void onVerifyCancel() {
            try {
                  if (builder == null) {
                        return;
                  }
                  if (builder.failListener != null) {
                        // true marks the failure as a cancel; onVerifyFail passes false instead.
                        builder.failListener.onVerifyFail(true);
                  }
                  if (builder.completeListener != null) {
                        builder.completeListener.onVerifyComplete();
                  }
            } catch (Exception exception) {
                  VerifyLogUtils.logException(exception);
            } finally {
                  clearBuilder();
            }
      }

      public static void onVerifyFail() {
            try {
                  if (builder == null) {
                        return;
                  }
                  if (builder.failListener != null) {
                        builder.failListener.onVerifyFail(false);
                  }
                  if (builder.completeListener != null) {
                        builder.completeListener.onVerifyComplete();
                  }
            } catch (Exception exception) {
                  VerifyLogUtils.logException(exception);
            } finally {
                  clearBuilder();
            }
      }

      /**
       * Clears all four static builder fields together, so no manager keeps acting on a finished
       * flow.
       */
      private static void clearBuilder() {
            try {
                  builder = null;
                  VerifyAdManager.builder = null;
                  VerifyCustomViewManager.builder = null;
                  VerifyFeedbackManager.builder = null;
            } catch (Exception exception) {

            }
      }

      static void launchSetPassword(Activity activity, IVerify.Builder originBuilder) {
            showSetPassword(activity, originBuilder);
      }

      private static void showSetPassword(Activity activity, final IVerify.Builder origin) {
            try {
                  // A destroyed or finishing Activity cannot host the set-password screen, so the
                  // flow is reported as failed instead.
                  if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                        // Builds a set-password request (mode value 2) for the original library.
                        final IVerify.Builder newBuilder = VerifyManager.createBuilder(origin.verifyLib)
                                .setPwdSetOrModify(2)
                                .addSuccessListener(new IVerifySuccessListener() {
                                      @Override
                                      public void onVerifySuccess(boolean forceShow) {
                                            HandlerUtil.postTaskDelay(new Runnable() {
                                                  @Override
                                                  public void run() {
                                                        // After the password is set, the saved original
                                                        // request is shown again with force show turned on.
                                                        origin.setForceShow(true);
                                                        origin.show(activity);
                                                  }
                                            }, 10);
                                      }
                                })
                                .addFailListener(new IVerifyFailListener() {
                                      @Override
                                      public void onVerifyFail(boolean isNonShow) {
                                            // Restores origin so the failure reaches the original
                                            // request's listeners.
                                            builder = origin;
                                            VerifyResultManager.onVerifyFail();
                                      }
                                });
                        HandlerUtil.postTaskDelay(new Runnable() {
                              @Override
                              public void run() {
                                    newBuilder.showSetPassword(activity);
                              }
                        }, 10);
                  } else {
                        onVerifyFail();
                  }
            } catch (Exception exception) {

            }
      }
}
