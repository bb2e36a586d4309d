/*
 * Base class for app modules that can follow device fold changes for as long as an activity is
 * alive. A module registers with the FoldManager singleton when an activity is created and
 * unregisters when it is destroyed, but only if isAdaptFold returns true; here it returns false.
 * Subclasses opt in by overriding isAdaptFold and react in onFoldChange.
 */
package com.jalnoren.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.jalnoren.interfaces.FoldListener;
import com.jalnoren.managers.FoldManager;
import com.ralbetec.jalnoren.base.AppContextHolder;
import com.ralbetec.jalnoren.baseservice.template.BaseAppModule;

public abstract class AppModule<T> extends BaseAppModule<T> implements
        FoldListener {

    public AppModule(Context context) {
        super(context);
    }

    @Override
    public boolean autoRegister() {
        // The auto-register flag comes from the global context holder rather than from each
        // module.
        return AppContextHolder.isAutoRegister();
    }

    @Override
    public boolean isAdaptFold() {
        return false;
    }

    @Override
    public void onFoldChange(boolean isFold) {

    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        super.onActivityCreated(activity, savedInstanceState);
        // isAdaptFold is checked on both create and destroy, so its value should stay fixed for a
        // module's lifetime to keep register and unregister paired.
        if (isAdaptFold()) {
            FoldManager.INSTANCE.register(this);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        super.onActivityDestroyed(activity);
        if (isAdaptFold()) {
            FoldManager.INSTANCE.unregister(this);
        }
    }
}
