/*
 * Collects app meta-data entries whose keys begin with BB_BUSINESS_CONFIG_ into an in-memory map
 * and answers four feature-switch queries from it. init() must run first, because every getter
 * returns false until loadData fills the map. Each getter looks up its full key and casts the
 * value to boolean. It falls back to false when the key is missing or the value is not a Boolean.
 */
package com.tech.bbs.baseservice.manager;

import android.os.BaseBundle;
import android.text.TextUtils;

import com.tech.bbs.base.BBHelper;
import com.tech.bbs.base.proxy.JsonUtil;
import com.tech.bbs.base.proxy.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 业务配置管理
 * 从 meta-data 中读取以 BB_BUSINESS_CONFIG_ 开头的配置：
 * BB_BUSINESS_CONFIG_GAME_SOUND：音效开关
 * BB_BUSINESS_CONFIG_GAME_BG_SOUND：背景音乐开关
 * BB_BUSINESS_CONFIG_CHANGE_LANGUAGE：切换语言
 * BB_BUSINESS_CONFIG_DOWNLOAD_MANAGER：下载管理
 */
public class BusinessConfigManager {

    private static BusinessConfigManager instance;
    /**
     * Keys are the full meta-data names with the prefix included; values are the raw objects read
     * from the bundle.
     */
    Map<String, Object> map = new HashMap<>();

    public static BusinessConfigManager getInstance() {
        if (instance == null) {
            instance = new BusinessConfigManager();
        }
        return instance;
    }

    private static final String KEY_START = "BB_BUSINESS_CONFIG_";

    private static String getKey(String key) {
        return KEY_START + key;
    }

    /**
     * These are full keys: "GAME_SOUND", for example, becomes "BB_BUSINESS_CONFIG_GAME_SOUND",
     * which is the form loadData stores in the map.
     */
    private static final String GAME_SOUND_CONFIG = getKey("GAME_SOUND");
    private static final String GAME_BG_SOUND_CONFIG = getKey("GAME_BG_SOUND");
    private static final String CHANGE_LANGUAGE = getKey("CHANGE_LANGUAGE");
    private static final String DOWNLOAD_MANAGER = getKey("DOWNLOAD_MANAGER");


    private void loadData() {
        BaseBundle metaData = BBHelper.getMetaData();
        if (metaData != null) {
            // Entries without the prefix are skipped. Calling init() again overwrites matching
            // keys and leaves earlier entries in place.
            for (String key : metaData.keySet()) {
                if (!TextUtils.isEmpty(key) && key.startsWith(KEY_START)) {
                    Object value = metaData.get(key);
                    showLog("key:" + key);
                    showLog("value:" + value);
                    map.put(key, value);
                }
            }
            showLog("最终获取到数据：" + JsonUtil.toJson(map));
        } else {
            showLog("metaData == null");
        }
    }

    private void showLog(String msg) {
        LogUtil.i("metadata_config", msg);
    }

    public void init() {
        loadData();
    }

    /**
     * 是否展示 音效开关
     */
    public boolean isShowGameSoundSwitch() {
        // A missing key gives null, and unboxing it throws NullPointerException; a value that is
        // not a Boolean throws ClassCastException. Both are swallowed, so res stays false. The
        // other three getters follow the same pattern.
        boolean res = false;
        try {
            if (map != null)
                res = (boolean) map.get(GAME_SOUND_CONFIG);
        } catch (Exception e) {

        }
        return res;
    }

    /**
     * 是否展示 背景音乐开关
     */
    public boolean isShowGameBgSoundSwitch() {
        boolean res = false;
        try {
            if (map != null)
                res = (boolean) map.get(GAME_BG_SOUND_CONFIG);
        } catch (Exception e) {

        }
        return res;
    }

    /**
     * 是否展示 语言切换开关
     */
    public boolean isShowChangeLanguageSwitch() {
        boolean res = false;
        try {
            if (map != null)
                res = (boolean) map.get(CHANGE_LANGUAGE);
        } catch (Exception e) {

        }
        return res;
    }

    /**
     * 是否展示 下载管理
     */
    public boolean isShowDownloadManagerSwitch() {
        boolean res = false;
        try {
            if (map != null)
                res = (boolean) map.get(DOWNLOAD_MANAGER);
        } catch (Exception e) {

        }
        return res;
    }
}
