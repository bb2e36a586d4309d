/*
 * Wraps Firebase Remote Config as a process-wide singleton. initConfig sets up the instance, fetch
 * interval and XML defaults, and fetchRemoteConfig fetches and activates values. On success it
 * marks the manager ready, copies selected values into CommonConfig, saves it, and then reports to
 * the single registered callback. The typed getters prefix every key through buildKey and return
 * null until initConfig has run, so initConfig must come before fetchRemoteConfig.
 */
package com.quanevan.plugin.remoteconfig;

import androidx.annotation.NonNull;

import com.quanevan.app.App;
import com.quanevan.bean.CommonConfig;
import com.quanevan.plugin.remoteconfig.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.JsonSyntaxException;
import com.tech.bbs.base.proxy.LogUtil;

public class RemoteConfigManager {

    public static final String TAG = "RemoteConfig";

    private static RemoteConfigManager instance = new RemoteConfigManager();
    /**
     * Static and null until initConfig; every getter checks it first.
     */
    static FirebaseRemoteConfig firebaseConfig;

    private static final String KEY_PREFIX = "jalnoren_common";

    /**
     * Zero until initConfig, which sets it to 3600, or to 60 in debug mode.
     */
    private int fetchIntervalSeconds;
    /**
     * Becomes true only after a successful fetch and is never set back to false.
     */
    private boolean ready = false;

    private RemoteConfigCallback callback;

    /**
     * Each apply method catches JsonSyntaxException around its read and update, so one failing
     * value does not stop applyConfigs.
     */
    private void applyAdThreadHandlerSwitch() {
        try {
            // Unboxes getBoolean. This runs only from the fetch callback, when firebaseConfig is
            // already set, so a null return does not occur here.
            boolean disable = getBoolean("switch_ad_thread_handler");
            CommonConfig.get().updateDisableAdThreadHandler(disable);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * "switch_rate" becomes "jalnoren_common_switch_rate". In debug mode it becomes
     * "jalnoren_common_switch_rate_test".
     */
    private String buildKey(String key) {
        String configKey = KEY_PREFIX + "_" + key;
        if (App.getInstance().debugMode) {
            configKey = configKey + "_test";
        }
        return configKey;
    }

    private void applyUpdateForceDate() {
        try {
            long forceDate = getLong("update_state");
            CommonConfig.get().updateForceDate(forceDate);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    private void applyInterstitialInterval() {
        try {
            long intervalTime = getLong("interstitial_interval_seconds_show");
            CommonConfig.get().updateInterstitialInterval(intervalTime);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    private void applyInterstitialConfig() {
        try {
            String config = getString("interstitial_config");
            CommonConfig.get().updateInterstitialConfig(config);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    private void applyPackInterstitialConfig() {
        try {
            String config = getString("pack_interstitial_config");
            CommonConfig.get().updatePackInterstitialConfig(config);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs after a successful fetchAndActivate, so the getters read the newly active values. save
     * runs last, so all eight updates are stored together.
     */
    private void applyConfigs() {
        applyInterstitialInterval();
        applyRateSwitch();
        applyUpdateForceDate();
        applyBuglySwitch();
        applyWallViewConfig();
        applyAdThreadHandlerSwitch();
        applyPackInterstitialConfig();
        applyInterstitialConfig();
        CommonConfig.get().save();
    }

    private void applyBuglySwitch() {
        try {
            boolean switchBugly = getBoolean("switch_bugly");
            CommonConfig.get().updateSwitchBugly(switchBugly);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    private void applyRateSwitch() {
        try {
            boolean switchRate = getBoolean("switch_rate");
            CommonConfig.get().updateSwitchRate(switchRate);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    private void applyWallViewConfig() {
        try {
            String wallViewConfig = getString("wall_view_config");
            CommonConfig.get().updateWallViewConfig(wallViewConfig);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    public static RemoteConfigManager getInstance() {
        return instance;
    }

    public Boolean getBoolean(String key) {
        if (firebaseConfig == null) {
            return null;
        }

        // Firebase falls back to the XML defaults, or to its own static default when a key is in
        // neither.
        return firebaseConfig.getBoolean(buildKey(key));

    }

    public void setCallback(RemoteConfigCallback callback) {
        this.callback = callback;
        // A callback set after a successful fetch is told true at once on the caller's thread. An
        // earlier failure is not replayed.
        if (isReady()) {
            this.callback.onRemoteConfigResult(true);
        }
    }

    public Double getDouble(String key) {
        if (firebaseConfig == null) {
            return null;
        }

        return firebaseConfig.getDouble(buildKey(key));
    }

    public Long getLong(String key) {
        if (firebaseConfig == null) {
            return null;
        }

        return firebaseConfig.getLong(buildKey(key));
    }

    public String getString(String key) {

        if (firebaseConfig == null) {
            return null;
        }

        return firebaseConfig.getString(buildKey(key));
    }

    public boolean isReady() {
        return ready;
    }

    public void initConfig() {
        // 配置默认拉取间隔
        if (fetchIntervalSeconds == 0) {
            // One hour between fetches outside debug mode.
            fetchIntervalSeconds = 3600;
        }

        if (App.getInstance().debugMode) {
            // Debug builds always use 60 seconds, overriding the value above.
            fetchIntervalSeconds = 60;
        }

        firebaseConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(fetchIntervalSeconds)
                .build();
        firebaseConfig.setConfigSettingsAsync(configSettings);
        // Getters read defaults from this XML resource until fetched values are activated; neither
        // async setter is awaited here.
        firebaseConfig.setDefaultsAsync(R.xml.jalnoren_common_remote_config);
    }

    public void fetchRemoteConfig() {
        // Dereferences firebaseConfig directly, so initConfig must have run first.
        firebaseConfig.fetchAndActivate()
                .addOnCompleteListener(new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(@NonNull Task<Boolean> task) {
                        if (task.isSuccessful()) {
                            ready = true;
                            // True when newly fetched values were activated and false when the
                            // active set was already current; it is only logged.
                            boolean updated = task.getResult();
                            applyConfigs();
                            LogUtil.printBorder().logDebugFormat(TAG, "remoteConfig 获取成功！：", "数据是否有更新：" + updated);
                            if (callback != null) {
                                callback.onRemoteConfigResult(true);
                            }
                        } else {
                            // On failure ready keeps its old value and no config is applied.
                            LogUtil.e(TAG, "remoteConfig 获取失败！");
                            if (callback != null) {
                                callback.onRemoteConfigResult(false);
                            }
                        }
                    }
                });
    }
}
