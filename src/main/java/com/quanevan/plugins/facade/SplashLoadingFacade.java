/*
 * Exposes the splash module's views and theme resources through the SplashPlugin that
 * getSplashPlugin resolves from ModuleNames.splashModule. Every method except isModuleInApp and
 * getSplashPlugin dereferences that lookup directly with no null check, so the module must resolve
 * before any of them is called. isModuleInApp asks AppModuleManager, not PluginLocator, about the
 * same name.
 */
package com.quanevan.plugins.facade;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;

import com.quanevan.base.constants.ModuleNames;
import com.quanevan.plugins.interfaces.SplashPlugin;
import com.quanevan.widgets.loading.BaseLoadingLayout;
import com.tech.bbs.baseservice.AppModuleManager;

public class SplashLoadingFacade extends PluginLocator {

    public static boolean isModuleInApp() {
        return AppModuleManager.get().containModuleInApp(ModuleNames.splashModule);
    }

    public static void openStartImage(String router) {
        getSplashPlugin().openStartImageActivity(router);
    }

    public static int getPcBackgroundDrawableId() {
        return getSplashPlugin().getPcBackgroundDrawableId();
    }

    /**
     * Backed by getMenuMainFragmentBgColor on the plugin.
     */
    public static int getMenuMainBgColor() {
        return getSplashPlugin().getMenuMainFragmentBgColor();
    }

    public static int getLogoResId() {
        return getSplashPlugin().getLogoResId();
    }

    /**
     * Returns the Drawable that the plugin's getMenuItemDrawableId yields.
     */
    public static Drawable getMenuItemDrawable() {
        return getSplashPlugin().getMenuItemDrawableId();
    }

    public static int getMenuColor() {
        return getSplashPlugin().getMenuColor();
    }

    /**
     * Adds the splash view to the given activity through the plugin.
     */
    public static void showSplash(Activity activity) {
        getSplashPlugin().addSplashView(activity);
    }

    public static BaseLoadingLayout getLoadingLayout(Context context) {
        return getSplashPlugin().getLoadingLayout(context);
    }

    /**
     * Public accessor; returns null when the splash module is missing.
     */
    public static SplashPlugin getSplashPlugin() {
        return (SplashPlugin) getPlugin(ModuleNames.splashModule);
    }
}
