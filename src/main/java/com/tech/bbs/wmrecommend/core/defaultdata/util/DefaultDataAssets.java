/*
 * Caches, for each place id, the lines read from that place's default-data asset file. It answers
 * whether a local image path contains any of those lines. The cache is static and shared, and
 * loadAssets fills it once per place.
 */
package com.tech.bbs.wmrecommend.core.defaultdata.util;

import android.text.TextUtils;

import com.tech.bbs.wmrecommend.base.WMRLog;
import com.tech.bbs.wmrecommend.base.utils.WMRCollectionUtil;
import com.tech.bbs.wmrecommend.base.utils.WMRFileUtil;
import com.tech.bbs.wmrecommend.core.bean.PlaceConfig;
import com.tech.bbs.wmrecommend.core.defaultdata.DefaultDataImpl;
import com.tech.bbs.base.BBHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 默认图Assets资源加载
 */
public class DefaultDataAssets {

    public static boolean assetsLoaded;
    /**
     * Filled by loadAssets; each entry is the line list of one place's asset file.
     */
    public static Map<Integer, List<String>> assetsByPlace = new HashMap<>();

    public static String getAssetPath(String fileName) {
        return DefaultDataImpl.getInstance().getAssetsPath() + "/" + fileName;
    }

    public static List<String> readAssetLines(String fileName) {
        return WMRFileUtil.assetsFileInfo(BBHelper.getApplicationContext(), getAssetPath(fileName));
    }

    public static List<String> getPlaceAssets(int place) {
        if (WMRCollectionUtil.isEmpty(assetsByPlace)) {
            // If no place is loaded yet, null is returned here, as it is for an unknown place.
            return null;
        }

        return assetsByPlace.get(place);
    }

    public static void loadAssets(PlaceConfig placeConfig) {
        if (placeConfig != null) {
            if (assetsByPlace == null) {
                assetsByPlace = new HashMap<>();
            }
            // Only the first load per place reads the file; later calls keep that first list.
            if (!assetsByPlace.containsKey(placeConfig.getPlaceId())) {
                assetsByPlace.put(placeConfig.getPlaceId(), readAssetLines(placeConfig.getDefaultDataPath()));
                WMRLog.t("WMR_默认图","addAssetsResource:" + placeConfig.getPlaceId());
                assetsLoaded = true;
            }
        }
    }

    /**
     * Substring match: the result is true if the path contains any asset line. An empty path, or
     * an unloaded or empty place, gives false.
     */
    public static boolean matchesAssetKeyword(int place, String localImagePath) {
        if (TextUtils.isEmpty(localImagePath)) {
            return false;
        }

        List<String> assets = getPlaceAssets(place);
        if (WMRCollectionUtil.isEmpty(assets)) {
            return false;
        }

        for (String asset : assets) {
            if (localImagePath.contains(asset)) {
                return true;
            }
        }

        return false;
    }
}
