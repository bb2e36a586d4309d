/*
 * Base for the app's modules that keeps the superclass's activity lifecycle hooks as they are and
 * only ties automatic registration to one cached helper check.
 */
package com.quanevan.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.tech.bbs.base.BBHelper;
import com.tech.bbs.baseservice.template.BaseAppModule;

public abstract class AppModule<T> extends BaseAppModule<T> {

    public AppModule(Context context) {
        super(context);
    }

    /**
     * Decides whether module should be installed
     *
     * @return boolean (true: install, false: skip)
     */
    @Override
    public boolean autoRegister() {
        // The result comes straight from BBHelper.isMainProcessCached with no other condition.
        return BBHelper.isMainProcessCached();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        super.onActivityCreated(activity, savedInstanceState);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        super.onActivityDestroyed(activity);
    }
}
