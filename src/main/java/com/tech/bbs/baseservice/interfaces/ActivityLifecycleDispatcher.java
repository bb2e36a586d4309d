/*
 * These static hooks, one per activity lifecycle event, each take an IBBActivityLifecycle callback
 * and the Activity. Every body is empty, so calling any of them does nothing and the callback is
 * never invoked.
 */
package com.tech.bbs.baseservice.interfaces;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ActivityLifecycleDispatcher {
    public static void dispatchActivityCreated(IBBActivityLifecycle calllback, @NonNull Activity activity, @Nullable Bundle bundle) {
    }

    public static void dispatchActivityStarted(IBBActivityLifecycle calllback, @NonNull Activity activity) {
    }

    public static void dispatchActivityResumed(IBBActivityLifecycle calllback, @NonNull Activity activity) {
    }

    public static void dispatchActivityPaused(IBBActivityLifecycle calllback, @NonNull Activity activity) {
    }

    public static void dispatchActivityStopped(IBBActivityLifecycle calllback, @NonNull Activity activity) {
    }

    public static void dispatchActivitySaveInstanceState(IBBActivityLifecycle calllback, @NonNull Activity activity, @NonNull Bundle bundle) {
    }

    public static void dispatchActivityDestroyed(IBBActivityLifecycle calllback, @NonNull Activity activity) {
    }

}
