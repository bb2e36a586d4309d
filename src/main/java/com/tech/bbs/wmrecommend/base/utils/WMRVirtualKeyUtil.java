/*
 * Asks the window manager service, through reflection on WindowManagerGlobal, whether the device
 * has a navigation bar. If it does, the code switches a decor view into immersive full-screen
 * mode. The window overload only fetches the decor view and delegates, so both paths share the
 * same check.
 */
package com.tech.bbs.wmrecommend.base.utils;

import android.os.Build;
import android.view.View;
import android.view.Window;

import java.lang.reflect.Method;

public class WMRVirtualKeyUtil {

    public static boolean deviceHasNavigationBar() {
        try {
            Class<?> windowManagerGlobalClass = Class.forName("android.view.WindowManagerGlobal");
            // getWindowManagerService is a static method, so it is invoked with a null receiver.
            // The result is the service object, and hasNavigationBar is looked up on its class.
            Method getWindowManagerServiceMethod = windowManagerGlobalClass.getDeclaredMethod("getWindowManagerService");
            getWindowManagerServiceMethod.setAccessible(true);
            Object windowManagerService = getWindowManagerServiceMethod.invoke(null);
            Class<?> windowManagerServiceClass = windowManagerService.getClass();
            boolean hasNavigationBar;
            // From Android Q on, hasNavigationBar takes a display id. Passing 0 queries the
            // default display. Older releases use the no-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Method hasNavigationBarMethod = windowManagerServiceClass.getMethod("hasNavigationBar", int.class);
                hasNavigationBarMethod.setAccessible(true);
                hasNavigationBar = (boolean) hasNavigationBarMethod.invoke(windowManagerService, 0);
            } else {
                Method hasNavigationBarMethod = windowManagerServiceClass.getMethod("hasNavigationBar");
                hasNavigationBarMethod.setAccessible(true);
                hasNavigationBar = (boolean) hasNavigationBarMethod.invoke(windowManagerService);
            }
            return hasNavigationBar;
        } catch (Exception e) {
            // Any reflection or invocation failure is logged and reported as "no navigation bar",
            // so hideVirtualKey then leaves the view unchanged.
            e.printStackTrace();
        }
        return false;

    }

    /**
     * 隐藏虚拟按键
     */
    public static void hideVirtualKey(View decorView) {
        if (decorView != null) {
            // HIDE_NAVIGATION with FULLSCREEN hides both system bars. IMMERSIVE_STICKY lets a
            // swipe show them only briefly, without clearing the flags.
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            // The flags are applied only when a navigation bar is reported. A device without one,
            // or a failed lookup, keeps its current UI visibility.
            if (deviceHasNavigationBar()) {
                decorView.setSystemUiVisibility(uiOptions);
            }
        }

    }

    /**
     * 隐藏虚拟按键
     */
    public static void hideVirtualKeyWindow(Window window) {
        // A null window is ignored. Otherwise its decor view takes the same path as
        // hideVirtualKey.
        if (window != null) {
            View decorView = window.getDecorView();
            hideVirtualKey(decorView);
        }
    }
}
