/*
 * Contract for a verification scheme: show a password dialog, try to show a verification screen,
 * and release resources.
 */
package com.tech.bbs.verify.base;

import android.app.Activity;

import com.tech.bbs.baseservice.plugins.interfaces.IVerify;

/**
 * 约束执行的验证方案
 */
public interface IVerifyForm {


    void showPwdDialog(Activity context, IVerify.Builder builder);

    boolean showVerify(Activity context, IVerify.Builder builder);

    void destroy();

    /**
     * Fallback form: hands the password dialog to PwdDialogHelper, reports false from showVerify
     * and has nothing to release.
     */
    class Default implements IVerifyForm {

        @Override
        public void showPwdDialog(Activity context, IVerify.Builder builder) {
            PwdDialogHelper.showPwdDialog(this, context, builder);
        }

        @Override
        public boolean showVerify(Activity context, IVerify.Builder builder) {
            return false;
        }

        @Override
        public void destroy() {
        }
    }
}
