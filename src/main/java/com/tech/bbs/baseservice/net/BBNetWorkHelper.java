/*
 * Central registry and switch for the environment (DEV, DEBUG, PRE, RELEASE) used by the service
 * domains declared here. The static BBDomain fields are built during class initialization, and
 * each build() adds its domain to mDomainList, so lookup by tag works as soon as the class is
 * loaded. The chosen environment is stored in DefaultSp under a global key and an optional per-tag
 * key; getDomainState() caches the global value, and each BBDomain caches its own. URL getters
 * resolve through BBDomain.getUrl(), and concat() appends paths. initNetWorkManager() logs the
 * state, points the string network instance at the common URL and initializes the main ApiManager
 * singletons.
 */
package com.tech.bbs.baseservice.net;

import android.text.TextUtils;

import com.tech.bbs.base.BBHelper;
import com.tech.bbs.base.proxy.LogUtil;
import com.tech.bbs.base.sp.DefaultSp;
import com.tech.bbs.bbnetwork.INetwork;
import com.tech.bbs.bbnetwork.NetworkManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 服务类配置
 * 通过此类统一管理所有的环境切换
 */
public class BBNetWorkHelper {

    /**
     * Plain String constants grouped in a source-only annotation; only the four values other than
     * UNDEFINED pass checkState().
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DomainState {
        String UnDefined = "UNDEFINED";
        String Debug = "DEBUG";
        String Dev = "DEV";
        String Pre = "PRE";
        String Release = "RELEASE";
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface DomainType {
        /**
         * Integer codes consumed by getDomain(int); the values are not in declaration order, and
         * any code not listed falls back to the common domain.
         */
        int
                Common = 0,
                Account = 1,
                User = 2,
                PackageData = 3,
                WelcomeAudioPlayService = 12,
                Character = 13,
                FreeCharacter = 14,
                AudioData = 15,
                ZtAccount = 16,
                MediaData = 4,
                FunctionData = 5,
                AccountSync = 6,
                AccountSyncCn = 7,
                AppDataConfig = 8,
                CustomService = 9,
                RefundService = 10,
                WonderfulMallService = 11;
    }

    /**
     * Separator that concat() places between the base URL and each segment.
     */
    private static final String URL_SEPARATOR = "/";
    public static String TAG = "BBNetWorkHelper";

    private static final String DOMAIN_STATE_KEY_PROP = "debug.jalnoren.domain.state";
    private static final String DOMAIN_STATE_KEY = "BBNetWorkHelper.DomainState";
    private static final String DOMAIN_STATE_VALUE_PROP_DEBUG = "DEBUG";
    private static final String DOMAIN_STATE_VALUE_PROP_DEV = "DEV";
    private static final String DOMAIN_STATE_VALUE_PROP_PRE = "PRE";
    private static final String DOMAIN_STATE_VALUE_PROP_RELEASE = "RELEASE";

    /**
     * Volatile flag for the double-checked lazy load in getDomainState(); once it is true, the
     * cached mDomainState is returned without locking.
     */
    private static volatile boolean hasInit = false;
    /**
     * Written inside the lock before hasInit is set, so the volatile write publishes it to any
     * reader that sees hasInit as true.
     */
    private static String mDomainState = "UNDEFINED";  // 全局切换域名标记
    /**
     * Must stay declared above the domain fields: static initializers run in source order, and
     * each Builder.build() below calls getDomain(String) and addDomain(), which would hit a null
     * list otherwise. A copy-on-write list lets lookups iterate while other threads register
     * domains.
     */
    private static final List<BBDomain> mDomainList = new CopyOnWriteArrayList<>();


    // 全局通用域名
    private static final BBDomain commonDomain = new BBDomain.Builder()
            .setTitle("全局通用域名")
            .setDevDomain("https://app-api.dev.vendor.example")
            .setDebugDomain("https://app-api.beta.vendor.example")
            .setPreDomain("https://app-api.sim.vendor.example")
            .setReleaseDomain("https://app-api.vendor.example")
            .build();

    // 账号管理域名
    private static final BBDomain accountDomain = new BBDomain.Builder("framework_account_rx_json")
            .setTitle("账号域名")
            .setDevDomain("https://pay-api.dev.vendor.example")
            .setDebugDomain("https://pay-api.beta.vendor.example")
            .setPreDomain("https://pay-api.sim.vendor.example")
            .setReleaseDomain("https://pay-api.vendor.example")
            .build();

    // 用户域名
    private static final BBDomain userDomain = new BBDomain.Builder("framework_user_rx_json")
            .setDevDomain("https://user-api.dev.vendor.example")
            .setDebugDomain("https://user-api.beta.vendor.example")
            .setPreDomain("https://user-api.sim.vendor.example")
            .setReleaseDomain("https://user-api.vendor.example")
            .build();
    //商品域名
    private static final BBDomain packagedataDomain = new BBDomain.Builder()
            .setTag("framework_packagedata_rx_json")
            .setDevDomain("https://packagedatatestapi.development.platform.vendor.example")
            .setDebugDomain("https://packagedatatestapi.development.platform.vendor.example")
            .setPreDomain("https://packagedataapi.vendor.example")
            .setReleaseDomain("https://packagedataapi.vendor.example")
            .build();

    // 多媒体域名
    private static final BBDomain mediadataDomain = new BBDomain.Builder()
            .setTag("framework_mediadata_rx_json")
            .setDevDomain("https://mediadata.Development.platform.vendor.example")
            .setDebugDomain("https://mediadata.Development.platform.vendor.example")
            .setPreDomain("https://api-mediadata.vendor.example")
            .setReleaseDomain("https://api-mediadata.vendor.example")
            .build();

    /**
     * Uses the same URLs as welcomeAudioPlayDomain but a different tag, so each has its own
     * registry entry and its own per-tag stored state.
     */
    private static final BBDomain audioDataDomain = new BBDomain.Builder()
            .setTag("framework_audiodata_rx_json")
            .setDevDomain("https://api-audiodata.development.platform.vendor.example")
            .setDebugDomain("https://api-audiodata.development.platform.vendor.example")
            .setPreDomain("https://api-audiodata.staging.platform.vendor.example")
            .setReleaseDomain("https://api-audiodata.vendor.example")
            .build();

    /**
     * Shares its URLs with the config domain below but has a different tag; only this one is
     * returned by getDomain(int).
     */
    private static final BBDomain functiondataDomain = new BBDomain.Builder()
            .setTag("framework_function_rx_json")
            .setDevDomain("https://pagedata.development.platform.vendor.example")
            .setDebugDomain("https://pagedata.development.platform.vendor.example")
            .setPreDomain("https://pagedataapi.vendor.example")
            .setReleaseDomain("https://pagedataapi.vendor.example")
            .build();

    // 远程 pagedata_rx_json
    private static final BBDomain configDomain = new BBDomain.Builder()
            .setTag("framework_config_json")
            .setDevDomain("https://pagedata.development.platform.vendor.example")
            .setDebugDomain("https://pagedata.development.platform.vendor.example")
            .setPreDomain("https://pagedataapi.vendor.example")
            .setReleaseDomain("https://pagedataapi.vendor.example")
            .build();

    // 账号数据同步
    private static final BBDomain accountSyncDomain = new BBDomain.Builder()
            .setTag("framework_account_sync_rx_json")
            .setTitle("账号数据同步")
            .setDevDomain("https://matrixdataapi.development.platform.vendor.example")
            .setDebugDomain("https://matrixdataapi.development.platform.vendor.example")
            .setPreDomain("https://matrixdataapi.staging.platform.vendor.example")
            .setReleaseDomain("https://matrixdataapi.vendor.example")
            .build();

    // 账号数据同步，国内产品
    private static final BBDomain accountSyncCnDomain = new BBDomain.Builder()
            .setTag("framework_account_sync_cn_rx_json")
            .setTitle("矩阵用户数据相关域名-国内产品")
            .setDevDomain("https://matrixdataapi.development.platform.vendor.example")
            .setDebugDomain("https://matrixdataapi.development.platform.vendor.example")
            .setPreDomain("https://matrixdataapi.staging.platform.vendor.example")
            .setReleaseDomain("https://matrixdataapi-cn.vendor.example")
            .build();

    // 中台用户中心域名
    private static final BBDomain ztAccountDomain = new BBDomain.Builder()
            .setTag("framework_zt_account_rx_json")
            .setTitle("中台账号")
            .setDevDomain("https://udb.development.platform.vendor.example/")
            .setDebugDomain("https://udb.development.platform.vendor.example/")
            .setPreDomain("https://udb.vendor.example/")
            .setReleaseDomain("https://udb.vendor.example/")
            .build();

    // App 动态配置域名
    private static final BBDomain appDataConfigDomain = new BBDomain.Builder()
            .setTag("framework_app_data_config_json")
            .setTitle("App配置数据")
            .setDevDomain("https://appdataconfig.development.platform.vendor.example")
            .setDebugDomain("https://appdataconfig.development.platform.vendor.example")
            .setPreDomain("https://appdataconfig.vendor.example/")
            .setReleaseDomain("https://appdataconfig.vendor.example/")
            .build();
    // 在线客服，HTML5地址
    private static final BBDomain customServiceDomain = new BBDomain.Builder()
            .setTag("framework_custom_service_json")
            .setTitle("在线客服")
            .setDevDomain("https://h5.dev.vendor.example/customer/v2?isMatrix=1")
            .setDebugDomain("https://h5.beta.vendor.example/customer/v2?isMatrix=1")
            .setPreDomain("https://h5.sim.vendor.example/customer/v2?isMatrix=1")
            .setReleaseDomain("https://cdnjs.vendor.example/customer/v2?isMatrix=1")
            .build();
    // 退款，HTML5地址
    private static final BBDomain refundDomain = new BBDomain.Builder()
            .setTag("framework_refund_json")
            .setTitle("退款")
            .setDevDomain("https://h5.dev.vendor.example/combineVip/#/h5/refund/index_and")
            .setDebugDomain("https://h5.beta.vendor.example/combineVip/#/h5/refund/index_and")
            .setPreDomain("https://h5.sim.vendor.example/combineVip/#/h5/refund/index_and")
            .setReleaseDomain("https://cdnjs.vendor.example/combineVip/#/h5/refund/index_and")
            .build();

    // 奇妙商城，HTML5地址
    private static final BBDomain wonderfulMallDomain = new BBDomain.Builder()
            .setTag("framework_wonderful_mall_json")
            .setTitle("奇妙商城")
            .setDevDomain("https://h5.dev.vendor.example/mall/index")
            .setDebugDomain("https://h5.beta.vendor.example/mall/index")
            .setPreDomain("https://h5.sim.vendor.example/mall/index")
            .setReleaseDomain("https://cdnjs.vendor.example/mall/index")
            .build();

    // 欢迎页音频播放
    private static final BBDomain welcomeAudioPlayDomain = new BBDomain.Builder()
            .setTag("framework_welcome_audio_play_json")
            .setTitle("欢迎页音频播放")
            .setDevDomain("https://api-audiodata.development.platform.vendor.example")
            .setDebugDomain("https://api-audiodata.development.platform.vendor.example")
            .setPreDomain("https://api-audiodata.staging.platform.vendor.example")
            .setReleaseDomain("https://api-audiodata.vendor.example")
            .build();

    /**
     * The dev and pre URLs are empty, so BBDomain.getUrl() falls back: PRE gives the release URL,
     * and DEV gives the debug or the release URL depending on external storage.
     */
    private static final BBDomain characterDomain = new BBDomain.Builder()
            .setTag("framework_character_json")
            .setTitle("贝壳识字")
            .setDevDomain("")
            .setDebugDomain("https://betaaccount.partner.example/")
            .setPreDomain("")
            .setReleaseDomain("https://account.partner.example/")
            .build();

    /**
     * The pre URL is empty, so the PRE state resolves to the release URL.
     */
    private static final BBDomain freeCharacterDomain = new BBDomain.Builder()
            .setTag("framework_free_character_json")
            .setTitle("宝宝学汉字")
            .setDevDomain("https://chinese-free.dev.vendor.example/")
            .setDebugDomain("https://chinese-free.beta.vendor.example")
            .setPreDomain("")
            .setReleaseDomain("https://chinese-free.vendor.example/")
            .build();


    // ===== Getter、Setter方法 =====

    public static void addDomain(BBDomain domain) {
        // Rejects null and the same instance twice, since BBDomain keeps Object identity equality;
        // an instance already listed under the same tag is replaced by the new one.
        if (domain != null && !mDomainList.contains(domain)) {
            // Only addDomain() adds to the private list, so removing first keeps at most one
            // domain per tag; when no domain matches, remove(null) changes nothing because null is
            // never added.
            mDomainList.remove(getDomain(domain.getTag()));
            mDomainList.add(domain);
        }
    }

    /**
     * Turns every other value, including null or a misspelled state, into UNDEFINED.
     */
    private static String checkState(String state) {
        if (TextUtils.equals(state, DomainState.Debug)
                || TextUtils.equals(state, DomainState.Dev)
                || TextUtils.equals(state, DomainState.Pre)
                || TextUtils.equals(state, DomainState.Release)) {

            return state;
        } else {
            return DomainState.UnDefined;
        }

    }

    public static String concat(String baseUrl, String... urls) {
        if (urls == null || urls.length == 0) {
            return null;
        }

        for (int i = 0; i < urls.length; i++) {
            String url = urls[i];

            if (TextUtils.isEmpty(url)) {
                continue;
            }

            // baseUrl must be non-null once a non-empty segment is reached, or this call throws.
            if (!baseUrl.endsWith(URL_SEPARATOR)) {
                baseUrl = baseUrl + URL_SEPARATOR;
            }
            if (url.startsWith(URL_SEPARATOR)) {
                baseUrl += url.replaceFirst(URL_SEPARATOR, "");
            } else {
                baseUrl += url;
            }
        }
        return baseUrl;
    }

    public static String getAccountBaseUrl() {
        return accountDomain.getUrl();
    }

    public static INetwork getAccountNetWorkManager() {
        return NetworkManager.getInstance(accountDomain.getTag());
    }

    public static String getAccountSyncBaseUrl() {
        return accountSyncDomain.getUrl();
    }

    public static String getAccountSyncCnBaseUrl() {
        return accountSyncCnDomain.getUrl();
    }

    /**
     * A null or empty url yields the bare account URL, because the single-element varargs array is
     * skipped by concat.
     */
    public static String getAccountUrl(String url) {
        return concat(accountDomain.getUrl(), url);
    }

    public static String getAppDataConfigUrl() {
        return appDataConfigDomain.getUrl();
    }

    public static String getCharacterUrl() {
        return characterDomain.getUrl();
    }

    public static String getCommonBaseUrl() {
        return commonDomain.getUrl();
    }

    public static String getCommonUrl(String url) {
        return concat(commonDomain.getUrl(), url);
    }

    public static String getCustomServiceUrl() {
        return customServiceDomain.getUrl();
    }

    /**
     * 获取具体分类的【BBDomain】实例，配合【BBDomain】中的相关方法使用
     */
    public static final BBDomain getDomain(@DomainType int domainType) {
        // A fixed mapping from type codes to the static fields that does not consult the domain
        // list, so a domain force-rebuilt under the same tag is not returned here.
        if (domainType == DomainType.Common) {
            return commonDomain;
        } else if (domainType == DomainType.Account) {
            return accountDomain;
        } else if (domainType == DomainType.User) {
            return userDomain;
        } else if (domainType == DomainType.PackageData) {
            return packagedataDomain;
        } else if (domainType == DomainType.MediaData) {
            return mediadataDomain;
        } else if (domainType == DomainType.FunctionData) {
            return functiondataDomain;
        } else if (domainType == DomainType.AccountSync) {
            return accountSyncDomain;
        } else if (domainType == DomainType.AccountSyncCn) {
            return accountSyncCnDomain;
        } else if (domainType == DomainType.AppDataConfig) {
            return appDataConfigDomain;
        } else if (domainType == DomainType.CustomService) {
            return customServiceDomain;
        } else if (domainType == DomainType.RefundService) {
            return refundDomain;
        } else if (domainType == DomainType.WonderfulMallService) {
            return wonderfulMallDomain;
        } else if (domainType == DomainType.WelcomeAudioPlayService) {
            return welcomeAudioPlayDomain;
        } else if (domainType == DomainType.Character) {
            return characterDomain;
        } else if (domainType == DomainType.FreeCharacter) {
            return freeCharacterDomain;
        } else if (domainType == DomainType.AudioData) {
            return audioDataDomain;
        } else if (domainType == DomainType.ZtAccount) {
            return ztAccountDomain;
        } else {
            // Unknown codes, e.g. 99, return commonDomain rather than null, so this method never
            // returns null.
            return commonDomain;
        }
    }

    public static final BBDomain getDomain() {
        return commonDomain;
    }

    /**
     * Linear scan that returns the first domain whose derived tag equals tag, or null when none
     * matches; a null tag matches only a domain whose getTag() is null.
     */
    public static final BBDomain getDomain(String tag) {
        BBDomain result = null;
        for (BBDomain domain : mDomainList) {
            if (domain != null && TextUtils.equals(domain.getTag(), tag)) {
                result = domain;
                break;
            }
        }
        return result;
    }

    public static String getDomainInfo() {
        return "vendor.example";
    }

    /**
     * Returns a snapshot copy, or null rather than an empty list when nothing is registered.
     */
    public static List<BBDomain> getDomainList() {
        if (mDomainList == null || mDomainList.size() == 0) {
            return null;
        }
        return new ArrayList<>(mDomainList);
    }

    /**
     * The per-tag value wins, and only an absent or UNDEFINED per-tag value falls back to the
     * global state. E.g. an unset per-tag value with global PRE gives PRE, while a per-tag value
     * "foo" is kept and checkState turns it into UNDEFINED.
     */
    protected static String getDomainState(String tag) {
        String state = DefaultSp.getInstance().getString(DOMAIN_STATE_KEY + "." + tag,
                DomainState.UnDefined);
        state = TextUtils.equals(state, DomainState.UnDefined) ? getDomainState() : state;
        return checkState(state);
    }

    public static String getDomainStateDesc(String domainState) {
        if (TextUtils.equals(domainState, DomainState.Dev)) {
            return "开发环境";
        } else if (TextUtils.equals(domainState, DomainState.Debug)) {
            return "测试环境";
        } else if (TextUtils.equals(domainState, DomainState.Pre)) {
            return "预发布环境";
        } else if (TextUtils.equals(domainState, DomainState.Release)) {
            return "正式环境";
        } else {
            // Matches BBDomain.getUrl(), which uses the debug URL for an undefined state only when
            // external storage is reported.
            return BBHelper.isExternalStorage() ? "测试环境" : "正式环境";
        }
    }

    public static String getFreeCharacterUrl() {
        return freeCharacterDomain.getUrl();
    }

    public static INetwork getNetWorkManager() {
        return NetworkManager.getInstance();
    }

    public static INetwork getNetWorkManager(@DomainType int domainType) {
        // Never null, because getDomain(int) falls back to commonDomain.
        BBDomain domain = BBNetWorkHelper.getDomain(domainType);
        if (TextUtils.isEmpty(domain.getTag())) {
            NetworkManager.getInstance();
        }
        return NetworkManager.getInstance(domain.getTag());
    }

    /**
     * 获取退款地址
     */
    public static String getRefundServiceUrl() {
        return refundDomain.getUrl();
    }

    public static INetwork getStringNetWorkManager() {
        return NetworkManager.getStringInstance();
    }

    public static String getUserBaseUrl() {
        return userDomain.getUrl();
    }

    public static INetwork getUserNetWorkManager() {
        return NetworkManager.getInstance(userDomain.getTag());
    }

    public static String getUserUrl(String url) {
        return concat(userDomain.getUrl(), url);
    }

    public static String getWelcomeAudioPlayServiceUrl() {
        return welcomeAudioPlayDomain.getUrl();
    }

    public static String getWonderfulMallServiceUrl() {
        return wonderfulMallDomain.getUrl();
    }

    public static String getZtAccountUrl(String url) {
        return concat(ztAccountDomain.getUrl(), url);
    }

    public static void initNetWorkManager() {
        // Calling getDomainState() here performs the one-time load of the cached global state if
        // it has not happened yet.
        LogUtil.printBorder().logInfoFormat("%s %s %s", TAG, "initNetWorkManager", "当前域名环境：" + BBNetWorkHelper.getDomainStateDesc(getDomainState()));

        // 初始化公共域名
        NetworkManager.getStringInstance().setBaseUrl(commonDomain.getUrl());

        // 初始化具体分类
        CommonApiManager.getInstance();
        // Each getInstance() call forces class initialization, which creates that manager's eager
        // singleton.
        AccountApiManager.getInstance();
        UserApiManager.getInstance();
        MediaDataApiManager.getInstance();
        PackageDataApiManager.getInstance();
        FunctionDataApiManager.getInstance();
    }

    /**
     * Writes UNDEFINED to the global key and to each registered domain's per-tag key; the
     * in-memory states cached by getDomainState() and by each BBDomain are not cleared here.
     */
    public static void resetDomainState() {
        setDomainState(DomainState.UnDefined);
        if (mDomainList != null && mDomainList.size() > 0) {
            for (BBDomain domain : mDomainList) {
                if (domain != null) {
                    domain.resetDomainState();
                }
            }
        }
    }

    /**
     * The per-tag key is the global key plus "." and the tag, and getDomainState(String) reads it
     * back.
     */
    protected static void setDomainState(String tag, String value) {
        DefaultSp.getInstance().putString(DOMAIN_STATE_KEY + "." + tag, value);
    }

    /**
     * Stores only the global state; mDomainState is not updated after it has loaded, so
     * getDomainState() keeps returning the earlier value in this process.
     */
    public static void setDomainState(String domainState) {
        DefaultSp.getInstance().putString(DOMAIN_STATE_KEY, domainState);
    }

    /**
     * Double-checked lazy load: the first caller reads the global preference under the class lock,
     * validates it and caches it, and later callers get the cache without locking.
     */
    public static String getDomainState() {
        if (hasInit) {
            return mDomainState;
        }

        synchronized (BBNetWorkHelper.class) {
            if (hasInit) {
                return mDomainState;
            }

            try {
                // 只有从 UNDEFINED 切换的，才重新获取一边
                if (TextUtils.equals(mDomainState, DomainState.UnDefined)) {
                    mDomainState = DefaultSp.getInstance().getString(DOMAIN_STATE_KEY,
                            DomainState.UnDefined);
                }
            } catch (Exception e) {
                // A failed preference read leaves mDomainState as UNDEFINED, and hasInit is still
                // set afterwards, so the read is not retried.
                e.printStackTrace();
            }
            mDomainState = checkState(mDomainState);
            hasInit = true;
        }

        return mDomainState;
    }

}
