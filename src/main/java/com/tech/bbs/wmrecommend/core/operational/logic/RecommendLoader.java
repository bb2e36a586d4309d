/*
 * Loads recommendations for a group of places, either over the network with a fallback to the
 * cached result when the request fails or returns error data, or from the cache alone. A usable
 * result is split per requested place, its UI and extended data go to PlaceManager, and each
 * place's list goes to OperationalManager.processData. The caller's callback ends once every place
 * reports back. placeConfigs must be set and non-empty before the cache key or log tag is read.
 */
package com.tech.bbs.wmrecommend.core.operational.logic;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tech.bbs.wmrecommend.base.WMRLog;
import com.tech.bbs.wmrecommend.base.utils.WMRCollectionUtil;
import com.tech.bbs.wmrecommend.base.utils.WMRGsonUtil;
import com.tech.bbs.wmrecommend.base.utils.WMRMMKVUtil;
import com.tech.bbs.wmrecommend.base.utils.WMRThreadUtil;
import com.tech.bbs.wmrecommend.core.bean.AppInfoBean;
import com.tech.bbs.wmrecommend.core.bean.PlaceConfig;
import com.tech.bbs.wmrecommend.core.bean.PlacesInfoBean;
import com.tech.bbs.wmrecommend.core.bean.RecommendsBean;
import com.tech.bbs.wmrecommend.core.bean.ResultDataBean;
import com.tech.bbs.wmrecommend.core.business.PlaceManager;
import com.tech.bbs.wmrecommend.core.business.RecommendConfig;
import com.tech.bbs.wmrecommend.core.interfaces.IProcessData;
import com.tech.bbs.wmrecommend.core.interfaces.IRequestCallback;
import com.tech.bbs.wmrecommend.core.network.NetworkImpl;
import com.tech.bbs.wmrecommend.core.network.bean.RequestBean;
import com.tech.bbs.wmrecommend.core.operational.OperationalManager;
import com.tech.bbs.wmrecommend.core.proxy.WMRCoreManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 按位置请求推荐数据，请求失败或数据错误时读取本地缓存
 */
public class RecommendLoader {
    /**
     * Caller's completion callback; cleared after it is ended so it fires at most once per load.
     */
    public IProcessData callback;
    /**
     * Blocks a second load on the same instance until the current one ends.
     */
    public boolean requesting = false;
    public List<PlaceConfig> placeConfigs;
    /**
     * Last good result, from the network or the cache; once set, loadCache reuses it instead of
     * reading storage again.
     */
    public ResultDataBean mBean;
    /**
     * Places still waiting for processData to report back.
     */
    public int pendingCount;
    public Map<Integer, AppInfoBean> appInfoMap;


    public void setAppInfoMap(Map<Integer, AppInfoBean> map) {
        appInfoMap = map;
    }

    /**
     * Keyed by the first place only, so configs [5, 8] store the whole result under the key ending
     * in 5, and the same places in another order use another key.
     */
    public final String getCacheKey() {
        return "bbs_wmrsdk_place_" + placeConfigs.get(0).getPlaceId();
    }

    public final String getLogTag() {
        return "WMR_在线数据_请求处理逻辑_" + placeConfigs.get(0).getPlaceId();
    }

    public void loadCache() {
        if (mBean == null) {
            String requestDataJson = readCachedJson();
            Gson gson = WMRGsonUtil.getGson();
            mBean = gson.fromJson(requestDataJson, ResultDataBean.class);
        }
        if (mBean != null) {
            dispatchPlaces(mBean);
        } else {
            // Nothing usable anywhere: the flag is cleared so a later load can start, and the
            // caller is told the load ended.
            requesting = false;
            invokeCallback();
        }
    }

    public final void invokeCallback() {
        if (callback != null) {
            callback.end();
            callback = null;
        }
    }

    public final String readCachedJson() {
        return WMRMMKVUtil.getString(getCacheKey(), "REQUEST_DATA", "");
    }

    public final RequestBean buildRequest(String place) {
        RequestBean build = new RequestBean();
        if (!TextUtils.isEmpty(place)) {
            build.setPlaceIDs(place);
        }
        // The ad-age value from the network config must be numeric text, or parseInt throws
        // NumberFormatException.
        build.setAdAge(Integer.parseInt(NetworkImpl.getInstance().getConfig().getCallback().getAdAge()));
        if (RecommendConfig.getInstance().isDisablePersonalData()) {
            build.setExcludeAlgo("PersonalRecommend");
        }
        return build;
    }

    public final void saveCacheAsync(ResultDataBean resultData) {
        // Serialization and storage run on a posted work thread so dispatch can go ahead at once;
        // failures are only printed.
        WMRThreadUtil.postWorkThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Gson gson = WMRGsonUtil.getGson();
                    String json = gson.toJson(resultData);
                    WMRMMKVUtil.putString(getCacheKey(), "REQUEST_DATA", json);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    public final void dispatchPlaces(ResultDataBean placeDetail) {
        Map<Integer, PlacesInfoBean> cachePlacesInfoBeanMap = placeDetail.getPlacesInfoBeanMap();
        Map<Integer, AppInfoBean> appInfoMap = placeDetail.getAppInfoBeanMap();
        setAppInfoMap(appInfoMap);
        Map<Integer, List<RecommendsBean>> recommendListMap = new HashMap<>();
        // Only places that are both in the result and requested are processed; null configs are
        // skipped.
        for (Map.Entry<Integer, PlacesInfoBean> entry : cachePlacesInfoBeanMap.entrySet()) {
            for (PlaceConfig placeConfig : placeConfigs) {
                if (placeConfig == null) continue;
                int placeId = entry.getKey();
                if (placeConfig.getPlaceId() == placeId) {
                    PlacesInfoBean placesInfoBean = entry.getValue();
                    // Registers this loader for the place, then updates UI and extended data
                    // before building its list.
                    OperationalManager.getInstance().putProcessor(placeId, this);
                    PlaceManager.getInstance().refreshUiData(placeId, placesInfoBean.getUi());
                    PlaceManager.getInstance().putExtendedData(placeId, placesInfoBean.getExtendedData());
                    List<RecommendsBean> recommendsList = buildRecommends(placeId, placesInfoBean, appInfoMap);
                    recommendListMap.put(placeId, recommendsList);
                }
            }
        }
        if (WMRCoreManager.getInstance().getConfig().isDebug()) {
            for (Map.Entry<Integer, List<RecommendsBean>> stringListEntry : recommendListMap.entrySet()) {
                WMRLog.i(getLogTag(), "place:" + stringListEntry.getKey());
                WMRLog.i(getLogTag(), "data:" + WMRGsonUtil.getGson().toJson(stringListEntry.getValue()));
            }
        }
        // Counts every config, even ones missing from the result, which get a null list from the
        // map. With three configs the third end() call reaches 0 and ends the caller's callback;
        // later calls see it null.
        pendingCount = placeConfigs.size();
        for (PlaceConfig placeConfig : placeConfigs) {
            OperationalManager.getInstance().processData(placeConfig, recommendListMap.get(placeConfig.getPlaceId()), new IProcessData() {
                @Override
                public void end() {
                    pendingCount--;
                    if (pendingCount <= 0) {
                        if (callback != null) {
                            callback.end();
                            callback = null;
                            requesting = false;
                        }
                    }
                }
            });

        }
    }

    public final List<RecommendsBean> buildRecommends(int place, PlacesInfoBean bean, Map<Integer, AppInfoBean> appInfoMap) {
        List<RecommendsBean> data = new ArrayList<>();
        List<RecommendsBean> recommends = bean.getRecommends();
        // Null beans are skipped and each remaining one is converted through getFinalData with the
        // place and app info; no recommendations give an empty list.
        if (!WMRCollectionUtil.isEmpty(recommends)) {
            for (RecommendsBean recommendsBean : recommends) {
                if (recommendsBean == null) continue;
                RecommendsBean finalBean = recommendsBean.getFinalData(place, bean, appInfoMap);
                data.add(finalBean);
            }
        }
        return data;
    }

    public void fetchRecommends(List<PlaceConfig> place, IProcessData callback2) {
        this.callback = callback2;
        // Callback and counter are set before the busy check, so a call made while a load is
        // running only changes which callback that load will end.
        pendingCount = 0;
        if (requesting) {
            return;
        }
        requesting = true;
        if (WMRCollectionUtil.isEmpty(place)) {
            WMRLog.e("WMR_在线数据", "未设置请求位置信息");
            return;
        }
        this.placeConfigs = place;
        StringBuilder places = new StringBuilder();
        // Joins place IDs with commas, e.g. places 3, 7, 9 become "3,7,9".
        for (int i = 0; i < place.size(); i++) {
            if (i < place.size() - 1) {
                places.append(place.get(i).getPlaceId()).append(",");
            } else {
                places.append(place.get(i).getPlaceId());
            }
        }
        WMRLog.e(getLogTag(), "places:" + places);
        NetworkImpl.getInstance().request(buildRequest(places.toString()), new IRequestCallback() {
            @Override
            public void success(ResultDataBean bean) {
                RecommendLoader.this.onRequestSuccess(bean);
            }

            @Override
            public void fail(String msg) {
                loadCache();
            }
        });
    }


    public final void clearCache() {
        WMRMMKVUtil.clearAll(getCacheKey());
    }

    public final void onRequestSuccess(ResultDataBean resultData) {
        WMRLog.i(getLogTag(), "request SUCCESS");
        // A null response ends the load without data and also wipes the stored cache for this key.
        if (resultData == null) {
            WMRLog.i(getLogTag(), "bean == null");
            requesting = false;
            invokeCallback();
            clearCache();
            return;
        }
        // The result's config is applied before the error check, so it is applied even when the
        // data is flagged as an error.
        RecommendConfig.getInstance().applyResultData(resultData);
        if (resultData.isErrorData()) {
            WMRLog.i(getLogTag(), "错误数据");
            loadCache();
        } else {
            // Good data replaces the held result, is saved for later fallback, then dispatched.
            mBean = resultData;
            saveCacheAsync(resultData);
            dispatchPlaces(resultData);
        }
    }


    public void processLocalData(List<PlaceConfig> place, IProcessData callback2) {
        this.callback = callback2;
        pendingCount = 0;
        if (requesting) {
            return;
        }
        requesting = true;
        // Unlike fetchRecommends, an empty place list here clears the flag and ends the callback
        // at once.
        if (WMRCollectionUtil.isEmpty(place)) {
            WMRLog.e("WMR_在线数据", "未设置请求位置信息");
            requesting = false;
            invokeCallback();
            return;
        }
        this.placeConfigs = place;
        WMRLog.e(getLogTag(), "processLocalDataLogic");
        loadCache();
    }
}
