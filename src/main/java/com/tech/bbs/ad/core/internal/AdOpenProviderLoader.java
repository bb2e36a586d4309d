/*
 * Creates open-ad provider instances by reflection from class names the app declares in its
 * manifest meta-data, choosing the key by provider type. Each created instance is kept in a static
 * map, so later calls for the same type return the same object. Failures are not cached, so a type
 * with no usable class is looked up and instantiated again on each call.
 */
package com.tech.bbs.ad.core.internal;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.tech.bbs.ad.core.AdOpenProviderType;
import com.tech.bbs.ad.core.BaseAdOpenProvider;
import com.tech.bbs.ad.core.internal.util.log.LogUtil;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

/**
 * Loads and caches open-ad providers whose class names are declared in the manifest meta-data.
 */
public class AdOpenProviderLoader {
    /**
     * Keyed by enum name; an entry is added only after an instance is created, so stored values
     * are never null.
     */
    private static Map<String, BaseAdOpenProvider> adProviderMap = new HashMap<>();

    private static String getAdProviderClassName(Context context, AdOpenProviderType adProviderType) {
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // The key is built from the enum name, so a type named X reads TECH_AD_X_OPEN. If the
            // app has no meta-data, the null Bundle throws and the catch returns null.
            return applicationInfo.metaData.getString("TECH_AD_" + adProviderType.name() + "_OPEN");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Nullable
    public static BaseAdOpenProvider loadAdProvider(Context context, AdOpenProviderType adProviderType) {
        if (adProviderType == null) {
            return null;
        }
        if (adProviderMap.containsKey(adProviderType.name())) {
            return adProviderMap.get(adProviderType.name());
        } else {
            String className = getAdProviderClassName(context, adProviderType);
            if (TextUtils.isEmpty(className)) {
                return null;
            } else {
                BaseAdOpenProvider provider = newInstance(className);
                if (provider == null) {
                    LogUtil.e(() -> adProviderType.name() + " do not have implements class");
                    return null;
                } else {
                    adProviderMap.put(adProviderType.name(), provider);
                    return provider;
                }
            }
        }
    }

    private static BaseAdOpenProvider newInstance(String className) {
        try {
            Class<? extends BaseAdOpenProvider> clazz = Class.forName(className).asSubclass(BaseAdOpenProvider.class);
            // Requires a no-argument constructor, and setAccessible lets a private one be used.
            // Any failure, including a class that does not extend BaseAdOpenProvider, yields null.
            Constructor<? extends BaseAdOpenProvider> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
