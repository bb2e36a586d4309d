/*
 * Runs the recommendation SDK for the app and answers its callbacks. initSDK configures
 * WMRCoreManager with this object as both its IWMRCallback and its analytics sink, and registers
 * the single place PLACE_ID. refreshAppList then asks the SDK for that place and keeps the result
 * in recommends, which getRecommends returns. Exposures and clicks, including those from
 * weMediaNext, go straight to the SDK, and the SDK's analytics calls are forwarded to Analytics2.
 * appList is a separate list that showAppList sets and removeApp trims.
 */
package com.quanevan.plugin.wemedia;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.quanevan.analytics.Analytics2;
import com.quanevan.plugins.interfaces.WeMediaPlugin;
import com.tech.bbs.analysis.proxy.AiolosAnalysisManager;
import com.tech.bbs.base.BBHelper;
import com.tech.bbs.base.proxy.LogUtil;
import com.tech.bbs.baseservice.bean.WeMediaData;
import com.tech.bbs.baseservice.module.BBAppModule;
import com.tech.bbs.baseservice.net.BBNetWorkHelper;
import com.tech.bbs.baseservice.plugins.BizModuleName;
import com.tech.bbs.baseservice.plugins.helper.BizBase;
import com.tech.bbs.baseservice.plugins.wemedia.IWeMediaGetDataCallback;
import com.tech.bbs.utils.ApkUtil;
import com.tech.bbs.utils.ChannelUtil;
import com.tech.bbs.utils.UserUtil;
import com.tech.bbs.wmrecommend.base.utils.WMRGsonUtil;
import com.tech.bbs.wmrecommend.core.bean.PlaceConfig;
import com.tech.bbs.wmrecommend.core.bean.RecommendsBean;
import com.tech.bbs.wmrecommend.core.bean.RecommendsData;
import com.tech.bbs.wmrecommend.core.bean.WMRConfig;
import com.tech.bbs.wmrecommend.core.interfaces.IAnalyticsInterface;
import com.tech.bbs.wmrecommend.core.interfaces.IGetDataCallback;
import com.tech.bbs.wmrecommend.core.interfaces.IWMRCallback;
import com.tech.bbs.wmrecommend.core.interfaces.IWMRDialogCallback;
import com.tech.bbs.wmrecommend.core.proxy.WMRCoreManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 自媒体（推荐应用）组件：启动推荐 SDK，按推荐位请求推荐应用，曝光、点击交给 SDK
 */
public class PluginWeMedia extends BBAppModule<Object> implements WeMediaPlugin, IWMRCallback, IAnalyticsInterface {

    private static final String TAG = "PluginWeMedia";
    /**
     * The place the ad render views register their WeMedia clicks under.
     */
    static final int PLACE_ID = 21;

    /**
     * Copy-on-write, so the loop in removeApp walks a snapshot and can remove entries without a
     * ConcurrentModificationException.
     */
    private final List<WeMediaData> appList = new CopyOnWriteArrayList<>();
    /**
     * Replaced whole on each successful request, and volatile so readers on other threads see the
     * new list; it stays empty until the first success.
     */
    private volatile List<RecommendsData> recommends = Collections.emptyList();

    public PluginWeMedia(Context context) {
        super(context);
    }

    @Override
    public String getModuleName() {
        return BizModuleName.WeMedia;
    }

    @Override
    protected Object getModuleImpl() {
        return this;
    }

    @Override
    public boolean autoRegister() {
        return true;
    }

    @Override
    public String desc() {
        return "自媒体推荐组件";
    }

    @Override
    public void initSDK() {
        // The base module's initSDK runs before the SDK is configured.
        super.initSDK();
        WMRConfig config = new WMRConfig();
        config.setDebug(BBHelper.isDebugMode());
        config.setChannel(ChannelUtil.getChannel());
        config.setRunEnvironment(1);
        config.setAiolosProductId(ApkUtil.getAiolosProductId());
        // The business id is read from the manifest meta-data "and_app_product_id", with 3116
        // passed as the default.
        config.setBusinessId(BBHelper.getMetaInt("and_app_product_id", 3116));
        config.setDomainInfo(BBNetWorkHelper.getDomainInfo());
        // With these two setters the SDK calls back into this object: the IWMRCallback methods
        // below for the activity, compliance and dialogs, and the IAnalyticsInterface methods for
        // events.
        config.setCallback(this);
        config.setIAnalyticsInterface(this);
        WMRCoreManager.getInstance().init(config);
        List<Integer> places = new ArrayList<>();
        places.add(PLACE_ID);
        // Only PLACE_ID is requested, so a new place would have to be added both here and in the
        // requests.
        WMRCoreManager.getInstance().setRequestPlacesInfo(places);
    }

    /**
     * The recommendations of the last successful request.
     */
    public List<RecommendsData> getRecommends() {
        return recommends;
    }

    @Override
    public void openApp(String appId) {
        // Opening an app is reported to the SDK as a click, the same call that clickApp makes.
        WMRCoreManager.getInstance().clickApp(appId);
    }

    @Override
    public void exposureApp(String appId) {
        WMRCoreManager.getInstance().exposureApp(appId);
    }

    @Override
    public void clickApp(String appId) {
        WMRCoreManager.getInstance().clickApp(appId);
    }

    @Override
    public void clearAppList() {
        appList.clear();
    }

    @Override
    public void showAppList(List<WeMediaData> dataList) {
        // Replaces the whole list; a null dataList just empties it.
        appList.clear();
        if (dataList != null) {
            appList.addAll(dataList);
        }
    }

    @Override
    public void getMediaData(IWeMediaGetDataCallback callback) {
        // Both getMediaData and fetchFeatured start a refresh, and the result lands in recommends
        // through the callback in refreshAppList.
        refreshAppList();
    }

    @Override
    public void fetchFeatured(IWeMediaGetDataCallback callback) {
        refreshAppList();
    }

    @Override
    public void refreshAppList() {
        PlaceConfig placeConfig = new PlaceConfig();
        placeConfig.setPlaceId(PLACE_ID);
        WMRCoreManager.getInstance().getData(placeConfig, new IGetDataCallback() {
            @Override
            public void success(List<RecommendsData> data) {
                // Null data from the SDK becomes an empty list, so getRecommends never returns
                // null.
                recommends = data == null ? Collections.emptyList() : data;
            }

            @Override
            public void fail(int mediaId, String adPlaceId) {
                // On failure the previous recommendations stay in place.
                LogUtil.i(TAG, "推荐位请求失败 " + mediaId + " " + adPlaceId);
            }
        });
    }

    @Override
    public void removeApp(String appId) {
        // Every entry whose app key equals appId is removed; TextUtils.equals also counts two
        // nulls as equal.
        for (WeMediaData data : appList) {
            if (TextUtils.equals(data.getAppKey(), appId)) {
                appList.remove(data);
            }
        }
    }

    /**
     * A cancel goes nowhere; otherwise the recommended app is clicked.
     */
    @Override
    public void weMediaNext(WeMediaData data) {
        // Null data and a cancel both do nothing.
        if (data != null && !data.isCancel()) {
            RecommendsBean bean = new RecommendsBean();
            bean.setPackageNameKey(data.getAppKey());
            // The SDK click gets as its app id a RecommendsBean serialized to JSON that carries
            // only the package key.
            clickApp(WMRGsonUtil.getGson().toJson(bean));
        }
    }

    @Override
    public Activity getCurActivity() {
        return BBHelper.getTopActivity();
    }

    @Override
    public boolean isComplianceSwitch() {
        // The three compliance switches are always on here, and directed recommendation is always
        // off.
        return true;
    }

    @Override
    public boolean isOpenMarketComplianceSwitch() {
        return true;
    }

    @Override
    public boolean isOpenOtherAppComplianceSwitch() {
        return true;
    }

    @Override
    public boolean isDirectedRecommend(int adType, String adPlace, String adAction) {
        return false;
    }

    @Override
    public boolean isShowAppLaunchDialogImpl() {
        // Whether the SDK shows its launch dialog is left to BizBase.
        return BizBase.getInstance().isShowAppLaunchDialogImpl();
    }

    /**
     * Only asked for when isShowAppLaunchDialogImpl() is true; the app has no dialog of its own.
     */
    @Override
    public void showAppLaunchDialogImpl(int articleId, int mediaId, String position, int adType, IWMRDialogCallback callback) {
    }

    @Override
    public String getAdAge() {
        return UserUtil.getAge4SelfAd();
    }

    @Override
    public void updateUiData(Map<String, String> uiData) {
    }

    @Override
    public void calculateEvent(String eventName) {
        Analytics2.getInstance().reportEvent(eventName);
    }

    @Override
    public void calculateEvent(String eventName, String label) {
        Analytics2.getInstance().reportEvent(eventName, label);
    }

    @Override
    public void calculateEvent(String eventName, String label, String value) {
        Analytics2.getInstance().reportEvent(eventName, label, value);
    }

    @Override
    public void recordEvent(String eventName) {
        Analytics2.getInstance().reportEvent(eventName);
    }

    @Override
    public void recordEvent(String eventName, String value) {
        // This overload goes to Analytics2.recordEvent, while every other event overload here uses
        // reportEvent.
        Analytics2.getInstance().recordEvent(eventName, value);
    }

    @Override
    public void recordEvent(String eventName, String label, String value) {
        Analytics2.getInstance().reportEvent(eventName, label, value);
    }

    @Override
    public void startTrack(String eventType, Map<String, String> params) {
        Analytics2.getInstance().startTrackMapWithKey(eventType, params);
    }

    @Override
    public String getSessionId() {
        // The SDK's session id is the current Aiolos analysis session id.
        return AiolosAnalysisManager.getInstance().getCurrentSessionId();
    }
}
