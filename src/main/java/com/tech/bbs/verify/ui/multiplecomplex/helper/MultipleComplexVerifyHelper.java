/*
 * Connects the multiple-complex verify type to the shared verify framework. It names the activity
 * to launch and the type constant, and hands dialog creation and the support check to
 * VerifyBaseHelper, passing itself so both work on this helper.
 */
package com.tech.bbs.verify.ui.multiplecomplex.helper;

import android.app.Activity;

import com.tech.bbs.baseservice.plugins.interfaces.IVerify;
import com.tech.bbs.baseservice.template.BaseDialog;
import com.tech.bbs.verify.base.config.VerifyType;
import com.tech.bbs.verify.base.interfaces.IMultiComplexVerify;
import com.tech.bbs.verify.base.interfaces.VerifyBaseHelper;
import com.tech.bbs.verify.ui.multiplecomplex.activity.MultiComplexVerifyActivity;

public class MultipleComplexVerifyHelper implements
        IMultiComplexVerify {

    /**
     * volatile together with the double check in get() publishes one instance to all threads, and
     * no lock is taken once it exists.
     */
    private static volatile MultipleComplexVerifyHelper INSTANCE;

    public static MultipleComplexVerifyHelper get() {
        if (INSTANCE == null) {
            synchronized (MultipleComplexVerifyHelper.class) {
                if (INSTANCE == null) {
                    INSTANCE = new MultipleComplexVerifyHelper();
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public Class<? extends Activity> getTargetAct() {
        return MultiComplexVerifyActivity.class;
    }

    @Override
    public BaseDialog getTargetDialog(Activity context, IVerify.Builder builder) {
        return VerifyBaseHelper.obtainTargetDialog(this, context, builder);
    }

    @Override
    public int getVerifyType() {
        return VerifyType.VERIFY_MULTI_COMPLEX;
    }

    @Override
    public boolean isSupport() {
        return VerifyBaseHelper.isSupport(this);
    }
}
