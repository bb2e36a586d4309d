/*
 * Holds app-wide ad settings as plain fields with getters and setters, plus the nested callback
 * interfaces and beans those settings refer to. Most setters only store the value. setLogProxy
 * keeps nothing on this object and passes the proxy to LogUtil. The int overload of setProductId
 * stores the number as text. Fields start as false, zero or null, except screenVertical, which
 * starts true, and the test-suite map, which starts empty and is handed out live.
 */
package com.tech.bbs.ad.core;

import android.app.Activity;

import com.tech.bbs.ad.core.bean.AdMediaBean;
import com.tech.bbs.ad.core.internal.util.log.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Settings the app hands to the ad SDK at init: app identity, switches, and the callbacks through
 * which the SDK asks the app to act (parent gate, deep links, web pages, analytics).
 */
public class AdConfig {

    /** The app's answer to a dialog the SDK asked for. */
    public interface IDialogCallBack {
        void onConfirm(boolean confirmed);

        void onDismiss();
    }

    /**
     * Declares no methods; WeMediaCallBack.toMarket takes one as its callback argument.
     */
    public interface IToMarketCallBack {
    }

    /**
     * Declares no methods; IApiClickCallBack.toApplet takes one as its callback argument.
     */
    public interface IToAppletCallBack {
    }

    /**
     * Declares no methods; IApiClickCallBack.toAppBusiness takes one as its callback argument.
     */
    public interface IDeepLinkBack {
    }

    public interface INativeComplianceListener {
    }

    /** A deep link an ad asks to open, with the placement it came from. */
    public static class DeepLinkBean {
        private final int placementId;
        private final String deepLink;

        public DeepLinkBean(int placementId, String deepLink) {
            this.placementId = placementId;
            // A null link is stored as "", so getDeepLink never returns null.
            this.deepLink = deepLink == null ? "" : deepLink;
        }

        public int getPlacementId() {
            return placementId;
        }

        public String getDeepLink() {
            return deepLink;
        }
    }

    /**
     * What the SDK asks of the app when an ad is clicked. showParentCheck is the parent gate that
     * must pass before a click leaves the app.
     */
    public interface IApiClickCallBack {
        /**
         * Returns nothing: the app reports the gate's outcome later through back, so callers must
         * wait for onConfirm or onDismiss rather than act on return.
         */
        void showParentCheck(int placementId, int rewardType, IDialogCallBack back);

        AdMediaBean getAdMediaBean(int id);

        boolean isOpenMarketComplianceSwitch();

        boolean isComplianceSwitch();

        int getNotchScreenHeight();

        boolean isOpenOtherAppComplianceSwitch();

        boolean hasAppMarket();

        void closeDownloadDialog(int adId);

        void showDownloadDialog(int adId);

        /**
         * As with showParentCheck, the prompt's result reaches the SDK only through back.
         */
        void showOwnOpenDownloadPrompt(int adId, int dialogId, int noButtonId, String content, IDialogCallBack back);

        void toApplet(OwnCallbackInfo info, IToAppletCallBack back);

        void toAppBusiness(DeepLinkBean deepLinkBean, IDeepLinkBack back);

        void toWebView(OwnCallbackInfo info);

        void toCommonWebView(OwnCallbackInfo info);
    }

    /** Self-media (we-media) ads: their placements and local default data. */
    public static class WeMediaConfig {
        /**
         * Null until setPlaceConfigList is called; the getter hands back the same list that was
         * set.
         */
        private List<WeMediaAdParam> placeConfigList;
        private String defaultDataJsonFilePath;
        private String defaultDataResourcePath;
        private int runEnvironment;

        public List<WeMediaAdParam> getPlaceConfigList() {
            return placeConfigList;
        }

        public void setPlaceConfigList(List<WeMediaAdParam> placeConfigList) {
            this.placeConfigList = placeConfigList;
        }

        public String getDefaultDataJsonFilePath() {
            return defaultDataJsonFilePath;
        }

        public void setDefaultDataJsonFilePath(String defaultDataJsonFilePath) {
            this.defaultDataJsonFilePath = defaultDataJsonFilePath;
        }

        public String getDefaultDataResourcePath() {
            return defaultDataResourcePath;
        }

        public void setDefaultDataResourcePath(String defaultDataResourcePath) {
            this.defaultDataResourcePath = defaultDataResourcePath;
        }

        public int getRunEnvironment() {
            return runEnvironment;
        }

        public void setRunEnvironment(int runEnvironment) {
            this.runEnvironment = runEnvironment;
        }
    }

    public interface WeMediaCallBack {
        /**
         * Gives the SDK the activity it should work from, supplied by the app on each call.
         */
        Activity getCurActivity();

        /**
         * The market result comes back through back rather than as a return value.
         */
        void toMarket(int adId, String packageName, IToMarketCallBack back);

        String getAdAge();

        String getAiolosSessionId();

        void updateUiData(Map<String, String> data);
    }

    private boolean disableThreadHandler;
    private boolean disableShowNativeTimeout;
    private boolean overseasProducts;
    private IApiClickCallBack apiClickCallBack;
    /**
     * Starts true, unlike every other switch here, so a config that never calls setScreenVertical
     * counts as vertical.
     */
    private boolean screenVertical = true;
    private String channel;
    private int businessId;
    private WeMediaConfig weMediaConfig;
    private WeMediaCallBack weMediaCallBack;
    private boolean debug;
    /**
     * Created once and never replaced; getTestSuiteMap returns this same map, so entries put
     * through it are what getCurrentTestSuiteStatus reads.
     */
    private final Map<AdProviderType, Boolean> testSuiteMap = new HashMap<>();
    private boolean useDemoIdForApp;
    private String productId;
    private IThirdAnalyticsEventRecorder thirdAnalyticsEventRecorder;
    private boolean enableOwnStat;
    private IAnalyticsEventRecorder analyticsEventRecorder;
    private String admobAppId;
    /**
     * The setter keeps the caller's list object itself, so later changes to that list show through
     * the getter.
     */
    private List<String> admobDeviceIdList;

    public boolean isDisableThreadHandler() {
        return disableThreadHandler;
    }

    public void setDisableThreadHandler(boolean disableThreadHandler) {
        this.disableThreadHandler = disableThreadHandler;
    }

    public boolean isDisableShowNativeTimeout() {
        return disableShowNativeTimeout;
    }

    public void setDisableShowNativeTimeout(boolean disableShowNativeTimeout) {
        this.disableShowNativeTimeout = disableShowNativeTimeout;
    }

    public boolean isOverseasProducts() {
        return overseasProducts;
    }

    public void setOverseasProducts(boolean overseasProducts) {
        this.overseasProducts = overseasProducts;
    }

    public IApiClickCallBack getApiClickCallBack() {
        return apiClickCallBack;
    }

    public void setApiClickCallBack(IApiClickCallBack apiClickCallBack) {
        this.apiClickCallBack = apiClickCallBack;
    }

    public boolean isScreenVertical() {
        return screenVertical;
    }

    public void setScreenVertical(boolean screenVertical) {
        this.screenVertical = screenVertical;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public int getBusinessId() {
        return businessId;
    }

    public void setBusinessId(int businessId) {
        this.businessId = businessId;
    }

    public WeMediaConfig getWeMediaConfig() {
        return weMediaConfig;
    }

    public void setWeMediaConfig(WeMediaConfig weMediaConfig) {
        this.weMediaConfig = weMediaConfig;
    }

    public WeMediaCallBack getWeMediaCallBack() {
        return weMediaCallBack;
    }

    public void setWeMediaCallBack(WeMediaCallBack weMediaCallBack) {
        this.weMediaCallBack = weMediaCallBack;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setLogProxy(LogUtil.LogProxy logProxy) {
        // Nothing is stored on this config: the proxy goes straight to the static
        // LogUtil.setLogProxy, so it is not tied to this instance.
        LogUtil.setLogProxy(logProxy);
    }

    public Map<AdProviderType, Boolean> getTestSuiteMap() {
        return testSuiteMap;
    }

    public boolean getCurrentTestSuiteStatus(AdProviderType type) {
        // A provider with no entry, or with a null value, counts as false; only a stored true
        // gives true. For example, an empty map gives false for every provider.
        Boolean status = testSuiteMap.get(type);
        return status != null && status;
    }

    public boolean isUseDemoIdForApp() {
        return useDemoIdForApp;
    }

    public void setUseDemoIdForApp(boolean useDemoIdForApp) {
        this.useDemoIdForApp = useDemoIdForApp;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductId(int productId) {
        // Stores the decimal text, so 42 becomes "42" and getProductId then returns the same as
        // setProductId("42").
        this.productId = String.valueOf(productId);
    }

    public IThirdAnalyticsEventRecorder getThirdAnalyticsEventRecorder() {
        return thirdAnalyticsEventRecorder;
    }

    public void setThirdAnalyticsEventRecorder(IThirdAnalyticsEventRecorder thirdAnalyticsEventRecorder) {
        this.thirdAnalyticsEventRecorder = thirdAnalyticsEventRecorder;
    }

    public boolean isEnableOwnStat() {
        return enableOwnStat;
    }

    public void setEnableOwnStat(boolean enableOwnStat) {
        this.enableOwnStat = enableOwnStat;
    }

    public IAnalyticsEventRecorder getAnalyticsEventRecorder() {
        return analyticsEventRecorder;
    }

    public void setAnalyticsEventRecorder(IAnalyticsEventRecorder analyticsEventRecorder) {
        this.analyticsEventRecorder = analyticsEventRecorder;
    }

    public String getAdmobAppId() {
        return admobAppId;
    }

    public void setAdmobAppId(String admobAppId) {
        this.admobAppId = admobAppId;
    }

    public List<String> getAdmobDeviceIdList() {
        return admobDeviceIdList;
    }

    public void setAdmobDeviceIdList(List<String> admobDeviceIdList) {
        this.admobDeviceIdList = admobDeviceIdList;
    }
}
