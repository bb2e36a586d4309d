/*
 * Keeps per-place settings and extended data for a recommendation feature in two concurrent maps
 * held by one lazily created shared instance. A caller first registers a PlaceConfig with
 * addPlaceConfig, and later passes JSON strings in. refreshUiData parses UI JSON, updates the
 * place's single flag and process number, works out a local button image path, and hands that path
 * to the place's UI callback. loadExtendedData parses extended JSON, records a local audio path,
 * stores the result, and starts a download only when the file is not already on disk. The
 * remaining getters read back from placeConfigs, falling back to null, "", -1 or false for unknown
 * places.
 */
package com.tech.bbs.wmrecommend.core.business;

import android.text.TextUtils;

import com.tech.bbs.wmrecommend.base.WMRLog;
import com.tech.bbs.wmrecommend.base.utils.WMRCollectionUtil;
import com.tech.bbs.wmrecommend.base.utils.WMRFileUtil;
import com.tech.bbs.wmrecommend.base.utils.WMRGsonUtil;
import com.tech.bbs.wmrecommend.base.utils.WMRStringUtil;
import com.tech.bbs.wmrecommend.core.bean.PlaceConfig;
import com.tech.bbs.wmrecommend.core.bean.RecommendsExtendedData;
import com.tech.bbs.wmrecommend.core.bean.RecommendsUIData;
import com.tech.bbs.wmrecommend.core.download.DownloadCallback;
import com.tech.bbs.wmrecommend.core.download.DownloadManager2;
import com.tech.bbs.wmrecommend.core.operational.OperationalImpl;

import java.util.concurrent.ConcurrentHashMap;

import java.util.HashMap;
import java.util.Map;

public class PlaceManager {

    /**
     * Shared object, created by the first call to getInstance.
     */
    public static PlaceManager instance;
    /**
     * Keyed by place id, and null until the first addPlaceConfig call.
     */
    public ConcurrentHashMap<Integer, PlaceConfig> placeConfigs;
    /**
     * Null until the first putExtendedData call, and holds only the latest data for each place.
     */
    public ConcurrentHashMap<Integer, RecommendsExtendedData> extendedDataMap;

    public static PlaceManager getInstance() {
        // The second null check inside the lock stops two threads that both passed the first check
        // from each building an instance.
        if (instance == null) {
            synchronized (PlaceManager.class) {
                if (instance == null) {
                    instance = new PlaceManager();
                }
            }
        }
        return instance;
    }

    public void refreshUiData(int place, String uiData) {
        // UI data for a place that was never registered is dropped without any callback.
        if (!WMRCollectionUtil.isEmpty(placeConfigs) && placeConfigs.get(place) != null) {
            // A fresh map is built on each call and gets a "btnPath" entry only when the JSON
            // names a button, so the callback can receive an empty map.
            HashMap<String, String> extendedData = new HashMap<>();
            parseUiData(place, uiData, extendedData);

            if (placeConfigs.get(place).getIPlaceUiCallback() != null) {
                placeConfigs.get(place).getIPlaceUiCallback().updateUiData(extendedData);
                WMRLog.i("WMR_位置相关信息", "更新UIData place:" + place);
            } else {
                WMRLog.i("WMR_位置相关信息", "无UIData回调 place:" + place);
            }
        }
    }

    /**
     * A second call for the same place replaces the earlier data.
     */
    public final void putExtendedData(int place, RecommendsExtendedData recommendsExtendedData) {
        if (extendedDataMap == null) {
            extendedDataMap = new ConcurrentHashMap<>();
        }
        extendedDataMap.put(place, recommendsExtendedData);
    }

    public RecommendsExtendedData getExtendedData(int place) {
        // Returns null both before anything has been stored and for places that have no entry.
        if (extendedDataMap == null || extendedDataMap.isEmpty()) {
            return null;
        }
        return extendedDataMap.get(place);
    }

    /**
     * Requires place to be registered, because it dereferences placeConfigs.get(place);
     * refreshUiData checks this before calling.
     */
    public final void parseUiData(final int place, String extendData, Map<String, String> map) {
        if (TextUtils.isEmpty(extendData)) {
            return;
        }

        RecommendsUIData recommendsUIData = WMRGsonUtil.getGson().fromJson(extendData, RecommendsUIData.class);
        if (recommendsUIData != null) {
            placeConfigs.get(place).setSingle(recommendsUIData.getIsSingle());
            WMRLog.i("WMR_源数据", "place:" + place + ",IsSingle:" + recommendsUIData.getIsSingle());

            // A single place is forced to process number 1, while a non-single place keeps
            // whatever number it already had.
            if (recommendsUIData.getIsSingle()) {
                placeConfigs.get(place).setProcessNumber(1);
            }

            // 解析按钮资源
            String downloadButton = recommendsUIData.getDownloadButton();
            downloadButtonImage(place, downloadButton, map);
        }
    }

    /**
     * 拓展数据设置
     */
    public void loadExtendedData(final int mPlace, String extendData) {
        if (TextUtils.isEmpty(extendData)) {
            return;
        }

        WMRLog.i("WMR_位置相关信息", "setExtendedData place:" + mPlace);
        WMRLog.i("WMR_位置相关信息", "setExtendedData extendData:" + extendData);
        final RecommendsExtendedData recommendsExtendedData = WMRGsonUtil.fromJson(extendData, RecommendsExtendedData.class);
        // If parsing fails or the data is marked as an error, nothing is stored and no download
        // starts.
        if (recommendsExtendedData == null || recommendsExtendedData.isErrorData()) {
            return;
        }

        // 下载音频
        String downloadUrl = recommendsExtendedData.getAudioUrl();
        // Built by plain concatenation, so a base of "/base/" with place 3 gives "/base/3/audio/"
        // followed by the name that getFileName takes from the URL; the base must end with a
        // separator for the place to become its own folder.
        String filePath = OperationalImpl.getInstance().getFilePath() + mPlace + "/audio/" + WMRStringUtil.getFileName(downloadUrl);
        WMRLog.i("WMR_位置相关信息", "存在音频逻辑 place:" + mPlace);
        WMRLog.i("WMR_位置相关信息", "filePath:" + filePath);
        WMRLog.i("WMR_位置相关信息", "downloadUrl:" + downloadUrl);
        // The path is recorded and stored before the download begins, so getExtendedData returns
        // it even while the file is still missing or after a failed download.
        recommendsExtendedData.setLocalAudioPath(filePath);
        // 记录数据
        putExtendedData(mPlace, recommendsExtendedData);

        // An existing file, as judged by checkFile, is reused without downloading it again.
        if (WMRFileUtil.checkFile(filePath)) {
            WMRLog.i("WMR_位置相关信息", "音频已存在，place:" + mPlace);
        } else {
            // The callbacks only log the outcome: a failure leaves the stored data unchanged and
            // is not retried.
            DownloadManager2.getInstance().download(downloadUrl, filePath, new DownloadCallback() {
                @Override
                public void onSuccess() {
                    WMRLog.i("WMR_位置相关信息", "音频下载完成");
                }

                @Override
                public void onFailure(String errorCode, String errorMsg) {
                    WMRLog.i("WMR_位置相关信息", "音频下载失败");
                    WMRLog.i("WMR_位置相关信息", "download fail errorMsg:" + errorMsg);
                    WMRLog.i("WMR_位置相关信息", "download fail errorCode:" + errorCode);
                }
            });
        }
    }

    /**
     * 跳转按钮图片
     */
    public final void downloadButtonImage(int mPlace, String downloadButton, Map<String, String> map) {
        if (TextUtils.isEmpty(downloadButton)) {
            return;
        }

        // Uses the same layout as the audio path, with "btn" in place of "audio".
        String buttonFilePath = OperationalImpl.getInstance().getFilePath() + mPlace + "/btn/" + WMRStringUtil.getFileName(downloadButton);
        WMRLog.i("WMR_位置相关信息", "存在按钮图片逻辑 place:" + mPlace);
        WMRLog.i("WMR_位置相关信息", "filePath:" + buttonFilePath);
        WMRLog.i("WMR_位置相关信息", "downloadUrl:" + downloadButton);
        // The path goes into the map before the image exists, so the UI can receive a path whose
        // download is still pending or has failed.
        map.put("btnPath", buttonFilePath);
        if (WMRFileUtil.checkFile(buttonFilePath)) {
            WMRLog.i("WMR_位置相关信息", "图片已存在，place:" + mPlace);
        } else {
            DownloadManager2.getInstance().download(downloadButton, buttonFilePath, new DownloadCallback() {
                @Override
                public void onSuccess() {
                    WMRLog.i("WMR_位置相关信息", "按钮下载完成");
                }

                @Override
                public void onFailure(String errorCode, String errorMsg) {
                    WMRLog.i("WMR_位置相关信息", "按钮下载失败");
                    WMRLog.i("WMR_位置相关信息", "download fail errorMsg:" + errorMsg);
                    WMRLog.i("WMR_位置相关信息", "download fail errorCode:" + errorCode);
                }
            });
        }
    }

    public int getProcessNumber2(int mPlace) {
        // Has no guard, so the place must already be registered.
        return placeConfigs.get(mPlace).getProcessNumber();
    }

    public Map<String, String> getUtmData2(int mPlace) {
        if (!WMRCollectionUtil.isEmpty(placeConfigs) && placeConfigs.containsKey(mPlace) && placeConfigs.get(mPlace) != null) {
            Map<String, String> utmData = placeConfigs.get(mPlace).getUtmData();
            // An empty UTM map is reported as null, the same as an unknown place.
            if (WMRCollectionUtil.isEmpty(utmData)) {
                return null;
            }
            return utmData;
        }

        return null;
    }

    public String getPageCode(int mPlace) {
        // An unknown place gives an empty string rather than null.
        if (!WMRCollectionUtil.isEmpty(placeConfigs) && placeConfigs.get(mPlace) != null) {
            return placeConfigs.get(mPlace).getPageCodeStr();
        }
        return "";
    }

    public PlaceConfig getPlaceConfig(int place) {
        if (!WMRCollectionUtil.isEmpty(placeConfigs) && placeConfigs.get(place) != null) {
            return placeConfigs.get(place);
        }

        return null;
    }

    public boolean hasMultipleImages(int mPlace) {
        // True only when the place has at least two image types.
        return !WMRCollectionUtil.isEmpty(placeConfigs) && placeConfigs.get(mPlace) != null && !WMRCollectionUtil.isEmpty(placeConfigs.get(mPlace).getImageTypeList())
                && placeConfigs.get(mPlace).getImageTypeList().size() >= 2;
    }

    /**
     * 获取图片类型
     */
    public int getImageType(int mPlace) {
        if (!WMRCollectionUtil.isEmpty(placeConfigs) && placeConfigs.get(mPlace) != null) {
            // Returns the first image type, so a registered place needs a non-empty list; -1 means
            // the place is unknown.
            return placeConfigs.get(mPlace).getImageTypeList().get(0);
        }
        return -1;
    }

    public boolean isAudioModeOff(int mPlace) {
        try {
            if (WMRCollectionUtil.isEmpty(placeConfigs)) {
                return false;
            }
            // For an unregistered place, the NullPointerException is caught below and false is
            // returned, so isAudioModeOff and isAudioModeOn are both false for unknown places and
            // for modes other than 0 and 1.
            return placeConfigs.get(mPlace).getAudioMode() == 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean isAudioModeOn(int mPlace) {
        try {
            if (WMRCollectionUtil.isEmpty(placeConfigs)) {
                return false;
            }
            return placeConfigs.get(mPlace).getAudioMode() == 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public void addPlaceConfig(PlaceConfig placeConfig) {
        if (placeConfigs == null) {
            placeConfigs = new ConcurrentHashMap<>();
        }
        // The first config registered for an id wins, and later configs with the same id are
        // ignored rather than replacing it.
        if (placeConfigs.containsKey(placeConfig.getPlaceId())) {
            return;
        }
        placeConfigs.put(placeConfig.getPlaceId(), placeConfig);
    }
}
