/*
 * Exposes app platform services to the game engine as static entry points. Most calls are
 * forwarded to a helper for analytics, sound, recording, files, downloads, ads, routing or app
 * lifecycle, and many are stubs that return a fixed value or only log an error. Some calls are
 * linked through shared static state: download() stores the URL that pauseDownload() pauses, and
 * marketNativeTime() stamps the time that isNativeLoaded() and showNative() check before an
 * interstitial. Download callbacks write progress snapshots to SpUtil, and cancelDownloadFile()
 * clears them. The device info and MAC address strings are cached and refreshed only while the app
 * is in the foreground.
 */
package com.quanevan.bbmodule.system.jni;

import android.app.Activity;
import android.os.Environment;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.quanevan.analytics.Analytics2;
import com.quanevan.android.vending.expansion.zipfile.APKExpansionSupport;
import com.quanevan.app.App;
import com.quanevan.bean.CommonConfig;
import com.quanevan.managers.TaskManager;
import com.quanevan.managers.verify.VerifyFactory;
import com.quanevan.plugins.ad.AdPlugins;
import com.quanevan.plugins.facade.ScenePauseFacade;
import com.quanevan.plugins.facade.VideoAlbumFacade;
import com.quanevan.plugins.facade.WebNavigatorFacade;
import com.quanevan.umeng.UmengAnalytics;
import com.quanevan.utils.AppLog;
import com.quanevan.utils.ExternalStorageNotifier;
import com.quanevan.utils.NotificationHelper;
import com.quanevan.utils.SoundPlayerManager;
import com.quanevan.utils.SpUtil;
import com.quanevan.utils.UIUtil2;
import com.quanevan.utils.deviceutils.DeviceInfo2;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tech.android.ipc.annotation.IpcMethod;
import com.tech.bbs.analysis.proxy.AiolosAnalysisManager;
import com.tech.bbs.analysis.proxy.UmengAnalysisManager;
import com.tech.bbs.base.BBHelper;
import com.tech.bbs.base.proxy.JsonUtil;
import com.tech.bbs.base.proxy.LogUtil;
import com.tech.bbs.base.proxy.ThreadManager;
import com.tech.bbs.base.route.BBRoute;
import com.tech.bbs.baseservice.BBAppHelper;
import com.tech.bbs.baseservice.engine.EngineManager;
import com.tech.bbs.baseservice.module.download.BizDownloadHelper;
import com.tech.bbs.baseservice.module.verify.IVerifyFailListener;
import com.tech.bbs.baseservice.module.verify.IVerifySuccessListener;
import com.tech.bbs.baseservice.plugins.helper.BizAlbum;
import com.tech.bbs.baseservice.plugins.helper.BizRecord;
import com.tech.bbs.baseservice.plugins.helper.BizRest;
import com.tech.bbs.baseservice.plugins.helper.BizTimer;
import com.tech.bbs.download.DownloadManager;
import com.tech.bbs.download.core.DownloadInfo;
import com.tech.bbs.download.template.BaseDownloadTask;
import com.tech.bbs.download.template.DownloadListener;
import com.tech.bbs.engine.EngineHelper;
import com.tech.bbs.pc.base.EnterInfo;
import com.tech.bbs.pc.base.ParentCenterManager;
import com.tech.bbs.utils.ApkUtil;
import com.tech.bbs.utils.AssetsUtil;
import com.tech.bbs.utils.BBFileUtil;
import com.tech.bbs.utils.BusinessMarketUtil;
import com.tech.bbs.utils.ClickUtils;
import com.tech.bbs.utils.FileUtils;
import com.tech.bbs.utils.LanguageUtil;
import com.tech.bbs.utils.PermissionUtil;
import com.tech.bbs.utils.SDCardUtil;
import com.tech.bbs.utils.ToastUtil;
import com.tech.bbs.utils.UserUtil;
import com.tech.bbs.utils.ZipUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class PlatformSystem {
    private static boolean verboseEnabled;
    private static boolean debugEnabled;

    /**
     * URL of the last download() call, which pauseDownload() pauses by. Only the most recent one
     * is remembered, and pauseDownload() does nothing while this is still null or empty.
     */
    private static String downloadUrl;
    /**
     * Caches shared by getLocalMacAddress() and getDeviceInfo(); both start as empty strings.
     */
    private static String localMacAddress = "";
    private static String deviceInfo = "";

    /**
     * Routes the fixed showBanner protocol through openProtocol(); removeAd() routes the matching
     * removeBanner protocol the same way.
     */
    public static void addAd(final int i) {
        PlatformSystem.openProtocol("jalnoren://ad/showBanner");
    }

    public static void addAdWebView(String data) {
        LogUtil.e("PlatformSystem", "addAdWebView " + "已废弃");
    }

    /**
     * The count is turned into text by concatenation, so 3 becomes "3" and AppLog receives three
     * strings.
     */
    public static void addGameLog(final String logLable, final String logData, final int count) {
        AppLog.logEvent(logLable, logData, "" + count);
    }

    public static void backToWelcomeScence() {
    }

    /**
     * beginPage() and onPageStart() both call UmengAnalytics.beginPage, and endPage() and
     * onPageEnd() both call endPage, so either pair can be used.
     */
    public static void beginPage(final String pageName) {
        UmengAnalytics.get().beginPage(pageName);
    }

    public static boolean canRecord() {
        return BizRecord.getInstance().canRecord();
    }

    public static boolean canSwitchCamera() {
        return false;
    }

    /**
     * Asks DownloadManager to pause, not cancel, the download whose file path is given.
     */
    public static void cancel(String url) {
        DownloadManager.pauseByFilePath(url);
    }

    /**
     * Cancels the download by file path, then deletes the snapshot stored under "LD_" plus
     * progress. updateData() writes that key, so progress must be the same string passed as fast
     * to downloadFile(). For example, fast "abc" is written to and cleared from "LD_abc".
     */
    public static void cancelDownloadFile(String url, String progress) {
        DownloadManager.cancelByFilePath(url);
        SpUtil.remove("LD_" + progress);
        AppLog.logDebug("remove key");
    }

    public static void caughtLuaError(String errorMsg) {
        Analytics2.getInstance().recordError(errorMsg);
    }

    /**
     * The sound id arrives as text and is trimmed before parsing, so " 12 " becomes 12. Text that
     * is not an integer makes Integer.parseInt throw NumberFormatException, which is not caught
     * here.
     */
    public static void changeAudioVolume(String eid, float volume) {
        SoundPlayerManager.SoundFacade.getInstance().setVolume(Integer.parseInt(eid.trim()), volume);
    }

    public static boolean checkDownloadMarket() {
        return BusinessMarketUtil.checkDownloadMarket();
    }

    /**
     * Resolves the app's internal files directory from the application context on each call and
     * lets BBFileUtil look for the name inside it.
     */
    public static boolean checkFileInFilesDir(String fileName) {
        String absolutePath = BBHelper.getApplicationContext().getFilesDir().getAbsolutePath();
        return BBFileUtil.checkFileInFilesDir(absolutePath, fileName);
    }

    /**
     * Always returns false after logging an error; no storage is accessed.
     */
    public static boolean checkFileInSdcardDir(String fileName) {
        //不允许读写sdcard
        LogUtil.e("谷歌产品无法访问SDCard，checkFileInSdcardDir 未实现");
        return false;
    }

    public static boolean checkSamsungMarket() {
        return BusinessMarketUtil.checkSamsungMarket();
    }

    private static void checkSharedSpaceFunction() {
        LogUtil.e("KeyChainProxy业务已经移除 checkSharedSpaceFunction无实现");
    }

    public static boolean checkXiaoMiMarket() {
        return BusinessMarketUtil.checkXiaoMiMarket();
    }

    public static void closeCamera() {
    }

    public static void copyAssets(String assetsPath, String targetDir, String fileName) {
        BBFileUtil.copyAssets(assetsPath, targetDir, fileName);
    }

    public static void createNotification() {
    }

    public static void deleteDir4SDCard(String dirPath) {
        SDCardUtil.deleteDir4SDCard(dirPath);
    }

    public static boolean deleteKeyChain(String key) {
        LogUtil.e("业务已经移除，deleteKeyChain 不实现");
        return false;
    }

    public static void directShare(final String imgpath,final String title,final String content,final String url,final int id) {
        LogUtil.e("谷歌包无该业务，移除directShare实现");
    }

    /**
     * Both dlApk overloads and downloadApk() only log an error; no download starts.
     */
    public static void dlApk(String url, String pk, String progress) {
        LogUtil.e("dlApk", "功能移除，需配合6要素才能下载apk");
    }

    public static void dlApk(String url, String pk, String progress, boolean isShow) {
        LogUtil.e("dlApk", "功能移除，需配合6要素才能下载apk");
    }

    /**
     * Stores the URL for pauseDownload() and then starts a server download with no listener.
     * Unlike downloadFile(), no progress snapshot is written for it.
     */
    public static void download(String url, String savePath, String fileKey) {
        downloadUrl = url;
        BizDownloadHelper.startDownloadFromServer(url,savePath,fileKey,null);
    }

    public static void downloadApk(String url, String packageName, String fileSize) {
        LogUtil.e("dlApk", "功能移除，需配合6要素才能下载apk");
    }

    /**
     * Stores the current state, progress and error code of a download in SpUtil as a JSON string
     * under "LD_" plus the key. Each callback of downloadFile() overwrites it, so only the latest
     * state is kept.
     */
    private static void updateData(DownloadInfo downloadInfo, String packageName) {
        SpUtil.put("LD_" + packageName, getJson(String.valueOf(downloadInfo.getState()), String.valueOf(downloadInfo.getProgress()), String.valueOf(downloadInfo.errorCode)));
    }


    /**
     * Builds the snapshot JSON by hand with every value quoted as a string. For example, state 2,
     * progress 45 and error 0 give {"state":"2","progress":"45","errorCode":"0"}.
     */
    private static String getJson(String state, String progress, String errorCode) {
        StringBuilder sb = new StringBuilder();
        sb.append("{\"state\":\"");
        sb.append(state);
        sb.append("\",\"progress\":\"");
        sb.append(progress);
        sb.append("\",\"errorCode\":\"");
        sb.append(errorCode);
        sb.append("\"}");
        return sb.toString();
    }

    /**
     * Delegates to downloadApk() with fast as the URL and pk as both package name and size, so it
     * also only logs an error.
     */
    public static void downloadApp(String pk, String fast) {
        downloadApk(fast, pk, pk);
    }

    /**
     * Short form that passes an empty extra and priority false.
     */
    public static void downloadFile(String url, String uid, String fast) {
        downloadFile(url, uid, fast, "", false);
    }

    /**
     * Starts a game download with a listener that writes the DownloadInfo snapshot under "LD_"
     * plus fast on start, progress, pause, failure and completion. A callback with a null
     * DownloadInfo writes nothing, so the stored snapshot keeps its last value. The value is
     * stored through SpUtil, which getStringForKey() also reads.
     */
    public static void downloadFile(String url, String uid, String fast, String extra, boolean priority) {
        BizDownloadHelper.startDownloadForGame(url, uid, fast, extra, priority, new DownloadListener() {
            @Override
            public void onCompleted(BaseDownloadTask task, DownloadInfo downloadInfo) {
                if (downloadInfo != null){
                    updateData(downloadInfo, fast);
                }
            }

            @Override
            public void onFailed(BaseDownloadTask task, DownloadInfo downloadInfo, int errCode, String errMsg) {
                // The superclass handler runs before the snapshot is written, here and in the
                // callbacks below.
                super.onFailed(task, downloadInfo, errCode, errMsg);
                if (downloadInfo != null){
                    updateData(downloadInfo, fast);
                }
            }

            @Override
            public void onProgress(BaseDownloadTask task, DownloadInfo downloadInfo) {
                super.onProgress(task, downloadInfo);
                if (downloadInfo != null){
                    updateData(downloadInfo, fast);
                }
            }

            @Override
            public void onPaused(BaseDownloadTask task, DownloadInfo downloadInfo) {
                super.onPaused(task, downloadInfo);
                if (downloadInfo != null){
                    updateData(downloadInfo, fast);
                }
            }

            @Override
            public void onStart(BaseDownloadTask task, DownloadInfo downloadInfo) {
                super.onStart(task, downloadInfo);
                if (downloadInfo != null){
                    updateData(downloadInfo, fast);
                }
            }
        });
    }

    /**
     * Same start as download() but without storing the URL, so pauseDownload() cannot pause this
     * download.
     */
    public static void downloadFromServer(String url, String savePath, String fileKey) {
        BizDownloadHelper.startDownloadFromServer(url, savePath, fileKey, null);
    }

    public static void endEvent(String eventEn) {
        Analytics2.getInstance().endEvent(eventEn);
    }

    public static void endPage(final String pageName) {
        UmengAnalytics.get().endPage(pageName);
    }

    public static boolean existsApk(String packageName) {
        return ApkUtil.isDownloaded(packageName);
    }

    public static boolean existsAssets(String path) {
        return AssetsUtil.checkFileExist(App.getInstance(), path);
    }

    /**
     * Posts onAppExit() to the UI thread and returns at once; the exit runs later on that thread.
     */
    public static void exit() {
        UIUtil2.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                App.getInstance().onAppExit();
            }
        });
    }

    @Deprecated
    public static void feedback() {
        //无业务实现
    }

    public static String filepathes(String path) {
        return AssetsUtil.filepathes(path);
    }

    public static String getADData(String key) {
        return "";
    }

    public static String getAge4Umeng() {
        return UserUtil.getUserAge();
    }

    public static String getAndroidId() {
        return UIUtil2.getDeviceIdentifier();
    }

    public static String getApkDlProgress(String url, String pk, String path) {
        return "";
    }

    /**
     * The helper's progress value for this path is turned into text by concatenation.
     */
    public static String getApkDlProgress(String pk, String path) {
        return "" + BizDownloadHelper.getApkDownloadProgress(path);
    }

    public static int getApkVersionCode(String pk) {
        return ApkUtil.getApkVersionCode(pk);
    }

    /**
     * Reads the APP_AGE meta value with 0 as the default, so a missing entry gives "0".
     */
    public static String getAppAge() {
        int age = BBHelper.getMetaInt("APP_AGE", 0);
        return age + "";
    }

    public static String getAppConfig() {
        return JsonUtil.toJson(BBAppHelper.getAppConfig());
    }

    public static String getAppID() {
        return App.getInstance().packageName;
    }

    public static int getJalnorenUpdateStatus() {
        return -1;
    }

    public static String getBoxChannelData() {
        LogUtil.e("PlatformSystem", "getBoxChannelData " + "已废弃");
        return "";
    }

    /**
     * Returns a fixed 1; this class opens no camera, and hasCamera() and isCameraOpen() always
     * return false.
     */
    public static int getCamarePosition() {
        return 1;
    }

    public static String getCarrier() {
        return UIUtil2.getSimOperator(App.getInstance());
    }

    public static String getCountry() {
        return Locale.getDefault().getCountry();
    }

    public static boolean getDebug() {
        return App.getInstance().debugMode;
    }

    public static String getDefaultData(String key) {
        return "";
    }

    public static String getDeviceId() {
        return DeviceInfo2.getDeviceIdFrom(App.getInstance());
    }

    /**
     * Refreshes the cached string only while the app is in the foreground. In the background it
     * returns the last value read, or "" if none was ever read.
     */
    public static String getDeviceInfo() {
        if (BBHelper.isAppOnForeground2()) {
            deviceInfo = DeviceInfo2.getDeviceInfoString();
        }
        return deviceInfo;
    }

    public static String getDeviceModel() {
        return UIUtil2.getDeviceModel();
    }

    public static String getDownloadProcess(String key) {
        LogUtil.e("业务已经移除，getDownloadProcess 不实现");
        return "";
    }

    public static float getEasyRecordSoundDuration(String path) {
        return -1f;
    }

    public static String getGUID() {
        return UIUtil2.getUuid();
    }

    public static String getIP() {
        return "";
    }

    public static String getInitStatus() {
        return App.getInstance().stateCode;
    }

    public static String getInstalledAppInfo() {
        AppLog.logDebug("PlatfomSystem getInstalledAppInfo");
        return "";
    }

    public static String getKeyChain(String key) {
        LogUtil.e("业务已经移除，getKeyChain 不实现");
        return "";
    }

    public static String getLangGroup() {
        //语言分组
        return UIUtil2.getLangGroup();
    }

    public static String getLanguage() {
        return LanguageUtil.getLanguage();
    }

    /**
     * Uses the same foreground-only refresh as getDeviceInfo(), with its own cache.
     */
    public static String getLocalMacAddress() {
        if (BBHelper.isAppOnForeground2()) {
            localMacAddress = DeviceInfo2.getLocalMacAddressValue();
        }
        return localMacAddress;
    }

    /**
     * Returns the free external storage that UIUtil2 reports, in MB.
     */
    public static int getMemUnUsed() {
        return UIUtil2.getExternalStorageAvailableMb();
    }

    public static String getMetaData(String key) {
        return BBHelper.getMetaString(key, "");
    }

    public static String getPackageName() {
        return App.getInstance().packageName;
    }

    /**
     * Fixed at 0.5 for every touch.
     */
    public static float getPointPressure() {
        return (float) 0.5;
    }

    public static String getSDAvailableSize() {
        return SDCardUtil.getSDAvailableSizeToString();
    }

    /**
     * Appends a slash so a relative name can be added directly; a root of /storage/emulated/0
     * gives /storage/emulated/0/.
     */
    public static String getSDCardPath() {
        return Environment.getExternalStorageDirectory() + "/";
    }

    public static boolean getSDCardPermission() {
        return false;
    }

    public static String getSDTotalSize() {
        return SDCardUtil.getSDTotalSize();
    }

    public static float getScreenSizeOfDevice() {
        return UIUtil2.getScreenDiagonal();
    }

    public static String getShowTime(String times){
        LogUtil.e("PlatformSystem", "getShowTime " + "已废弃");
        return "";
    }

    public static String getStringForKey(String key) {
        return SpUtil.get(key, "");
    }

    /**
     * Returns UIUtil2's int result for the given type as decimal text.
     */
    public static String getTestType(int type) {
        return UIUtil2.getAndroidIdMod(type) + "";
    }

    public static String getUninstallApkData(){
        return "";
    }

    public static void getUpdateInfo(String data, int type) {
        LogUtil.e("谷歌包无该业务，移除getUpdateInfo实现");
    }

    public static String getVersionName() {
        return DeviceInfo2.getVersionName();
    }

    public static void giveMePraise(String targetUrl){
        LogUtil.e("PlatformSystem", "giveMePraise "+ "已废弃，实现调整成到Util路由表内giveMePraise");
    }

    /**
     * With u3dEnabled set, prepares the home page before asking EngineManager to return to it.
     * intoGame() uses the opposite order and runs initHomePage after the engine call.
     */
    public static void goBackToHomePage() {
        LogUtil.i("EngineManager:", "goBackToHomePage");
        if (App.getInstance().u3dEnabled) {
            LogUtil.i("EngineManager:", "应用层在goBackToHomePage调用的initHomePage");

            EngineManager.initHomePage();
        }
        EngineManager.goBackToHomePage();
    }

    public static void handleLocalData(String data) {
        //无业务实现
    }

    public static boolean hasCamera() {
        return false;
    }

    public static void initHomePage() {
        AppLog.logStep("initHomePage");
        EngineManager.initHomePage();
    }

    public static void install(String packageName, String path) {
        install(packageName, path, "");
    }

    public static void install(String packageName, String path, String extra) {
        LogUtil.e("PlatformSystem", "install是旧版国内业务，已废弃");
    }

    public static String installApk(String path) {
        return "";
    }

    /**
     * Tells EngineManager that the game has been entered first, and only then runs initHomePage
     * when u3dEnabled is set.
     */
    public static void intoGame() {
        LogUtil.i("EngineManager:", "intoGame");
        AppLog.logStep("PlatformSystem#intoGame，游戏通知应用层，当前进入游戏中");
        EngineManager.intoGame();
        if (App.getInstance().u3dEnabled) {
            LogUtil.i("EngineManager:", "应用层在intoGame调用的initHomePage");
            EngineManager.initHomePage();
        }
    }

    public static void intoRest() {
        BizTimer.getInstance().intoRest();
    }

    public static boolean isAppInstalled(String packageName) {
        return ApkUtil.isInstalled(packageName);
    }

    public static boolean isCameraOpen() {
        return false;
    }

    public static boolean isCompletePng(String path) {
        return BBFileUtil.isCompletePng(path);
    }

    /**
     * Checks the runtime WRITE_EXTERNAL_STORAGE permission, whereas getSDCardPermission() always
     * returns false.
     */
    public static boolean isCurrentHaveSDCardPermission() {
        return PermissionUtil.hasPermission("android.permission.WRITE_EXTERNAL_STORAGE");
    }

    public static boolean isExistInSDCard(String absPath) {
        return SDCardUtil.checkFileExist(absPath);
    }

    public static boolean isFirstInstall() {
        return ApkUtil.isFirstInstall();
    }

    public static boolean isFromWonderland(){
        LogUtil.e( "PlatformSystem","isFromWonderland " + "已废弃");
        return false;
    }

    /**
     * Logs and returns the app's resumeFlag, whereas isFromWonderland() above always returns
     * false.
     */
    public static boolean isFromeWonderland() {
        Log.e("Test","isWonderland = " + App.getInstance().resumeFlag);
        return App.getInstance().resumeFlag;
    }

    /**
     * Uptime in ms set by marketNativeTime(). A value of 0 means no stamp, and isInSceneInterval()
     * then returns false.
     */
    private static long enterGameTime = 0;
    /**
     * Returns true when an interstitial should be held back. That needs a stamp, the
     * gameStartAdInterstitial switch off and less than gameFirstInterstitialTimer seconds of
     * uptime since the stamp. For example, with a timer of 30 and a stamp 12000 ms ago, 12000 <
     * 30000 gives true; at 31000 ms it gives false. With the switch on or a timer of 0 it returns
     * false. SystemClock.uptimeMillis does not advance in deep sleep, so sleep time is not
     * counted.
     */
    private static boolean isInSceneInterval() {
        if (enterGameTime == 0) {
            AppLog.logTagged("PlatformSystem", "enterGameTime == 0");
            return false;
        }
        long inSceneInterstitialTimer = CommonConfig.get().gameFirstInterstitialTimer;
        boolean gameStartAdInterstitial = CommonConfig.get().gameStartAdInterstitial;
        AppLog.logTagged("PlatformSystem", "switch : " + gameStartAdInterstitial + " enterGameTime : " + (SystemClock.uptimeMillis() - enterGameTime) + " InterstitialTime : " + inSceneInterstitialTimer);
        // The timer is in seconds and is multiplied by 1000L in long arithmetic before it is
        // compared with the elapsed milliseconds.
        if ((!gameStartAdInterstitial) && ((SystemClock.uptimeMillis() - enterGameTime) < inSceneInterstitialTimer * 1000L)) {
            AppLog.logTagged("PlatformSystem", "插屏广告展示间隔时间未超过" + inSceneInterstitialTimer + "秒，不展示插屏广告");
            return true;
        } else {
            return false;
        }
    }

    /**
     * Stamps the time from the caller's tag before checking. For any non-empty tag other than
     * backToParent the elapsed time is about 0, so with the switch off and a timer above 0 this
     * returns false without asking the ad plugin. An empty tag keeps the old stamp, and
     * backToParent clears it so the result comes from interstitialAd.isLoaded().
     */
    @IpcMethod
    public static boolean isNativeLoaded(final String from) {
        //展示插屏广告时间限制
        AppLog.logTagged("PlatformSystem", "isNativeLoaded from:" + from);
        marketNativeTime(from);
        if (isInSceneInterval()){
            return false;
        }
        return AdPlugins.interstitialAd.isLoaded();
    }

    public static boolean isOpenLocalBox() {
        LogUtil.e("PlatformSystem", "isOpenLocalBox " + "已废弃");
        return false;
    }

    public static boolean isMuteListen() {
        return BizRecord.getInstance().isMuteListen();
    }

    /**
     * Checks two package ids and returns true if either is installed.
     */
    public static boolean isQQInstalled() {
        return ApkUtil.isInstalled("com.tencent.mobileqq") || ApkUtil.isInstalled("com.tencent.mobileqqi");
    }

    public static boolean isTablet() {
        return UIUtil2.isLargeScreen();
    }

    public static boolean isUpdate() {
        return false;
    }

    public static boolean isWXInstalled() {
        return ApkUtil.isInstalled("com.tencent.mm");
    }

    public static void joinQQGroup(){
        LogUtil.e("PlatformSystem", "joinQQGroup " + "已废弃，实现调整成到Util路由表内joinQQGroup");
    }

    public static void launchApp(String packageName) {
        ApkUtil.launchApp(packageName);
    }

    /**
     * The launch always happens. The app exits only when exitAfterLaunch is true and the launch
     * reports success.
     */
    public static void launchApp(String packageName, boolean exitAfterLaunch) {
        if (ApkUtil.launchApp(packageName)) {
            if (exitAfterLaunch) {
                App.getInstance().onAppExit();
            }
        }
    }

    /**
     * Works like launchApp(packageName, exitAfterLaunch) but launches through
     * ApkUtil.launchApp4wonderland. The app exits only when the launch reports success and the
     * flag is set.
     */
    public static void launchApp4wonderland(String packageName, boolean exitAfterLaunch) {
        Log.e("Test", packageName + "--" + exitAfterLaunch);
        if (ApkUtil.launchApp4wonderland(packageName)) {
            if (exitAfterLaunch) {
                App.getInstance().onAppExit();
            }
        }
    }

    public static void launchJalnorenUpdate() {
    }

    public static void launchSubPackage(String packageName) {
        AppLog.logTagged("Test", "launchSubPackage:" + packageName);
        ApkUtil.launchSubPackage(packageName, null);
    }

    public static void leaveWelcomeScene() {
    }

    public static boolean londSoundIsPlaying(int soundId) {
        return SoundPlayerManager.SoundFacade.getInstance().isPlaying(soundId);
    }

    /**
     * A null or empty tag leaves the stamp unchanged. "backToParent" clears it to 0, which turns
     * the delay check off. Any other tag stores the current uptime and starts a new delay window.
     */
    @IpcMethod
    public static void marketNativeTime(String from) {
        AppLog.logTagged("PlatformSystem", "marketNativeTime:from" + from);
        if (TextUtils.isEmpty(from)) {
            return;
        }
        if ("backToParent".equals(from)) {
            enterGameTime = 0;
        } else {
            enterGameTime = SystemClock.uptimeMillis();
        }
        AppLog.logTagged("PlatformSystem", "enterGameTime = " + enterGameTime);
    }

    public static void onEventBegin(final String eventId, final String label ,final String extra) {
        UmengAnalytics.get().onEventBegin(eventId, label, extra);
    }

    public static void onEventEnd(final String eventId, final String label ,final String extra) {
        UmengAnalytics.get().onEventEnd(App.getInstance(),eventId, label, extra);
    }

    public static void onGameplayScene() {
    }

    public static void onPageEnd(final String pageName) {
        UmengAnalytics.get().endPage(pageName);
    }

    public static void onPageStart(final String pageName) {
        UmengAnalytics.get().beginPage(pageName);
    }

    public static void onlyMicVolumeListen() {
        BizRecord.getInstance().onlyMicVolumeListen();
    }

    public static void open(String path) {
        BBFileUtil.open(path);
    }

    public static void openAlbum(boolean allowEdit, int count) {
        LogUtil.e("PlatformSystem", "openAlbum " + "已废弃，使用Util路由表路由openAlbum");
    }

    /**
     * Opens the URL through ApkUtil with a fixed 0 as the second argument.
     */
    public static void openBrowser(String url) {
        ApkUtil.openBrowser(url, 0);
    }

    public static void openCamera(int width, int height, int position) {
        //无业务实现
    }

    public static void openLink(String url, boolean landscape) {
    }

    public static void openLink(String url, boolean landscape, String name, String content, String imgUrl, int index) {
        AppLog.logInfo("openLink "+imgUrl);
    }

    public static void openLocalBox() {
        LogUtil.e("PlatformSystem", "openLocalBox " + "已废弃");
    }

    public static void openLocalLink(String url, boolean landscape) {
        //无业务实现
    }

    public static void openMarketOrTip(String packageName) {
        LogUtil.e("platform","功能移除");
    }

    public static void openOtherMarket(String packageName) {
        LogUtil.e("PlatformSystem", "功能移除，走路由openOtherMarket");
    }

    /**
     * Passes the protocol string to BBRoute with 1 as the first argument and returns the router's
     * result string.
     */
    public static String openProtocol(String protocol) {
        return BBRoute.openProtocol(1, protocol);
    }

    public static void openShareWithImagePath(int[] platforms, String imagePath, String title, String content, String url) {
        LogUtil.e("谷歌包无该业务，移除openShareWithImagePath实现");
    }

    /**
     * Only the type is passed to WebNavigatorFacade.
     */
    public static void openWebNavigator(String url, int type) {
        AppLog.logDebug("openWebNavigator:" + type);
        WebNavigatorFacade.openNavigator(type);
    }

    public static void pauseAllSound() {
        SoundPlayerManager.SoundFacade.getInstance().pauseAll();
    }

    /**
     * Does nothing until download() has stored a URL, then pauses the download for that URL.
     */
    public static void pauseDownload() {
        if (TextUtils.isEmpty(downloadUrl)) {
            return;
        }
        DownloadManager.pauseByUrl(downloadUrl);
    }

    public static void pauseDownloadFile(String filePath) {
        DownloadManager.pauseByFilePath(filePath);
    }

    public static void pauseSound(int soundId) {
        SoundPlayerManager.SoundFacade.getInstance().pauseSound(soundId);
    }

    /**
     * Both playBoxMovie overloads and playLocalVideo() log an error and, in debug mode only, show
     * the same text as a short toast; nothing is played.
     */
    public static void playBoxMovie(String url) {
        LogUtil.e("PlatformSystem", "playBoxMovie " + "已废弃，实现调整成到video路由表内playVideo方法");
        if (BBHelper.isDebugMode()) {
            ToastUtil.showToastShort("playBoxMovie " + "已废弃，实现调整成到video路由表内playVideo方法");
        }
    }

    public static void playBoxMovie(String url, int type) {
        LogUtil.e("PlatformSystem", "playBoxMovie " + "已废弃，实现调整成到video路由表内playVideo方法");
        if (BBHelper.isDebugMode()) {
            ToastUtil.showToastShort("playBoxMovie " + "已废弃，实现调整成到video路由表内playVideo方法");
        }
    }

    /**
     * 播放本地视频的api 已调整到video路由表内playVideo
     */
    public static void playLocalVideo(final String data) {
        LogUtil.e("PlatformSystem", "playLocalVideo " + "已废弃，实现调整成到video路由表内playVideo方法");
        if (BBHelper.isDebugMode()) {
            ToastUtil.showToastShort("playLocalVideo " + "已废弃，实现调整成到video路由表内playVideo方法");
        }
    }

    public static void playRecord(String path) {
        AppLog.logDebug("playRecord");
        BizRecord.getInstance().playRecord(path);
    }

    /**
     * Returns the int the sound facade gives for the new sound. pauseSound(), resumeSound(),
     * stopSound() and londSoundIsPlaying() take an int sound id of this kind.
     */
    public static int playSound(String path, boolean loop) {
        return SoundPlayerManager.SoundFacade.getInstance().playSound(path, loop);
    }

    public static void playSpecifiedCategoryVideoList(String category, String data) {
        VideoAlbumFacade.uploadVideo(category, data, false);
    }

    public static void playVideoList(String path, String title, String cover, String index, String extra) {
        VideoAlbumFacade.refreshVideoList();
    }

    /**
     * 读取扩展包中的文件
     */
    public static byte[] readForApkExpansion(final String file) {
        InputStream inputStream = null;
        try {
            // Opens the expansion zip with App.processState passed as both version arguments, then
            // looks up the entry by name.
            inputStream = APKExpansionSupport.getAPKExpansionZipFile(App.getInstance(), App.getInstance().processState, App.getInstance().processState).getInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Copies in 8192-byte chunks until read() returns -1, so the whole entry ends up in
            // memory.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = inputStream.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            byte[] bytes = out.toByteArray();
            inputStream.close();
            return bytes;
        } catch (Exception e) {
            e.printStackTrace();
            return new byte[0];
        }
    }

    public static byte[] readFromAssets(String path) {
        return AssetsUtil.readFormAssets(path);
    }

    public static byte[] readFromFilesDir(String path) {
        return BBFileUtil.readFromFilesDir(path);
    }

    public static byte[] readFromSdcardDir(String path) {
        return BBFileUtil.readFromSdcardDir(path);
    }

    public static String readRealTime(String key) {
        LogUtil.e("业务已经移除，readRealTime 不实现");
        return "";
    }

    public static float recordAveragePower() {
        return BizRecord.getInstance().recordAveragePower();
    }

    public static void recordEvent(String eventId) {
        AiolosAnalysisManager.getInstance().recordEvent(eventId);
    }

    public static void recordEvent(String eventId, String label) {
        AiolosAnalysisManager.getInstance().recordEvent(eventId, label);
    }

    public static void recordEvent(String eventId, String label, String value) {
        AiolosAnalysisManager.getInstance().recordEvent(eventId, label, value);
    }

    public static void refreshInstalledAppInfo() {
    }

    public static void removeAd() {
        PlatformSystem.openProtocol("jalnoren://ad/removeBanner");
    }

    /**
     * Cancels the download keyed by the package name plus ".apk"; for example, com.example.app
     * gives com.example.app.apk.
     */
    public static void removeApk(final String pkg) {
        DownloadManager.cancelByFilePath(pkg + ".apk");
    }

    public static boolean removeDirectory(String path) {
        return BBFileUtil.removeDirectory(path);
    }

    /**
     * Runs removeDirectory on a TaskManager thread and returns at once. The result is dropped, so
     * callers that need it use removeDirectory().
     */
    public static void removeDirectoryThread(String path) {
        TaskManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                BBFileUtil.removeDirectory(path);
            }
        });
    }

    public static boolean removeFile(String path) {
        return FileUtils.delete(path);
    }

    public static void requestAdList(String data) {
        LogUtil.e("PlatformSystem", "requestAdList " + "已废弃");
    }

    public static void requestParentCenterAd() {
    }

    public static void resumeAllSound() {
        SoundPlayerManager.SoundFacade.getInstance().resumeAll();
    }

    public static void resumeSound(int soundId) {
        SoundPlayerManager.SoundFacade.getInstance().resumeSound(soundId);
    }

    public static void saveImageToAlbum(String path) {
        BizAlbum.getInstance().saveImageToAlbum(path);
    }

    public static void selfUpdate(boolean manual) {
        LogUtil.e("谷歌包无该业务，移除selfUpdate实现");
    }

    public static void sendDurationUMeng(final String eventId,final String label,final int duration) {
        UmengAnalytics.get().sendDuration(eventId, label, duration);
    }

    public static void sendEventAiolos(String eventId,final String label,final String value) {
        UmengAnalytics.get().sendEvent4Aiolos(eventId, label, value);
    }

    public static void sendEventUMeng(final String eventId) {
        UmengAnalytics.get().sendEvent(eventId);
    }

    /**
     * Passes the app instance as context together with the params map and count.
     */
    public static void sendEventUMeng(String eventId, Map<String, String> params, int count){
        UmengAnalytics.get().onEventValue(App.getInstance(),eventId, params, count);
    }

    public static void sendEventUMengWithAge(String eventId, String segment){
        UmengAnalytics.get().sendEventWithAge(eventId, segment);
    }

    public static void sendEventUMengWithJson(String eventId, String json){
        UmengAnalytics.get().onEventObject(eventId, json);
    }

    public static void sendEventUMeng(final String eventId,final String label) {
        UmengAnalytics.get().sendEvent(eventId, label);
    }

    public static void sendEventUMeng(final String eventId,final String label,final boolean immediate) {
        UmengAnalytics.get().sendEvent(eventId, label, immediate);
    }

    public static void sendEventWithMap(String eventId, String key, String value) {
        UmengAnalytics.get().sendEventWithMap(eventId, key, value);
    }

    public static void sendEventWithMap(String eventId, String key, String value, boolean immediate) {
        UmengAnalytics.get().sendEventWithMap(eventId, key, value, immediate);
    }

    /**
     * Unlike the other entry points this is an instance method, so it needs a PlatformSystem
     * object to call.
     */
    public void sendEvent(String eventId, Map params) {
        UmengAnalytics.get().sendEvent(eventId, params);
    }

    /**
     * Sets stateCode to "0", which getInitStatus() then returns.
     */
    public static void setInitStatus() {
        App.getInstance().stateCode = "0";
    }

    public static void setKeyChain(String key, String value) {
        LogUtil.e("业务已经移除，setKeyChain 不实现");
    }

    public static void shareOne(int platform, String imagePath, String title, String content, String url, int width, int height) {
        LogUtil.e("谷歌包无该业务，移除shareOne实现");
    }

    public static void showExitGameDialog() {
        EngineManager.onGameExit();
    }

    /**
     * Declares Throwable but only delegates to showNative(true).
     */
    @IpcMethod
    public static void showNative() throws Throwable {
        showNative(true);
    }

    /**
     * Three gates run in order. A fast double call is dropped. Then an active delay window cancels
     * the interstitial instead of showing it. Only after both is show(isLoading) called.
     */
    @IpcMethod
    public static void showNative(boolean isLoading) {
        AppLog.logTagged("PlatformSystem", "******** showNative *******");
        LogUtil.e("BBAd", "showNative() called");
        if (ClickUtils.isFastDoubleClick()){
            LogUtil.e("BBAd", "showNative() isFastDoubleClick");
            return;
        }
        //暂停场景展示时间限制
        if (isInSceneInterval()){
            // cancel() drops the pending interstitial, so nothing is shown for this call.
            AdPlugins.interstitialAd.cancel();
            LogUtil.e("BBAd", "showNative() entryAdSceneLogicError");
            return;
        }
        AdPlugins.interstitialAd.show(isLoading);
    }

    /**
     * Stamps the time from the tag and then shows with isLoading true. Because the stamp is fresh,
     * a non-empty tag other than backToParent makes the delay check true whenever the switch is
     * off and the timer is above 0, so the ad is cancelled. With backToParent or an empty tag, the
     * check runs against the cleared or old stamp.
     */
    @IpcMethod
    public static void showNative(String from) throws Throwable {
        AppLog.logTagged("PlatformSystem", "******** showNative(String from) *******");
        marketNativeTime(from);
        showNative();
    }

    public static void showNotice(String title, String content, String extra) {
        NotificationHelper.showNotification(title, content, extra);
    }

    /**
     * Does nothing if no activity is on top; otherwise opens the parent center from that activity
     * with an EnterInfo of 1.
     */
    public static void showParentCenter() {
        Activity topActivity = App.getInstance().getTopActivity();
        if (topActivity == null) {
            return;
        }
        EnterInfo enterInfo = new EnterInfo(1);
        ParentCenterManager.INSTANCE.showParentCenter(topActivity, enterInfo);
    }

    public static void showPauseScene() {
        Log.e("Test", "PlatformSystem showPauseScene");
        ScenePauseFacade.pauseScene();
    }

    public static void showRest() {
        BizRest.getInstance().showRest();
    }

    public static void showToast(String text) {
        ToastUtil.showToastShort(text);
    }

    public static void showToastLong(String text) {
        AppLog.logDebug("showToastLong:" + text);
        ToastUtil.showToastLong(text);
    }

    /**
     * Builds a verification with request code 9000 and voice off, and shows it on the current top
     * activity. Its outcome goes to ExternalStorageNotifier on the same channel and key: "1" on
     * success and "0" on failure.
     */
    public static void showVerify(int titleKind, String place) {
        VerifyFactory.createVerifyBuilder().setTitleKind(titleKind).setRequestVoice(false).setRequestCode(9000).setPlace(place).addSuccessListener(new IVerifySuccessListener() {
            @Override
            public void onVerifySuccess(boolean isSuccess) {
                ExternalStorageNotifier.notifyCallback("VERIFY_CALLBACK", "GLOBAL_VERIFY_CALLBACK", "1");
            }
         }).addFailListener(new IVerifyFailListener() {
            @Override
            public void onVerifyFail(boolean isFail) {
                ExternalStorageNotifier.notifyCallback("VERIFY_CALLBACK", "GLOBAL_VERIFY_CALLBACK", "0");
            }
        }).show(App.getInstance().getTopActivity());
    }

    public static float soundDuration(String path) {
        return SoundPlayerManager.SoundFacade.getInstance().getSoundDuration(path);
    }

    public static void startJalnorenUpdate() {
    }

    /**
     * Each startEvent overload maps to a different Analytics2 method according to how many
     * arguments are given.
     */
    public static void startEvent(String eventId) {
        Analytics2.getInstance().startEvent(eventId);
    }

    public static void startEvent(String eventId, String label) {
        Analytics2.getInstance().startEventWithLabel(eventId, label);
    }

    public static void startEvent(String eventId, String label, String value) {
        Analytics2.getInstance().startEventWithDetail(eventId, label, value);
    }

    /**
     * startMuteListen, stopMuteListen, isMuteListen and onlyMicVolumeListen all act on the single
     * BizRecord instance.
     */
    public static void startMuteListen() {
        BizRecord.getInstance().startMuteListen();
    }

    /**
     * Only path, maxDuration, minVolume and silenceTime are passed to BizRecord.
     */
    public static void startRecord(String path, int format, int sampleRate, float maxDuration, float minVolume, float silenceTime) {
        AppLog.logDebug("startRecord path:" + path);
        BizRecord.getInstance().startRecord(path, maxDuration, minVolume, silenceTime);
    }

    public static void startSplash() {
        AppLog.logStep("PlatformSystem#startSplash");
        EngineHelper.startSplash();
    }

    public static void startTrack(String eventId, String label) {
        Analytics2.getInstance().startTrack(eventId, label);
    }

    public static void startTrack(String eventId, String label, String value) {
        Analytics2.getInstance().startTrackWithDetail(eventId, label, value);
    }

    /**
     * A null or empty JSON returns without tracking. Otherwise Gson parses it into a string map,
     * so {"a":"1"} gives a=1. Parse errors are not caught and reach the caller.
     */
    public static void startTrackMap(String eventId, String label, String jsonMap) {
        if(TextUtils.isEmpty(jsonMap)) {
            return;
        }

        // The TypeToken keeps the generic Map<String,String> type for Gson, which a plain
        // Map.class would lose.
        Type type = new TypeToken<Map<String,String>>() {}.getType();
        Map<String,String> map = new Gson().fromJson(jsonMap,type);
        Analytics2.getInstance().startTrackMap(eventId, label, map);
    }

    /**
     * Uses the same parsing as the three-argument form but sends no label.
     */
    public static void startTrackMap(String eventId, String jsonMap) {
        if(TextUtils.isEmpty(jsonMap)) {
            return;
        }

        Type type = new TypeToken<Map<String,String>>() {}.getType();
        Map<String,String> map = new Gson().fromJson(jsonMap,type);
        Analytics2.getInstance().startTrackMapWithKey(eventId, map);
    }

    public static void stopAllSound() {
        SoundPlayerManager.SoundFacade.getInstance().stopAll();
    }

    public static void stopMuteListen() {
        BizRecord.getInstance().stopMuteListen();
    }

    public static void stopPlayRecord() {
        AppLog.logDebug("stopPlayRecord");
        BizRecord.getInstance().stopPlayRecord();
    }

    public static void stopRecord() {
        AppLog.logDebug("stopRecord");
        BizRecord.getInstance().stopRecord();
    }

    public static void stopSound(int soundId) {
        SoundPlayerManager.SoundFacade.getInstance().stopSound(soundId);
    }

    public static void switchCamera(int position) {
        //无业务实现
    }

    public static void test() {
        LogUtil.d("test", "Test");
        LogUtil.d("test", "重新编译");
    }

    /**
     * Forwarded unchanged to UmengAnalysisManager, as are the other ug calls below.
     */
    public static void ugBonus(float coin, int source) {
        UmengAnalysisManager.getInstance().ugBonus(coin, source);
    }

    public static void ugBonus(String item, int amount, float price, int source) {
        UmengAnalysisManager.getInstance().ugBonus(item, amount, price, source);
    }

    public static void ugBuy(String item, int amount, float price) {
        UmengAnalysisManager.getInstance().ugBuy(item, amount, price);
    }

    public static void ugFailLevel(String level) {
        UmengAnalysisManager.getInstance().ugFailLevel(level);
    }

    public static void ugFinishLevel(String level) {
        UmengAnalysisManager.getInstance().ugFinishLevel(level);
    }

    public static void ugOnProfileSignIn(String userId) {
        UmengAnalysisManager.getInstance().ugOnProfileSignIn(userId);
    }

    public static void ugSetPlayerLevel(int level) {
        UmengAnalysisManager.getInstance().ugSetPlayerLevel(level);
    }

    public static void ugStartLevel(String level) {
        UmengAnalysisManager.getInstance().ugStartLevel(level);
    }

    public static void ugUse(String item, int amount, float price) {
        UmengAnalysisManager.getInstance().ugUse(item, amount, price);
    }

    /**
     * 解压
     *
     * @param path 包含 resource.zip 的目录
     */
    public static void unZip(final String path) {
        // The work runs on a ThreadManager thread, so this returns before extraction. For example,
        // path /data/x unzips /data/x/resource.zip into /data/x/resource. The unzip result is
        // dropped and failures are only printed.
        ThreadManager.run(new Runnable() {
            @Override
            public void run() {
                final String filePath = path + "/resource";
                try {
                    unzip(filePath + ".zip", filePath);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void uninstallApp(String packageName) {
        AppLog.logDebug("uninstallApp:" + packageName);
        ApkUtil.uninstallApp(packageName);
    }

    /**
     * @param filePath 需要解压的路径
     * @param unzipDir 输出路径
     * @return 解压是否成功
     */
    public static boolean unzip(String filePath, String unzipDir) {
        List<File> files;
        try {
            files = ZipUtil.unzipFile(filePath, unzipDir);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // Returns false when ZipUtil throws or returns null. Any non-null list counts as success,
        // even an empty one.
        return files != null;
    }

    public static void vibrate() {
        DeviceInfo2.vibrate();
    }

    public static void viewActivating(String viewName) {
        Analytics2.getInstance().viewActivating(viewName);
    }

    /**
     * The labelled form calls a separate Analytics2 method rather than the one-argument form with
     * an extra value.
     */
    public static void viewActivating(String viewName, String label) {
        Analytics2.getInstance().viewActivatingWithLabel(viewName, label);
    }

    public static void writeRealTime(String key,String value) {
        LogUtil.e("业务已经移除，writeRealTime 不实现");
    }

    public static void writeShowTime(String key,final String value,final String extra){

    }

    /**
     * Passes the name and bytes to BBFileUtil unchanged; checkFileInFilesDir() looks for names
     * inside the app's internal files directory.
     */
    public static void writeToFilesDir(String fileName, byte[] data) {
        BBFileUtil.writeToFilesDir(fileName, data);
    }
}
