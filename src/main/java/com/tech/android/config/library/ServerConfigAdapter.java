/*
 * Loads the app's global config from one server endpoint and keeps it in a single live
 * ConcurrentHashMap keyed by config name. It also persists the config as JSON in the
 * "global_config" store. getConfig loads the stored copy on first use; request fetches from the
 * server on an IO thread and falls back to the stored copy on failure. Maps loaded here pass
 * through applyConfig, which updates the cached map in place and then parses it. When the package
 * info's data-process switch is on, server data is processed before use. A processed copy is kept
 * under a separate key, so an unchanged server payload can skip processing.
 */
package com.tech.android.config.library;

import android.text.TextUtils;

import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.tech.android.base.util.LogUtils;
import com.tech.android.base.util.PersistentCache;
import com.tech.android.config.library.adapter.BaseConfigAdapter;
import com.tech.android.config.library.bean.ConfigDataProcess;
import com.tech.android.config.library.bean.ServerCommonBean;
import com.tech.android.config.library.bean.ServerData;
import com.tech.android.config.library.bean.param.NestedProductParam;
import com.tech.android.config.library.interfaces.ResultCallback;
import com.tech.android.config.library.mvp.model.AppConfigModel;
import com.tech.android.util.GsonUtils;
import com.tech.bbs.network.ApiResponse;

import io.reactivex.Observer;

import java.util.concurrent.ConcurrentHashMap;

import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class ServerConfigAdapter extends BaseConfigAdapter<ConfigDataProcess, String> {

    /**
     * Null until the first load, then the same object for the adapter's lifetime, so a map
     * returned by getConfig reflects later updates.
     */
    private ConcurrentHashMap<String, CopyOnWriteArrayList<ServerCommonBean>> configCache;

    private void loadCachedConfig() {
        if (configCache == null) {
            configCache = new ConcurrentHashMap<>();
        }
        try {
            String cachedJson;
            // The key read depends on the switch: processed data under "app_config_data_process"
            // when it is on, the raw server JSON under "app_config_bean" when it is off.
            if (getBasicPackageInfoBean().isConfigDataProcessSwitch()) {
                cachedJson = PersistentCache.getNamed("global_config").getString("app_config_data_process", "");
            } else {
                cachedJson = PersistentCache.getNamed("global_config").getString("app_config_bean", "");
            }
            if (!TextUtils.isEmpty(cachedJson)) {
                ConcurrentHashMap<String, CopyOnWriteArrayList<ServerCommonBean>> parsedMap = GsonUtils.fromJson(cachedJson, new TypeToken<ConcurrentHashMap<String, CopyOnWriteArrayList<ServerCommonBean>>>() {
                }.getType());
                // A null or empty parsed map is ignored, leaving the cache as it was.
                if (parsedMap != null && !parsedMap.isEmpty()) {
                    applyConfig(parsedMap);
                }
            }
        } catch (Exception e) {
            // Any failure reading or parsing clears the whole "global_config" store, dropping both
            // stored forms so the same data is not read again.
            LogUtils.logWarn("GlobalConfig", " getConfigBean fail exception = " + e.getMessage());
            PersistentCache.getNamed("global_config").clear();
        }
        applyConfig(configCache);
    }

    private void applyConfig(ConcurrentHashMap<String, CopyOnWriteArrayList<ServerCommonBean>> configMap) {
        // Skips work when the new map is null or equal to the cache, so unchanged data is not
        // parsed again.
        if (configMap == null || (configCache != null && configCache.equals(configMap))) {
            LogUtils.logFormatted("数据测试", "信息一致不做处理");
        } else {
            if (configCache == null) configCache = new ConcurrentHashMap<>();
            // Updating in place instead of replacing keeps the map object that callers hold.
            // Example: cache {a, b} and new map {b, c}: putAll gives {a, b, c} with b overwritten,
            // then retainAll drops a, leaving {b, c}.
            configCache.putAll(configMap);
            configCache.keySet().retainAll(configMap.keySet());
            parseServerConfig(configCache);
        }
    }

    @Override
    public ConfigDataProcess createDataProcess() {
        return new ConfigDataProcess();
    }


    @Override
    public Map<String, CopyOnWriteArrayList<ServerCommonBean>> getConfig() {
        // The first call made with package info set loads from storage. Later calls return the same live map.
        if (configCache == null) {
            // Without package info the stored key can't be chosen. A fresh empty map is returned
            // and the cache stays null, so a later call retries the load.
            if (getBasicPackageInfoBean() == null) {
                return new ConcurrentHashMap<>();
            }
            loadCachedConfig();
        }
        return configCache;
    }


    @Override
    protected void onConfigMapLoaded(ConcurrentHashMap<String, CopyOnWriteArrayList<ServerCommonBean>> configMap) {
        parseServerConfig(configMap);
        // Stores the map after parsing under the processed-data key, which loadCachedConfig reads
        // when the switch is on.
        PersistentCache.getNamed("global_config").putString("app_config_data_process", GsonUtils.toJson(configMap));
    }

    @Override
    public void request(ResultCallback<String> callBack) {
        request(callBack, "");
    }

    @Override
    public void requestEnginePackage(NestedProductParam params, String appConfig, ResultCallback<String> callBack) {
        // Only the plain server request is supported; nested product requests always throw.
        throw new RuntimeException("this request does not support in this server api");
    }

    @Override
    public void request(ResultCallback<String> callBack, String lang) {
        request(null, lang, false, callBack);
    }

    @Override
    public void requestEnginePackage(NestedProductParam params, String configKey, String lang, boolean forceRefresh, ResultCallback<String> callBack) {
        throw new RuntimeException("this request does not support in this server api");
    }


    @Override
    public void request(String configKey, String lang, ResultCallback<String> callBack) {
        request(configKey, lang, false, callBack);
    }

    @Override
    public void request(String configKey, ResultCallback<String> callBack) {
        // After the superclass call this goes through the four-argument request, which calls the
        // superclass again and throws for a non-empty key.
        super.request(configKey, callBack);
        request(configKey, null, false, callBack);
    }

    @Override
    public void request(String configKey, String lang, boolean forceRefresh, final ResultCallback<String> callBack) {
        super.request(configKey, lang, forceRefresh, callBack);
        // Only the whole config can be fetched; a non-empty key throws after the superclass call
        // has already run.
        if (!TextUtils.isEmpty(configKey)) {
            throw new RuntimeException("this request does not support in this server api");
        }
        // Without package info there is no base URL, so the method returns without calling back.
        if (getBasicPackageInfoBean() == null)
            return;
        String language = lang == null ? "" : lang;
        // Subscription and observation both use the IO scheduler, so the observer's callbacks run
        // on a background thread, not the main thread.
        new AppConfigModel().fetchNewConfig(getBasicPackageInfoBean().getBaseUrl(), language).subscribeOn(io.reactivex.schedulers.Schedulers.io()).
                observeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new Observer<ApiResponse<ServerData>>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable t) {
                // On failure the stored copy is loaded, so getConfig still has data before the
                // error message is reported.
                loadCachedConfig();
                if (callBack != null) {
                    callBack.onError(t.getMessage());
                }
            }

            @Override
            public void onNext(ApiResponse<ServerData> response) {
                LogUtils.logWarn("ConfigFactory", " get server data success ");
                if (response.getData() != null) {
                    Object configData = response.getData().getConfigData();
                    // Treats four cases as empty: null, an empty string, the string "{}", and an
                    // empty Gson LinkedTreeMap (a parsed JSON object). These report the response
                    // message as an error and leave the cache and store untouched.
                    if (configData == null || (configData instanceof String && (TextUtils.isEmpty((String) configData) || configData.equals("{}")))
                            || (configData instanceof LinkedTreeMap && ((LinkedTreeMap) configData).isEmpty())) {
                        if (callBack != null) {
                            callBack.onError(response.getMessage());
                        }
                        return;
                    }
                    // A string payload is used as it is; a parsed object is turned back into JSON,
                    // so every branch compares and stores the same text form.
                    String configBean = configData instanceof String ? (String) configData : GsonUtils.toJson(configData);
                    LogUtils.logWarn("ConfigFactory Gson Data :", configBean);
                    if (getBasicPackageInfoBean().isConfigDataProcessSwitch()) {
                        String cachedJson = PersistentCache.getNamed("global_config").getString("app_config_bean", "");
                        // The raw payload matches the one last stored, so the stored processed map
                        // is reused when present instead of processing again.
                        if (!TextUtils.isEmpty(cachedJson) && cachedJson.equals(configBean)) {
                            cachedJson = PersistentCache.getNamed("global_config").getString("app_config_data_process", "");
                            if (!TextUtils.isEmpty(cachedJson)) {
                                ConcurrentHashMap<String, CopyOnWriteArrayList<ServerCommonBean>> parsedMap = GsonUtils.fromJson(cachedJson, new TypeToken<ConcurrentHashMap<String, CopyOnWriteArrayList<ServerCommonBean>>>() {
                                }.getType());
                                applyConfig(parsedMap);
                                PersistentCache.getNamed("global_config").putString("app_config_bean", configBean);
                                if (callBack != null) {
                                    callBack.onSuccess(configBean);
                                    callBack.onVerData(response.getData().getVerData());
                                }
                                return;
                            }
                            // The processed copy is missing, so the raw payload is processed
                            // again. The raw JSON is not rewritten because it already matches the
                            // store.
                            ConcurrentHashMap<String, CopyOnWriteArrayList<ServerCommonBean>> parsedMap = GsonUtils.fromJson(configBean, new TypeToken<ConcurrentHashMap<String, CopyOnWriteArrayList<ServerCommonBean>>>() {
                            }.getType());
                            processConfig(parsedMap, ConfigDataProcess.class);
                            applyConfig(parsedMap);
                            if (callBack != null) {
                                callBack.onSuccess(configBean);
                                callBack.onVerData(response.getData().getVerData());
                            }
                        } else {
                            // For a new payload the map is processed and applied, then the raw
                            // JSON is stored so an identical later response can take the reuse
                            // path.
                            ConcurrentHashMap<String, CopyOnWriteArrayList<ServerCommonBean>> parsedMap = GsonUtils.fromJson(configBean, new TypeToken<ConcurrentHashMap<String, CopyOnWriteArrayList<ServerCommonBean>>>() {
                            }.getType());
                            processConfig(parsedMap, ConfigDataProcess.class);
                            applyConfig(parsedMap);
                            PersistentCache.getNamed("global_config").putString("app_config_bean", configBean);
                            if (callBack != null) {
                                callBack.onSuccess(configBean);
                                callBack.onVerData(response.getData().getVerData());
                            }
                        }
                    } else {
                        // With the switch off the map is applied unprocessed, and the raw JSON
                        // stored here is the copy loadCachedConfig reads back.
                        ConcurrentHashMap<String, CopyOnWriteArrayList<ServerCommonBean>> parsedMap = GsonUtils.fromJson(configBean, new TypeToken<ConcurrentHashMap<String, CopyOnWriteArrayList<ServerCommonBean>>>() {
                        }.getType());
                        applyConfig(parsedMap);
                        PersistentCache.getNamed("global_config").putString("app_config_bean", configBean);
                        if (callBack != null) {
                            // Each success path reports the raw JSON first, then the version data
                            // from the same response.
                            callBack.onSuccess(configBean);
                            callBack.onVerData(response.getData().getVerData());
                        }
                    }
                } else {
                    // A response without data reports its message as an error and changes nothing.
                    if (callBack != null) {
                        callBack.onError(response.getMessage());
                    }
                }
            }

            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
            }
        });
    }

}
