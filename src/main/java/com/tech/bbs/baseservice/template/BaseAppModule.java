/*
 * Adapts module callbacks for the home page, activities, permissions and results. Activity-taking
 * home page callbacks forward to deprecated no-arg hooks. Attach, back, detach and activity
 * lifecycle events pass this module to static dispatchers. Overrides marked @CallSuper must call
 * super, or that forwarding or dispatch is lost.
 */
package com.tech.bbs.baseservice.template;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Keep;

import com.tech.bbs.baseservice.interfaces.ActivityLifecycleDispatcher;
import com.tech.bbs.baseservice.interfaces.HomePageLifecycleDispatcher;
import com.tech.bbs.baseservice.interfaces.IBBActivityLifecycle;
import com.tech.bbs.baseservice.interfaces.IBBActivityResult;
import com.tech.bbs.baseservice.interfaces.IBBHomePageLifecycle;
import com.tech.bbs.baseservice.interfaces.IRequestPermissionsResult;
import com.tech.bbs.baseservice.module.BBAppModule;

/**
 * 重写方法建议加入super调用
 */
@Keep
public abstract class BaseAppModule<T> extends BBAppModule<T> implements IBBActivityResult, IBBHomePageLifecycle, IBBActivityLifecycle, IRequestPermissionsResult {

    public BaseAppModule(Context context) {
        super(context);
    }

    /**
     * Empty by default; it is reached only from onHomePageShow when isFirst is true.
     */
    @Override
    @Deprecated
    public void onHomePageFirstShow(){

    }

    @Deprecated
    public void onHomePageResume() {

    }

    /**
     * Each onHomePageXxx(Activity) override drops the activity and calls the no-arg hook of the
     * same name. A subclass that overrides only the old no-arg version still gets the event.
     * Overriding the Activity version without calling super skips that hook.
     */
    @Override
    public void onHomePageCreate(Activity activity, Bundle savedInstanceState) {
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
    public void onHomePagePause(Activity activity) {
        onHomePagePause();
    }

    @Override
    public void onHomePageStop(Activity activity) {
        onHomePageStop();
    }

    @Override
    public void onHomePageDestroy(Activity activity) {
        onHomePageDestroy();
    }

    @Deprecated
    public void onHomePageCreate() {

    }

    @Deprecated
    public void onHomePageStart() {

    }

    @Deprecated
    public void onHomePagePause() {

    }

    @Deprecated
    public void onHomePageStop() {

    }

    @Deprecated
    public void onHomePageDestroy() {

    }

    /**
     * Only the first show, with isFirst true, reaches onHomePageFirstShow; later shows do nothing
     * in this class.
     */
    @Override
    public void onHomePageShow(boolean isFirst) {
        if (isFirst){
            onHomePageFirstShow();
        }
    }

    @CallSuper
    @Override	
    public void onHomePageAttachedToWindow() {
        HomePageLifecycleDispatcher.dispatchHomePageAttachedToWindow(this);
    }

	/**
	 * The result comes entirely from HomePageLifecycleDispatcher for this module, so an override
	 * that skips super also skips the dispatcher's answer.
	 */
	@CallSuper
    @Override
    public boolean onHomePageBackPressed() {
        return HomePageLifecycleDispatcher.dispatchHomePageBackPressed(this);
    }

    @CallSuper
    @Override
    public void onHomePageDetachedFromWindow() {
        HomePageLifecycleDispatcher.dispatchHomePageDetachedFromWindow(this);
    }

    /**
     * Each activity callback hands this module and the activity to ActivityLifecycleDispatcher.
     * The dispatch only happens when overrides keep calling super.
     */
    @CallSuper
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        ActivityLifecycleDispatcher.dispatchActivityCreated(this,activity, savedInstanceState);
    }

    @CallSuper
    @Override
    public void onActivityStarted(Activity activity) {
        ActivityLifecycleDispatcher.dispatchActivityStarted(this,activity);
    }

    @CallSuper
    @Override
    public void onActivityResumed(Activity activity) {
        ActivityLifecycleDispatcher.dispatchActivityResumed(this,activity);
    }

    @CallSuper
    @Override
    public void onActivityPaused(Activity activity) {
        ActivityLifecycleDispatcher.dispatchActivityPaused(this,activity);
    }

    @CallSuper
    @Override
    public void onActivityStopped(Activity activity) {
        ActivityLifecycleDispatcher.dispatchActivityStopped(this,activity);
    }

    @CallSuper
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        ActivityLifecycleDispatcher.dispatchActivitySaveInstanceState(this,activity, outState);
    }

    @CallSuper
    @Override
    public void onActivityDestroyed(Activity activity) {
        ActivityLifecycleDispatcher.dispatchActivityDestroyed(this,activity);
    }

	@CallSuper
    @Override		
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

	@CallSuper
    @Override		
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }
}
