/*
 * Singleton that, once registerLifecycle hooks it into the Application, receives every activity
 * lifecycle callback. It forwards each one, arguments unchanged, to the listeners held by
 * BaseModuleLifecycleManager through forEachListener. Events that happen before registration reach
 * no listener.
 */
package com.tech.bbs.baseservice;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.tech.bbs.baseservice.interfaces.IBBActivityLifecycle;
import com.tech.bbs.baseservice.interfaces.IBBActivityLifecycleManager;
import com.tech.bbs.baseservice.template.BaseModuleLifecycleManager;

/**
 * Activity 生命周期的管理者：注册到 Application 后，把每个 Activity 的生命周期分发给监听器
 */
public final class BBActivityLifecycleManager extends BaseModuleLifecycleManager<IBBActivityLifecycle>
        implements IBBActivityLifecycleManager, Application.ActivityLifecycleCallbacks {
    private static final BBActivityLifecycleManager INSTANCE = new BBActivityLifecycleManager();
    /**
     * Guarded by the synchronized registerLifecycle. It belongs to the manager, not to an
     * Application, so a second call is ignored even with a different Application.
     */
    private boolean registered;

    public static BBActivityLifecycleManager getInstance() {
        return INSTANCE;
    }

    /**
     * 同一个管理者只注册一次
     */
    public synchronized void registerLifecycle(Application application) {
        // A null Application leaves the flag unset, so a later call with a real one still
        // registers.
        if (application == null || registered) {
            return;
        }
        // Set before registering so this instance is added to an Application at most once.
        registered = true;
        application.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // All seven callbacks use the same visitor: call the matching listener method, then return
        // false.
        forEachListener(it -> {
            it.onActivityCreated(activity, savedInstanceState);
            return false;
        });
    }

    @Override
    public void onActivityStarted(Activity activity) {
        forEachListener(it -> {
            it.onActivityStarted(activity);
            return false;
        });
    }

    @Override
    public void onActivityResumed(Activity activity) {
        forEachListener(it -> {
            it.onActivityResumed(activity);
            return false;
        });
    }

    @Override
    public void onActivityPaused(Activity activity) {
        forEachListener(it -> {
            it.onActivityPaused(activity);
            return false;
        });
    }

    @Override
    public void onActivityStopped(Activity activity) {
        forEachListener(it -> {
            it.onActivityStopped(activity);
            return false;
        });
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        // outState is passed through as is, so a listener may write into the Bundle the activity
        // is saving.
        forEachListener(it -> {
            it.onActivitySaveInstanceState(activity, outState);
            return false;
        });
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        forEachListener(it -> {
            it.onActivityDestroyed(activity);
            return false;
        });
    }
}
