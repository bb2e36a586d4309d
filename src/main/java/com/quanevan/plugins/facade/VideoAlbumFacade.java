package com.quanevan.plugins.facade;

import com.quanevan.base.constants.ModuleNames;
import com.quanevan.plugins.interfaces.MediaSharePlugin;

public class VideoAlbumFacade extends PluginLocator {
    /**
     * Forwards to the MediaSharePlugin registered under ModuleNames.videoOlModule; like every
     * method here it looks the plugin up afresh and does nothing when it is missing. Maps to
     * shareContent, passing all five arguments in order.
     */
    public static void uploadVideoWithMeta(String data, String artist, String description, String dataUrl, boolean cacheFile) {
        MediaSharePlugin plugin = (MediaSharePlugin) getPlugin(ModuleNames.videoOlModule);
        if (plugin != null){
            plugin.shareContent(data, artist, description, dataUrl, cacheFile);
        }
    }

    /**
     * Maps to openPage with the same four arguments.
     */
    public static void uploadVideoWithTags(String mimeType, String type, String ref, boolean cacheFile) {
        MediaSharePlugin plugin = (MediaSharePlugin) getPlugin(ModuleNames.videoOlModule);
        if (plugin != null){
            plugin.openPage(mimeType, type, ref, cacheFile);
        }
    }

    /**
     * Maps to shareImage with the file name, description and cache flag.
     */
    public static void uploadVideo(String fileName, String markdownDescription, boolean cacheFile) {
        MediaSharePlugin plugin = (MediaSharePlugin) getPlugin(ModuleNames.videoOlModule);
        if (plugin != null){
            plugin.shareImage(fileName, markdownDescription, cacheFile);
        }
    }

    /**
     * Maps to toVideoAlbum.
     */
    public static void openVideoAlbum(String mimeType) {
        MediaSharePlugin plugin = (MediaSharePlugin) getPlugin(ModuleNames.videoOlModule);
        if (plugin != null){
            plugin.toVideoAlbum(mimeType);
        }
    }

    /**
     * Maps to saveImage, data first and then url.
     */
    public static void notifyVideoEvent(String data, String url) {
        MediaSharePlugin plugin = (MediaSharePlugin) getPlugin(ModuleNames.videoOlModule);
        if (plugin != null){
            plugin.saveImage(data, url);
        }
    }

    /**
     * Maps to openGallery, which takes no arguments.
     */
    public static void refreshVideoList() {
        MediaSharePlugin plugin = (MediaSharePlugin) getPlugin(ModuleNames.videoOlModule);
        if (plugin != null){
            plugin.openGallery();
        }
    }
}
