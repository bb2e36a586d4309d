/*
 * Exposes static entry points for the module registered as "Announcement": each call looks the
 * plugin up again through PluginLocator, casts it to AnnouncementPlugin and forwards, answering
 * false when the module is not loaded.
 */
package com.quanevan.plugins.facade;

import android.app.Activity;

import com.quanevan.plugins.interfaces.AnnouncementPlugin;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class AnnouncementFacade extends PluginLocator {

    public static boolean shouldShowRedPoint() {
        AnnouncementPlugin plugin = (AnnouncementPlugin) getPlugin("Announcement");
            return plugin != null ? plugin.isShowRedPoint() : false;
    }
    public static boolean needForceDisplay() {
        AnnouncementPlugin plugin = (AnnouncementPlugin) getPlugin("Announcement");
        return plugin != null ? plugin.needForceDisplay() : false;
    }

    /**
     * The callback passes through untouched; when the plugin is absent this returns false and
     * never invokes the callback itself.
     */
    public static boolean openAnnouncement(Activity activity, boolean needShowTabPage, boolean needShowMainPage,Function1<Boolean, Unit> callback) {
        AnnouncementPlugin plugin = (AnnouncementPlugin) getPlugin("Announcement");
        return plugin != null ? plugin.openAnnouncementPage(activity,needShowTabPage,needShowMainPage,callback) : false;
    }
}
