/*
 * Keeps weak references to this process's activities in creation order and answers which live
 * activity is newest or matches a class name. The list is fed by the application's lifecycle
 * callbacks once init registers the singleton. Start and stop callbacks are passed to
 * AppForegroundHelper, keyed by process name and activity class name, and then to
 * ForegroundStateManager for a foreground or background check. List access is synchronized on the
 * instance.
 */
package com.tech.bbs.base.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import com.tech.bbs.base.BBHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The activities of this process, oldest first, kept from the application's lifecycle callbacks.
 * Activities starting and stopping also drive the app's foreground tracking: AppForegroundHelper
 * records them and ForegroundStateManager turns them into foreground and background changes.
 */
public class ActivityStack implements Application.ActivityLifecycleCallbacks {
    private static final ActivityStack INSTANCE = new ActivityStack();
    /**
     * Weak references let finished activities be collected; lookups skip cleared entries, and each
     * destroy callback prunes them.
     */
    private final List<WeakReference<Activity>> activities = new ArrayList<>();
    private boolean initialized;

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    /**
     * Registers once; later calls are ignored.
     */
    public synchronized void init(Application application) {
        // The flag blocks a second registration, which would deliver every callback twice and add
        // each activity to the list twice.
        if (initialized || application == null) {
            return;
        }
        initialized = true;
        application.registerActivityLifecycleCallbacks(this);
    }

    /**
     * The most recently created activity still alive, or null.
     */
    public synchronized Activity top() {
        // Walks from the end so the newest live entry wins; cleared references are skipped here,
        // not removed.
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i).get();
            if (activity != null) {
                return activity;
            }
        }
        return null;
    }

    /**
     * The newest activity whose class name, simple or full, equals name.
     */
    public synchronized Activity find(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        // Example: an activity of class com.a.MainActivity matches both "MainActivity" and
        // "com.a.MainActivity"; with two such instances alive, the later-created one is returned.
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i).get();
            if (activity != null && (name.equals(activity.getClass().getName())
                    || name.equals(activity.getClass().getSimpleName()))) {
                return activity;
            }
        }
        return null;
    }

    @Override
    public synchronized void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(new WeakReference<>(activity));
    }

    @Override
    public synchronized void onActivityDestroyed(Activity activity) {
        // Walks backwards so that removing index i does not shift the entries still to visit; it
        // also drops every cleared reference it meets.
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity a = activities.get(i).get();
            if (a == null || a == activity) {
                activities.remove(i);
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Exceptions are caught and printed, so a failure in foreground tracking cannot break the
        // activity's start callback.
        try {
            AppForegroundHelper.getInstance().onActivityAdded(BBHelper.getProcessName(), activity.getClass().getName());
            ForegroundStateManager.getInstance().handleProcessForeground();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        try {
            // Mirrors onActivityStarted in reverse: the activity is removed from the helper before
            // the background check is asked for.
            AppForegroundHelper.getInstance().removeActivity(BBHelper.getProcessName(), activity.getClass().getName());
            ForegroundStateManager.getInstance().handleProcessBackground();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
