package com.tech.bbs.network.bean;

import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Identity and keys of one product (base project id) for apps that host several: a registered,
 * enabled config is used by the ProjectHelper/DeviceInfo2 "...Of" getters in place of the app's
 * own values. SdkSettings holds the process-wide SDK switch.
 */
public class AppConfig2 {

    /**
     * Lookups by project, as in {@code AppConfig2.config.forProject(id)}.
     */
    public static final Projects config = new Projects();

    private String baseProjectId;
    private String secretKey;
    private String xxteaKey;
    private String channelCode;
    private String channelId;
    private String deviceId;
    private String altDeviceId;
    private String packageName;
    private boolean enabled;

    public AppConfig2() {
    }

    public AppConfig2(String baseProjectId, String secretKey, String xxteaKey, String channelCode, String channelId) {
        this.baseProjectId = baseProjectId;
        this.secretKey = secretKey;
        this.xxteaKey = xxteaKey;
        this.channelCode = channelCode;
        this.channelId = channelId;
        this.enabled = true;
    }

    public String getBaseProjectId() {
        return baseProjectId;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public String getXxteaKey() {
        return xxteaKey;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getAltDeviceId() {
        return altDeviceId;
    }

    public String getPackageName() {
        return packageName;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public static final class Projects {
        private Projects() {
        }

        public AppConfig2 forProject(String baseProjectId) {
            return Registry.get(baseProjectId);
        }
    }

    /**
     * Registered configs by base project id. get never returns null: an unknown id gives a
     * disabled, empty config.
     */
    public static final class Registry {
        private static final Map<String, AppConfig2> CONFIGS = new ConcurrentHashMap<>();
        private static final AppConfig2 NONE = new AppConfig2();

        private Registry() {
        }

        public static void put(AppConfig2 appConfig) {
            if (appConfig != null && !TextUtils.isEmpty(appConfig.baseProjectId)) {
                CONFIGS.put(appConfig.baseProjectId, appConfig);
            }
        }

        public static AppConfig2 get(String baseProjectId) {
            AppConfig2 appConfig = baseProjectId == null ? null : CONFIGS.get(baseProjectId);
            return appConfig == null ? NONE : appConfig;
        }
    }

    /**
     * The SDK mode: set by configure, which also registers the SDK's own product.
     */
    public static final class SdkSettings {
        private static volatile boolean enabled;
        private static volatile boolean enginePackageEnabled;

        private SdkSettings() {
        }

        public static void configure(String secretKey, String xxteaKey, String baseProjectId, String channelCode) {
            Registry.put(new AppConfig2(baseProjectId, secretKey, xxteaKey, channelCode, ""));
            enabled = true;
        }

        public static boolean isEnabled() {
            return enabled;
        }

        public static boolean isEnginePackageEnabled() {
            return enginePackageEnabled;
        }
    }
}
