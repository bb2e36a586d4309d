package com.tech.bbs.verify.base;

import android.app.Activity;

import com.tech.bbs.baseservice.plugins.interfaces.IVerify;

/**
 * Static helper that IVerifyForm.Default calls for the password dialog, passing itself, the
 * activity and the builder.
 */
final public class PwdDialogHelper {
    final public static void showPwdDialog(IVerifyForm verifyForm, Activity context, IVerify.Builder builder) {
    }
}
