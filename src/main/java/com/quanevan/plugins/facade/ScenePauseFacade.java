/*
 * pauseScene resolves the Resettable registered as PLUGIN_NAME and calls reset on it, returning
 * early when the module is absent.
 */
package com.quanevan.plugins.facade;

import com.quanevan.plugins.interfaces.Resettable;

public class ScenePauseFacade extends PluginLocator {
    public static final String PLUGIN_NAME = "ScenePause";

    public static void pauseScene() {
        Resettable plugin = (Resettable) getPlugin(PLUGIN_NAME);
        if (plugin == null) {
            return;
        }
        plugin.reset();
    }
}
