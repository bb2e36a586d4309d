/*
 * Of these home page dispatch hooks, only dispatchHomePageShow reaches the callback: it calls
 * onHomePageFirstShow when isFirstShow is true. onHomePageShow is never called. The other hooks
 * have empty bodies, and dispatchHomePageBackPressed always returns false.
 */
package com.tech.bbs.baseservice.interfaces;

import android.app.Activity;

public final class HomePageLifecycleDispatcher {
    public static void dispatchHomePageShow(IBBHomePageLifecycle callback, boolean isFirstShow) {
        // When isFirstShow is false nothing happens. When it is true, callback must be non-null.
        if (isFirstShow) {
            callback.onHomePageFirstShow();
        }
    }

    public static void dispatchHomePageAttachedToWindow(IBBHomePageLifecycle callback) {
    }

    public static void dispatchHomePageDetachedFromWindow(IBBHomePageLifecycle callback) {
    }

    public static void dispatchHomePageResume(IBBHomePageLifecycle calllback, Activity activity) {
    }

    public static void dispatchHomePagePause(IBBHomePageLifecycle calllback, Activity activity) {
    }

    public static void dispatchHomePageStart(IBBHomePageLifecycle calllback, Activity activity) {
    }

    public static void dispatchHomePageStop(IBBHomePageLifecycle calllback, Activity activity) {
    }

    public static void dispatchHomePageDestroy(IBBHomePageLifecycle calllback, Activity activity) {
    }

    /**
     * The callback is not consulted, so back presses are never reported as handled.
     */
    public static boolean dispatchHomePageBackPressed(IBBHomePageLifecycle calllback) {
        return false;
    }

    public static void dispatchHomePageFirstShow(IBBHomePageLifecycle calllback) {
    }
}
