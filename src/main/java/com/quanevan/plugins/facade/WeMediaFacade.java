/*
 * Routes WeMedia features to the WeMediaPlugin that BBModules resolves for "BB_BUSINESS_WeMedia".
 * All access goes through getWeMediaPlugin, which logs an info line whenever the module is
 * missing, so each call made without the plugin both logs and returns without acting. Data
 * requests hand the caller's IWeMediaGetDataCallback straight to the plugin, so results arrive
 * through it rather than as return values.
 */
package com.quanevan.plugins.facade;

import com.quanevan.plugins.interfaces.WeMediaPlugin;
import com.tech.bbs.base.BBModules;
import com.tech.bbs.base.proxy.LogUtil;
import com.tech.bbs.baseservice.bean.WeMediaData;
import com.tech.bbs.baseservice.plugins.wemedia.IWeMediaGetDataCallback;

import java.util.List;

public class WeMediaFacade {

    /**
     * Calls refreshAppList on the plugin.
     */
    public static void refreshWeMedia() {
        WeMediaPlugin plugin=getWeMediaPlugin();
        if (plugin == null)
            return;
        plugin.refreshAppList();
    }

    /**
     * Calls removeApp with appId.
     */
    public static void updateWeMedia(String appId) {
        WeMediaPlugin plugin=getWeMediaPlugin();
        if (plugin == null)
            return;
        plugin.removeApp(appId);
    }

    /**
     * Calls openApp with the uuid.
     */
    public static void removeWeMedia(String uuid) {
        WeMediaPlugin plugin=getWeMediaPlugin();
        if (plugin == null)
            return;
        plugin.openApp(uuid);
    }

    /**
     * Logs on each failed lookup, so repeated calls without the module produce one log line
     * apiece.
     */
    public static WeMediaPlugin getWeMediaPlugin(){
        WeMediaPlugin weMediaType = (WeMediaPlugin) BBModules.getModuleInstance("BB_BUSINESS_WeMedia");
        if (weMediaType == null){
            LogUtil.i("BizModuleName.WeMedia 插件不存在");
            return  null;
        }else {
            return weMediaType;
        }
    }

    /**
     * Uses fetchFeatured; requestWeMediaList below uses getMediaData with the same callback type.
     */
    public static void requestWeMediaData(IWeMediaGetDataCallback cb) {
        WeMediaPlugin plugin=getWeMediaPlugin();
        if (plugin == null)
            return;
        plugin.fetchFeatured(cb);
    }
 public static void requestWeMediaList(IWeMediaGetDataCallback cb) {
     WeMediaPlugin plugin=getWeMediaPlugin();
     if (plugin == null)
         return;
     plugin.getMediaData(cb);
    }

    /**
     * Passes the list to showAppList as given.
     */
    public static void setWeMediaList(List<WeMediaData> weMediaData) {
        WeMediaPlugin plugin=getWeMediaPlugin();
        if (plugin == null)
            return;
        plugin.showAppList(weMediaData);
    }

    /**
     * Calls clearAppList on the plugin.
     */
    public static void clearWeMedia() {
        WeMediaPlugin plugin=getWeMediaPlugin();
        if (plugin == null)
            return;
        plugin.clearAppList();
    }

    /**
     * Forwards the item to weMediaNext.
     */
    public static void playWeMediaNext(WeMediaData weMediaData) {
        WeMediaPlugin plugin=getWeMediaPlugin();
        if (plugin == null)
            return;
        plugin.weMediaNext(weMediaData);
    }
}
