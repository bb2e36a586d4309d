/*
 * Gives the age-input check one shared handler that names VerifyAgeInputActivity as its screen and
 * VERIFY_AGE_INPUT as its type, and leaves the dialog choice and the support test to
 * VerifyBaseHelper. The RestrictTo annotation limits use to the same library group.
 */
package com.tech.bbs.verify.ui.age.helper;

import android.app.Activity;

import androidx.annotation.RestrictTo;

import com.tech.bbs.baseservice.plugins.interfaces.IVerify;
import com.tech.bbs.baseservice.template.BaseDialog;
import com.tech.bbs.verify.base.config.VerifyType;
import com.tech.bbs.verify.base.interfaces.IAgeVerify;
import com.tech.bbs.verify.base.interfaces.VerifyBaseHelper;
import com.tech.bbs.verify.ui.age.activity.VerifyAgeInputActivity;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public class AgeInputVerifyHelper implements IAgeVerify {
    private static volatile AgeInputVerifyHelper instance;

    // Double-checked locking: the volatile field lets callers skip the lock once the instance
    // exists, and the second null test inside the lock stops two threads from each creating one.
    public static AgeInputVerifyHelper get() {
        if (instance == null) {
            synchronized (AgeInputVerifyHelper.class) {
                if (instance == null) {
                    instance = new AgeInputVerifyHelper();
                }
            }
        }
        return instance;
    }

    @Override
    public Class<? extends Activity> getTargetAct() {
        return VerifyAgeInputActivity.class;
    }

    @Override
    public BaseDialog getTargetDialog(Activity activity, IVerify.Builder builder) {
        return VerifyBaseHelper.obtainTargetDialog(this, activity, builder);
    }

    @Override
    public int getVerifyType() {
        return VerifyType.VERIFY_AGE_INPUT;
    }

    @Override
    public boolean isSupport() {
        return VerifyBaseHelper.isSupport(this);
    }
}
