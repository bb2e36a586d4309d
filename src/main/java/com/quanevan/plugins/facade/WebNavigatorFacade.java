/*
 * Both methods resolve a WebNavigatorPlugin by the same fixed name on each call and return without
 * effect when it is absent.
 */
package com.quanevan.plugins.facade;

import com.quanevan.plugins.interfaces.WebNavigatorPlugin;

public class WebNavigatorFacade extends PluginLocator {

    /**
     * navigationMode passes through as an int without validation.
     */
    public static void openNavigator(int navigationMode) {
        WebNavigatorPlugin plugin = (WebNavigatorPlugin) getPlugin("GoogleWebView");
        if (plugin == null) return;
        plugin.openWebNavigator(navigationMode);
    }

    /**
     * The destination URL goes to openUrl unchecked.
     */
    public static void loadUrl(String destinationUrl) {
        WebNavigatorPlugin plugin = (WebNavigatorPlugin) getPlugin("GoogleWebView");
        if (plugin == null) return;
            plugin.openUrl(destinationUrl);
    }

}
