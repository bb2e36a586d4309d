/*
 * Routes rating features to the RatePlugin that BBModules resolves for the key "BB_BUSINESS_Rate",
 * rather than through PluginLocator, which this class does not extend. Each method repeats the
 * lookup and cast, so no plugin reference is kept here. Capability checks answer false and actions
 * do nothing when the module is missing, so without the plugin callers are told no rating prompt
 * can be shown.
 */
package com.quanevan.plugins.facade;

import com.quanevan.bean.RateDialogThemeBean;
import com.quanevan.plugins.interfaces.RatePlugin;
import com.tech.bbs.base.BBModules;

public class RateFacade {
    /**
     * Hands the theme bean to the plugin unchanged; with no plugin the theme is dropped, not kept
     * for a later attempt.
     */
    public static void initRateTheme(RateDialogThemeBean rateDialogTheme) {
        RatePlugin plugin = (RatePlugin) BBModules.getModuleInstance("BB_BUSINESS_Rate");
        if (plugin != null) {
            plugin.initTheme(rateDialogTheme);
        }
    }

    /**
     * Backed by canShowRateInWelcomePage on the plugin.
     */
    public static boolean canShowRateInWelcome() {
        RatePlugin plugin = (RatePlugin) BBModules.getModuleInstance("BB_BUSINESS_Rate");
        return plugin != null ? plugin.canShowRateInWelcomePage() : false;

    }

    public static boolean canShowRateDialog() {
        RatePlugin plugin = (RatePlugin) BBModules.getModuleInstance("BB_BUSINESS_Rate");
        return plugin != null ? plugin.canShowRateDialog() : false;
    }

    /**
     * Backed by canShowRateDialogInWindowLinks on the plugin.
     */
    public static boolean canShowRateDialogInWindow() {
        RatePlugin plugin = (RatePlugin) BBModules.getModuleInstance("BB_BUSINESS_Rate");
        return plugin != null ? plugin.canShowRateDialogInWindowLinks() : false;
    }

    public static void showRateDialog(String source) {
        RatePlugin plugin = (RatePlugin) BBModules.getModuleInstance("BB_BUSINESS_Rate");
        if (plugin != null) {
            plugin.showRateDialog(source);
        }
    }

    /**
     * Forwards both names to the plugin's in-app rating call.
     */
    public static void rateInApp(String ratePageName, String manufacturerName) {
        RatePlugin plugin = (RatePlugin) BBModules.getModuleInstance("BB_BUSINESS_Rate");
        if (plugin == null) return;
        plugin.googleRateInApp(ratePageName, manufacturerName);
    }

    /**
     * Passes the three feedback strings to postFeedback in the same order.
     */
    public static void postFeedback(String gpm, String name, String feedback) {
        RatePlugin plugin = (RatePlugin) BBModules.getModuleInstance("BB_BUSINESS_Rate");
        if (plugin == null) return;
        plugin.postFeedback(gpm, name, feedback);
    }

    /**
     * Route, name and score all stay strings here; no parsing of the score happens in this method.
     */
    public static void showRateDialogFromRoute(String router, String name, String score) {
        RatePlugin plugin = (RatePlugin) BBModules.getModuleInstance("BB_BUSINESS_Rate");
        if (plugin != null) {
            plugin.showRateDialogFromRoute(router, name, score);
        }
    }

}
