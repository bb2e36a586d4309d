/*
 * Loads config per productID and keeps it in memory as productID, then key, then lists of
 * ServerCommonBean. Each product has its own named persistent cache, "global_config_V2_" plus the
 * productID, and its stored entries get no language suffix. requestEnginePackage first makes sure
 * the product has a list of requested keys. Unless forced, it answers an already fetched non-blank
 * key from memory; otherwise it fetches with the engine package info as JSON, over the param's
 * network, on the IO scheduler. A blank key replaces that product's stored and in-memory data, a
 * non-blank key merges into it, and getConfig(productID) reads storage lazily.
 */
package com.tech.android.config.library;

import android.text.TextUtils;

import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.tech.android.base.util.LogUtils;
import com.tech.android.base.util.PersistentCache;
import com.tech.android.config.library.adapter.BaseConfigAdapter;
import com.tech.android.config.library.bean.ConfigDataProcessNestedProduct;
import com.tech.android.config.library.bean.ServerCommonBean;
import com.tech.android.config.library.bean.ServerData;
import com.tech.android.config.library.bean.param.NestedProductParam;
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
 * 产品的加载工具类
 */
public class NestedProductConfigLoader extends BaseConfigAdapter<ConfigDataProcessNestedProduct, Map<String, CopyOnWriteArrayList<ServerCommonBean>>> {

    /**
     * productID 对应的配置数据
     * productID ---->  key ----> config
     */
    private ConcurrentHashMap<String, ConcurrentHashMap<String, CopyOnWriteArrayList<ServerCommonBean>>> productConfigs = new ConcurrentHashMap<>();
    /**
     * Keys already fetched, per product; ensureKeyList creates each list before isRequested or
     * recordKey reads it.
     */
    private ConcurrentHashMap<String, List<String>> productKeys = new ConcurrentHashMap<>();

    @Override
    public void initModuleApp(int appId, String sdkToken, boolean autoReport, boolean enableQuery) {

    }

    /**
     * Stores processed config for one product: a blank key replaces its processed entry, and a
     * keyed result is merged over the stored map. Unlike the global loader, memory is not reparsed
     * here.
     */
    @Override
    protected void onServerConfig(String productID, String key, ConcurrentHashMap<String, CopyOnWriteArrayList<ServerCommonBean>> config) {

        if (isBlankKey(key)) {
            PersistentCache.getNamed(getStorageName(productID)).putString("app_config_data_process_V2", GsonUtils.toJson(config));

        } else {
            ConcurrentHashMap<String, CopyOnWriteArrayList<ServerCommonBean>> newProcessData;

            String oldConfigInfo = PersistentCache.getNamed(getStorageName(productID)).getString("app_config_data_process_V2", "");
            // 获取一份缓存数据
            newProcessData = GsonUtils.fromJson(oldConfigInfo, new TypeToken<ConcurrentHashMap<String, CopyOnWriteArrayList<ServerCommonBean>>>() {
            }.getType());
            if (null == newProcessData) {
                newProcessData = new ConcurrentHashMap<>();
            }
            newProcessData.putAll(config);

            PersistentCache.getNamed(getStorageName(productID)).putString("app_config_data_process_V2", GsonUtils.toJson(newProcessData));
        }
    }

    @Override
    public void initModuleApp(int appId, String sdkToken, boolean autoReport, boolean enableQuery, boolean isDebug) {


    }

    /**
     * 获取持久缓存的名称
     *
     * @param productID 隔离同一个 app 中不同的标识位置
     * @return 持久化到 cache 中的 key
     */
    private String getStorageName(String productID) {
        // Example: productID "p1" uses cache "global_config_V2_p1", so clearing one product's
        // storage leaves other products untouched.
        return "global_config_V2_" + productID;
    }

    /**
     * 请求配置
     *
     * @param param
     * @param tag      当前请求的标识
     * @param callback
     */
    @Override
    public void requestEnginePackage(NestedProductParam param, String tag, final ResultCallback<Map<String, CopyOnWriteArrayList<ServerCommonBean>>> callback) {

        // A null key means a full fetch for the product, with force false.
        requestEnginePackage(param, null, tag, false, callback);
    }

    /**
     * 请求配置
     *
     * @param tag   当前请求的标识
     * @param force 强制请求
     */
    @Override
    public void requestEnginePackage(NestedProductParam param, String key, String tag, boolean force, final ResultCallback<Map<String, CopyOnWriteArrayList<ServerCommonBean>>> callback) {

        // Without package info the call returns silently and the callback is never called.
        if (null == getBasicPackageInfoBean()) {
            return;
        }

        // 初始化 productID 的已请求 key 列表
        ensureKeyList(param.getProductID());

        // Runs after ensureKeyList, so the product's key list exists. An already requested key is
        // answered at once on the calling thread.
        if (!force && isRequested(param.getProductID(), key)) {
            // 如果请求过该数据，返回
            if (null != callback) {
                callback.onSuccess(getConfig(param.getProductID()));
            }
            return;
        }

        // The request goes through the param's own network and sends the engine package info
        // serialized as JSON; observer methods run on an IO thread.
        new AppConfigModel(param.getNetwork()).fetchPageConfigWithEngine(getBasicPackageInfoBean().getBaseUrl(), key, tag, GsonUtils.toJson(param.createEnginePackageInfo())).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Observer<ApiResponse<ServerData>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ApiResponse<ServerData> response) {
                LogUtils.logWarn("ConfigFactory", " get server data success ");

                // Recorded before the response is checked, so an empty answer also marks the key
                // as requested.
                recordKey(param.getProductID(), key);

                // With no data object, a full request clears this product's memory and storage; a
                // keyed one keeps them. Both report an error.
                if (null == response.getData()) {
                    clearProductConfig(param.getProductID(), key);

                    if (null != callback) {
                        callback.onError(response.getMessage());
                    }

                    return;
                }

                // 数据为空
                boolean isDataInvalid = false;
                Object configData = response.getData().getConfigData();
                // Same empty test as in the global loader: null, "" or "{}", or an empty
                // LinkedTreeMap.
                if (null == configData || (configData instanceof String && (TextUtils.isEmpty((String) configData) || configData.equals("{}")) || (configData instanceof LinkedTreeMap && ((LinkedTreeMap) configData).isEmpty()))) {

                    // For a full request, empty config wipes the product and reports an error.
                    if (isBlankKey(key)) {
                        clearProductConfig(param.getProductID(), key);

                        if (null != callback) {
                            callback.onError(response.getMessage());
                        }

                        return;
                    }

                    // For a keyed request, empty data is a success that keeps the existing config.
                    isDataInvalid = true;
                }

                // The callback gets the product's config after saving, and then the version data.
                saveServerData(param.getProductID(), key, response.getData(), isDataInvalid);

                if (null != callback) {
                    callback.onSuccess(getConfig(param.getProductID()));
                    callback.onVerData(response.getData().getVerData());
                }
            }

            @Override
            public void onError(Throwable e) {
                // On a network error, a full request falls back to the product's stored data; a
                // keyed one changes nothing.
                loadFromStorage(param.getProductID(), key);

                if (null != callback) {
                    callback.onError(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 是否请求过该数据
     *
     * @param key
     * @return true 表示请求过，false 表示没有请求过
     */
    private boolean isRequested(String productID, String key) {

        // A blank key never counts as requested, so a full fetch always reaches the server.
        if (isBlankKey(key)) {
            return false;
        }

        List<String> csoKeys = productKeys.get(productID);
        return csoKeys.contains(key);
    }

    private void ensureKeyList(String productID) {
        if (null == productKeys.get(productID)) {
            // putIfAbsent keeps any list another thread put between the check and this call, so
            // recorded keys are not lost.
            productKeys.putIfAbsent(productID, new CopyOnWriteArrayList<>());
        }
    }

    /**
     * 判断是否 key 为空
     */
    private Boolean isBlankKey(String key) {
        return null == key || TextUtils.isEmpty(key);
    }

    /**
     * 判断缓存没有，从本地获取
     */
    private void loadFromStorage(String productID, String key) {

        // Only a full (blank-key) load reads storage.
        if (isBlankKey(key)) {
            try {
                String data;

                // With the process switch on, the processed entry is read; otherwise the raw bean
                // entry.
                if (getBasicPackageInfoBean().isConfigDataProcessSwitch()) {
                    data = PersistentCache.getNamed(getStorageName(productID)).getString("app_config_data_process_V2", "");
                } else {
                    data = PersistentCache.getNamed(getStorageName(productID)).getString("app_config_bean_V2", "");
                }

                // Nothing stored yet: memory stays as it is.
                if (null == data || TextUtils.isEmpty(data)) {
                    return;
                }

                ConcurrentHashMap<String, CopyOnWriteArrayList<ServerCommonBean>> configBeans = GsonUtils.fromJson(data, new TypeToken<ConcurrentHashMap<String, CopyOnWriteArrayList<ServerCommonBean>>>() {
                }.getType());
                updateCache(productID, configBeans);

            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.logWarn("GlobalConfig", " getConfigBean fail exception = " + e.getMessage());
                // A read or parse failure wipes only this product's cache.
                PersistentCache.getNamed(getStorageName(productID)).clear();
            }

        }
    }

    /**
     * 本地获取
     */
    private void loadDefault(String productID) {

        // Null selects the full-config branch of loadFromStorage.
        loadFromStorage(productID, null);
    }

    /**
     * 清空接口配置数据
     * 1：本地
     *
     * @param key
     */
    private void clearProductConfig(String productID, String key) {

        // Only a full request clears; a keyed one keeps earlier config.
        if (!isBlankKey(key)) {
            return;
        }

        // 清空缓存数据
        ConcurrentHashMap<String, CopyOnWriteArrayList<ServerCommonBean>> cacheData = productConfigs.get(productID);
        if (null != cacheData) {
            cacheData.clear();
        }
        // Removing the entry makes the next getConfig fall back to storage, which is emptied
        // below.
        productConfigs.remove(productID);

        // 清空存储
        PersistentCache.getNamed(getStorageName(productID)).clear();

    }

    /**
     * 保存服务端数据
     *
     * @param key
     * @param serverData
     * @param isDataInvalid 如果失败了，是可以使用已经处理好的配置数据
     */
    private void saveServerData(String productID, String key, ServerData serverData, boolean isDataInvalid) {
        // Full fetch: this product's data is replaced as a whole.
        if (isBlankKey(key)) {

            ConcurrentHashMap<String, CopyOnWriteArrayList<ServerCommonBean>> productIdConfig = GsonUtils.fromJson(serverData.getConfigData() instanceof String ? (String) serverData.getConfigData() : GsonUtils.toJson(serverData.getConfigData()), new TypeToken<ConcurrentHashMap<String, CopyOnWriteArrayList<ServerCommonBean>>>() {
            }.getType());
            // Runs before comparing and storing, so what it sets on the beans is part of the saved
            // JSON.
            markStatReported(productIdConfig, serverData.getStatData());

            /* --- 判定数据是否一致 --- */
            ConcurrentHashMap<String, CopyOnWriteArrayList<ServerCommonBean>> newProcessData = getUnchangedCache(productID, GsonUtils.toJson(productIdConfig));
            // Same reuse rule as the global loader: identical raw JSON plus a parsable processed
            // copy skips storing and reprocessing.
            if (null != newProcessData && !newProcessData.isEmpty()) {
                // 从存储返回，更新newProcessData
                updateCache(productID, newProcessData);
                return;
            }

            /* --- 服务端存储 --- */
            saveConfigBean(productID, productIdConfig, true);

            /* --- 数据处理 --- */
            saveProcessData(productID, key, productIdConfig);

            /* --- 缓存处理 --- */
            updateCache(productID, productIdConfig);

        } else {

            // 如果数据为空，当前key直接使用
            if (isDataInvalid) {
                // A keyed request with empty data keeps what is stored and cached.
                return;
            }

            /* --- 更新 --- */
            // 先转换成字符串
            String content = serverData.getConfigData() instanceof String ? (String) serverData.getConfigData() : GsonUtils.toJson(serverData.getConfigData());

            if (null == content || TextUtils.isEmpty(content)) {
                return;
            }

            ConcurrentHashMap<String, CopyOnWriteArrayList<ServerCommonBean>> productIdConfig = GsonUtils.fromJson(content, new TypeToken<ConcurrentHashMap<String, CopyOnWriteArrayList<ServerCommonBean>>>() {
            }.getType());

            // The raw data is then merged into storage without dropping the old entries, and its
            // keys are merged into memory.
            markStatReported(productIdConfig, serverData.getStatData());

            /* --- 服务端存储 --- */
            saveConfigBean(productID, productIdConfig, false);

            /* --- 数据处理 --- */
            saveProcessData(productID, key, productIdConfig);

            /* --- 缓存处理 --- */
            mergeIntoCache(productID, productIdConfig);
        }

    }

    /**
     * 持久化全局的基础字段
     */
    private void saveConfigBean(String productID, ConcurrentHashMap<String, CopyOnWriteArrayList<ServerCommonBean>> serverReturnData, boolean clearLocalData) {
        ConcurrentHashMap<String, CopyOnWriteArrayList<ServerCommonBean>> newProcessData;

        // Example: stored {a, b} and new {b'} gives {a, b'} when clearLocalData is false, or {b'}
        // when it is true.
        String oldConfigInfo = PersistentCache.getNamed(getStorageName(productID)).getString("app_config_bean_V2", "");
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
        PersistentCache.getNamed(getStorageName(productID)).putString("app_config_bean_V2", GsonUtils.toJson(newProcessData));
    }

    /**
     * 持久化全局的基础字段
     * 更新缓存数据
     */
    private void updateCache(String productID, ConcurrentHashMap<String, CopyOnWriteArrayList<ServerCommonBean>> processData) {

        ConcurrentHashMap<String, CopyOnWriteArrayList<ServerCommonBean>> cacheData = productConfigs.get(productID);
        // 判定数据存储和新的数据，数据是否一致
        if (null == processData || (null != cacheData && cacheData.equals(processData))) {
            // Null input, or input equal by Map.equals to the product's current map, leaves memory
            // unchanged.
            LogUtils.logFormatted("数据测试", "信息一致不做处理");
            return;
        }

        // A new map is filled and then put in place of the product's old one, replacing all of its
        // keys.
        cacheData = new ConcurrentHashMap<>();
        cacheData.putAll(processData);
        productConfigs.put(productID, cacheData);
    }


    /**
     * 保存数据处理
     *
     * @param key
     * @param config
     */
    private void saveProcessData(String productID, String key, ConcurrentHashMap<String, CopyOnWriteArrayList<ServerCommonBean>> config) {

        // With the switch off no processed copy is made, so loads read the raw entry.
        if (!getBasicPackageInfoBean().isConfigDataProcessSwitch()) {
            return;
        }

        processConfigWithKey(productID, key, config, ConfigDataProcessNestedProduct.class);

    }

    /**
     * 加入缓存
     */
    private void mergeIntoCache(String productID, ConcurrentHashMap<String, CopyOnWriteArrayList<ServerCommonBean>> serverConfigMap) {

        // Null or empty input leaves memory unchanged.
        if (null == serverConfigMap || serverConfigMap.isEmpty()) {
            return;
        }

        // 每个产品独立存储
        ConcurrentHashMap<String, CopyOnWriteArrayList<ServerCommonBean>> cacheData = productConfigs.get(productID);

        // The first data for a product gets a new map.
        if (null == cacheData) {
            cacheData = new ConcurrentHashMap<>();
        }

        cacheData.putAll(serverConfigMap);

        // The put is needed when the map was just created; for an existing map it stores the same
        // instance again.
        productConfigs.put(productID, cacheData);
    }

    /**
     * 判断返回缓存和服务端回来的记录
     *
     * @param json         服务端返回的内容
     * @param productIdKey
     */
    private ConcurrentHashMap<String, CopyOnWriteArrayList<ServerCommonBean>> getUnchangedCache(String productIdKey, String json) {

        // Returns the product's stored processed map only when its stored raw JSON equals the new
        // JSON exactly, the switch is on, and the processed copy parses; otherwise it returns
        // null.
        String content = PersistentCache.getNamed(getStorageName(productIdKey)).getString("app_config_bean_V2", "");

        // 本地数据处理
        if (TextUtils.isEmpty(content) || !content.equals(json)) {
            return null;
        }

        if (!getBasicPackageInfoBean().isConfigDataProcessSwitch()) {
            return null;
        }

        // 直接使用保存的数据
        content = PersistentCache.getNamed(getStorageName(productIdKey)).getString("app_config_data_process_V2", "");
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
            // A processed copy that fails to parse wipes only this product's cache.
            PersistentCache.getNamed(getStorageName(productIdKey)).clear();
            return null;
        }
    }

    /**
     * 记录 key 对应的主分类
     *
     * @param productID
     * @param key
     */
    private void recordKey(String productID, String key) {

        List<String> productKey = productKeys.get(productID);

        // A full fetch clears the product's key list, so later keyed requests go to the server
        // again.
        if (isBlankKey(key)) {
            productKey.clear();
            return;
        }

        if (!productKey.contains(key)) {
            productKey.add(key);
        }
    }

    @Override
    public ConfigDataProcessNestedProduct createDataProcess() {
        return new ConfigDataProcessNestedProduct();
    }

    @Override
    public Map<String, CopyOnWriteArrayList<ServerCommonBean>> getConfig(String productID) {

        // The product's in-memory map is used first; storage is read only when it is missing.
        if (null != productConfigs.get(productID)) {
            return productConfigs.get(productID);
        }

        loadDefault(productID);

        return productConfigs.get(productID);
    }

}
