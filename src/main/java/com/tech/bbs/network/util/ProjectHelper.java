/*
 * Resolves per-app constants from the application's manifest meta-data and serves per-project
 * overrides held in AppConfig2.Registry; the constants are product and project ids, the channel
 * code and id, the token type, and the secret and XXTEA keys. Each getter turns a resource string
 * into a meta-data key, reads that key through readProjectValue, which memoizes every non-null
 * value in a concurrent map, and stores the parsed result in a static field that the setters can
 * also overwrite. A zero id counts as unresolved, so a failed lookup is retried on the next call.
 * Token type instead uses -1 for unset. The *Of variants use the registry bean when it is enabled
 * and otherwise fall back to these app-wide values.
 */
package com.tech.bbs.network.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.BaseBundle;

import com.tech.android.base.ModuleManager;
import com.tech.android.base.ServiceLocator;
import com.tech.android.base.module.CryptoProvider;
import com.tech.android.base.util.LogUtils;
import com.tech.android.network.R;
import com.tech.bbs.network.bean.AppConfig2;

import java.util.concurrent.ConcurrentHashMap;

import java.util.Map;

/**
 * 从 ApplicationInfo meta data 中获得 项目相关的常量
 */
public class ProjectHelper {

    /**
     * 0 means not yet resolved; getBaseProjectId reads meta-data again while the field stays 0.
     */
    private static int baseProjectId;
    private static int businessProductId;
    private static String secretKey = "";
    private static String xxteaKey = "";
    private static String channelCode = "";
    private static int channelId;
    /**
     * -1 marks the token type as unread; getTokenType replaces it with the meta-data value or with
     * 0.
     */
    private static int tokenType = -1;

    /**
     * Accepts only base64 alphabet characters with at most two trailing '=' pads; isValidBase64
     * checks the length separately.
     */
    private static final String BASE64_PATTERN = "^[A-Za-z0-9+/]*={0,2}$";

    /**
     * Keyed by meta-data name; only non-null results are stored, so a key that resolves to null is
     * read again on every call.
     */
    private static final Map<String, Object> valueCache = new ConcurrentHashMap<>();

    public static void setBaseProjectId(int baseProjectId) {
        ProjectHelper.baseProjectId = baseProjectId;
    }

    public static void setTokenType(int type) {
        ProjectHelper.tokenType = type;
    }

    public static long getBusinessProductId() {
        if (businessProductId == 0) {
            try {
                String key = ModuleManager.getAppContext().getString(R.string.business_product_id);
                // readProjectValue can return null for an absent key; String.valueOf then gives
                // "null", parseInt throws, and the catch keeps 0.
                businessProductId = Integer.parseInt(String.valueOf(readProjectValue(ModuleManager.getAppContext(), key)));
            } catch (Resources.NotFoundException | NumberFormatException e) {
                businessProductId = 0;
            }
        }
        return businessProductId;
    }

    /**
     * When a CryptoProvider is registered, it is asked on every call and its answer (or "")
     * replaces the cached key. Without one, the key is read from meta-data only while the field is
     * empty, and is then kept until setSecretKey changes it.
     */
    public static String getSecretKey() {
        CryptoProvider cryptoProvider = ServiceLocator.getSignatureModule();
        if (cryptoProvider != null) {
            String key = cryptoProvider.getSecretKey(ModuleManager.getAppContext());
            if (!ValueUtils.isEmptyValue(key)) {
                secretKey = key;
            } else {
                secretKey = "";
            }
        } else {
            if (ValueUtils.isEmptyValue(secretKey)) {
                try {
                    String key = ModuleManager.getAppContext().getString(R.string.business_secret_key);
                    secretKey = String.valueOf(readProjectValue(ModuleManager.getAppContext(), key));
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
        // A meta-data lookup that found nothing leaves the literal text "null" from
        // String.valueOf, so that text is mapped to "" along with empty values.
        return "null".equals(secretKey) || ValueUtils.isEmptyValue(secretKey) ? "" : secretKey;
    }

    public static String getSecretKeyOf(String baseProjectId) {
        // Uses the per-project key when that registry entry is enabled; otherwise returns the
        // app-wide key, whatever id was passed.
        return isBeanEnabled(baseProjectId) ? AppConfig2.Registry.get(baseProjectId).getSecretKey() : getSecretKey();
    }

    /**
     * Same resolution order as getSecretKey, using the provider's XXTEA key or the
     * business_xxtea_key meta-data entry.
     */
    public static String getXxteaKey() {
        CryptoProvider cryptoProvider = ServiceLocator.getSignatureModule();
        if (cryptoProvider != null) {
            String key = cryptoProvider.getXXTeaKey(ModuleManager.getAppContext());
            if (!ValueUtils.isEmptyValue(key)) {
                xxteaKey = key;
            } else {
                xxteaKey = "";
            }
        } else {
            if (ValueUtils.isEmptyValue(xxteaKey)) {
                try {
                    String key = ModuleManager.getAppContext().getString(R.string.business_xxtea_key);
                    xxteaKey = String.valueOf(readProjectValue(ModuleManager.getAppContext(), key));
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
        return "null".equals(xxteaKey) || ValueUtils.isEmptyValue(xxteaKey) ? "" : xxteaKey;
    }

    public static String getXxteaKeyOf(String baseProjectId) {
        return isBeanEnabled(baseProjectId) ? AppConfig2.Registry.get(baseProjectId).getXxteaKey() : getXxteaKey();
    }

    public static String getChannelCode() {
        if (ValueUtils.isEmptyValue(channelCode)) {
            try {
                String ch_code = ModuleManager.getAppContext().getString(R.string.ch_code);
                channelCode = String.valueOf(readProjectValue(ModuleManager.getAppContext(), ch_code));
            } catch (Resources.NotFoundException e) {
                channelCode = "";
            }
        }
        // Falls back to "Official" when no channel code is configured, including when an absent
        // meta-data key was turned into the text "null".
        return "null".equals(channelCode) || ValueUtils.isEmptyValue(channelCode) ? "Official" : channelCode;
    }

    public static String getChannelCodeOf(String baseProjectId) {
        return isBeanEnabled(baseProjectId) ? AppConfig2.Registry.get(baseProjectId).getChannelCode() : getChannelCode();
    }

    public static int getChannelId() {
        if (channelId == 0) {
            try {
                String ch_id = ModuleManager.getAppContext().getString(R.string.ch_id);
                channelId = Integer.parseInt(String.valueOf(readProjectValue(ModuleManager.getAppContext(), ch_id)));
            } catch (Resources.NotFoundException | NumberFormatException e) {
                channelId = 0;
            }
        }
        return channelId;
    }

    public static String getChannelIdOf(String baseProjectId) {
        // Registry beans hold the channel id as a string, so the app-wide int is converted to
        // match.
        return isBeanEnabled(baseProjectId) ? AppConfig2.Registry.get(baseProjectId).getChannelId() : String.valueOf(getChannelId());
    }

    /**
     * Reads versionCode from this package's own PackageInfo and returns 0 if the lookup fails.
     */
    public static int getAppVersionCode() {
        try {
            PackageInfo pi = ModuleManager.getAppContext().getPackageManager()
                    .getPackageInfo(ModuleManager.getAppContext().getPackageName(), 0);
            return pi == null ? 0 : pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static String getAppVersionName() {
        try {
            PackageInfo pi = ModuleManager.getAppContext().getPackageManager()
                    .getPackageInfo(ModuleManager.getAppContext().getPackageName(), 0);
            // A null PackageInfo yields null, while a lookup failure falls through to return "".
            return pi == null ? null : pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Yields "" when the bundle is missing or an exception is caught, and null when the bundle
     * lacks the key. readProjectValue caches "" because it is non-null, but not null.
     */
    private static Object readMetaData(Context context, String key) {
        Object result = "";
        ApplicationInfo appInfo;
        try {
            PackageManager packageManager = context.getPackageManager();
            appInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            BaseBundle bundle = appInfo.metaData;
            if (bundle != null) {
                result = bundle.get(key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static long getBaseProjectId() {
        // A value given through setBaseProjectId skips the meta-data read; only 0 triggers it.
        if (baseProjectId == 0) {
            try {
                String base_project_id = ModuleManager.getAppContext().getString(R.string.base_project_id);
                baseProjectId = Integer.parseInt(String.valueOf(readProjectValue(ModuleManager.getAppContext(), base_project_id)));
            } catch (Resources.NotFoundException | NumberFormatException e) {
                baseProjectId = 0;
            }
        }
        return baseProjectId;
    }

    public static String getBaseProjectIdOf(String baseProjectId) {
        return isBeanEnabled(baseProjectId) ? AppConfig2.Registry.get(baseProjectId).getBaseProjectId() : String.valueOf(getBaseProjectId());
    }

    public static int getTokenType() {
        if (tokenType < 0) {
            try {
                String token_type = ModuleManager.getAppContext().getString(R.string.token_type);
                tokenType = Integer.parseInt(String.valueOf(readProjectValue(ModuleManager.getAppContext(), token_type)));
            } catch (Resources.NotFoundException | NumberFormatException e) {
                // Failure stores 0 rather than -1, so a missing or non-numeric token type is not
                // looked up again.
                tokenType = 0;
            }
        }
        return tokenType;
    }

    /**
     * Example: "abcd" passes (length 4, alphabet only), "abc" fails the length check, and "ab=d"
     * fails the pattern because '=' may only end the string.
     */
    public static boolean isValidBase64(String value) {
        if (ValueUtils.isEmptyValue(value)) {
            return false;
        }
        if (value.length() % 4 != 0) {
            return false;
        }
        return value != null && value.matches(BASE64_PATTERN);
    }

    public static boolean isBeanEnabled(String baseProjectId) {
        // Decides, for every *Of getter, whether the registered per-project bean or the app-wide
        // value is used.
        return AppConfig2.Registry.get(baseProjectId).isEnabled();
    }

    public static boolean isSdkEnabled() {
        return AppConfig2.SdkSettings.isEnabled();
    }

    public static void setBusinessProductId(int businessProductId) {
        ProjectHelper.businessProductId = businessProductId;
    }

    public static void setSecretKey(String secretKey) {
        ProjectHelper.secretKey = secretKey;
    }

    public static void setXxteaKey(String xxteaKey) {
        ProjectHelper.xxteaKey = xxteaKey;
    }

    public static void setChannelCode(String channelCode) {
        ProjectHelper.channelCode = channelCode;
    }

    public static void setChannelId(int channelId) {
        ProjectHelper.channelId = channelId;
    }

    public static void setProductConfig(AppConfig2 productConfig) {
        AppConfig2.Registry.put(productConfig);
    }

    public static void configureSdk(String secretKey, String xxteakey, String baseProjectId, String channelCode) {
        AppConfig2.SdkSettings.configure(secretKey, xxteakey, baseProjectId, channelCode);
    }

    /**
     * Double-checked lookup: the lock-free read serves cached hits, and the second check inside
     * the lock stops two threads from both reading meta-data for the same key. Null results are
     * logged, not cached, and are read again on the next call.
     */
    public static Object readProjectValue(Context context, String key) {
        Object value = valueCache.get(key);
        if (value != null) {
            return value;
        }

        synchronized (valueCache) {
            value = valueCache.get(key);
            if (value == null) {
                value = readMetaData(context, key);
                if (value != null) {
                    valueCache.put(key, value);
                } else {
                    LogUtils.logFormatted("bbnetwork", "ProjectHelper ************** can not find value for " + key);
                }
            }
            return value;
        }
    }

}
