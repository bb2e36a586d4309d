/*
 * Static wrappers over the ExitGamePlugin registered as "Shutdown" for exiting, recording exit
 * analysis and showing the exit dialog, each skipped when that module is missing.
 */
package com.quanevan.plugins.facade;

import com.quanevan.plugins.interfaces.ExitGamePlugin;

public class ShutdownFacade extends PluginLocator {
    /**
     * Calls exitGameForSuperApp on the plugin.
     */
    public static void exitGame() {
        ExitGamePlugin plugin = (ExitGamePlugin) getPlugin("Shutdown");
        if (plugin != null){
            plugin.exitGameForSuperApp();
        }
    }

    /**
     * The code, event, source and detail go to setExitGameAnalysis unchanged.
     */
    public static void reportExitGame(int code, String event, String source, String detail) {
        ExitGamePlugin plugin = (ExitGamePlugin) getPlugin("Shutdown");
        if (plugin != null){
            plugin.setExitGameAnalysis(code, event,source,detail);
        }
    }

    /**
     * Returns the plugin's answer from showExitGameDialog, false when there is no plugin.
     */
    public static boolean showExitDialog() {
        ExitGamePlugin plugin = (ExitGamePlugin) getPlugin("Shutdown");
        return plugin != null ? plugin.showExitGameDialog() : false;
    }
}
