/*
 * Exposes typed remote config lookups as a RemoteConfigApi module, with each getter delegating to
 * the RemoteConfigManager singleton. When App reports Firebase enabled, initSDK initializes the
 * manager, starts a fetch-and-activate and installs a fetch listener. That listener moves onto the
 * UI thread and hands the fetch result to every callback stored in callbackMap. Callbacks are
 * registered and removed by tag, and one added after a fetch has completed is told of success
 * straight away.
 */
package com.jalnoren.plugin.remoteconfig;

import android.content.Context;
import android.text.TextUtils;

import com.jalnoren.app.App;
import com.jalnoren.base.constants.ModuleNames;
import com.jalnoren.managers.ThreadManager;
import com.jalnoren.plugins.interfaces.RemoteConfigApi;
import com.ralbetec.jalnoren.base.AppContextHolder;
import com.ralbetec.jalnoren.baseservice.template.BaseAppModule;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Firebase RemoteConfig 组件
 */
public class PluginRemoteConfig extends BaseAppModule<RemoteConfigApi> implements RemoteConfigApi {

    /**
     * Stays null until the first valid addRemoteConfigCallback. It is keyed by tag, so adding a
     * second callback under the same tag replaces the first. Because it is a ConcurrentHashMap,
     * the UI-thread loop can iterate it while tags are added or removed, without a
     * ConcurrentModificationException.
     */
    Map<String, Callback> callbackMap;

    public PluginRemoteConfig(Context application) {
        super(application);
    }

    @Override
    public String getModuleName() {
        return ModuleNames.REMOTE_CONFIG;
    }

    @Override
    protected RemoteConfigApi getModuleImpl() {
        // The module object itself is the RemoteConfigApi implementation handed out by the base
        // class.
        return this;
    }

    @Override public boolean autoRegister() {
        return AppContextHolder.isAutoRegisterEnabled();
    }

    @Override public String desc() {
        return "Firebase RemoteConfig 组件";
    }

    /**
     * These four getters return whatever RemoteConfigManager holds for the key, even if initSDK
     * skipped initialization because Firebase was disabled.
     */
    @Override public Boolean getBooleanConfig(String key) {
        return RemoteConfigManager.getInstance().getBoolean(key);
    }

    @Override public Long getLongConfig(String key) {
        return RemoteConfigManager.getInstance().getLong(key);
    }

    @Override public String getStringConfig(String key) {
        return RemoteConfigManager.getInstance().getString(key);
    }

    @Override public Double getDoubleConfig(String key) {
        return RemoteConfigManager.getInstance().getDouble(key);
    }

    @Override
    public void initSDK() {
        super.initSDK();

        // Any exception from setup is printed and swallowed, so initSDK still returns normally,
        // possibly with no fetch listener installed.
        try {
            if (App.get().isFirebaseEnabled()) {
                RemoteConfigManager.getInstance().initialize();
                RemoteConfigManager.getInstance().fetchAndActivate();
                RemoteConfigManager.getInstance().setFetchListener(new ConfigChangeListener() {

                    @Override public void onConfigChanged(final boolean isSuccessful) {
                        // Every callback fires on the UI thread, whatever thread the manager
                        // reports from.
                        ThreadManager.getInstance().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Null here means no callback was ever added, so the fetch result
                                // is simply dropped.
                                if (callbackMap != null && callbackMap.size() > 0) {
                                    for (Callback callback : callbackMap.values()) {
                                        // Each callback gets its own try, so one that throws does
                                        // not stop the rest from being notified.
                                        try {
                                            callback.onConfigChanged(isSuccessful);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        });
                    }

                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override public void addRemoteConfigCallback(String tag, final Callback callback) {
        // TextUtils.isEmpty is true for both null and "", so callbacks without a usable tag are
        // never stored.
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        if (callback == null) {
            return;
        }
        if (callbackMap == null) {
            callbackMap = new ConcurrentHashMap<>();
        }
        callbackMap.put(tag, callback);
        // Config already fetched: notify the new callback right away
        if (RemoteConfigManager.getInstance().isFetched()) {
            ThreadManager.getInstance().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // This path always passes true, and it runs on the UI thread like the listener
                    // fan-out.
                    callback.onConfigChanged(true);
                }
            });
        }
    }

    @Override public void removeRemoteConfigCallback(String tag) {
        // Removing is a no-op for an empty tag or when nothing was ever added.
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        if (callbackMap == null) {
            return;
        }
        callbackMap.remove(tag);
    }

}
