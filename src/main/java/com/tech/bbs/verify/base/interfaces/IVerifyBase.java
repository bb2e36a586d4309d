/*
 * Contract each verify form meets: the Activity class to launch, a support flag, an integer type
 * code, and a dialog built from an IVerify.Builder.
 */
package com.tech.bbs.verify.base.interfaces;

import android.app.Activity;

import com.tech.bbs.baseservice.plugins.interfaces.IVerify;
import com.tech.bbs.baseservice.template.BaseDialog;

public interface IVerifyBase {

      Class<? extends Activity> getTargetAct();

      boolean isSupport();

      int getVerifyType();

      BaseDialog getTargetDialog(Activity activity, IVerify.Builder builder);
}
