/*
 * Runs the home-page popup chain. A host registers the home activity's class name and a listener
 * with setHomePage. Each onHomePageShow call asks that listener for parameters, adds the
 * activity's intent extras under EXTRAS_KEY, and dispatches them through one shared static
 * ChainEvent whose interceptors are added and removed here. When the chain reports a result, the
 * manager notifies BBHomePageLifecycleManager and then the listener's showHomePage, and only a
 * true return (or no listener) clears the first-show flag. All state is static and shared across
 * the process until reset().
 */
package com.tech.bbs.baseservice.homepage;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.tech.bbs.base.chainevent.ChainEvent;
import com.tech.bbs.base.chainevent.ChainEventDispatcher;
import com.tech.bbs.base.chainevent.ChainEventListener;
import com.tech.bbs.base.chainevent.EventInterceptor;
import com.tech.bbs.base.proxy.LogUtil;
import com.tech.bbs.baseservice.BBHomePageLifecycleManager;

import java.util.HashMap;
import java.util.Map;

public final class HomePageShowManager {

    public static final String TAG = "首页弹窗链";

    private static final ChainEvent chainEventManager = new ChainEvent(TAG);
    public static final String EXTRAS_KEY = "home_bundle";

    private static OnHomePageShowListener homePageShowListener;
    private static String homePageName;
    /**
     * Stays true until an onResult finishes with showHomePage returning true or with no listener
     * set; this is the first-show flag passed to the listener and the lifecycle manager.
     */
    private static boolean isFirst = true;

    /**
     * True for the first dispatch after class load or after reset(); onHomePageShow clears it
     * after each dispatch.
     */
    private static boolean forceStart = true;

    /**
     * Replaces any earlier registration. Without a listener, onHomePageShow does nothing at all.
     */
    public static void setHomePage(String className, OnHomePageShowListener callback) {
        homePageName = className;
        homePageShowListener = callback;
    }

    private static boolean isFirstToShow() {
        return isFirst;
    }

    /**
     * Compares the activity's fully qualified class name with the registered one, so it returns
     * false for a null activity and before setHomePage has been called.
     */
    public static boolean isMainActivity(Activity activity) {
        if (activity == null) return false;
        return TextUtils.equals(homePageName, activity.getClass().getName());
    }

    public static void onHomePageShow(Activity homePage) {
        if (homePageShowListener != null) {
            // The listener may return null; the map stays null when homePage is null too and is
            // dispatched as is.
            Map<String, Object> params = homePageShowListener.getHomePageShowParams(isFirstToShow());
            if (homePage != null) {
                if (params == null) {
                    params = new HashMap<>();
                }

                // Writes into the listener's own map, so an unmodifiable map would throw here. The
                // extras are null when the intent carries none.
                params.put(EXTRAS_KEY, homePage.getIntent().getExtras());
            }

            // The chain's enabled flag is the force-start flag handed to the interceptors; the chain
            // clears it again once this dispatch is created.
            chainEventManager.setEnabled(forceStart);
            chainEventManager.dispatchWithListener(params, new ChainEventListener() {
                @Override
                public void onChainIntercept(boolean forceStart, Map<String, Object> params, boolean handled, ChainEventDispatcher event) {
                }

                @Override
                public void onResult(boolean forceStart, boolean handled, ChainEventDispatcher event) {
                    LogUtil.printBorder().logDebugFormat("AppHelper", "开始展示首页");
                    // Reads isFirst before it may be cleared below, so the lifecycle manager and
                    // the listener see the same flag.
                    BBHomePageLifecycleManager.getInstance().onHomePageShow(isFirstToShow());

                    if (homePageShowListener != null) {

                        Bundle bundle = null;
                        try {
                            // The guarded cast leaves bundle null when the value is missing or of
                            // another type, so the result path still completes.
                            bundle = (Bundle) event.getValue(EXTRAS_KEY);
                        } catch (Exception e) {
                        }
                        // A false return keeps isFirst true, so the next onHomePageShow reports a
                        // first show again.
                        if (!homePageShowListener.showHomePage(isFirstToShow(), bundle)) {
                            // 这里不算首次
                            return;
                        }
                    }
                    isFirst = false;
                }
            });
            // Later calls start without forcing until reset() sets this back to true. A dispatch
            // that no interceptor holds has already delivered onResult.
            forceStart = false;
        }
    }

    /**
     * Exposes the shared chain directly; calls made on it skip the null checks of addInterceptor
     * and removeInterceptor.
     */
    public static ChainEvent getChainEventManager() {
        return chainEventManager;
    }

    /**
     * A null interceptor is ignored.
     */
    public static void addInterceptor(EventInterceptor dialogInterceptor) {
        if (dialogInterceptor == null) return;
        chainEventManager.addInterceptor(dialogInterceptor);
    }

    public static void removeInterceptor(EventInterceptor dialogInterceptor) {
        if (dialogInterceptor == null) return;
        chainEventManager.removeInterceptor(dialogInterceptor);
    }

    /**
     * Restores both first-show flags and re-enables the chain for a forced start.
     */
    public static void reset() {
        isFirst = true;
        forceStart = true;
        chainEventManager.setEnabled(true);
    }
}
