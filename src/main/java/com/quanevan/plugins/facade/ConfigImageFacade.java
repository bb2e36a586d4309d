/*
 * Forwards config-image requests and rest-tip display to the RestPlugin registered under
 * ModuleNames.charactersRestModule, resolved through the private getConfigImagePlugin helper on
 * every call; both methods do nothing when the module is missing.
 */
package com.quanevan.plugins.facade;

import com.quanevan.base.constants.ModuleNames;
import com.quanevan.plugins.interfaces.RestPlugin;

public class ConfigImageFacade extends PluginLocator {
    private static RestPlugin getConfigImagePlugin(){
        return  (RestPlugin) getPlugin(ModuleNames.charactersRestModule);
    }
    /**
     * All seven strings pass through in the order the plugin method takes them; nulls are neither
     * checked nor defaulted here.
     */
    public static void requestConfigImage(String imageUrl, String gmsPackage, String userId, String lobbyId, String deviceCode, String futurePayload, String packageName) {
        RestPlugin plugin = getConfigImagePlugin();
        if (plugin == null) return;
        plugin.requestConfigImage(imageUrl, gmsPackage, userId, lobbyId,deviceCode,futurePayload,packageName);
    }

    /**
     * Start time comes as separate hour and minute ints and the countdown as a long; none of them
     * is range-checked before showRest.
     */
    public static void showRestTip(int startHour, int startMinute, boolean isEnabled, String overlayMessage,String offlineSubtext, String onlineText, long exitCountdownSeconds) {
        RestPlugin plugin = getConfigImagePlugin();
        if (plugin == null) return;
            plugin.showRest(startHour,startMinute,isEnabled,overlayMessage,offlineSubtext,onlineText,exitCountdownSeconds);
    }
}
