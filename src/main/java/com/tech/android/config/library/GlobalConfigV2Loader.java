/*
 * Keeps one app-wide map from config key to lists of ServerCommonBean, filled from the server or
 * from the named persistent cache "global_config_V2". Every request overload ends in the
 * four-argument request. That request answers from memory when a non-blank key was already
 * fetched; otherwise it fetches on the IO scheduler and passes the response to saveServerData. A
 * blank key means a full fetch that replaces both the stored and the in-memory data, while a
 * non-blank key merges its entries over what is already there. Two stored entries, the raw bean
 * data and the processed data, get a language suffix when a language is set, and getConfig reads
 * storage lazily when memory is empty.
 */
package com.tech.android.config.library;

import android.text.TextUtils;

import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.tech.android.base.util.LogUtils;
import com.tech.android.base.util.PersistentCache;
import com.tech.android.config.library.adapter.BaseConfigAdapter;
import com.tech.android.config.library.bean.ConfigDataProcessV2;
import com.tech.android.config.library.bean.ServerCommonBean;
import com.tech.android.config.library.bean.ServerData;
import com.tech.android.config.library.interfaces.ResultCallback;
import com.tech.android.config.library.mvp.model.AppConfigModel;
import com.tech.android.util.GsonUtils;
import com.tech.bbs.network.ApiResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.ConcurrentHashMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 全局配置的加载工具类
 */
public class GlobalConfigV2Loader extends BaseConfigAdapter<ConfigDataProcessV2, Map<String, CopyOnWriteArrayList<ServerCommonBean>>> {

    /**
     * 是否已经请求 key 为主要的分类
     * - null 为全部的数据
     * - 不为空 为具体的key对应的数据
     */
    private List<String> isRequestMap = new CopyOnWriteArrayList<>();

    /**
     * Null until the first load from storage or from the server. updateCache replaces it with a
     * filled new map, mergeIntoCache adds to it, and clearConfig sets it back to null.
     */
    private ConcurrentHashMap<String, CopyOnWriteArrayList<ServerCommonBean>> configMap;

    /**
     * key 是否已经请求
     *
     * @param key
     * @return
     */
    private boolean isRequested(String key) {

        // A blank key is the full fetch, which never counts as requested, so an unforced full
        // request still goes to the server.
        if (isBlankKey(key)) {
            return false;
        }

        return isRequestMap.contains(key);
    }

    /**
     * 拼接 key
     *
     * @param key
     * @return
     */
    private String buildStorageKey(String key) {
        // Example: "app_config_bean_V2" with language "en" becomes "app_config_bean_V2_en"; with
        // no language the key is returned unchanged, so each language keeps its own stored copies.
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(getLang())) {
            key = String.format("%s_%s", key, getLang());
        }
        return key;
    }

    /**
     * 判断缓存没有，从本地获取
     */
    private void loadFromStorage(String key) {
        // Only a blank key, meaning the full config, reads storage; for a keyed call this method
        // does nothing.
        if (isBlankKey(key)) {
            try {
                String data;
                // With the process switch on, the processed copy written by onServerConfigNext is
                // read; otherwise the raw copy written by saveConfigBean.
                if (getBasicPackageInfoBean().isConfigDataProcessSwitch()) {
                    data = PersistentCache.getNamed("global_config_V2").getString(buildStorageKey("app_config_data_process_V2"), "");
                } else {
                    data = PersistentCache.getNamed("global_config_V2").getString(buildStorageKey("app_config_bean_V2"), "");
                }

                // An empty stored string means nothing was saved yet, so memory is left as it is.
                if (null != data && !TextUtils.isEmpty(data)) {
                    ConcurrentHashMap<String, CopyOnWriteArrayList<ServerCommonBean>> configBeans = GsonUtils.fromJson(data, new TypeToken<ConcurrentHashMap<String, CopyOnWriteArrayList<ServerCommonBean>>>() {
                    }.getType());
                    updateCache(configBeans);
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.logWarn("GlobalConfig", " getConfigBean fail exception = " + e.getMessage());
                // Any read or parse failure wipes the whole named cache, so the next load starts
                // empty instead of failing on the same data again.
                PersistentCache.getNamed("global_config_V2").clear();
            }

        }
    }

    /**
     * 清空接口配置数据
     * 1：本地
     *
     * @param key
     */
    private void clearConfig(String key) {

        // Only a full (blank-key) request clears; a keyed request that gets no data keeps all
        // earlier config.
        if (!isBlankKey(key)) {
            return;
        }

        if (null != configMap) {
            configMap.clear();
        }
        // With memory null, the next getConfig goes back to storage, which is emptied below, so it
        // yields null until new data arrives.
        configMap = null;

        // 清空缓存数据
        clearConfigBeans();

        // 清空存储
        PersistentCache.getNamed("global_config_V2").clear();

    }

    /**
     * 保存服务端数据，缓存、内存、文件存储
     * 保存服务端数据，以及本地数据处理后的新的数据
     *
     * @param key
     * @param serverData
     * @param isDataInvalid 如果失败了，是可以使用之前处理好的配置数据
     */
    private void saveServerData(String key, ServerData serverData, boolean isDataInvalid) {
        // Full fetch: the result replaces stored and cached data as a whole.
        if (isBlankKey(key)) {

            // The config data may arrive as a JSON string or as an already parsed object; an
            // object is serialized first so both forms go through the same parse.
            ConcurrentHashMap<String, CopyOnWriteArrayList<ServerCommonBean>> productIdConfig = GsonUtils.fromJson(serverData.getConfigData() instanceof String ? (String) serverData.getConfigData() : GsonUtils.toJson(serverData.getConfigData()), new TypeToken<ConcurrentHashMap<String, CopyOnWriteArrayList<ServerCommonBean>>>() {
            }.getType());
            // Runs before the comparison and before storing, so whatever it sets on the beans is
            // part of the JSON compared and saved.
            markStatReported(productIdConfig, serverData.getStatData());

            /* --- 判定数据是否一致 --- */
            ConcurrentHashMap<String, CopyOnWriteArrayList<ServerCommonBean>> newProcessData = getUnchangedCache(GsonUtils.toJson(productIdConfig));
            // When the new raw JSON equals the stored raw copy and a processed copy is stored,
            // that processed copy is reused and storing and reprocessing are skipped; otherwise
            // the raw data is stored with old entries dropped, processed when the switch is on,
            // and put into memory.
            if (null != newProcessData && !newProcessData.isEmpty()) {
                // 从存储返回，更新newProcessData
                updateCache(newProcessData);
                return;
            }

            /* --- 服务端存储 --- */
            saveConfigBean(productIdConfig, true);

            /* --- 数据处理 --- */
            saveProcessData(key, productIdConfig);

            /* --- 缓存处理 --- */
            updateCache(productIdConfig);

        } else {

            // 如果数据为空，当前key直接使用
            if (isDataInvalid) {
                // A keyed request whose data was empty keeps what is already stored and cached for
                // that key.
                return;
            }

            /* --- 更新 --- */
            // 先转换成字符串
            String content = serverData.getConfigData() instanceof String ? (String) serverData.getConfigData() : GsonUtils.toJson(serverData.getConfigData());

            // Returns without change when the data serializes to an empty string.
            if (null == content || TextUtils.isEmpty(content)) {
                return;
            }

            ConcurrentHashMap<String, CopyOnWriteArrayList<ServerCommonBean>> productIdConfig = GsonUtils.fromJson(content, new TypeToken<ConcurrentHashMap<String, CopyOnWriteArrayList<ServerCommonBean>>>() {
            }.getType());

            // After this the raw data is merged into storage without dropping other keys, and
            // mergeIntoCache adds the entries to memory rather than replacing it.
            markStatReported(productIdConfig, serverData.getStatData());

            /* --- 服务端存储 --- */
            saveConfigBean(productIdConfig, false);

            /* --- 数据处理 --- */
            saveProcessData(key, productIdConfig);

            /* --- 缓存处理 --- */
            mergeIntoCache(productIdConfig);
        }

    }

    /**
     * 判断是否 key 为空
     */
    private Boolean isBlankKey(String key) {
        // Only null or "" count as blank; TextUtils.isEmpty checks length, so a key of spaces is
        // not blank.
        return null == key || TextUtils.isEmpty(key);
    }

    /**
     * 加载本地的
     */
    private void loadLocalConfig() {
        // Passing null selects the full-config branch of loadFromStorage.
        loadFromStorage(null);
    }

    /**
     * ---------------------- 数据处理、持久化、缓存  -------------------------------------
     */

    /**
     * 持久化全局的基础字段
     */
    private void saveConfigBean(ConcurrentHashMap<String, CopyOnWriteArrayList<ServerCommonBean>> serverReturnData, boolean clearLocalData) {

        ConcurrentHashMap<String, CopyOnWriteArrayList<ServerCommonBean>> newProcessData;
        // Merges into the stored raw map. Example: stored {a, b} and new {b'} gives {a, b'} when
        // clearLocalData is false, or {b'} when it is true.
        String storageKey = buildStorageKey("app_config_bean_V2");

        String oldConfigInfo = PersistentCache.getNamed("global_config_V2").getString(storageKey, "");
        // 获取一份缓存数据
        newProcessData = GsonUtils.fromJson(oldConfigInfo, new TypeToken<ConcurrentHashMap<String, CopyOnWriteArrayList<ServerCommonBean>>>() {
        }.getType());

        // A null parse result, as for an empty stored string, starts from an empty map.
        if (null == newProcessData) {
            newProcessData = new ConcurrentHashMap<>();
        }

        if (clearLocalData) {
            newProcessData.clear();
        }
        newProcessData.putAll(serverReturnData);
        PersistentCache.getNamed("global_config_V2").putString(storageKey, GsonUtils.toJson(newProcessData));
    }

    /**
     * 持久化全局的基础字段
     * 更新缓存数据
     */
    private void updateCache(ConcurrentHashMap<String, CopyOnWriteArrayList<ServerCommonBean>> processData) {

        // 判定数据存储和新的数据，数据是否一致
        if (null == processData || (null != configMap && configMap.equals(processData))) {
            // Skips when the input is null or equal by Map.equals to memory, so parseServerConfig
            // is not rerun for unchanged data.
            LogUtils.logFormatted("数据测试", "信息一致不做处理");
            return;
        }
        // A new map is filled before it is set, so a reader never sees the config empty or partial.
        configMap = new ConcurrentHashMap<>(processData);

        // 解析处理
        parseServerConfig(configMap);
    }


    /**
     * 保存数据处理
     *
     * @param key
     * @param config
     */
    private void saveProcessData(String key, ConcurrentHashMap<String, CopyOnWriteArrayList<ServerCommonBean>> config) {

        // With the switch off no processed copy is made, and loadFromStorage then reads the raw
        // entry.
        if (!getBasicPackageInfoBean().isConfigDataProcessSwitch()) {
            return;
        }

        processConfigWithCodes(key, config, ConfigDataProcessV2.class);

    }

    /**
     * 加入缓存
     */
    private void mergeIntoCache(ConcurrentHashMap<String, CopyOnWriteArrayList<ServerCommonBean>> serverConfigMap) {
        // Null or empty input leaves memory unchanged and skips reparsing.
        if (null != serverConfigMap && !serverConfigMap.isEmpty()) {
            if (null == configMap) {
                configMap = new ConcurrentHashMap<>();
            }

            // Same keys are overwritten and other keys kept. Example: memory {a, b} plus {b'}
            // gives {a, b'}.
            configMap.putAll(serverConfigMap);

            // 更新缓存数据
            parseServerConfig(configMap);

        }
    }

    /**
     * 判断返回缓存和服务端回来的记录
     *
     * @param json 服务端返回的内容
     */
    private ConcurrentHashMap<String, CopyOnWriteArrayList<ServerCommonBean>> getUnchangedCache(String json) {
        // Returns the stored processed map only when the stored raw JSON equals the new JSON
        // string exactly, the process switch is on, and the processed copy parses; every other
        // case returns null so the caller stores and reprocesses.
        String storageKey = buildStorageKey("app_config_bean_V2");
        String content = PersistentCache.getNamed("global_config_V2").getString(storageKey, "");

        // 本地数据处理
        if (TextUtils.isEmpty(content) || !content.equals(json)) {
            return null;
        }

        if (!getBasicPackageInfoBean().isConfigDataProcessSwitch()) {
            return null;
        }

        // 直接使用保存的数据
        content = PersistentCache.getNamed("global_config_V2").getString(buildStorageKey("app_config_data_process_V2"), "");
        if (TextUtils.isEmpty(content)) {
            return null;
        }

        // 解析成功才使用处理好到数据
        try {
            ConcurrentHashMap<String, CopyOnWriteArrayList<ServerCommonBean>> tempConfigMap = GsonUtils.fromJson(content, new TypeToken<ConcurrentHashMap<String, CopyOnWriteArrayList<ServerCommonBean>>>() {
            }.getType());
            return tempConfigMap;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logWarn("GlobalConfig", " getConfigBean fail exception = " + e.getMessage());
            // A processed copy that fails to parse wipes the named cache, and null sends the
            // caller down the full store path.
            PersistentCache.getNamed("global_config_V2").clear();
            return null;
        }

    }

    /**
     * 记录 key 对应的主分类
     */
    private void recordKey(String key) {
        // A full fetch clears the list, so every key counts as not yet requested and later keyed
        // requests go to the server again.
        if (isBlankKey(key)) {
            isRequestMap.clear();
            return;
        }

        if (!this.isRequestMap.contains(key)) {
            this.isRequestMap.add(key);
        }
    }

    @Override
    public ConfigDataProcessV2 createDataProcess() {
        return new ConfigDataProcessV2();
    }

    @Override
    protected void onServerConfigNext(String key, ConcurrentHashMap<String, CopyOnWriteArrayList<ServerCommonBean>> config) {
        // Stores processed config: for a blank key it replaces the stored processed map, and for a
        // keyed result it is merged over the stored map. Memory is then reparsed.
        String storageKey = buildStorageKey("app_config_data_process_V2");

        // 直接保存
        if (isBlankKey(key)) {
            PersistentCache.getNamed("global_config_V2").putString(storageKey, GsonUtils.toJson(config));

        } else {
            // 读取原始数据
            ConcurrentHashMap<String, CopyOnWriteArrayList<ServerCommonBean>> newProcessData;

            String oldConfigInfo = PersistentCache.getNamed("global_config_V2").getString(storageKey, "");
            // 获取一份缓存数据
            newProcessData = GsonUtils.fromJson(oldConfigInfo, new TypeToken<ConcurrentHashMap<String, CopyOnWriteArrayList<ServerCommonBean>>>() {
            }.getType());
            if (null == newProcessData) {
                newProcessData = new ConcurrentHashMap<>();
            }
            newProcessData.putAll(config);

            PersistentCache.getNamed("global_config_V2").putString(storageKey, GsonUtils.toJson(newProcessData));
        }

        // 更新内存数据
        parseServerConfig(configMap);
    }

    @Override
    public Map<String, CopyOnWriteArrayList<ServerCommonBean>> getConfig() {

        // Memory is used first; storage is read only while memory is null.
        if (null != configMap) {
            return configMap;
        }

        loadLocalConfig();

        return configMap;
    }

    @Override
    public void request(ResultCallback<Map<String, CopyOnWriteArrayList<ServerCommonBean>>> callback) {
        // A null key means a full fetch; a null tag and force false are added by the overloads it
        // calls.
        request(null, null, callback);
    }

    @Override
    public void request(String key, ResultCallback<Map<String, CopyOnWriteArrayList<ServerCommonBean>>> callback) {
        request(key, null, callback);
    }

    @Override
    public void request(String key, boolean force, ResultCallback<Map<String, CopyOnWriteArrayList<ServerCommonBean>>> callback) {
        request(key, null, force, callback);
    }

    @Override
    public void request(ResultCallback<Map<String, CopyOnWriteArrayList<ServerCommonBean>>> callback, String tag) {
        request(null, tag, callback);
    }

    @Override
    public void request(String key, String tag, ResultCallback<Map<String, CopyOnWriteArrayList<ServerCommonBean>>> callback) {
        request(key, tag, false, callback);
    }

    @Override
    public void request(final String key, String tag, boolean force, final ResultCallback<Map<String, CopyOnWriteArrayList<ServerCommonBean>>> callback) {
        // Without package info the call returns silently and the callback is never called.
        if (null == getBasicPackageInfoBean()) {
            return;
        }

        // An already requested key is answered at once on the calling thread, with no network call
        // and no notifyRequestResult.
        if (!force && isRequested(key)) {
            // 如果请求过该数据，返回
            if (null != callback) {
                callback.onSuccess(getConfig());
            }
            return;
        }

        // Both subscribeOn and observeOn use the IO scheduler, so the observer methods and the
        // callbacks run on an IO thread.
        new AppConfigModel().fetchPageConfig(getBasicPackageInfoBean().getBaseUrl(), key, tag).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Observer<ApiResponse<ServerData>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ApiResponse<ServerData> response) {

                LogUtils.logWarn("ConfigFactory", " get server data success ");

                // The key is recorded before the response is checked, so even an empty answer
                // marks it as requested.
                boolean isDataInvalid = false;

                // 记录当前的对应分类的 key
                recordKey(key);

                // With no data object, a full request clears everything (clearConfig returns early
                // for a keyed one); both cases report an error.
                if (null == response.getData()) {
                    clearConfig(key);

                    if (null != callback) {
                        callback.onError(response.getMessage());
                    }

                    // 通知请求结果
                    notifyRequestResult(key, false);
                    return;
                }

                // 返回的配置数据为空时的处理
                Object configData = response.getData().getConfigData();
                // Counts as empty: null, "" or "{}" as a string, or an empty LinkedTreeMap, the
                // form Gson gives a parsed JSON object. A string such as "{ }" with a space is not
                // caught here.
                if (null == configData || (configData instanceof String && (TextUtils.isEmpty((String) configData) || configData.equals("{}")) || (configData instanceof LinkedTreeMap && ((LinkedTreeMap) configData).isEmpty()))) {

                    // For a full request, empty config clears all data and reports an error
                    // instead of success.
                    if (isBlankKey(key)) {
                        clearConfig(key);

                        if (null != callback) {
                            callback.onError(response.getMessage());
                        }

                        // 通知请求结果
                        notifyRequestResult(key, false);
                        return;
                    }

                    // For a keyed request, empty data is still a success; saveServerData then
                    // keeps the existing config.
                    isDataInvalid = true;
                }

                saveServerData(key, response.getData(), isDataInvalid);

                if (null != callback) {
                    // The callback gets the config after saving, and onVerData comes after
                    // onSuccess.
                    callback.onSuccess(getConfig());
                    callback.onVerData(response.getData().getVerData());
                }
                // 通知请求结果
                notifyRequestResult(key, true);
            }

            @Override
            public void onError(Throwable e) {
                // On a network error, a full request falls back to stored data; for a keyed one
                // loadFromStorage does nothing.
                loadFromStorage(key);

                if (null != callback) {
                    callback.onError(e.getMessage());
                }
                // 通知请求结果
                notifyRequestResult(key, false);

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
