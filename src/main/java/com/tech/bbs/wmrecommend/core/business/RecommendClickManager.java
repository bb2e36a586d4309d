/*
 * Routes a click on a recommended app to launch, install, open the store or download, and reports
 * each step through ReportManager. onClick2 decides the path: an installed package leads to
 * launch, possibly behind a compliance warning dialog. An APK that is already downloaded leads to
 * install, and anything else leads to the store or a download. The caller's
 * IClickActionCallback.filterCallback() decides who acts: true makes this class perform the action
 * itself, and false passes a numbered state and a parameter map to actionState instead.
 * registerCallback caches the bean and callback so that later download or install events, matched
 * by package name, can notify the same callback.
 */
package com.tech.bbs.wmrecommend.core.business;

import android.text.TextUtils;

import com.tech.android.base.ModuleManager;
import com.tech.bbs.bbmarket.BBMarketSDKManager;
import com.tech.bbs.bbmarket.bean.JumpMarketData;
import com.tech.bbs.wmrecommend.base.Constants;
import com.tech.bbs.wmrecommend.base.WMRLog;
import com.tech.bbs.wmrecommend.base.utils.WMRApkUtil;
import com.tech.bbs.wmrecommend.base.utils.WMRCollectionUtil;
import com.tech.bbs.wmrecommend.core.bean.RecommendsBean;
import com.tech.bbs.wmrecommend.core.bean.RecommendsData;
import com.tech.bbs.wmrecommend.core.bean.SystemDownloadBean;
import com.tech.bbs.wmrecommend.core.bean.ThirdPartyAppLaunchWarningDialogInfo;
import com.tech.bbs.wmrecommend.core.interfaces.IClickActionCallback;
import com.tech.bbs.wmrecommend.core.interfaces.IDownloadDialogCallback;
import com.tech.bbs.base.BBHelper;
import com.tech.bbs.wmrecommend.core.util.DownloadHelper2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecommendClickManager {

    /**
     * Beans registered by registerCallback; the record and complete methods search it by package
     * name, and the first match wins.
     */
    public List<RecommendsBean> recommendsBeans = new ArrayList<>();
    /**
     * Callbacks keyed by the bean's toString(); registerCallback keeps the first callback stored
     * for a key, and the stored value may be null.
     */
    public Map<String, IClickActionCallback> callbackMap = new HashMap<>();

    /**
     * volatile makes a fully constructed instance visible to threads that skip the synchronized
     * block in getInstance.
     */
    public static volatile RecommendClickManager sInstance;

    /**
     * Double-checked locking: the second null check inside the lock stops two threads that both
     * saw null from each creating an instance.
     */
    public static RecommendClickManager getInstance() {
        if (sInstance == null) {
            synchronized (RecommendClickManager.class) {
                if (sInstance == null) {
                    sInstance = new RecommendClickManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Builds the market parameters handed to the caller for state 1. In the develop environment it
     * also asks the market SDK for the auto-download type and stores it on the bean, where
     * jumpMarket later reads it. For example, type 2 adds isSupportSilentDownload=1, while type 0
     * leaves that key out.
     */
    public static Map<String, String> buildMarketParams(RecommendsBean recommendsBean) {
        Map<String, String> map = new HashMap<>();
        map.put("marketTag", recommendsBean.getMarketTag());
        map.put("appName", recommendsBean.getAppName());
        map.put("appKey", recommendsBean.getPackageNameKey());
        if (RecommendConfig.getInstance().isEnvironmentDevelop()) {
            int autoDownType = BBMarketSDKManager.get().getAutoDownType(recommendsBean.getMarketTag(),
                    recommendsBean.getCurJumpMarketPackageName(), recommendsBean.getMarketSilentData(), recommendsBean.getMarketDirectData());
            recommendsBean.setAutoDownType(autoDownType);
            if (autoDownType == 1 || autoDownType == 2) {
                map.put("isSupportSilentDownload", "1");
            }
        }
        return map;
    }

    /**
     * Reports the download before starting it; startDownloadWithDialog may still return without
     * downloading if the bean has no download URL.
     */
    public void downloadApp(RecommendsBean recommendsBean, IClickActionCallback actionCallback) {
        WMRLog.i("WMR_点击", "download");
        ReportManager.getInstance().reportDownload(recommendsBean);
        startDownloadWithDialog(recommendsBean, actionCallback);
    }

    /**
     * Builds JumpMarketData differently for each environment. Develop adds silent data, app ID and
     * auto-download type, test adds UTM parameters, and release sends only the market tag and
     * package names. If none of the three environment checks holds, no jump happens.
     */
    public void jumpMarket(RecommendsBean recommendsBean) {
        if (recommendsBean == null) {
            WMRLog.i("WMR_跳转市场", "jumpMarketAction params error");
            return;
        }

        String curJumpMarketPackageName = recommendsBean.getCurJumpMarketPackageName();
        //跳转之前需要得到原应用包名
        String sourceJumpMarketPackageName = RecommendConfig.getInstance().getPackageNameByMarketCode(recommendsBean.getMarketTag());

        WMRLog.i("WMR_跳转市场", "jumpMarketPackageName:" + curJumpMarketPackageName);

        if (RecommendConfig.getInstance().isEnvironmentDevelop()) {
            JumpMarketData jumpMarketData = new JumpMarketData();
            jumpMarketData.setMarketTag(recommendsBean.getMarketTag());
            jumpMarketData.setSourceAppJumpMarketPackageName(sourceJumpMarketPackageName);
            jumpMarketData.setJumpMarketPackageName(curJumpMarketPackageName);
            jumpMarketData.setMarketSilentData(recommendsBean.getMarketSilentData());
            jumpMarketData.setAppID(recommendsBean.getAppID());
            jumpMarketData.setAutoDownType(recommendsBean.getAutoDownType());
            //跳转
            BBMarketSDKManager.get().jumpMarket(jumpMarketData);

        } else if (RecommendConfig.getInstance().isEnvironmentTest()) {
            Map<String, String> utmMap = new HashMap<>();
            // Placement UTM data takes priority over the bean's own UTM data, and both are copied
            // into a new map. If neither has entries, the empty map created above is sent.
            if (!WMRCollectionUtil.isEmpty(PlaceManager.getInstance().getUtmData2(recommendsBean.getPlaces()))) {
                utmMap = new HashMap<>(PlaceManager.getInstance().getUtmData2(recommendsBean.getPlaces()));
            } else if (!WMRCollectionUtil.isEmpty(recommendsBean.getUTMDataFromRecommend())) {
                utmMap = new HashMap<>(recommendsBean.getUTMDataFromRecommend());
            }

            JumpMarketData jumpMarketData = new JumpMarketData(recommendsBean.getMarketTag(), curJumpMarketPackageName);
            jumpMarketData.setSourceAppJumpMarketPackageName(sourceJumpMarketPackageName);
            jumpMarketData.setUtmMap(utmMap);
            //跳转
            BBMarketSDKManager.get().jumpMarket(jumpMarketData);

        } else if (RecommendConfig.getInstance().isEnvironmentRelease()) {
            JumpMarketData jumpMarketData = new JumpMarketData(recommendsBean.getMarketTag(), curJumpMarketPackageName);
            jumpMarketData.setSourceAppJumpMarketPackageName(sourceJumpMarketPackageName);
            //跳转
            BBMarketSDKManager.get().jumpMarket(jumpMarketData);

        }
    }

    /**
     * Launches the package by its package-name key and passes the bean's deep link along.
     */
    public void launchApp(RecommendsBean recommendsBean) {
        WMRLog.i("WMR_点击", "launch");
        ReportManager.getInstance().reportLaunch(recommendsBean);
        WMRApkUtil.launchApp(BBHelper.getApplicationContext(), recommendsBean.getPackageNameKey(), recommendsBean.getDeepLink());
    }

    public void openMarket(RecommendsBean recommendsBean) {
        WMRLog.i("WMR_点击", "market");
        ReportManager.getInstance().reportMarket(recommendsBean);
        RecommendClickManager.getInstance().jumpMarket(recommendsBean);
    }


    /**
     * Main click entry point. Checks run in a fixed order: installed, then already downloaded,
     * then store or download. Each branch sets a click state (3, 2, 1 or 4/5) that the callback
     * receives.
     */
    public void onClick2(RecommendsBean recommendsBean, IClickActionCallback actionCallback) {
        WMRLog.i("WMR_点击", "onClick");
        if (recommendsBean == null) {
            WMRLog.i("WMR_点击", "clickAction recommendsBean == null");
            return;
        }
        ReportManager.getInstance().reportSimpleClick(recommendsBean);

        //判断是否为跳轉市場
        if (recommendsBean.isMarketTagNotFetched()) {
            // The flag is set before checkIsJumpMarket, and the not-fetched marker is cleared
            // afterwards, so this lookup runs only on the first click of a bean.
            Constants.isAllowToCheckMarketInstallInfo = true;
            recommendsBean.checkIsJumpMarket();
            recommendsBean.setMarketTagNotFetched(false);
        }

        //判断是否已经安装  已安装直接启动
        boolean isInstalled = InstalledAppsChecker.getInstance().isInstalledByNewMethod(BBHelper.getApplicationContext(), recommendsBean.getPackageNameKey());
        // The installed branch returns early, so an installed app never reaches the download or
        // store checks.
        if (isInstalled) {
            //如果未通过第三方投放合规开关 直接执行启动功能
            if (!ThirdPartyLaunchWarningManager.getInstance().isOtherAppComplianceOpen()) {
                WMRLog.i("WMR_点击", "isOpenOtherAppComplianceSwitch = false");
                handleLaunchClick(recommendsBean, actionCallback);
            } else {//通过第三方投放合规开关 弹窗提示用户第三方应用启动
                // Click state 3 matches the state handleLaunchClick sets. The launch itself is
                // deferred to the Runnable handed to the warning manager.
                ThirdPartyAppLaunchWarningDialogInfo dialogInfo = new ThirdPartyAppLaunchWarningDialogInfo();
                dialogInfo.setAppName(recommendsBean.getAppName());
                dialogInfo.setMaterialId(recommendsBean.getMaterialID());
                dialogInfo.setPlaceId(recommendsBean.getPlaces());
                dialogInfo.setClickState(3);
                dialogInfo.setClickActionCallback(actionCallback);
                dialogInfo.setNextAction(new Runnable() {
                    @Override
                    public void run() {
                        handleLaunchClick(recommendsBean, actionCallback);
                    }
                });
                ThirdPartyLaunchWarningManager.getInstance().showAppLaunchWarning(dialogInfo);
            }
            return;
        }

        //判断APK是否已存在（是否已下载APK）
        boolean isDownloaded = startSystemDownload(recommendsBean);

        //已下载直接安装
        if (isDownloaded) {
            // State 2 is set even without a callback, but with a null callback nothing further
            // happens. When filterCallback() is true, installApp gets a null callback, so
            // registerCallback may store null for this bean.
            recommendsBean.setClickState(2);
            if (actionCallback != null) {
                if (actionCallback.filterCallback()) {
                    installApp(recommendsBean, null);
                } else {
                    Map<String, String> map = new HashMap<>();
                    map.put("appKey", recommendsBean.getPackageNameKey());
                    notifyActionState(2, actionCallback, map);
                }
            }

        } else {//未下载
            //是否为开发环境
            if (BBHelper.isDebugMode() && RecommendConfig.getInstance().isEnvironmentDevelop()) {
                handleDownloadClick(recommendsBean, actionCallback);
            } else {
                WMRLog.i("WMR_点击", "isDisableDownloadApk:" + RecommendConfig.getInstance().isSupported());
                WMRLog.i("WMR_点击", "recommendsBean.isExistMarketTag():" + recommendsBean.isExistMarketTag());
                WMRLog.i("WMR_点击", "recommendsBean.isExecuteOpenMarket():" + recommendsBean.isExecuteOpenMarket());
                // The store is used when the config reports support or the bean is a jump-market
                // action; otherwise the app is downloaded.
                if (RecommendConfig.getInstance().isSupported() || recommendsBean.isJumpMarketAction()) {
                    //未通过第三方投放合规开关 直接执行打开商店功能
                    if (!ThirdPartyLaunchWarningManager.getInstance().isMarketComplianceOpen()) {
                        WMRLog.i("WMR_点击", "isOpenMarketComplianceSwitch = false");
                        handleMarketClick(recommendsBean, actionCallback);
                    } else {//通过第三方投放合规开关 弹窗提示用户跳转商店
                        ThirdPartyAppLaunchWarningDialogInfo dialogInfo = new ThirdPartyAppLaunchWarningDialogInfo();
                        dialogInfo.setMaterialId(recommendsBean.getMaterialID());
                        dialogInfo.setAppName(recommendsBean.getAppName());
                        dialogInfo.setPlaceId(recommendsBean.getPlaces());
                        dialogInfo.setClickState(1);
                        dialogInfo.setClickActionCallback(actionCallback);
                        dialogInfo.setNextAction(new Runnable() {
                            @Override
                            public void run() {
                                handleMarketClick(recommendsBean, actionCallback);
                            }
                        });
                        ThirdPartyLaunchWarningManager.getInstance().showAppLaunchWarning(dialogInfo);
                    }
                } else {
                    handleDownloadClick(recommendsBean, actionCallback);
                }
            }
        }
    }


    /**
     * Handles a finished install: it finds the first registered bean with this package name and
     * its cached callback. It then sets state 7, notifies the callback (only logging if there is
     * none) and reports install success. An unregistered package is ignored.
     */
    public void onInstallComplete(String packageName) {
        if (WMRCollectionUtil.isEmpty(recommendsBeans) || TextUtils.isEmpty(packageName)) {
            return;
        }
        RecommendsBean recommendsBean = null;
        IClickActionCallback callback = null;
        for (RecommendsBean recB : recommendsBeans) {
            if (recB != null && TextUtils.equals(packageName, recB.getPackageNameKey())) {
                recommendsBean = recB;
                break;
            }
        }
        if (recommendsBean == null) {
            WMRLog.i("WMR_点击", "recordInstallSuccess recommendsBean == null");
            return;
        }
        if (callbackMap.containsKey(recommendsBean.toString())) {
            callback = callbackMap.get(recommendsBean.toString());
        }
        recommendsBean.setClickState(7);
        Map<String, String> map = new HashMap<>();
        map.put("appName", recommendsBean.getAppName());
        map.put("appKey", recommendsBean.getPackageNameKey());
        notifyActionState(7, callback, map);

        ReportManager.getInstance().reportInstallSuccess(recommendsBean);
    }

    /**
     * Reports the install first, then hands off to startInstall.
     */
    public void installApp(RecommendsBean recommendsBean, IClickActionCallback actionCallback) {
        WMRLog.i("WMR_点击", "install");
        ReportManager.getInstance().reportInstall(recommendsBean);
        startInstall(recommendsBean, actionCallback);
    }

    /**
     * 开始安装
     */
    public final void startInstall(RecommendsBean recommendsBean, IClickActionCallback actionCallback) {
        if (recommendsBean == null || recommendsBean.getRecommendsApkData() == null || TextUtils.isEmpty(recommendsBean.getRecommendsApkData().getDownloadUrl())) {
            WMRLog.i("WMR_下载App", "无法下载，可能是recommendsBean == null");
            WMRLog.i("WMR_下载App", "无法下载，可能是recommendsBean.getRecommendsApkData() == null");
            WMRLog.i("WMR_下载App", "无法下载，可能是DownloadUrl == null");
            return;
        }

        // The download bean is built identically here and in startDownloadWithDialog,
        // handleDownloadClick and startSystemDownload. It is keyed by package name, with the APK
        // URL and notification shown.
        SystemDownloadBean downloadBean = new SystemDownloadBean();
        downloadBean.setUniqueId(recommendsBean.getPackageNameKey());
        downloadBean.setName(recommendsBean.getAppName());
        downloadBean.setUrl(recommendsBean.getRecommendsApkData().getDownloadUrl());
        downloadBean.setShowNotification(true);
        //缓存信息
        registerCallback(recommendsBean, actionCallback);

        DownloadHelper2.installIfDownloaded(ModuleManager.getAppContext(), downloadBean);
    }

    /**
     * 开始下载
     */
    public void startDownloadWithDialog(RecommendsBean recommendsBean, IClickActionCallback actionCallback) {
        if (recommendsBean == null || recommendsBean.getRecommendsApkData() == null || TextUtils.isEmpty(recommendsBean.getRecommendsApkData().getDownloadUrl())) {
            WMRLog.i("WMR_下载App", "无法下载，可能是recommendsBean == null");
            WMRLog.i("WMR_下载App", "无法下载，可能是recommendsBean.getRecommendsApkData() == null");
            WMRLog.i("WMR_下载App", "无法下载，可能是DownloadUrl == null");
            return;
        }
        SystemDownloadBean downloadBean = new SystemDownloadBean();
        downloadBean.setUniqueId(recommendsBean.getPackageNameKey());
        downloadBean.setName(recommendsBean.getAppName());
        downloadBean.setUrl(recommendsBean.getRecommendsApkData().getDownloadUrl());
        downloadBean.setShowNotification(true);
        //缓存信息
        registerCallback(recommendsBean, actionCallback);

        // The dialog callbacks only log; confirming or cancelling the dialog changes no state
        // here.
        IDownloadDialogCallback iDownloadDialogCallback = new IDownloadDialogCallback() {
            @Override
            public void onShow() {
                WMRLog.i("WMR_下载App", "弹窗展示");
            }

            @Override
            public void onConfirm() {
                WMRLog.i("WMR_下载App", "弹窗确认");
            }

            @Override
            public void onCancel() {
                WMRLog.i("WMR_下载App", "弹窗取消");
            }
        };

        DownloadHelper2.confirmAndDownload(ModuleManager.getAppContext(), downloadBean, iDownloadDialogCallback, false);
    }

    /**
     * Only reports the cancel; no call to DownloadHelper2 is made here.
     */
    public void cancelDownload(RecommendsBean recommendsBean) {
        WMRLog.i("WMR_点击", "cancel");
        ReportManager.getInstance().reportCancel(recommendsBean);

    }

    /**
     * Finds the first registered bean with this package name and reports it through reportInstall.
     * No state is set and no callback is notified.
     */
    public void recordInstallSuccess(String packageName) {
        if (WMRCollectionUtil.isEmpty(recommendsBeans) || TextUtils.isEmpty(packageName)) {
            return;
        }
        RecommendsBean recommendsBean = null;
        for (RecommendsBean recB : recommendsBeans) {
            if (recB != null && TextUtils.equals(packageName, recB.getPackageNameKey())) {
                recommendsBean = recB;
                break;
            }
        }
        if (recommendsBean == null) {
            WMRLog.i("WMR_点击", "recordInstallSuccess recommendsBean == null");
            return;
        }
        ReportManager.getInstance().reportInstall(recommendsBean);
    }

    /**
     * Mirrors onInstallComplete with state 6: it finds the bean, notifies its cached callback with
     * appName and appKey, then reports download success.
     */
    public void recordDownloadSuccess(String packageName) {
        if (WMRCollectionUtil.isEmpty(recommendsBeans) || TextUtils.isEmpty(packageName)) {
            return;
        }
        RecommendsBean recommendsBean = null;
        IClickActionCallback callback = null;
        for (RecommendsBean recB : recommendsBeans) {
            if (recB != null && TextUtils.equals(packageName, recB.getPackageNameKey())) {
                recommendsBean = recB;
                break;
            }
        }
        if (recommendsBean == null) {
            WMRLog.i("WMR_点击", "recordDownloadSuccess recommendsBean == null");
            return;
        }
        if (callbackMap.containsKey(recommendsBean.toString())) {
            callback = callbackMap.get(recommendsBean.toString());
        }
        recommendsBean.setClickState(6);
        Map<String, String> map = new HashMap<>();
        map.put("appName", recommendsBean.getAppName());
        map.put("appKey", recommendsBean.getPackageNameKey());
        notifyActionState(6, callback, map);//通知上层下载成功

        ReportManager.getInstance().reportDownloadSuccess(recommendsBean);
    }

    /**
     * Entry point for clicks that arrive as RecommendsData. An empty active-tag value is replaced
     * with a fixed default before any reporting.
     */
    public void onClickFromOutside(RecommendsData data, IClickActionCallback cb) {
        if (data == null || data.getRecommendsBean() == null) {
            WMRLog.i("WMR_点击", "clickAction data is null");
            return;
        }
        RecommendsBean recommendsBean = data.getRecommendsBean();

        if (TextUtils.isEmpty(recommendsBean.getActiveTagIDs())) {
            recommendsBean.setActiveTagIDs("1251");
        }

        // Report-only data records the click and stops, so no jump-market check or click handling
        // happens.
        if (data.isOnlyReportData()) {
            ReportManager.getInstance().reportClick(recommendsBean);
            WMRLog.json("WMR_数据上报", "clickAction isOnlyReportData recommendsBean:", recommendsBean);
            return;
        }

        // Unlike onClick2, this always redoes the jump-market check, whatever the bean's
        // not-fetched marker says, before handing the bean to the data's own app callback.
        Constants.isAllowToCheckMarketInstallInfo = true;
        recommendsBean.checkIsJumpMarket();
        recommendsBean.setMarketTagNotFetched(false);

        WMRLog.json("WMR_数据上报", "clickAction stateDataFromOutside recommendsBean:", recommendsBean);

        data.getIRecommendsAppCallback().onClick(recommendsBean, cb);
    }


    /**
     * The bean is added once, since contains() relies on the bean's equals, and the callback is
     * stored under toString() only if that key is absent. For example, registering the same bean
     * with callback A and then B keeps A. An empty list is replaced by a fresh one before adding.
     */
    public final void registerCallback(RecommendsBean recommendsBean, IClickActionCallback actionCallback) {
        if (WMRCollectionUtil.isEmpty(recommendsBeans)) {
            recommendsBeans = new ArrayList<>();
            recommendsBeans.add(recommendsBean);
        } else if (!recommendsBeans.contains(recommendsBean)) {
            recommendsBeans.add(recommendsBean);
        }

        if (callbackMap == null) {
            callbackMap = new HashMap<>();
        }
        if (!callbackMap.containsKey(recommendsBean.toString())) {
            callbackMap.put(recommendsBean.toString(), actionCallback);
        }
    }

    /**
     * 处理打开商店的逻辑
     */
    public final void handleMarketClick(RecommendsBean recommendsBean, IClickActionCallback actionCallback) {
        // State 1 is set even when there is no callback, and without a callback nothing else
        // happens. isFilterToApp starts as true, so a bean with an empty market tag opens the
        // store without consulting filterCallback().
        recommendsBean.setClickState(1);
        if (actionCallback != null) {
            //有市场标识且上层不接管时回调上层业务处理  反之直接跳转市场
            boolean isFilterToApp = true;
            if (!TextUtils.isEmpty(recommendsBean.getMarketTag())) {
                isFilterToApp = actionCallback.filterCallback();
            }
            if (isFilterToApp) {
                openMarket(recommendsBean);
            } else {
                Map<String, String> map = buildMarketParams(recommendsBean);
                notifyActionState(1, actionCallback, map);
            }
        }
    }

    /**
     * 处理启动第三方应用的逻辑
     */
    public final void handleLaunchClick(RecommendsBean recommendsBean, IClickActionCallback actionCallback) {
        // With filterCallback() true the app is launched here; otherwise the caller gets state 3
        // with the package key and launches it itself.
        recommendsBean.setClickState(3);
        if (actionCallback != null) {
            //判断上层是否接管具体跳转逻辑
            if (actionCallback.filterCallback()) {
                launchApp(recommendsBean);
            } else {
                Map<String, String> map = new HashMap<>();
                map.put("appKey", recommendsBean.getPackageNameKey());
                notifyActionState(3, actionCallback, map);
            }
        }
    }

    /**
     * 处理下载第三方应用的逻辑
     */
    public final void handleDownloadClick(RecommendsBean recommendsBean, IClickActionCallback actionCallback) {
        // Returns before setting any state when there is no download URL, so the caller is not
        // notified in that case.
        if (recommendsBean == null || recommendsBean.getRecommendsApkData() == null || TextUtils.isEmpty(recommendsBean.getRecommendsApkData().getDownloadUrl())) {
            WMRLog.i("WMR_下载App", "无法下载，可能是recommendsBean == null");
            WMRLog.i("WMR_下载App", "无法下载，可能是recommendsBean.getRecommendsApkData() == null");
            WMRLog.i("WMR_下载App", "无法下载，可能是DownloadUrl == null");
            return;
        }
        if (actionCallback != null) {
            recommendsBean.setClickState(4);

            SystemDownloadBean systemDownloadBean = new SystemDownloadBean();
            systemDownloadBean.setUniqueId(recommendsBean.getPackageNameKey());
            systemDownloadBean.setName(recommendsBean.getAppName());
            systemDownloadBean.setUrl(recommendsBean.getRecommendsApkData().getDownloadUrl());
            systemDownloadBean.setShowNotification(true);

            //判断是否在下载中
            boolean downloading = DownloadHelper2.isDownloading(BBHelper.getApplicationContext(), systemDownloadBean);
            // A download not yet running either starts here via downloadApp (reporting the
            // download) or is passed to the caller as state 4.
            if (!downloading) {
                boolean isFilterToApp = actionCallback.filterCallback();
                if (isFilterToApp) {
                    downloadApp(recommendsBean, actionCallback);
                } else {
                    Map<String, String> map = new HashMap<>();
                    map.put("appKey", recommendsBean.getPackageNameKey());
                    notifyActionState(4, actionCallback, map);
                }
            } else {
                // For a download already in progress, the caller is told only through state 5 when
                // it takes over. With filterCallback() true, nothing is done.
                boolean isFilterToApp = actionCallback.filterCallback();
                if (!isFilterToApp) {
                    Map<String, String> map = new HashMap<>();
                    map.put("appKey", recommendsBean.getPackageNameKey());
                    notifyActionState(5, actionCallback, map);
                }
            }
        }
    }

    /**
     * 回调事件
     */
    public final void notifyActionState(int state, IClickActionCallback actionCallback, Map<String, String> map) {
        WMRLog.i("WMR_点击", "callbackActionState，state:" + state);
        WMRLog.i("WMR_点击", "callbackActionState，map:" + map);
        if (actionCallback == null) {
            return;
        }
        if (map == null) {
            map = new HashMap<>();
        }
        actionCallback.actionState(state, map);
    }

    /**
     * Despite its name, it only asks DownloadHelper2 whether this APK is already downloaded, and
     * returns false when the bean lacks a download URL.
     */
    public final boolean startSystemDownload(RecommendsBean recommendsBean) {
        if (recommendsBean == null || recommendsBean.getRecommendsApkData() == null || TextUtils.isEmpty(recommendsBean.getRecommendsApkData().getDownloadUrl())) {
            WMRLog.i("WMR_下载App", "无法下载，可能是recommendsBean == null");
            WMRLog.i("WMR_下载App", "无法下载，可能是recommendsBean.getRecommendsApkData() == null");
            WMRLog.i("WMR_下载App", "无法下载，可能是DownloadUrl == null");
            return false;
        }
        SystemDownloadBean downloadBean = new SystemDownloadBean();
        downloadBean.setUniqueId(recommendsBean.getPackageNameKey());
        downloadBean.setName(recommendsBean.getAppName());
        downloadBean.setUrl(recommendsBean.getRecommendsApkData().getDownloadUrl());
        downloadBean.setShowNotification(true);

        return DownloadHelper2.isDownloaded(BBHelper.getApplicationContext(), downloadBean);
    }
}
