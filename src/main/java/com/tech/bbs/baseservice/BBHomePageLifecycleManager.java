/*
 * Singleton that relays home-page lifecycle events to IBBHomePageLifecycle listeners managed by
 * BaseModuleLifecycleManager. Each public method logs the event under TAG, then hands a lambda to
 * the base class's forEachListener or someListener, which applies it to the listeners. Creation
 * also refreshes the language and triggers SDK initialization before listeners are told, and back
 * press is the only event whose result goes back to the caller.
 */
package com.tech.bbs.baseservice;

import android.app.Activity;
import android.os.Bundle;

import com.tech.bbs.base.proxy.LogUtil;
import com.tech.bbs.baseservice.interfaces.IBBHomePageLifecycle;
import com.tech.bbs.baseservice.template.BaseModuleLifecycleManager;
import com.tech.bbs.utils.LanguageUtil;

public final class BBHomePageLifecycleManager extends BaseModuleLifecycleManager<IBBHomePageLifecycle> {

    private static final String TAG = "AppHelper";

    /**
     * Created eagerly when the class loads, so getInstance always returns this same object.
     */
    private static BBHomePageLifecycleManager INSTANCE=new BBHomePageLifecycleManager();

    public static BBHomePageLifecycleManager getInstance() {
        return INSTANCE;
    }

    /**
     * Answers the base class's threading hook with true; how that affects where callbacks run is
     * decided in BaseModuleLifecycleManager.
     */
    @Override
    protected boolean callbackOnNewThread() {
        return true;
    }


    public void onHomePageAttachedToWindow() {
        LogUtil.printBorder().logDebugFormat(TAG,"onHomePageAttachedToWindow");
        forEachListener(iBBHomePageLifecycle -> {
            iBBHomePageLifecycle.onHomePageAttachedToWindow();
            // The lambda must return a boolean; every forEachListener lambda here returns false,
            // and only the back-press path passes listener answers through.
            return false;
        });
    }

    public boolean onHomePageBackPressed() {
        LogUtil.printBorder().logDebugFormat(TAG,"onHomePageBackPressed");
        // Returns whatever someListener derives from the listeners' onHomePageBackPressed answers,
        // letting the caller act on that combined result.
        return someListener(iBBHomePageLifecycle -> iBBHomePageLifecycle.onHomePageBackPressed());
    }

    public void onHomePageCreate(Activity activity, Bundle savedInstanceState) {
        // Language refresh and SDK init run first, so listeners' onHomePageCreate is dispatched
        // only after both calls have returned.
        LanguageUtil.refreshLanguage();
        AppModuleManager.get().initSDK();
        LogUtil.printBorder().logDebugFormat(TAG,"onHomePageCreate");
        forEachListener(iBBHomePageLifecycle -> {
            iBBHomePageLifecycle.onHomePageCreate(activity, savedInstanceState);
            return false;
        });
    }

    public void onHomePageDestroy(Activity activity) {
        LogUtil.printBorder().logDebugFormat(TAG,"onHomePageDestroy");
        forEachListener(iBBHomePageLifecycle -> {
            iBBHomePageLifecycle.onHomePageDestroy(activity);
            return false;
        });
    }

    public void onHomePageDetachedFromWindow() {
        LogUtil.printBorder().logDebugFormat(TAG,"onHomePageDetachedFromWindow");
        forEachListener(iBBHomePageLifecycle -> {
            iBBHomePageLifecycle.onHomePageDetachedFromWindow();
            return false;
        });
    }

    public void onHomePagePause(Activity activity) {
        LogUtil.printBorder().logDebugFormat(TAG,"onHomePagePause");
        forEachListener(iBBHomePageLifecycle -> {
            iBBHomePageLifecycle.onHomePagePause(activity);
            return false;
        });
    }

    public void onHomePageResume(Activity activity) {
        LogUtil.printBorder().logDebugFormat(TAG,"onHomePageResume");
        forEachListener(iBBHomePageLifecycle -> {
            iBBHomePageLifecycle.onHomePageResume(activity);
            return false;
        });
    }

    public void onHomePageShow(boolean isFirst) {
        LogUtil.printBorder().logDebugFormat(TAG,"onHomePageFirstShow");
        forEachListener(iBBHomePageLifecycle -> {
            iBBHomePageLifecycle.onHomePageShow(isFirst);
            return false;
        });
    }

    public void onHomePageStart(Activity activity) {
        LogUtil.printBorder().logDebugFormat(TAG,"onHomePageStart");
        forEachListener(iBBHomePageLifecycle -> {
            iBBHomePageLifecycle.onHomePageStart(activity);
            return false;
        });
    }

    public void onHomePageStop(Activity activity) {
        LogUtil.printBorder().logDebugFormat(TAG,"onHomePageStop");
        forEachListener(iBBHomePageLifecycle -> {
            iBBHomePageLifecycle.onHomePageStop(activity);
            return false;
        });
    }
}
