/*
 * Keeps three stores of default data per place id. The bundled json list is read from assets on
 * every request, the black list is serialized to json in MMKV, and prepared lists live in an
 * in-memory map. Only the prepared map is guarded by the instance lock. It copies lists both on
 * save and on read, so callers never hold the cached list itself.
 */
package com.tech.bbs.wmrecommend.core.defaultdata;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.tech.bbs.base.BBHelper;
import com.tech.bbs.wmrecommend.base.utils.WMRFileUtil;
import com.tech.bbs.wmrecommend.base.utils.WMRGsonUtil;
import com.tech.bbs.wmrecommend.base.utils.WMRMMKVUtil;
import com.tech.bbs.wmrecommend.core.bean.BlackListBean;
import com.tech.bbs.wmrecommend.core.bean.RecommendsBean;
import com.tech.bbs.wmrecommend.core.defaultdata.util.DefaultDataAssets;
import com.tech.bbs.wmrecommend.core.interfaces.IProcessData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 默认图数据的缓存：源数据读自 assets/&lt;placeId&gt;.json，黑名单存 MMKV，准备好的列表存内存
 */
public class DefaultDataCacheManager {

    /**
     * Created eagerly at class load, so every caller shares one prepared-data map.
     */
    private static final DefaultDataCacheManager INSTANCE = new DefaultDataCacheManager();
    private static final String MMKV_NAME = "bbs_wmrsdk_default";

    private final Map<Integer, List<RecommendsBean>> preparedData = new HashMap<>();

    public static DefaultDataCacheManager getInstance() {
        return INSTANCE;
    }

    /**
     * A fresh list on every call, so callers may remove from it. Missing or empty file gives null.
     */
    public List<RecommendsBean> getDefaultData(int placeId) {
        // The file name is the place id plus ".json", so place 5 reads "5.json" under the path
        // DefaultDataAssets returns. The lines are joined back with newlines before parsing.
        List<String> lines = WMRFileUtil.assetsFileInfo(BBHelper.getApplicationContext(),
                DefaultDataAssets.getAssetPath(placeId + ".json"));
        String json = TextUtils.join("\n", lines);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        List<RecommendsBean> list = WMRGsonUtil.getGson().fromJson(json, new TypeToken<List<RecommendsBean>>() {
        }.getType());
        // Marking each bean as default data lets RecommendsBean.isErrorData accept one with an
        // empty imageUrl. Null entries are skipped, not removed.
        if (list != null) {
            for (RecommendsBean bean : list) {
                if (bean != null) {
                    bean.setDefaultData(true);
                }
            }
        }
        return list;
    }

    public List<BlackListBean> getBlackListData(int placeId) {
        // The key is "BLACK_LIST_" plus the place id, e.g. "BLACK_LIST_5". Because of the empty
        // default, a place that was never saved returns null rather than an empty list.
        String json = WMRMMKVUtil.getString(MMKV_NAME, "BLACK_LIST_" + placeId, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return WMRGsonUtil.getGson().fromJson(json, new TypeToken<List<BlackListBean>>() {
        }.getType());
    }

    public void saveBlackListData(int placeId, List<BlackListBean> list) {
        // Overwrites the whole stored list for the place; nothing is merged.
        WMRMMKVUtil.putString(MMKV_NAME, "BLACK_LIST_" + placeId, WMRGsonUtil.toJson(list));
    }

    public synchronized List<RecommendsBean> getPreparedData(int placeId) {
        List<RecommendsBean> list = preparedData.get(placeId);
        // The copy is shallow: the list is new, but the beans in it are the cached ones.
        return list == null ? null : new ArrayList<>(list);
    }

    public synchronized void savePreparedData(int placeId, List<RecommendsBean> list, IProcessData callback) {
        // list must be non-null, because the ArrayList copy constructor rejects null. The
        // callback's end runs after the store and still under the lock.
        preparedData.put(placeId, new ArrayList<>(list));
        if (callback != null) {
            callback.end();
        }
    }
}
