/*
 * Resolves ad provider implementations by reflection from class names in the app's manifest
 * meta-data, and caches both the meta-data Bundle and the result for each provider type in static
 * fields. loadAdProvider checks the cache, then gets the class name from getAdProviderClassName,
 * then creates the instance with newInstance. getMetaDataForKey lets other code read any meta-data
 * string through the same cached Bundle.
 */
package com.tech.bbs.ad.core.internal;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.tech.bbs.ad.core.AdProviderType;
import com.tech.bbs.ad.core.BaseAdProvider;
import com.tech.bbs.ad.core.internal.util.log.LogUtil;

import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class AdProviderLoader {
    /**
     * Types in this set have no meta-data key of their own and share the class declared for ADMOB,
     * so A4G is loaded from TECH_AD_ADMOB. Each type still gets its own instance, because the map
     * below is keyed by the original name.
     */
    private static final Set<String> PROVIDERS_USING_ADMOB = new HashSet<>(Arrays.asList(
        AdProviderType.A4G.name(),
        AdProviderType.REKLAMUP.name(),
        AdProviderType.ONEMOB.name(),
        AdProviderType.PREMIUMADS.name(),
        AdProviderType.GOOGLE_AD_MANAGER.name()
    ));
    /**
     * Loaded once, on first use by either lookup method. If the app declares no meta-data it stays
     * null, and the package manager is queried again on the next call.
     */
    private static Bundle cachedMetaData;
    private static Map<String, BaseAdProvider> adProviderMap = new HashMap<>();

    private static String getAdProviderClassName(Context context, AdProviderType adProviderType) {
        try {
            if (cachedMetaData == null) {
                ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                cachedMetaData = applicationInfo.metaData;
            }

            String adProviderName = adProviderType.name();

            if (PROVIDERS_USING_ADMOB.contains(adProviderName)) {
                adProviderName = AdProviderType.ADMOB.name();
            }

            if (cachedMetaData != null) {
                return cachedMetaData.getString("TECH_AD_" + adProviderName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getMetaDataForKey(Context context, String key) {
        try {
            if (cachedMetaData == null) {
                ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                cachedMetaData = applicationInfo.metaData;
            }
            if (cachedMetaData != null) {
                return cachedMetaData.getString(key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Nullable
    public static BaseAdProvider loadAdProvider(Context context, AdProviderType adProviderType) {
        if (adProviderType == null || context == null) {
            return null;
        }

        if (adProviderMap.containsKey(adProviderType.name())) {
            return adProviderMap.get(adProviderType.name());
        } else {
            String className = getAdProviderClassName(context, adProviderType);
            if (TextUtils.isEmpty(className)) {
                LogUtil.e(() -> adProviderType.name() + " don't existed");
                // Storing null makes containsKey true, so a type that failed once returns null
                // from the cache on later calls, with no further lookup or reflection.
                adProviderMap.put(adProviderType.name(), null);
                return null;
            } else {
                BaseAdProvider provider = newInstance(className);
                if (provider == null) {
                    LogUtil.e(() -> adProviderType.name() + " don't have implements class");
                    adProviderMap.put(adProviderType.name(), null);
                    return null;
                } else {
                    adProviderMap.put(adProviderType.name(), provider);
                    return provider;
                }
            }
        }
    }

    /**
     * Needs a no-argument constructor, private allowed. Any failure, such as a missing class or
     * one that does not extend BaseAdProvider, returns null.
     */
    private static BaseAdProvider newInstance(String className) {
        try {
            Class<? extends BaseAdProvider> clazz = Class.forName(className).asSubclass(BaseAdProvider.class);
            Constructor<? extends BaseAdProvider> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
