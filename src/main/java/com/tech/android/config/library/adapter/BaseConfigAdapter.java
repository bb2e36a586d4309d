/*
 * Base adapter that stores module setup, decides for each server config entry whether it is shown,
 * and parses four fixed sections of server data into beans. initModuleApp persists a
 * BasicPackageInfoBean and opens the database; subclasses then pass a server map through
 * processConfig, processConfigWithCodes or processConfigWithKey, which all reach
 * processConfigData. That method compares each ServerCommonBean with the row stored under the same
 * configID, sets its show flag, calls the onServerConfig hook chain, and then saves or deletes
 * rows. parseServerConfig and clearConfigBeans fill and reset the four beans that the getters
 * return, and subclasses supply row objects through createDataProcess.
 */
package com.tech.android.config.library.adapter;

import android.text.TextUtils;

import com.tech.android.base.util.LogUtils;
import com.tech.android.base.util.PersistentCache;
import com.tech.android.config.library.BBConfig;
import com.tech.android.config.library.ConfigKeys;
import com.tech.android.config.library.ConfigService;
import com.tech.android.config.library.bean.BasicPackageInfoBean;
import com.tech.android.config.library.bean.CommentConfigBean;
import com.tech.android.config.library.bean.ConfigDataProcess;
import com.tech.android.config.library.bean.GrayReleaseConfigBean;
import com.tech.android.config.library.bean.PushConfigBean;
import com.tech.android.config.library.bean.RequestResultParam;
import com.tech.android.config.library.bean.ServerCommonBean;
import com.tech.android.config.library.bean.StatData;
import com.tech.android.config.library.bean.UpdateConfigBean;
import com.tech.android.config.library.bean.param.NestedProductParam;
import com.tech.android.config.library.interfaces.RequestResultListener;
import com.tech.android.config.library.interfaces.ResultCallback;
import com.tech.android.db.DatabaseManager;
import com.tech.android.db.IDatabase;
import com.tech.android.util.AppUtils;
import com.tech.android.util.GsonUtils;

import java.util.concurrent.ConcurrentHashMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 配置请求服务基类
 */
public abstract class BaseConfigAdapter<T extends ConfigDataProcess, R> implements ConfigService<R> {

    /**
     * Single receiver of notifyRequestResult; it is null until setRequestResultCallback is called,
     * and until then notifications are dropped.
     */
    private RequestResultListener resultListener;

    /**
     * The four section beans are written by parseServerConfig and clearConfigBeans and stay null
     * until a parse of that section succeeds.
     */
    private UpdateConfigBean updateConfig;
    private GrayReleaseConfigBean grayReleaseConfig;
    private CommentConfigBean commentConfig;
    private PushConfigBean pushConfig;
    /**
     * Set by initModuleApp or restored lazily from the cache by getBasicPackageInfoBean.
     */
    private BasicPackageInfoBean basicPackageInfo;
    private String lang = "";

    /**
     * 根据灰度百分比随机是否展示营销活动
     *
     * @param percent 百分比 值范围0~100
     * @return 是否展示营销活动
     */
    private boolean isPercentHit(int percent) {
        // nextInt(100) yields 0 to 99, so percent 30 hits on the 30 values 0 to 29; a percent of 0
        // or less never hits and 100 or more always hits.
        int random = new Random().nextInt(100);
        return random < percent;
    }

    /**
     * Requires that clazz is the row type returned by the subclass's createDataProcess, since rows
     * read back by clazz and rows created there share tempDbBeans. A null or empty map skips
     * everything apart from the timing logs, including the onServerConfig call.
     */
    private void processConfigData(String params, String customParams,
                                   ConcurrentHashMap<String, CopyOnWriteArrayList<ServerCommonBean>> map, Class<T> clazz) {

        LogUtils.logFormatted("\u6570\u636e\u6d4b\u8bd5", "\u65b9\u6cd5\u5f00\u59cb\u65f6\u95f4\uff1a" + System.currentTimeMillis());
        if (map != null && !map.isEmpty()) {
            LogUtils.logFormatted("\u6570\u636e\u6d4b\u8bd5", "\u6570\u636e\u5e93\u8bfb\u6570\u636e\u5f00\u59cb\u65f6\u95f4\uff1a" + System.currentTimeMillis());
            //查询数据库中现有的数据
            List<T> dbResults = DatabaseManager.where("").find(clazz);

            // Indexes stored rows by configID; if two rows share an ID, the later one in the query
            // result wins.
            ConcurrentHashMap<Integer, T> tempDbBeans = new ConcurrentHashMap<>();
            if (dbResults != null && !dbResults.isEmpty()) {
                for (T dbResult : dbResults) {
                    tempDbBeans.put(dbResult.getConfigID(), dbResult);
                }
            }
            LogUtils.logFormatted("\u6570\u636e\u6d4b\u8bd5", "\u6570\u636e\u5e93\u8bfb\u6570\u636e\u7ed3\u675f\u65f6\u95f4\uff1a" + System.currentTimeMillis());

            LogUtils.logFormatted("\u6570\u636e\u6d4b\u8bd5", "\u6570\u636e\u7b5b\u9009\u5f00\u59cb\u65f6\u95f4\uff1a" + System.currentTimeMillis());
            List<T> addedStores = new ArrayList<>();
            // The map key is not consulted here; entries are matched to rows only by configID,
            // across all keys.
            for (Map.Entry<String, CopyOnWriteArrayList<ServerCommonBean>> entry : map.entrySet()) {
                CopyOnWriteArrayList<ServerCommonBean> serverBeans = entry.getValue();
                if (serverBeans == null || serverBeans.isEmpty()) {
                    continue;
                }

                //处理多结构数据
                for (ServerCommonBean serverBean : serverBeans) {
                    // Example: a stored row with configID 7, configVerID 3 and isShow 0 meeting a
                    // server entry with the same ID and version gives showData false, so a past
                    // roll sticks until the server changes the version.
                    T pingTag = tempDbBeans.get(serverBean.getConfigID());
                    if (pingTag != null) {//表示数据库里存在
                        if (pingTag.getConfigVerID() == serverBean.getConfigVerID()) {//数据无变化 直接赋值给bean
                            serverBean.setShowData(pingTag.getIsShow() == 1);
                        } else {//如果服务器返回的数据不一致 则删除所有数据库中的记录，再重新选择新的数据插入数据库
                            // A gray entry with a new version is rolled again, and the existing
                            // row is updated in place with the new result and version.
                            if (serverBean.getIsPercent() == 1) {//灰度数据，上次有插入记录  重新判定
                                applyPercentResult(tempDbBeans, serverBean, pingTag);
                            } else {//固定数据 移除库中以前记录 ，服务器结果直接返回
                                // A fixed entry with a new version is always shown, and its old
                                // row is queued for deletion, matching the no-row case below where
                                // fixed entries get no row.
                                serverBean.setShowData(true);
                                addedStores.add(pingTag);
                            }
                        }
                    } else {
                        if (serverBean.getIsPercent() == 1) {//灰度数据，上次被拦截
                            // No stored row means a fresh roll; applyPercentResult creates a row
                            // so the outcome is kept for the next request.
                            applyPercentResult(tempDbBeans, serverBean, null);
                        } else {//固定数据，库里没有记录，服务器结果直接返回
                            serverBean.setShowData(true);
                        }
                    }
                }

            }
            //调用外部监听
            //解析完成配置数据
            onServerConfig(params, customParams, map);
            // onServerConfig above runs after every show flag is set and before any database
            // write, so hooks see final flags while the table still holds the old rows.
            LogUtils.logFormatted("\u6570\u636e\u6d4b\u8bd5", "\u6570\u636e\u7b5b\u9009\u7ed3\u675f\u65f6\u95f4\uff1a" + System.currentTimeMillis());

            LogUtils.logFormatted("\u6570\u636e\u6d4b\u8bd5", "\u6570\u636e\u5e93\u64cd\u4f5c\u5f00\u59cb\u65f6\u95f4\uff1a" + System.currentTimeMillis());
            //重新插入数据库数据
            if (!tempDbBeans.isEmpty()) {
                // Saves every row in the index, including unchanged ones and rows queued in
                // addedStores, since those were never removed from tempDbBeans.
                Set<Integer> tempIds = tempDbBeans.keySet();
                for (int key : tempIds) {
                    T bean = tempDbBeans.get(key);
                    if (bean != null) {
                        bean.save();
                    }
                }
                tempDbBeans.clear();
            }

            // Deletion runs after the save pass, so rows of fixed entries whose version changed
            // are removed by configid even though they were just saved.
            if (!addedStores.isEmpty()) {
                // If no database is registered for clazz, the queued deletions are skipped and the
                // old rows remain.
                IDatabase iDatabase = DatabaseManager.getInstance().getIDatabaseForClass(clazz);
                if (iDatabase != null) {
                    for (T bean : addedStores) {
                        iDatabase.deleteAll(clazz, "configid = ?", String.valueOf(bean.getConfigID()));
                    }
                }
                addedStores.clear();
            }
            LogUtils.logFormatted("\u6570\u636e\u6d4b\u8bd5", "\u6570\u636e\u5e93\u64cd\u4f5c\u7ed3\u675f\u65f6\u95f4\uff1a" + System.currentTimeMillis());
        }
        LogUtils.logFormatted("\u6570\u636e\u6d4b\u8bd5", "\u65b9\u6cd5\u7ed3\u675f\u65f6\u95f4\uff1a" + System.currentTimeMillis());

    }

    /**
     * 存储基础请求信息
     *
     * @param packageType       Module类型
     * @param baseUrl           模块请求前缀
     * @param debug             是否跟随debug代码
     * @param mIsPad            是否是pad
     * @param configDataProcess 配置数据处理开关
     */
    private void initBasicPackage(int packageType, String baseUrl, boolean debug, boolean mIsPad, boolean
            configDataProcess) {

        //跟随debug更改默认配置
        BBConfig.getInstance().setDebug(debug);

        //基础包信息初始化
        basicPackageInfo = new BasicPackageInfoBean();

        // The value is read back from BBConfig after setting it, so the bean stores whatever
        // BBConfig reports.
        basicPackageInfo.setDebug(BBConfig.getInstance().isDebug());
        basicPackageInfo.setPackageType(packageType);
        basicPackageInfo.setBaseUrl(baseUrl);
        basicPackageInfo.setPad(mIsPad);
        basicPackageInfo.setConfigDataProcessSwitch(configDataProcess);

        // Persisting the JSON lets getBasicPackageInfoBean rebuild the bean whenever the field is
        // still null.
        PersistentCache.getDefault().putString(ConfigKeys.BASIC_PACKAGE_INFO_KEY, GsonUtils.toJson(basicPackageInfo));

        //初始化本地版本号存储
        if (AppUtils.getAppVersionCode() != PersistentCache.getDefault().getInt(ConfigKeys.APP_VERSION_CODE_KEY, 0)) {
            // Writes only on change; because the read default is 0, the first run always writes
            // unless getAppVersionCode itself returns 0.
            PersistentCache.getDefault().putInt(ConfigKeys.APP_VERSION_CODE_KEY, AppUtils.getAppVersionCode());
        }

        //创建数据库
        try {
            // Failures are printed and swallowed, so initModuleApp returns normally even if the
            // database could not be opened.
            DatabaseManager.getInstance().initModule("dbconfig_dataprocess", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rolls the gray decision with isPercentHit and records it in a row: the given row is reused,
     * or a new one comes from createDataProcess when pingTag is null. The row's isShow, configID,
     * percent and version are copied from the server entry, and the row is put into tempDbBeans,
     * which is how processConfigData later saves it.
     */
    protected void applyPercentResult(ConcurrentHashMap<Integer, T> tempDbBeans, ServerCommonBean serverBean, T pingTag) {
        //重新生成配置表
        boolean showData = isPercentHit(serverBean.getPercentValue());
        serverBean.setShowData(showData);

        if (pingTag == null) {
            pingTag = createDataProcess();
        }

        // isShow is stored as 1 or 0; processConfigData treats only 1 as shown when the version is
        // unchanged.
        pingTag.setIsShow(showData ? 1 : 0);
        pingTag.setConfigID(serverBean.getConfigID());
        pingTag.setPercentValue(serverBean.getPercentValue());
        pingTag.setConfigVerID(serverBean.getConfigVerID());

        tempDbBeans.put(serverBean.getConfigID(), pingTag);

    }

    /**
     * Must return a row of the type passed as clazz to the processing methods; applyPercentResult
     * calls it for gray entries with no stored row.
     */
    public abstract T createDataProcess();

    /**
     * Returns null in this class; callers get no map unless a subclass overrides it.
     */
    @Override
    public Map<String, CopyOnWriteArrayList<ServerCommonBean>> getConfig() {
        return null;
    }

    @Override
    public Map<String, CopyOnWriteArrayList<ServerCommonBean>> getConfig(String customParam) {
        return null;
    }

    /**
     * Lazy load: uses the field if set, else parses the cached JSON, else uses an empty bean when
     * the cache is empty or parsing throws, and keeps the result in the field.
     */
    @Override
    public BasicPackageInfoBean getBasicPackageInfoBean() {
        if (basicPackageInfo == null) {
            try {
                String infoJson = PersistentCache.getDefault().getString(ConfigKeys.BASIC_PACKAGE_INFO_KEY, "");
                if (!TextUtils.isEmpty(infoJson)) {
                    basicPackageInfo = GsonUtils.fromJson(infoJson, BasicPackageInfoBean.class);
                } else {
                    basicPackageInfo = new BasicPackageInfoBean();
                }

            } catch (Exception e) {
                e.printStackTrace();
                basicPackageInfo = new BasicPackageInfoBean();
            }
        }
        return basicPackageInfo;
    }

    @Override
    public CommentConfigBean getCommentConfigBean() {
        return commentConfig;
    }

    @Override
    public GrayReleaseConfigBean getGrayReleaseConfig() {
        return grayReleaseConfig;
    }

    @Override
    public PushConfigBean getPushConfigBean() {
        return pushConfig;
    }

    @Override
    public UpdateConfigBean getUpdateConfig() {
        return updateConfig;
    }

    /**
     * Forwards with isPad false.
     */
    @Override
    public void initModuleApp(int packageType, String baseUrl, boolean debug, boolean configDataProcess) {
        initModuleApp(packageType, baseUrl, debug, false, configDataProcess);
    }

    @Override
    public void initModuleApp(int packageType, String baseUrl, boolean debug, boolean mIsPad, boolean
            configDataProcess) {
        initBasicPackage(packageType, baseUrl, debug, mIsPad, configDataProcess);
    }

    @Override
    public void setRequestResultCallback(RequestResultListener resultListener) {
        this.resultListener = resultListener;
    }

    /**
     * Wraps the version and outcome in a RequestResultParam; without a listener the call returns
     * silently.
     */
    protected void notifyRequestResult(String packageVer, boolean isOK) {
        if (resultListener == null) {
            return;
        }
        resultListener.onResult(RequestResultParam.build(packageVer, isOK));
    }

    /**
     * Hook chain called by processConfigData: onServerConfig drops params and calls
     * onServerConfigNext, which drops customParams and calls onConfigMapLoaded, so an override at
     * any stage sees the map with show flags set, and an override that does not call the next
     * stage stops the chain there.
     */
    protected void onServerConfig(String params, String customParams,
                                  ConcurrentHashMap<String, CopyOnWriteArrayList<ServerCommonBean>> map) {
        onServerConfigNext(customParams, map);
    }

    protected void onServerConfigNext(String customParams, ConcurrentHashMap<String, CopyOnWriteArrayList<ServerCommonBean>> map) {
        onConfigMapLoaded(map);
    }

    /**
     * Empty here; the last stage of the chain.
     */
    protected void onConfigMapLoaded(ConcurrentHashMap<String, CopyOnWriteArrayList<ServerCommonBean>> map) {

    }

    /**
     * 解析服务端配置表
     *
     * @param map 服务端配置数据
     */
    protected synchronized void parseServerConfig(ConcurrentHashMap<String, CopyOnWriteArrayList<ServerCommonBean>> map) {

        // A null map leaves all four beans unchanged, unlike a missing section, which resets that
        // bean to null.
        if (map == null) {
            LogUtils.logWarn("ConfigService", " gson server config fail ");
            return;
        }
        // Each section block is independent: a missing key gives a NullPointerException and an
        // empty list an IndexOutOfBoundsException, and either is caught and sets only that bean to
        // null. Only the first entry of each list is used.
        ServerCommonBean serverCommonBean;

        //软件升级相关配置解析
        try {
            serverCommonBean = map.get("updateConfig").get(0);
            updateConfig = GsonUtils.fromJson(serverCommonBean.getData(), UpdateConfigBean.class);

            // Start and end times come from the server entry rather than the JSON payload,
            // overwriting any values parsed from getData.
            updateConfig.setStartTime(map.get("updateConfig").get(0).getStartTime());
            updateConfig.setEndTime(map.get("updateConfig").get(0).getEndTime());

        } catch (Exception e) {
            LogUtils.logWarn("ConfigService", " gson update config fail ");
            updateConfig = null;
        }


        //灰度发布相关配置信息 解析
        try {
            serverCommonBean = map.get("grayReleaseConfig").get(0);
            grayReleaseConfig = GsonUtils.fromJson(serverCommonBean.getData(), GrayReleaseConfigBean.class);
            grayReleaseConfig.setStartTime(map.get("grayReleaseConfig").get(0).getStartTime());
            grayReleaseConfig.setEndTime(map.get("grayReleaseConfig").get(0).getEndTime());
        } catch (Exception e) {
            LogUtils.logWarn("ConfigService", " gson gray release config fail ");
            grayReleaseConfig = null;
        }


        //应用市场评分相关配置信息 解析
        try {
            // Read from the key appCommentConfig, not commentConfig; the lookup is an exact string
            // match.
            serverCommonBean = map.get("appCommentConfig").get(0);
            commentConfig = GsonUtils.fromJson(serverCommonBean.getData(), CommentConfigBean.class);
            commentConfig.setStartTime(map.get("appCommentConfig").get(0).getStartTime());
            commentConfig.setEndTime(map.get("appCommentConfig").get(0).getEndTime());
        } catch (Exception e) {
            LogUtils.logWarn("ConfigService", " gson comment config fail ");
            commentConfig = null;
        }


        //推送配置信息 解析
        try {
            serverCommonBean = map.get("pushConfig").get(0);
            pushConfig = GsonUtils.fromJson(serverCommonBean.getData(), PushConfigBean.class);
            pushConfig.setStartTime(map.get("pushConfig").get(0).getStartTime());
            pushConfig.setEndTime(map.get("pushConfig").get(0).getEndTime());
        } catch (Exception e) {
            pushConfig = null;
            LogUtils.logWarn("ConfigService", " gson push config fail ");
        }

    }

    /**
     * 清除配置信息
     */
    protected void clearConfigBeans() {
        // Leaves basicPackageInfo and resultListener untouched; only the parsed section beans are
        // reset.
        updateConfig = null;
        grayReleaseConfig = null;
        commentConfig = null;
        pushConfig = null;
    }

    /**
     * 标记统计回传
     *
     * @param serverData 回传数据
     * @param statData   数据回传服
     */
    protected void markStatReported(ConcurrentHashMap<String, CopyOnWriteArrayList<ServerCommonBean>> serverData,
                                    StatData statData) {
        // Marks every entry under a key as target-reported when statData lists that key among its
        // stat codes, and as not reported otherwise; a null statData or null code list marks all
        // entries false.
        if (serverData != null && !serverData.isEmpty()) {
            Set<String> codeSet = serverData.keySet();
            for (String code : codeSet) {
                if (code == null) continue;
                List<ServerCommonBean> serverCommonBeans = serverData.get(code);
                if (serverCommonBeans != null && !serverCommonBeans.isEmpty()) {
                    boolean isTargeted = statData != null &&
                            (statData.getStatCodes() != null && statData.getStatCodes().contains(code));
                    for (int i = 0; i < serverCommonBeans.size(); i++) {
                        serverCommonBeans.get(i).setTargetReported(isTargeted);
                    }
                }
            }

        }
    }

    /**
     * Entry points in order of detail: processConfig passes null for both params and customParams,
     * processConfigWithCodes passes null params, and otherwise all three hand their arguments to
     * processConfigData unchanged.
     */
    protected void processConfigWithKey(String params, String customParams,
                                        ConcurrentHashMap<String, CopyOnWriteArrayList<ServerCommonBean>> map, Class<T> clazz) {
        this.processConfigData(params, customParams, map, clazz);
    }

    protected void processConfigWithCodes(String customParams,
                                          ConcurrentHashMap<String, CopyOnWriteArrayList<ServerCommonBean>> map, Class<T> clazz) {
        processConfigWithKey(null, customParams, map, clazz);
    }

    protected void processConfig(ConcurrentHashMap<String, CopyOnWriteArrayList<ServerCommonBean>> map, Class<T> clazz) {
        processConfigWithCodes(null, map, clazz);
    }

    public String getLang() {
        return lang;
    }

    @Override
    public void setLang(String lang) {
        this.lang = lang;
    }

    /**
     * Works only on an already loaded bean: if neither initModuleApp nor getBasicPackageInfoBean
     * has set the field, nothing is changed or persisted.
     */
    @Override
    public void setConfigDataProcessSwitch(boolean configDataProcessSwitch) {
        //开关标识
        if (basicPackageInfo != null) {
            basicPackageInfo.setConfigDataProcessSwitch(configDataProcessSwitch);
            // Re-persists the whole bean so the cached JSON matches the field.
            PersistentCache.getDefault().putString(ConfigKeys.BASIC_PACKAGE_INFO_KEY, GsonUtils.toJson(basicPackageInfo));
        }
    }

    /**
     * All request overloads have empty bodies here, so on this class they neither send a request
     * nor invoke resultCallback.
     */
    @Override
    public void request(ResultCallback<R> resultCallback) {

    }

    @Override
    public void request(ResultCallback<R> resultCallback, String lang) {

    }

    @Override
    public void requestEnginePackage(NestedProductParam params, String lang, ResultCallback<R> resultCallback) {

    }

    @Override
    public void requestEnginePackage(NestedProductParam params, String packageVer, String lang, boolean reportTarget, ResultCallback<R> resultCallback) {

    }

    @Override
    public void request(String statCode, ResultCallback<R> resultCallback) {

    }

    @Override
    public void request(String statCode, String customParam, ResultCallback<R> resultCallback) {

    }

    @Override
    public void request(String statCode, String customParam, boolean saveConfig, ResultCallback<R> resultCallback) {

    }

    @Override
    public void request(String statCode, boolean saveConfig, ResultCallback<R> resultCallback) {

    }
}
