/*
 * Base for agreement screens; answers false to BaseActivity's needInitSDK hook for every subclass.
 */
package com.tech.bbs.agreement.core.activity;

import com.tech.bbs.baseservice.template.BaseActivity;

public abstract class BaseAgreementActivity extends BaseActivity {

    @Override
    protected boolean needInitSDK() {
        return false;
    }
}
