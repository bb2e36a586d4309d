/*
 * Builds this app's config module on top of the BBConfig SDK. It points BBConfig at a release or
 * test base URL, requests server config once the network is up, and answers typed lookups. A
 * lookup goes from a key to BBConfig's list of ServerCommonBean entries and picks the first entry
 * whose start/end window covers now. It then parses that entry's data string, either whole or one
 * JSON field named by subKey, into the requested class. Two soft-reference caches hold the chosen
 * bean per key and the parsed object per key or key#subKey, and a refresh evicts entries from
 * them. Callbacks queued through addRequestCallback fire, and are cleared, when a request with an
 * empty category finishes.
 */
package com.quanevan.plugin.config;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.quanevan.app.AppGlobal;
import com.tech.android.config.library.BBConfig;
import com.tech.android.config.library.bean.ServerCommonBean;
import com.tech.android.config.library.bean.VerData;
import com.tech.android.config.library.interfaces.ResultCallback;
import com.tech.bbs.base.BBHelper;
import com.tech.bbs.base.manager.NetChangeManager;
import com.tech.bbs.base.proxy.JsonUtil;
import com.tech.bbs.base.proxy.LogUtil;
import com.tech.bbs.base.proxy.ThreadManager;
import com.tech.bbs.baseservice.BBAppHelper;
import com.tech.bbs.baseservice.impl.ConfigManager;
import com.tech.bbs.baseservice.module.BBAppModule;
import com.tech.bbs.baseservice.module.ConfigManagerHelper;
import com.tech.bbs.baseservice.module.IConfigManager;
import com.tech.bbs.baseservice.net.BBDomain;
import com.tech.bbs.baseservice.net.BBNetWorkHelper;
import com.tech.bbs.utils.NetUtil;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class PracticalConfigImpl extends BBAppModule<IConfigManager> implements IConfigManager {

    /**
     * Used as the prefix of the debug log lines written by the request callbacks.
     */
    public static final String TAG = "ConfigManager";

    /**
     * Parsed config objects, stored under the plain key or under key#subKey as built by
     * combineKey. SoftReference lets the GC clear values under memory pressure, so a hit must also
     * check that get() is non-null.
     */
    private final Map<String, SoftReference<Object>> configCache = new HashMap<>();
    /**
     * The effective bean chosen by getServerConfig for each key, kept so later calls skip
     * rescanning BBConfig's list; it is also cleared softly.
     */
    private final Map<String, SoftReference<ServerCommonBean>> serverConfigCache = new HashMap<>();
    /**
     * Callbacks waiting for the next full request. Copy-on-write lets successCallback iterate a
     * snapshot while other threads add or remove callbacks.
     */
    private final List<RequestCallback> requestCallbackList = new CopyOnWriteArrayList<>();

    /**
     * Set to true on a successful response and not reset in this class; addRequestCallback passes
     * it to late subscribers.
     */
    private boolean hasUpdate = false;
    /**
     * Set after either a success or an error, so callbacks registered afterwards get an immediate
     * answer.
     */
    private boolean hasRequested = false;

    public PracticalConfigImpl(Context context) {
        super(context);
    }

    /**
     * Builds the configCache key. An empty key or an empty subKey gives the key unchanged, so
     * ("home", null) gives "home" and ("home", "banner") gives "home#banner".
     */
    private String combineKey(String key, String subKey) {
        if (TextUtils.isEmpty(key)) {
            return key;
        }

        if (TextUtils.isEmpty(subKey)) {
            return key;
        }
        return key + "#" + subKey;
    }

    /**
     * Appends the domain from BBNetWorkHelper and a trailing slash to a dev or release prefix,
     * giving the BBConfig base URL.
     */
    public static String getConfigBaseUrl(boolean isDevServer) {
        String baseUrl;
        if (isDevServer) {
            baseUrl = "https://apiconfig.development.platform.";
        } else {
            baseUrl = "https://api-config.";
        }
        baseUrl += BBNetWorkHelper.getDomainInfo();
        return baseUrl + "/";
    }

    private <T> T getConfigFromCache(String key, String subKey) {
        try {
            // A hit needs both caches to hold the plain key, while the value is read under the
            // combined key. A "home#banner" entry is therefore returned only after a lookup
            // without subKey has also cached "home".
            if (serverConfigCache.containsKey(key) && configCache.containsKey(key)) {
                SoftReference<Object> reference = configCache.get(combineKey(key, subKey));
                if (reference != null && reference.get() != null) {
                    // Unchecked cast; getConfig discards the result when it is not an instance of
                    // the requested class.
                    return (T) reference.get();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Turns an entry's data string into a T; any parse failure is swallowed and gives null.
     */
    private <T> T getConfigFromServerCommonBean(ServerCommonBean serverConfigData, String subKey, Class<T> tClass) {
        try {
            if (serverConfigData == null) {
                return null;
            }

            String data = serverConfigData.getData();
            if (TextUtils.isEmpty(data)) {
                return null;
            }

            // Without subKey the whole data string is the value: String is returned as is, and
            // other classes are parsed with JsonUtil.
            if (TextUtils.isEmpty(subKey)) {
                if (tClass == String.class) {
                    return (T) data;
                }

                return JsonUtil.fromJson(data, tClass);
            } else {
                // With subKey the data must be a JSON object. optString yields an empty string for
                // a missing field, which returns null, so a lookup with a missing subKey falls
                // back to the caller's default.
                JSONObject jsonObject = new JSONObject(data);
                String configData = jsonObject.optString(subKey);
                if (TextUtils.isEmpty(configData)) {
                    return null;
                }

                if (tClass == String.class) {
                    return (T) configData;
                }

                return JsonUtil.fromJson(configData, tClass);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 判断传递的Config数据的有效时间
     */
    private boolean isEffective(ServerCommonBean configData) {
        // An entry with no data is never effective. A start or end time of 0 means that side of
        // the window is open, and both bounds are strict. For example, with start 1000 and end
        // 2000, now=1500 passes while now=2000 or now=1000 fails.
        if (configData == null || TextUtils.isEmpty(configData.getData())) {
            return false;
        }

        long currentTime = System.currentTimeMillis();
        if (configData.getStartTime() == 0 && configData.getEndTime() == 0) {
            return true;
        } else if (configData.getStartTime() == 0) {
            if (currentTime < configData.getEndTime()) {
                return true;
            }
        } else if (configData.getEndTime() == 0) {
            if (currentTime > configData.getStartTime()) {
                return true;
            }
        } else if (currentTime > configData.getStartTime() && currentTime < configData.getEndTime()) {
            return true;
        }
        return false;
    }

    private void successCallback(boolean result) {
        // Each non-null callback runs on ThreadManager with its own try, so one failing callback
        // does not stop the others. The list is then cleared, which makes a queued callback fire
        // once per full request.
        if (requestCallbackList.size() == 0) {
            return;
        }

        try {
            for (RequestCallback callback : requestCallbackList) {
                if (callback != null) {
                    ThreadManager.run(() -> {
                        try {
                            callback.onResult(result);
                        } catch (Throwable tr) {
                            tr.printStackTrace();
                        }
                    });
                }
            }
            requestCallbackList.clear();
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
    }

    /**
     * When a request has already finished, the callback is answered right away with hasUpdate and
     * is still queued, so it is answered again by the next full request.
     */
    @Override
    public void addRequestCallback(RequestCallback callback) {
        if (callback == null) {
            return;
        }
        if (hasRequested) {
            ThreadManager.run(() -> {
                try {
                    callback.onResult(hasUpdate);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
        requestCallbackList.add(callback);
    }

    /**
     * Starts BBConfig before any request can be made.
     */
    @Override
    public void afterInitModule() {
        super.afterInitModule();
        init();
    }

    /**
     * Starts the first full request, which may wait for the network, and queues a callback that
     * records its outcome.
     */
    @Override
    public void afterSDKInit() {
        super.afterSDKInit();
        requestData();
        // Each full request's result is kept for the business route isLatestConfig.
        addRequestCallback(isSuccess -> AppGlobal.isLatestConfig = isSuccess);
    }

    @Override
    public boolean autoRegister() {
        //主进程注册
        return BBHelper.isMainProcessCached();
    }

    /**
     * Checks only that BBConfig holds the key, whatever its entries' data or time windows.
     */
    @Override
    public boolean containKey(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }

        Map<String, CopyOnWriteArrayList<ServerCommonBean>> serverConfigMap = BBConfig.getInstance().getConfig();
        if (serverConfigMap == null) {
            return false;
        }

        return serverConfigMap.containsKey(key);
    }

    /**
     * Human-readable description of the module.
     */
    @Override
    public String desc() {
        return "全局配置组件";
    }

    /**
     * Reads the AB value of the effective entry for the key, or null when there is none.
     */
    @Override
    public String getABValue(String key) {
        ServerCommonBean configData = getServerConfig(key);
        if (configData != null) {
            return configData.getAbValue();
        }
        return null;
    }

    /**
     * Parses every entry with data into T, with no time-window check and no metadata copied. It
     * returns null, not an empty list, when the key has no entries.
     */
    @Override
    public <T> List<T> getAllConfig(String key, Class<T> type) {
        List<ServerCommonBean> configDataList = getServerConfigList(key);
        if (configDataList == null || configDataList.size() == 0) {
            return null;
        }

        List<T> resultList = new ArrayList<>();

        for (ServerCommonBean configData : configDataList) {
            if (configData == null) {
                continue;
            }

            if (TextUtils.isEmpty(configData.getData())) {
                continue;
            }

            try {
                T config = getConfigFromServerCommonBean(configData, null, type);
                if (config != null) {
                    resultList.add(config);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return resultList;
    }

    /**
     * Returns the caller's list untouched when the key has no entries; otherwise it builds and
     * returns a new list of every non-empty data string, ignoring the passed one.
     */
    @Override
    public List<String> getAllJsonConfig(String key, List<String> resultList) {
        List<ServerCommonBean> configDataList = getServerConfigList(key);
        if (configDataList == null || configDataList.size() == 0) {
            return resultList;
        }

        resultList = new ArrayList<>();

        for (ServerCommonBean configData : configDataList) {
            if (configData == null) {
                continue;
            }

            if (TextUtils.isEmpty(configData.getData())) {
                continue;
            }

            resultList.add(configData.getData());
        }
        return resultList;
    }

    /**
     * Delegates to ConfigManagerHelper with this manager.
     */
    @Override
    public Object getConfig(String key, Class clazz) {
        return ConfigManagerHelper.getConfig(this, key, clazz);
    }

    /**
     * Gives 0 when no effective entry with data exists.
     */
    @Override
    public int getConfigId(String key) {
        ServerCommonBean configData = getServerConfig(key);
        if (configData == null || TextUtils.isEmpty(configData.getData())) {
            return 0;
        }

        return configData.getConfigID();
    }

    /**
     * Unlike getAllConfig, this skips entries outside their time window and returns an empty list
     * instead of null. Each parsed BaseConfigBean gets the entry's id, times, AB value and dot tag
     * copied onto it.
     */
    @Override
    public <T> List<T> getConfigList(String key, Class<T> clazz) {
        List<ServerCommonBean> configDataList = getServerConfigList(key);
        if (configDataList == null || configDataList.isEmpty()) {
            return new ArrayList<>();
        }

        List<T> resultList = new ArrayList<>();

        for (ServerCommonBean configData : configDataList) {
            if (configData == null) {
                continue;
            }

            if (TextUtils.isEmpty(configData.getData())) {
                continue;
            }

            if (!isEffective(configData)) {
                continue;
            }

            try {
                T config = getConfigFromServerCommonBean(configData, null, clazz);
                if (config != null) {
                    if (config instanceof ConfigManager.BaseConfigBean) {
                        ConfigManager.BaseConfigBean bean = ((ConfigManager.BaseConfigBean) config);
                        bean.configID = configData.getConfigID();
                        bean.startTime = configData.getStartTime();
                        bean.endTime = configData.getEndTime();
                        bean.abValue = configData.getAbValue();
                        bean.dotTag = configData.getDotTag();
                    }
                    resultList.add(config);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return resultList;
    }

    /**
     * Gives 0 when there is no effective entry with data, which is the same value an open end
     * gives.
     */
    @Override
    public long getEndTime(String key) {
        ServerCommonBean configData = getServerConfig(key);
        if (configData == null || TextUtils.isEmpty(configData.getData())) {
            return 0;
        }

        return configData.getEndTime();

    }

    /**
     * Serializes the whole effective bean, metadata included, and gives "" when none is found or
     * serialization throws.
     */
    @Override
    public String getFullConfig(String key) {
        try {
            ServerCommonBean commonBean = getServerConfig(key);
            if (commonBean == null) {
                return "";
            }
            return JsonUtil.toJson(commonBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Serializes every entry for the key, including ones outside their window; "" on a missing key
     * or an error.
     */
    @Override
    public String getFullConfigList(String key) {
        try {
            List<ServerCommonBean> commonBeans = getServerConfigList(key);
            if (commonBeans == null) {
                return "";
            }
            return JsonUtil.toJson(commonBeans);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Gives the raw data string of the effective entry, else defaultValue.
     */
    @Override
    public String getJsonConfig(String key, String defaultValue) {
        ServerCommonBean configData = getServerConfig(key);
        if (configData == null || TextUtils.isEmpty(configData.getData())) {
            return defaultValue;
        }

        return configData.getData();
    }

    /**
     * The module exposes itself as its IConfigManager implementation.
     */
    @Override
    protected IConfigManager getModuleImpl() {
        return this;
    }

    /**
     * Name under which the module framework registers this component.
     */
    @Override
    public String getModuleName() {
        return "BB_BUSINESS_Config";
    }

    /**
     * Resolves the effective bean for a key, first from serverConfigCache and then by scanning
     * BBConfig's list. A cached bean is returned without rechecking its window, so it stays the
     * answer until a refresh evicts it or the GC clears it.
     */
    public ServerCommonBean getServerConfig(String key) {
        ServerCommonBean serverCommonBean = null;

        try {
            SoftReference<ServerCommonBean> serverCommonBeanSoftReference = serverConfigCache.get(key);
            serverCommonBean = serverCommonBeanSoftReference != null ? serverCommonBeanSoftReference.get() : null;
            if (serverCommonBean != null) {
                return serverCommonBean;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return serverCommonBean;
        }

        try {
            List<ServerCommonBean> configDataList = getServerConfigList(key);
            if (configDataList == null || configDataList.isEmpty()) {
                return null;
            }

            {
                Iterator<ServerCommonBean> it = configDataList.iterator();
                // The first effective entry in list order wins; later effective entries are
                // ignored.
                while (it.hasNext()) {
                    ServerCommonBean item = it.next();
                    if (isEffective(item)) {
                        serverCommonBean = item;
                        break;
                    }
                }
            }
        } catch (Exception e) {

        }

        // A null result is not cached, so a key with no effective entry is rescanned on every
        // call.
        if (serverCommonBean == null) {
            return serverCommonBean;
        }

        try {
            serverConfigCache.put(key, new SoftReference<>(serverCommonBean));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return serverCommonBean;
    }

    /**
     * 根据Key获取配置信息
     *
     * @param systemConfigKey key
     * @return 配置数据
     */
    public List<ServerCommonBean> getServerConfigList(String systemConfigKey) {
        // Returns null for an empty key or when BBConfig has no map yet; callers treat null and an
        // empty list alike.
        if (TextUtils.isEmpty(systemConfigKey)) {
            return null;
        }

        Map<String, CopyOnWriteArrayList<ServerCommonBean>> serverConfigMap = BBConfig.getInstance().getConfig();
        if (serverConfigMap == null) {
            return null;
        }

        return serverConfigMap.get(systemConfigKey);
    }

    @Override
    public long getStartTime(String key) {
        ServerCommonBean configData = getServerConfig(key);
        if (configData == null || TextUtils.isEmpty(configData.getData())) {
            return 0;
        }

        return configData.getStartTime();

    }

    /**
     * Version values come straight from BBAppHelper.
     */
    @Override
    public int getVersionCode() {
        return BBAppHelper.getVersionCode();
    }

    @Override
    public String getVersionName() {
        return BBAppHelper.getVersionName();
    }

    /**
     * @description 初始化
     */
    public void init() {
        try {
            // The domain switch yields one of the two labels; it is compared with the debug label
            // to decide the test URL and the dev flag passed to BBConfig.
            BBDomain bbDomain = new BBDomain.Builder()
                    .setTitle("全局配置域名开关")
                    .setTag("全局配置域名开关")
                    .setReleaseDomain("正式域名")
                    .setDebugDomain("测试域名")
                    .build();
            boolean isUseTestUrl = TextUtils.equals(bbDomain.getUrl(), "测试域名");

            BBConfig.getInstance().initModuleApp(2, getConfigBaseUrl(isUseTestUrl), isUseTestUrl, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initSDK() {
        super.initSDK();
    }

    /**
     * Same window rules as isEffective, but checked at the caller's time. A time of 0 means now,
     * so isEffectiveTime(key, 0) behaves like a check against currentTimeMillis.
     */
    @Override
    public boolean isEffectiveTime(String key, long time) {
        ServerCommonBean configData = getServerConfig(key);
        if (configData == null || TextUtils.isEmpty(configData.getData())) {
            return false;
        }

        if (time == 0) {
            time = System.currentTimeMillis();
        }

        if (configData.getStartTime() == 0 && configData.getEndTime() == 0) {
            return true;
        } else if (configData.getStartTime() == 0) {
            if (time < configData.getEndTime()) {
                return true;
            }
        } else if (configData.getEndTime() == 0) {
            if (time > configData.getStartTime()) {
                return true;
            }
        } else if (time > configData.getStartTime() && time < configData.getEndTime()) {
            return true;
        }
        return false;
    }

    @Override
    public String[] listDependencies() {
        return new String[0];
    }

    /**
     * Reports a click by config id, and only for an effective entry flagged with isTargetReported.
     */
    @Override
    public void recordClickEvent(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }

        ServerCommonBean configData = getServerConfig(key);
        if (configData == null) {
            return;
        }

        if (configData.isTargetReported()) {
            BBConfig.getInstance().reportSystemConfigByClick(configData.getConfigID() + "");
        }
    }

    /**
     * Reports a show event under the same rules as recordClickEvent.
     */
    @Override
    public void recordShowEvent(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }

        ServerCommonBean configData = getServerConfig(key);
        if (configData == null) {
            return;
        }

        if (configData.isTargetReported()) {
            BBConfig.getInstance().reportSystemConfigByShow(configData.getConfigID() + "");
        }
    }

    /**
     * Nothing is released here; the caches and queued callbacks stay in memory.
     */
    @Override
    public void release() {

    }

    /**
     * Drops a callback queued for the next full request; it has no effect on one already
     * dispatched.
     */
    @Override
    public void removeRequestCallback(RequestCallback callback) {
        if (callback != null) {
            requestCallbackList.remove(callback);
        }
    }

    @Override
    public void requestCategoryData(String category, RequestCallback callback) {
        requestCategoryData(category, false, callback);
    }

    /**
     * An empty category requests the full key list. Only such full requests also flush the queued
     * callbacks, through notifySuccess and notifyFailure.
     */
    @Override
    public void requestCategoryData(String category, boolean reset, RequestCallback callback) {
        try {
            String keyList = TextUtils.isEmpty(category) ? ConfigManager.getMatrixConfigKeyList() : ConfigManager.getMatrixConfigKeyList(category);
            BBConfig.getInstance().request(category, keyList, reset, new ResultCallback<Map<String, CopyOnWriteArrayList<ServerCommonBean>>>() {
                @Override
                public void onVerData(VerData verData) {
                    LogUtil.printBorder().logDebugFormat("%s %s: %s", TAG, "onSuccessVerData", verData);
                }

                @Override
                public void onSuccess(Map<String, CopyOnWriteArrayList<ServerCommonBean>> data) {
                    // On a successful refresh, a cached bean that is not found among the new
                    // data's values is dropped from both caches under its plain key and its
                    // key#subKey forms, so the next lookup rescans BBConfig.
                    Iterator<Map.Entry<String, SoftReference<ServerCommonBean>>> entryIt = serverConfigCache.entrySet().iterator();
                    if (data != null) {
                        try {
                            while (entryIt.hasNext()) {
                                Map.Entry<String, SoftReference<ServerCommonBean>> entryItem = entryIt.next();
                                String oldKey = entryItem.getKey();
                                if (!data.containsValue(entryItem.getValue().get())) {
                                    entryIt.remove();
                                    configCache.remove(oldKey);
                                    Iterator<String> keyIt = configCache.keySet().iterator();
                                    while (keyIt.hasNext()) {
                                        // Keys of the form oldKey#subKey are the ones combineKey
                                        // produced for the evicted key.
                                        if (keyIt.next().startsWith(oldKey + "#")) {
                                            keyIt.remove();
                                        }
                                    }
                                }
                            }
                        } catch (Throwable tr) {
                            tr.printStackTrace();
                        }
                    }
                    LogUtil.printBorder().logDebugFormat("%s %s: %s", TAG, "Request.onSuccess", data);
                    // hasUpdate is set only here; onError leaves it as it was.
                    hasRequested = true;
                    hasUpdate = true;
                    // On success the callback is notified after 50 ms; on error the delay is 500
                    // ms.
                    ThreadManager.delay(() -> notifySuccess(callback, category), 50L);
                }

                @Override
                public void onError(String msg) {
                    hasRequested = true;
                    LogUtil.printBorder().logDebugFormat("%s %s: %s", TAG, "Request.onError", msg);
                    ThreadManager.delay(() -> notifyFailure(callback, category), 500L);
                }

                // Notifies the request's own callback first, then, for a full request, every
                // queued one.
                private void notifySuccess(RequestCallback callback, String category) {
                    if (callback != null) {
                        callback.onResult(true);
                    }
                    if (TextUtils.isEmpty(category)) {
                        successCallback(true);
                    }
                }

                private void notifyFailure(RequestCallback callback, String category) {
                    if (callback != null) {
                        callback.onResult(false);
                    }
                    if (TextUtils.isEmpty(category)) {
                        successCallback(false);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requestData() {
        // With no network, the request is deferred to a listener that fires one full request when
        // connectivity returns.
        if (!NetUtil.isNetActive()) {
            //没有网络情况，添加网络监听广播获取配置
            if (netWorkChangeListener == null) {
                netWorkChangeListener = new NetChangeManager.NetChangeListener() {
                    @Override
                    public void onNetChange(Context context, Intent intent, int netCode) {
                        // The listener removes itself and clears the field after firing, so a
                        // later offline call creates a fresh one.
                        if (NetUtil.isNetActive()) {
                            requestCategoryData();
                            NetChangeManager.getInstance().removeListener(this);
                            netWorkChangeListener = null;
                        }
                    }
                };
            }

            NetChangeManager.getInstance().addListener(netWorkChangeListener);
        } else {
            requestCategoryData();
        }
    }

    private NetChangeManager.NetChangeListener netWorkChangeListener;

    /**
     * Same as the subKey form with no subKey, so the whole data string is parsed.
     */
    @Override
    public <T> T getConfig(String key, T defaultValue, Class<T> clazz) {
        try {
            return getConfig(key, null, defaultValue, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

    /**
     * A full request with no direct callback; only queued callbacks hear the result.
     */
    private void requestCategoryData() {
        requestCategoryData(null, null);
    }

    @Override
    public <T> T getConfig(String key, String subKey, T defaultValue, Class<T> clazz) {
        try {
            //从缓存中获取,避免解析
            Object config = getConfigFromCache(key, subKey);
            // A cached object of another class, for example one stored by an earlier call with a
            // different class, is ignored and parsed again.
            if (config != null && clazz != null && !clazz.isInstance(config)) {
                config = null;
            }
            if (config == null) {
                ServerCommonBean serverCommonBean = getServerConfig(key);
                //从服务端中获取
                config = getConfigFromServerCommonBean(serverCommonBean, subKey, clazz);
                if (config != null) {
                    // Entry metadata is copied onto the parsed bean before it is cached, so cache
                    // hits carry it too.
                    if (config instanceof ConfigManager.BaseConfigBean) {
                        ConfigManager.BaseConfigBean bean = ((ConfigManager.BaseConfigBean) config);
                        bean.configID = serverCommonBean.getConfigID();
                        bean.startTime = serverCommonBean.getStartTime();
                        bean.endTime = serverCommonBean.getEndTime();
                        bean.abValue = serverCommonBean.getAbValue();
                        bean.dotTag = serverCommonBean.getDotTag();
                    }
                    // Stored under key#subKey when a subKey is given; see getConfigFromCache for
                    // when that entry is read back.
                    configCache.put(combineKey(key, subKey), new SoftReference<>(config));
                }
            }

            if (config == null) {
                return defaultValue;
            }
            return (T) config;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    @Override
    public String getConfig(String key, String subKey, String defaultValue) {
        return getConfig(key, subKey, defaultValue, String.class);
    }

    /**
     * If the value for this key and subKey cannot be read as an Integer, defaultValue is
     * returned. The float, long and boolean overloads behave the same way.
     */
    @Override
    public int getConfig(String key, String subKey, int defaultValue) {
        try {
            return getConfig(key, subKey, defaultValue, Integer.class);
        } catch (Exception e) {
        }
        return defaultValue;
    }

    /**
     * Like getConfigList without subKey, but each effective entry contributes only its subKey
     * field; entries missing it are skipped.
     */
    @Override
    public <T> List<T> getConfigList(String key, String subKey, Class<T> clazz) {
        List<ServerCommonBean> configDataList = getServerConfigList(key);
        if (configDataList == null || configDataList.size() == 0) {
            return new ArrayList<>();
        }

        List<T> resultList = new ArrayList<>();

        for (ServerCommonBean configData : configDataList) {
            if (configData == null) {
                continue;
            }

            if (TextUtils.isEmpty(configData.getData())) {
                continue;
            }

            if (!isEffective(configData)) {
                continue;
            }

            T config = getConfigFromServerCommonBean(configData, subKey, clazz);
            if (config != null) {
                if (config instanceof ConfigManager.BaseConfigBean) {
                    ConfigManager.BaseConfigBean bean = ((ConfigManager.BaseConfigBean) config);
                    bean.configID = configData.getConfigID();
                    bean.startTime = configData.getStartTime();
                    bean.endTime = configData.getEndTime();
                    bean.abValue = configData.getAbValue();
                    bean.dotTag = configData.getDotTag();
                }
                resultList.add(config);
            }
        }

        return resultList;
    }

    /**
     * defaultValue is boxed to Float and returned when nothing parses.
     */
    @Override
    public float getConfig(String key, String subKey, float defaultValue) {
        try {
            return getConfig(key, subKey, defaultValue, Float.class);
        } catch (Exception e) {
        }
        return defaultValue;
    }

    /**
     * defaultValue is boxed to Long and returned when nothing parses.
     */
    @Override
    public long getConfig(String key, String subKey, long defaultValue) {
        try {
            return getConfig(key, subKey, defaultValue, Long.class);
        } catch (Exception e) {
        }
        return defaultValue;
    }

    /**
     * defaultValue is boxed to Boolean and returned when nothing parses.
     */
    @Override
    public boolean getConfig(String key, String subKey, boolean defaultValue) {
        try {
            return getConfig(key, subKey, defaultValue, Boolean.class);
        } catch (Exception e) {
        }
        return defaultValue;
    }

}
