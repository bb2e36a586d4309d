/*
 * Tracks which activities of this process sit between creation or start and their stop or
 * destruction, by registering itself once as the Application's lifecycle listener. The process
 * counts as in the foreground while that set is not empty. Activities are recorded by their
 * toString() value, and each value is stored at most once.
 */
package com.tech.bbs.ipc;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 进程处于前台管理
 *
 */
public class IPCProcessForegroundHelper implements Application.ActivityLifecycleCallbacks {

    /**
     * CopyOnWriteArrayList lets isProcessOnForeground be read from any thread while lifecycle
     * callbacks change the list.
     */
    private List<String> mActivityList = new CopyOnWriteArrayList<>();
    private static IPCProcessForegroundHelper INSTANCE = new IPCProcessForegroundHelper();
    private boolean hasInit = false;

    public static IPCProcessForegroundHelper getInstance() {
        return INSTANCE;
    }

    /**
     * 初始化
     *
     * @param application
     */
    public void init( Application application) {
        // Registers at most once; a null application is ignored and leaves init pending for a
        // later call.
        if (!hasInit && application != null) {
            Log.d("BBIPC", "IPC 初始化Lifecycle");
            application.registerActivityLifecycleCallbacks(this);
            hasInit = true;
        }
    }

    /**
     * add activity
     *
     * @param activityName
     */
    private void addActivity( String activityName) {
        // Any arriving callback marks the helper as initialized, so a later init call does not
        // register a second time.
        hasInit = true;
        try {
            if (!mActivityList.contains(activityName)) {
                mActivityList.add(activityName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * remove activity
     *
     * @param activityName
     */
    private void removeActivity( String activityName) {
        try {
            mActivityList.remove(activityName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True from an activity's onCreate until its onStop or onDestroy; pausing removes nothing, so
     * a paused but still visible activity keeps the process counted.
     */
    public boolean isProcessOnForeground() {
        return !mActivityList.isEmpty();
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        addActivity(activity.toString());
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        addActivity(activity.toString());
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        addActivity(activity.toString());
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    /**
     * Stop removes the entry, and the later destroy removes it again with no effect when it is
     * already gone.
     */
    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        removeActivity(activity.toString());
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        removeActivity(activity.toString());
    }

}
