/*
 * Implements the recommendation SDK's public entry point as a process-wide singleton. init()
 * checks the config, then starts the thread pools, network, download, database, reporting,
 * installed-app check, request-list cache, operational data and default data, in that order. It
 * sets isInit only after all of them. Most public methods check isInit first and return without
 * effect if it is false, then forward to a business manager. Debug switches come from system
 * properties, partly on a worker thread.
 */
package com.tech.bbs.wmrecommend.core;

import android.text.TextUtils;

import com.tech.android.base.ModuleManager;
import com.tech.bbs.wmrecommend.base.WMRBaseConfig;
import com.tech.bbs.wmrecommend.base.WMRLog;
import com.tech.bbs.wmrecommend.base.utils.WMRGsonUtil;
import com.tech.bbs.wmrecommend.base.utils.WMRMMKVUtil;
import com.tech.bbs.wmrecommend.base.utils.WMRThreadUtil;
import com.tech.bbs.wmrecommend.base.utils.WMRToastUtil;
import com.tech.bbs.wmrecommend.core.bean.PlaceConfig;
import com.tech.bbs.wmrecommend.core.bean.RecommendsBean;
import com.tech.bbs.wmrecommend.core.bean.RecommendsData;
import com.tech.bbs.wmrecommend.core.bean.WMRConfig;
import com.tech.bbs.wmrecommend.core.business.BlackListHandler;
import com.tech.bbs.wmrecommend.core.business.CallbackHelper;
import com.tech.bbs.wmrecommend.core.business.InstalledAppsChecker;
import com.tech.bbs.wmrecommend.core.business.PlaceManager;
import com.tech.bbs.wmrecommend.core.business.RecommendClickManager;
import com.tech.bbs.wmrecommend.core.business.RecommendConfig;
import com.tech.bbs.wmrecommend.core.business.RecommendManager;
import com.tech.bbs.wmrecommend.core.business.ReportManager;
import com.tech.bbs.wmrecommend.core.business.SoundPlayer;
import com.tech.bbs.wmrecommend.core.business.ThirdPartyLaunchWarningManager;
import com.tech.bbs.wmrecommend.core.data.db.DatabaseAccessor;
import com.tech.bbs.wmrecommend.core.defaultdata.DefaultDataImpl;
import com.tech.bbs.wmrecommend.core.download.DownloadImpl;
import com.tech.bbs.wmrecommend.core.impl.RecommendsCallbackImpl;
import com.tech.bbs.wmrecommend.core.interfaces.IClickActionCallback;
import com.tech.bbs.wmrecommend.core.interfaces.IGetDataCallback;
import com.tech.bbs.wmrecommend.core.interfaces.IRequestBlockRecommendCallback;
import com.tech.bbs.wmrecommend.core.interfaces.IWMRCore;
import com.tech.bbs.wmrecommend.core.interfaces.IWMRExitListener;
import com.tech.bbs.wmrecommend.core.network.NetworkImpl;
import com.tech.bbs.wmrecommend.core.network.bean.BlockRecommendRequestBean;
import com.tech.bbs.wmrecommend.core.operational.OperationalImpl;
import com.tech.bbs.base.BBHelper;

import java.util.List;
import java.util.Map;

/**
 * desc : coreSDK实现
 */
public class WMRCoreImpl implements IWMRCore {
    /**
     * Created eagerly when the class loads. getInstance() and WMRCoreHelper both return this one
     * object.
     */
    static WMRCoreImpl INSTANCE = new WMRCoreImpl();

    /**
     * Becomes true only as the last step of a successful init(). If the config check fails, or an
     * earlier step throws, it stays false and every guarded method stays a no-op.
     */
    private boolean isInit;
    /**
     * These three flags are written by the worker task in initProp() and read from other threads,
     * hence volatile. They read false until that task has run.
     */
    private volatile boolean isTestDefaultData;
    private volatile boolean isDownloadAppMode;
    private volatile boolean isHttpMode;
    /**
     * Read through BBHelper.getSystemProperty. Each is compared against "1", and the test-mode key
     * also against "2".
     */
    private static final String PROP_TEST_MODE = "debug.wmr.jalnoren.mode";
    private static final String PROP_LOG_MODE = "debug.wmr.jalnoren.log.mode";
    private static final String PROP_HTTP_MODE = "debug.wmr.jalnoren.http.mode";
    private WMRConfig mConfig;

    /**
     * WMRCoreImpl实例
     *
     * @return WMRCoreImpl实例
     */
    public static WMRCoreImpl getInstance() {
        return INSTANCE;
    }

    /**
     * 读取调试属性
     */
    private void initProp() {
        // The log switch is read synchronously, while the other switches are read on a worker
        // thread, so log output from the rest of init() follows it straight away.
        String isShowLog = BBHelper.getSystemProperty(PROP_LOG_MODE);
        boolean isDebugShowLog = TextUtils.equals(isShowLog, "1");
        WMRBaseConfig.setShowLog(isDebugShowLog);
        WMRLog.i("WMR_CORE", "isShowLog:" + isDebugShowLog);
        // This depends on WMRThreadUtil.init() having run. If the pool were null, the task would
        // be dropped and all three flags would stay false.
        WMRThreadUtil.postWorkThread(new Runnable() {
            @Override
            public void run() {
                String isTestMode = BBHelper.getSystemProperty(PROP_TEST_MODE);
                // One property drives two modes: "1" selects test default data and "2" selects
                // download-app mode. Any other value, including a missing property, leaves both
                // false.
                isTestDefaultData = TextUtils.equals(isTestMode, "1");
                WMRLog.i("WMR_CORE", "isTestDefaultData:" + isTestDefaultData);
                isDownloadAppMode = TextUtils.equals(isTestMode, "2");
                WMRLog.i("WMR_CORE", "isDownloadAppMode:" + isDownloadAppMode);
                String isHttpTestMode = BBHelper.getSystemProperty(PROP_HTTP_MODE);
                isHttpMode = TextUtils.equals(isHttpTestMode, "1");
                WMRLog.i("WMR_CORE", "isHttpMode:" + isHttpMode);
            }
        });
    }

    /**
     * 初始化配置
     *
     * @param config 配置信息
     */
    private void initSDK(WMRConfig config) {
        WMRLog.t("WMR_CORE", "初始化");
        // The config is stored before the following calls because getConfig() reads this field.
        // Otherwise it would create an empty WMRConfig instead.
        mConfig = config;
        WMRBaseConfig.setDebug(getConfig().isDebug());
        RecommendConfig.getInstance().init(config);
        WMRLog.i("WMR_CORE", "设置配置信息:" + getConfig().showInfo());
        WMRLog.t("WMR_CORE", "SDK版本号:" + getSDKVersion());
    }

    /**
     * 检查配置信息是否完整
     */
    private boolean isErrorConfig(WMRConfig config) {
        // The checks run in order, and only the first failure is toasted. For example, an empty
        // channel with a product id of 0 shows only the channel message.
        boolean isError;
        String toast;
        if (config == null) {
            toast = "wmrConfig不能为空";
            isError = true;
        } else if (TextUtils.isEmpty(config.getChannel())) {
            toast = "渠道channel不能为空";
            isError = true;
        } else if (isErrorParam(config.getAiolosProductId())) {
            toast = "AiolosProductId获取异常";
            isError = true;
        } else if (isErrorParam(config.getBusinessId())) {
            toast = "BusinessId获取异常";
            isError = true;
        } else if (TextUtils.isEmpty(config.getDomainInfo())) {
            toast = "域名信息未设置！！！";
            isError = true;
        } else {
            isError = false;
            toast = "";
        }
        if (isError) {
            WMRToastUtil.showToast(toast);
        }
        return isError;
    }

    /**
     * 参数判断
     */
    private boolean isErrorParam(int param) {
        // Zero and negative ids both count as invalid.
        return param <= 0;
    }

    /**
     * 是否初始化
     */
    private boolean isNotInit() {
        // The log line is written on every rejected call, not just the first.
        if (!isInit) {
            WMRLog.t("WMR_CORE", "Core SDK未初始化");
            return true;
        }
        return false;
    }

    /**
     * 初始化方法
     */
    @Override
    public void init(WMRConfig config) {
        // A second call is ignored even if it carries a different config. The first config stays
        // in use.
        if (isInit) {
            WMRLog.t("WMR_CORE", "已初始化");
            return;
        }
        // A rejected config leaves isInit false, so init() can be called again with a corrected
        // config.
        if (isErrorConfig(config)) {
            return;
        }

        WMRMMKVUtil.initialize(BBHelper.getApplicationContext());
        initSDK(config);
        // The pools must exist before initProp(), which posts its property reads to the general
        // pool.
        WMRThreadUtil.init();
        initProp();
        NetworkImpl.getInstance().init(config);
        DownloadImpl.getInstance().init(config);
        DatabaseAccessor.getInstance().initDatabase();
        ReportManager.getInstance().init(config);
        ThirdPartyLaunchWarningManager.getInstance().initWithConfig(config);
        InstalledAppsChecker.getInstance().loadInstalledPackages(config);
        RecommendManager.getInstance().loadLastRequestList();
        OperationalImpl.getInstance().init(config);
        DefaultDataImpl.getInstance().init(config);
        // Set last, so the guarded methods start forwarding only after every component above has
        // been initialized.
        isInit = true;
    }

    @Override
    public void prepareCacheData(List<Integer> places) {
        // Past the init check, this only writes a log line. The place list is not used.
        if (isNotInit()) {
            return;
        }
        WMRLog.i("WMR_CORE", "prepareCacheData");
    }


    /**
     * 根据配置信息，请求接口数据接口
     */
    @Override
    public void getData(PlaceConfig config, IGetDataCallback callback) {
        if (isNotInit()) {
            // Unlike the other guarded methods, this one still tells the caller about the failure
            // through CallbackHelper instead of returning silently.
            CallbackHelper.onNotInitialized(callback);
            return;
        }
        WMRLog.json("WMR_CORE", "getData start:", config);
        // The place config is registered with PlaceManager before RecommendManager starts the
        // request for it.
        PlaceManager.getInstance().addPlaceConfig(config);
        RecommendManager.getInstance().getData(config, callback);
    }

    /**
     * 点击应用接口
     */
    @Override
    public void clickApp(RecommendsData recommendsData, IClickActionCallback clickFilterCallback) {
        if (isNotInit()) {
            return;
        }
        RecommendClickManager.getInstance().onClickFromOutside(recommendsData, clickFilterCallback);
    }

    /**
     * 应用曝光回调
     */
    @Override
    public void exposureApp(String stateData) {
        if (isNotInit()) {
            return;
        }
        ReportManager.getInstance().reportStateData(stateData);
    }

    /**
     * 退出上报
     */
    @Override
    public void exit(IWMRExitListener exitListener) {
        if (isNotInit()) {
            return;
        }
        ReportManager.getInstance().registerExitListener(exitListener);
    }

    /**
     * 强制上报统计数据
     */
    @Override
    public void forceUploadAnalysis() {
        if (isNotInit()) {
            return;
        }
        ReportManager.getInstance().uploadStoredReports();
    }

    @Override
    public void setAllowToCheckInstallMarketInfo(boolean enable) {

    }

    @Override
    public void loadResourceInfoFromAssets(PlaceConfig placeConfig) {

    }


    public boolean isScreenVertical() {
        // Before init(), getConfig() supplies a default WMRConfig, so this answers from that
        // object's defaults.
        return getConfig().isScreenVertical();
    }

    public String getPackageName() {
        return ModuleManager.getAppContext().getPackageName();
    }

    @Override
    public WMRConfig getConfig() {
        // Lazily creates a default config so callers never get null. A later successful init()
        // replaces it.
        if (mConfig == null) {
            mConfig = new WMRConfig();
        }
        return mConfig;
    }

    @Override
    public String getSDKVersion() {
        // This fixed version string is also written to the log during initSDK().
        return "5.4.6";
    }

    public boolean isTestDefaultData() {
        return isTestDefaultData;
    }

    public boolean isDownloadAppMode() {
        return isDownloadAppMode;
    }

    public boolean isHttpMode() {
        return isHttpMode;
    }

    /**
     * explain: 黑名单接口
     */
    @Override
    public void updateBlackList(RecommendsBean recommendsBean) {
        if (isNotInit()) {
            return;
        }
        BlackListHandler.getInstance().addToBlackList(recommendsBean);
    }

    /**
     * 运行在后台方法
     */
    @Override
    public void intoBackground() {
        if (isNotInit()) {
            return;
        }
        ReportManager.getInstance().onBackground();
        SoundPlayer.getInstance().onBackground();
    }

    /**
     * 显示弹框
     */
    @Override
    public void showThirdPartyAppLaunchWarningDialog(IClickActionCallback callback) {
        if (isNotInit()) {
            return;
        }
        ThirdPartyLaunchWarningManager.getInstance().showDemoDialog(callback);
    }

    @Override
    public void setRequestPlacesInfo(List<Integer> requestPlael) {
        if (isNotInit()) {
            return;
        }
        WMRLog.json("WMR_CORE", "setRequestPlacesInfo:", requestPlael);
        // The list is handed to RecommendManager, and init() reloads it through
        // loadLastRequestList().
        RecommendManager.getInstance().saveLastRequestList(requestPlael);
    }

    @Override
    public void fromBackground() {
        if (isNotInit()) {
            return;
        }
        ReportManager.getInstance().onForeground();
    }

    /**
     * 请求积木数据接口
     */
    @Override
    public void requestBlockRecommend(BlockRecommendRequestBean blockRecommendRequestBean, IRequestBlockRecommendCallback iRequestBlockRecommendCallback) {
        // This method has no init check, so the request goes straight to NetworkImpl even before
        // init().
        NetworkImpl.getInstance().requestBlockRecommend(blockRecommendRequestBean, iRequestBlockRecommendCallback);
    }

    /**
     * Accepts a recommendation as a JSON string, parses it into a RecommendsBean, and wraps it in
     * a new RecommendsData with a fresh RecommendsCallbackImpl. It then takes the same click path
     * as the two-argument overload.
     */
    @Override
    public void clickApp(String recommendsBean) {
        if (isNotInit()) {
            return;
        }
        RecommendsCallbackImpl recommendsCallback = new RecommendsCallbackImpl();
        RecommendsData recommendsData = new RecommendsData();
        recommendsData.setIRecommendsAppCallback(recommendsCallback);
        recommendsData.setRecommendsBean(WMRGsonUtil.fromJson(recommendsBean, RecommendsBean.class));
        // The callback passed here ignores action-state updates and always returns true from
        // filterCallback.
        clickApp(recommendsData, new IClickActionCallback() {
            @Override
            public void actionState(int i, Map<String, String> map) {

            }

            @Override
            public boolean filterCallback() {
                return true;
            }
        });
    }
}
