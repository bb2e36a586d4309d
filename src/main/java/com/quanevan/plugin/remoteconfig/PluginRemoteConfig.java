/*
 * Exposes the remote-config manager as an app module. Its value getters forward to
 * RemoteConfigManager, and listeners registered by key are told when a fetch finishes. initSDK
 * starts the manager and the fetch only when App reports isFoldable. It then routes the manager's
 * single result callback to every registered listener on ThreadManager. callbackMap is shared
 * between registration, removal and that dispatch.
 */
package com.quanevan.plugin.remoteconfig;

import android.content.Context;
import android.text.TextUtils;

import com.quanevan.app.App;
import com.quanevan.base.constants.ModuleNames;
import com.quanevan.managers.ThreadManager;
import com.quanevan.plugins.interfaces.RemoteConfigPlugin;
import com.tech.bbs.base.BBHelper;
import com.tech.bbs.baseservice.template.BaseAppModule;

import java.util.Map;

public class PluginRemoteConfig extends BaseAppModule<RemoteConfigPlugin> implements RemoteConfigPlugin {

    /**
     * Created on first registration as a ConcurrentHashMap, so dispatch can iterate while keys are
     * added or removed. It holds one listener per key, so a repeated key replaces the older
     * listener.
     */
    Map<String, ConfigCallback> callbackMap;

    public PluginRemoteConfig(Context context) {
        super(context);
    }

    @Override
    public void addRemoteConfigCallback(String key, ConfigCallback callback) {
        if (TextUtils.isEmpty(key) || callback == null) {
            return;
        }
        if (callbackMap == null) {
            callbackMap = new java.util.concurrent.ConcurrentHashMap<>();
        }
        callbackMap.put(key, callback);
        // A listener added after a successful fetch is told true right away through ThreadManager,
        // because that fetch result has already been delivered.
        if (RemoteConfigManager.getInstance().isReady()) {
            ThreadManager.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    callback.onChanged(true);
                }
            });
        }
    }

    @Override
    public boolean autoRegister() {
        // Registers only when BBHelper reports the main process.
        return BBHelper.isMainProcessCached();
    }

    @Override
    public String desc() {
        return "Firebase RemoteConfig 组件";
    }

    @Override
    public Boolean getBooleanConfig(String key) {
        return RemoteConfigManager.getInstance().getBoolean(key);
    }

    @Override
    public Double getDoubleConfig(String key) {
        return RemoteConfigManager.getInstance().getDouble(key);
    }

    @Override
    public Long getLongConfig(String key) {
        return RemoteConfigManager.getInstance().getLong(key);
    }

    @Override
    protected RemoteConfigPlugin getModuleImpl() {
        return this;
    }

    @Override
    public String getModuleName() {
        return ModuleNames.remoteConfigModule;
    }

    @Override
    public String getStringConfig(String key) {
        return RemoteConfigManager.getInstance().getString(key);
    }

    @Override
    public void initSDK() {
        super.initSDK();
        try {
            // Config is initialized and fetched only when this check is true. Otherwise the
            // getters return null, because the Firebase instance is never set.
            if (App.getInstance().isFoldable()) {
                RemoteConfigManager.getInstance().initConfig();
                RemoteConfigManager.getInstance().fetchRemoteConfig();
                // Set after fetchRemoteConfig has started; setCallback replays a success if the
                // fetch has already finished.
                RemoteConfigManager.getInstance().setCallback(new RemoteConfigCallback() {
                    @Override
                    public void onRemoteConfigResult(boolean isSuccess) {
                        ThreadManager.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                if (callbackMap != null && callbackMap.size() > 0) {
                                    for (ConfigCallback callback : callbackMap.values()) {
                                        // Each listener is guarded on its own, so one that throws
                                        // does not stop the rest.
                                        try {
                                            callback.onChanged(isSuccess);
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

    @Override
    public void removeRemoteConfigCallback(String key) {
        // An empty or null key is ignored, the same as in addRemoteConfigCallback.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (callbackMap != null) {
            callbackMap.remove(key);
        }
    }
}
