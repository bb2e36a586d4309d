/*
 * Gives app modules a base that turns the host's home page and activity callbacks into simpler
 * hooks. Home page callbacks that carry an Activity or Bundle are forwarded to deprecated
 * no-argument hooks, which do nothing here, so a subclass overrides only the ones it needs. Back
 * press, window attach and detach, and every activity lifecycle callback go to the static helpers
 * in HomePageLifecycleDefaults and ActivityLifecycleDefaults, with this module passed in. Activity
 * results and permission results are accepted and ignored unless a subclass overrides them.
 */
package com.ralbetec.jalnoren.baseservice.template;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ralbetec.jalnoren.baseservice.interfaces.ActivityLifecycleDefaults;
import com.ralbetec.jalnoren.baseservice.interfaces.HomePageLifecycleDefaults;
import com.ralbetec.jalnoren.baseservice.interfaces.IBBActivityLifecycle;
import com.ralbetec.jalnoren.baseservice.interfaces.IBBActivityResult;
import com.ralbetec.jalnoren.baseservice.interfaces.IBBHomePageLifecycle;
import com.ralbetec.jalnoren.baseservice.interfaces.IRequestPermissionsResult;
import com.ralbetec.jalnoren.baseservice.module.BBAppModule;

/**
 * <p>
 * APP模块基类
 */
public abstract class BaseAppModule<T> extends BBAppModule<T> implements IBBActivityResult, IBBHomePageLifecycle, IBBActivityLifecycle,IRequestPermissionsResult {

    /**
     * The context goes straight to BBAppModule; nothing else is set up here.
     */
    public BaseAppModule(Context context) {
        super(context);
    }

    @Override
    public void onHomePageCreate(Activity activity, Bundle savedInstanceState) {
        // Drops the activity and saved state; a subclass that needs them overrides this
        // two-argument form instead of the no-argument hook.
        onHomePageCreate();
    }

    @Override
    public void onHomePageStart(Activity activity) {
        onHomePageStart();
    }

    @Override
    public void onHomePageResume(Activity activity) {
        onHomePageResume();
    }

    @Override
    public void onHomePageShow(boolean firstShow) {
        // Only the first show reaches onHomePageFirstShow; later calls with firstShow false do
        // nothing here.
        if (firstShow) {
            onHomePageFirstShow();
        }
    }

    @Override
    public void onHomePagePause(Activity activity) {
        onHomePagePause();
    }

    @Override
    public void onHomePageDestroy(Activity activity) {
        onHomePageDestroy();
    }

    @Override
    public void onHomePageStop(Activity activity) {
        onHomePageStop();
    }

    @Override
    public boolean onHomePageBackPressed() {
        // The return value comes entirely from HomePageLifecycleDefaults, with this module as its
        // argument.
        return HomePageLifecycleDefaults.onHomePageBackPressed(this);
    }

    @Override
    public void onHomePageAttachedToWindow() {
        HomePageLifecycleDefaults.onHomePageAttachedToWindow(this);
    }

    @Override
    public void onHomePageDetachedFromWindow() {
        HomePageLifecycleDefaults.onHomePageDetachedFromWindow(this);
    }

    /**
     * 首页第一次可见
     */
    @Override
    @Deprecated
    public void onHomePageFirstShow(){

    }

    /**
     * 首页创建
     */
    @Deprecated
    public void onHomePageCreate() {

    }

    /**
     * 首页Start
     */
    @Deprecated
    public void onHomePageStart() {

    }

    /**
     * 首页可见
     */
    @Deprecated
    public void onHomePageResume() {

    }

    /**
     * 首页不可见
     */
    @Deprecated
    public void onHomePagePause() {

    }

    /**
     * 首页Stop
     */
    @Deprecated
    public void onHomePageStop() {

    }

    /**
     * 首页销毁
     */
    @Deprecated
    public void onHomePageDestroy() {

    }

    /**
     * Empty by default: results are dropped unless a subclass overrides this.
     */
    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Each activity callback hands this module plus its own arguments to
        // ActivityLifecycleDefaults, so the shared handling lives in one place.
        ActivityLifecycleDefaults.onActivityCreated(this, activity, savedInstanceState);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        ActivityLifecycleDefaults.onActivitySaveInstanceState(this, activity, outState);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        ActivityLifecycleDefaults.onActivityStarted(this, activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        ActivityLifecycleDefaults.onActivityResumed(this, activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        ActivityLifecycleDefaults.onActivityPaused(this, activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        ActivityLifecycleDefaults.onActivityStopped(this, activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        ActivityLifecycleDefaults.onActivityDestroyed(this, activity);
    }

    /**
     * Empty by default: permission results are ignored unless overridden.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }
}
