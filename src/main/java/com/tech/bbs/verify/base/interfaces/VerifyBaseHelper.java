/*
 * Static helpers that take an IVerifyBase but ignore their arguments: obtainTargetDialog returns
 * null, getVerifyType returns 0 and isSupport returns true, and none of them call into the form.
 */
package com.tech.bbs.verify.base.interfaces;

import android.app.Activity;

import com.tech.bbs.baseservice.plugins.interfaces.IVerify;
import com.tech.bbs.baseservice.template.BaseDialog;

public final class VerifyBaseHelper {

    public static BaseDialog obtainTargetDialog(IVerifyBase iVerifyBase, Activity activity,
                                                IVerify.Builder builder) {
        return null;
    }

    public static int getVerifyType(IVerifyBase iVerifyBase) {
        return 0;
    }

    public static boolean isSupport(IVerifyBase iVerifyBase){
        return true;
    }
}
