/*
 * Wraps the TrackingPlugin registered as "MusicAlbum"; the getters fall back to an empty string
 * rather than null when the module is missing, and the actions become no-ops.
 */
package com.quanevan.plugins.facade;

import com.quanevan.plugins.interfaces.TrackingPlugin;

public class MusicAlbumFacade extends PluginLocator {

    /**
     * Returns the plugin's token.
     */
    public static String getAlbumId() {
        TrackingPlugin plugin = (TrackingPlugin) getPlugin("MusicAlbum");
        return plugin != null ? plugin.getToken() : "";
    }

    /**
     * Returns the plugin's user id.
     */
    public static String getAlbumName() {
        TrackingPlugin plugin = (TrackingPlugin) getPlugin("MusicAlbum");
        return plugin != null ? plugin.getUserId() : "";
    }

    /**
     * Calls clear on the plugin.
     */
    public static void playAlbum() {
        TrackingPlugin plugin = (TrackingPlugin) getPlugin("MusicAlbum");
        if (plugin == null) return;
        plugin.clear();
    }

    /**
     * Forwards the three strings to report in the same order.
     */
    public static void addAlbumItem(String name, String albumMetaData, String category) {
        TrackingPlugin plugin = (TrackingPlugin) getPlugin("MusicAlbum");
        if (plugin == null) return;
            plugin.report(name, albumMetaData, category);
    }

}
