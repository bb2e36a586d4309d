/*
 * Static wrappers over the module named "CharactersLoading", looked up through PluginLocator on
 * each call; when it is absent the actions do nothing.
 */
package com.quanevan.plugins.facade;

import com.quanevan.plugins.interfaces.SwitchPlugin;

public class CharactersLoadingFacade extends PluginLocator {
    /**
     * Presence test only: true whenever the name resolves, with no cast or call on the plugin.
     */
    public static boolean isCharactersLoading() {
            return getPlugin("CharactersLoading")!=null;
    }

    /**
     * Forwards as setSoundEnabled(true) on the SwitchPlugin, while hide below forwards as
     * setVibrateEnabled(true).
     */
    public static void showCharactersLoading() {
        SwitchPlugin plugin = (SwitchPlugin) getPlugin("CharactersLoading");
            if (plugin == null) return;
            plugin.setSoundEnabled(true);
    }

    public static void hideCharactersLoading() {
        SwitchPlugin plugin = (SwitchPlugin) getPlugin("CharactersLoading");
            if (plugin == null) return;
            plugin.setVibrateEnabled(true);
    }

}
