/*
 * Serves the year-picker check as one lazily created shared instance that names
 * VerifyAgeSelectActivity and VERIFY_AGE_SELECT. Dialog creation and the support test are
 * delegated to VerifyBaseHelper.
 */
package com.tech.bbs.verify.ui.age.helper;

import android.app.Activity;

import com.tech.bbs.baseservice.plugins.interfaces.IVerify;
import com.tech.bbs.baseservice.template.BaseDialog;
import com.tech.bbs.verify.base.config.VerifyType;
import com.tech.bbs.verify.base.interfaces.IAgeVerify;
import com.tech.bbs.verify.base.interfaces.VerifyBaseHelper;
import com.tech.bbs.verify.ui.age.activity.VerifyAgeSelectActivity;

public class AgeSelectVerifyHelper implements IAgeVerify {
    private static volatile AgeSelectVerifyHelper instance;

    /**
     * The volatile field plus the second null test inside the lock make sure that concurrent first
     * calls build only one instance.
     */
    public static AgeSelectVerifyHelper get() {
        if (instance == null) {
            synchronized (AgeSelectVerifyHelper.class) {
                if (instance == null) {
                    instance = new AgeSelectVerifyHelper();
                }
            }
        }
        return instance;
    }

    @Override
    public Class<? extends Activity> getTargetAct() {
        return VerifyAgeSelectActivity.class;
    }

    @Override
    public BaseDialog getTargetDialog(Activity activity, IVerify.Builder builder) {
        return VerifyBaseHelper.obtainTargetDialog(this, activity, builder);
    }

    @Override
    public int getVerifyType() {
        return VerifyType.VERIFY_AGE_SELECT;
    }

    @Override
    public boolean isSupport() {
        return VerifyBaseHelper.isSupport(this);
    }
}
