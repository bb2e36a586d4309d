/*
 * Static bridge to the HomePagePlugin registered as "MagicView": every method resolves it again
 * through PluginLocator and becomes a no-op, or answers false, while it is absent.
 */
package com.quanevan.plugins.facade;

import com.quanevan.plugins.interfaces.HomePagePlugin;

public class MagicViewFacade extends PluginLocator {

    public static void goBackHome() {
        HomePagePlugin plugin = (HomePagePlugin) getPlugin("MagicView");
        if (plugin == null) return;
        plugin.goBackToHomePage();
    }

    /**
     * Calls stopRequest on the plugin; nothing here reloads the page itself.
     */
    public static void refreshHomePage() {
        HomePagePlugin plugin = (HomePagePlugin) getPlugin("MagicView");
        if (plugin == null) return;
            plugin.stopRequest();
    }

    public static void initHomePage() {
        HomePagePlugin plugin = (HomePagePlugin) getPlugin("MagicView");
            if (plugin != null){
                plugin.initHomePage();
        }
    }

    /**
     * Forwards to the plugin's intoGame.
     */
    public static void enterGame() {
        HomePagePlugin plugin = (HomePagePlugin) getPlugin("MagicView");
        if (plugin == null) return;
        plugin.intoGame();
    }

    /**
     * Answers with the plugin's isRequesting flag, false when there is no plugin.
     */
    public static boolean isGameEntered() {
        HomePagePlugin plugin = (HomePagePlugin) getPlugin("MagicView");
        return plugin != null ? plugin.isRequesting() : false;
    }

    /**
     * Answers with the plugin's isGameRunning flag, false when there is no plugin.
     */
    public static boolean isHomeReady() {
        HomePagePlugin plugin = (HomePagePlugin) getPlugin("MagicView");
        return plugin != null ? plugin.isGameRunning() : false;
    }

    public static void requestHomeData() {
        HomePagePlugin plugin = (HomePagePlugin) getPlugin("MagicView");
        if (plugin == null) return;
        plugin.requestData();
    }

    /**
     * Forwards to the plugin's resumeGame.
     */
    public static void refreshMagicView() {
        HomePagePlugin plugin = (HomePagePlugin) getPlugin("MagicView");
        if (plugin == null) return;
        plugin.resumeGame();
    }

}
