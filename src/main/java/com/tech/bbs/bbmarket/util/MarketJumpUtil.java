/*
 * Chooses and opens an app market for a target appId. The installed checks probe fixed package
 * names through PackageInstallUtil, and the AvailableFor checks add an exclusion list on top of
 * them. The jump methods send auto-down types 1 and 2 to a silent-download request on
 * DefaultMarket, GenericMarket or HonorMarket, and otherwise open a detail page through
 * AppMarketLauncher. jumpWithUtmTracking builds a referrer string for Google Play. weMediaState
 * caches whether any package in MARKET_PACKAGES is installed, and it is consulted only in the
 * overseas environment.
 */
package com.tech.bbs.bbmarket.util;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.tech.bbs.bbmarket.bean.AppMarketSilentData;
import com.tech.bbs.bbmarket.common.Constants;
import com.tech.bbs.bbmarket.manager.MarketInfoManager;
import com.tech.bbs.bbmarket.network.logic.DefaultMarket;
import com.tech.bbs.bbmarket.network.logic.GenericMarket;
import com.tech.bbs.bbmarket.network.logic.HonorMarket;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MarketJumpUtil {

    /**
     * 支持的主流应用市场包名列表
     */
    public static final String[] MARKET_PACKAGES = new String[]{
            "com.huawei.appmarket",
            "com.oppo.market",
            "com.heytap.market",
            "com.vivo.appstore",
            "com.xiaomi.mipicks",
            "com.hihonor.appmarket"
    };

    /**
     * 本次启动期间，标记是否展示自媒体，0代表未获取，-1代表不展示，1代表展示
     */
    public static int weMediaState;

    /**
     * Whitelist check that gives 1 when appId is a key in Constants.HuaweiSilentData and 0
     * otherwise. resolveHuaweiSilentFlag falls back to it when it has no silent-download data
     * string.
     */
    public static int getHuaweiSilentFlag(String appId) {
        if (Constants.HuaweiSilentData.containsKey(appId)) {
            LogUtil2.logInfo("BBM_CORE", "被推荐产品支持华为静默");
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Types 1 and 2 go to DefaultMarket's silent download, with outChain passed before appId.
     * Every other type opens the market detail page; for example, 0 calls jumpToMarket(caller,
     * appId).
     */
    public static void jumpByAutoDownType(int autoDownType, String caller, String appId, int outChain) {
        if (BBMCoreUtil.isRequestDeepLink(autoDownType)) {
            DefaultMarket.getInstance().requestSilentDownload(autoDownType, caller, outChain, appId);
        } else {
            LogUtil2.logInfo("BBM_跳转市场", "autoDownType = " + autoDownType + ",非直投或者静默，走默认跳转实现。");
            jumpToMarket(caller, appId);
        }
    }

    /**
     * Unlike jumpByAutoDownType, there is no detail-page fallback: types other than 1 and 2 only
     * show the unsupported-market toast.
     */
    public static void jumpToXiaomiByAutoDownType(int autoDownType, String caller, String appId, int outChain) {
        if (BBMCoreUtil.isRequestDeepLink(autoDownType)) {
            GenericMarket.getInstance().requestSilentDownload(autoDownType, caller, outChain, appId);
        } else {
            LogUtil2.logInfo("BBM_跳转市场", "autoDownType = " + autoDownType + ",非直投或者静默，无法跳转小米市场。");
            ToastUtil2.showNoSupportMarketToast();
        }
    }

    /**
     * 荣耀市场是否已安装
     *
     * @return true: 已安装 false：未安装
     */
    public static boolean isHonorMarketInstalled() {
        return PackageInstallUtil.isPackageInstalled("com.hihonor.appmarket");
    }

    /**
     * 华为市场是否已安装
     *
     * @return true: 已安装 false：未安装
     */
    public static boolean isHuaweiMarketInstalled() {
        return PackageInstallUtil.isPackageInstalled("com.huawei.appmarket");
    }

    /**
     * vivo市场是否已安装
     *
     * @return true: 已安装 false：未安装
     */
    public static boolean isVivoMarketInstalled() {
        return PackageInstallUtil.isPackageInstalled("com.vivo.appstore");
    }

    /**
     * 小米市场是否已安装
     *
     * @return true: 已安装 false：未安装
     */
    public static boolean isXiaomiPicksInstalled() {
        return PackageInstallUtil.isPackageInstalled("com.xiaomi.mipicks");
    }

    /**
     * 联想市场是否已安装
     *
     * @return true: 已安装 false：未安装
     */
    public static boolean isLenovoMarketInstalled() {
        // Besides answering, records which store package was found. com.lenovo.leos.appstore sets
        // allowToCheckInstallMarketInfo to false, and the .pad package alone sets it to true. The
        // first package is checked first, so with both installed the flag ends false.
        if (PackageInstallUtil.isPackageInstalled("com.lenovo.leos.appstore")) {
            MarketInfoManager.getInstance().setAllowToCheckInstallMarketInfo(false);
            return true;
        } else if (PackageInstallUtil.isPackageInstalled("com.lenovo.leos.appstore.pad")) {
            MarketInfoManager.getInstance().setAllowToCheckInstallMarketInfo(true);
            return true;
        }
        return false;
    }

    /**
     * 魅族市场是否已安装
     *
     * @return true: 已安装 false：未安装
     */
    public static boolean isMeizuMarketInstalled() {
        return PackageInstallUtil.isPackageInstalled("com.meizu.mstore");
    }

    /**
     * OPPO市场是否已安装
     *
     * @return true: 已安装 false：未安装
     */
    public static boolean isOppoMarketInstalled() {
        // Either com.oppo.market or com.heytap.market counts as installed.
        return PackageInstallUtil.isPackageInstalled("com.oppo.market")
                || PackageInstallUtil.isPackageInstalled("com.heytap.market");
    }

    /**
     * PP助手是否已安装
     *
     * @return true: 已安装 false：未安装
     */
    public static boolean isPpMarketInstalled() {
        return PackageInstallUtil.isPackageInstalled("com.pp.assistant");
    }

    /**
     * 360市场是否已安装
     *
     * @return true: 已安装 false：未安装
     */
    public static boolean isQihooMarketInstalled() {
        return PackageInstallUtil.isPackageInstalled("com.qihoo.appstore");
    }

    /**
     * cn.dream 应用市场是否已安装
     *
     * @return true: 已安装 false：未安装
     */
    public static boolean isCnDreamMarketInstalled() {
        return PackageInstallUtil.isPackageInstalled("cn.dream.android.appstore");
    }

    /**
     * ru-store
     *
     * @return true: 已安装 false：未安装
     */
    public static boolean isRuStoreInstalled() {
        return PackageInstallUtil.isPackageInstalled("apps.rustore.ru");
    }

    /**
     * samsung市场是否已安装
     *
     * @return true: 已安装 false：未安装
     */
    public static boolean isSamsungStoreInstalled() {
        return PackageInstallUtil.isPackageInstalled("com.sec.android.app.samsungapps");
    }

    /**
     * 腾讯市场是否已安装
     *
     * @return true: 已安装 false：未安装
     */
    public static boolean isTencentMarketInstalled() {
        return PackageInstallUtil.isPackageInstalled("com.tencent.android.qqdownloader");
    }

    /**
     * vivo市场是否已安装
     *
     * @return true: 已安装 false：未安装
     */
    public static boolean isBbkMarketInstalled() {
        return PackageInstallUtil.isPackageInstalled("com.bbk.appstore");
    }

    /**
     * 豌豆荚市场是否已安装
     *
     * @return true: 已安装 false：未安装
     */
    public static boolean isWandoujiaInstalled() {
        return PackageInstallUtil.isPackageInstalled("com.wandoujia.phoenix2");
    }

    /**
     * com.wyt.appstore_baidu 市场是否已安装
     *
     * @return true: 已安装 false：未安装
     */
    public static boolean isWytBaiduInstalled() {
        return PackageInstallUtil.isPackageInstalled("com.wyt.appstore_baidu");
    }

    /**
     * 小米市场是否已安装
     *
     * @return true: 已安装 false：未安装
     */
    public static boolean isMiMarketInstalled() {
        return PackageInstallUtil.isPackageInstalled("com.xiaomi.market");
    }

    /**
     * 诺亚学习机市场是否已安装
     *
     * @return true: 已安装 false：未安装
     */
    public static boolean isNoahMarketInstalled() {
        return PackageInstallUtil.isPackageInstalled("com.noahedu.appdetail.curtainapp") ||
                PackageInstallUtil.isPackageInstalled("com.noahedu.learnstore");
    }

    /**
     * 海外环境下需检测设备是否满足展示自媒体条件，其它环境直接展示
     *
     * @return 是否展示自媒体状态：true：展示自媒体 false：不展示自媒体
     */
    public static boolean isWeMediaShowAllowed() {
        // Outside the overseas environment the answer is always true, and weMediaState is left
        // untouched.
        if (BBMCoreUtil.isOverseas()) {
            return checkWeMediaState();
        }
        return true;
    }

    /**
     * 检测当前设备是否展示自媒体
     *
     * @return 是否展示自媒体状态：true：展示自媒体 false：不展示自媒体
     */
    public static boolean checkWeMediaState() {
        if (weMediaState != 0) {
            // Once weMediaState is 1 or -1, later calls answer from it without probing packages
            // again. logErrorNonEmpty is used, so these lines print even when debugEnabled is off.
            LogUtil2.logErrorNonEmpty("BBM_已安装逻辑", "已经获取过是否展示自媒体状态:canShowWeMediaState:" + weMediaState);
            return weMediaState == 1;
        }
        // Packages are probed in array order, and the first installed one sets the state to 1. If
        // none is installed, the state becomes -1.
        for (String marketPackage : MARKET_PACKAGES) {
            if (PackageInstallUtil.isPackageInstalled(marketPackage)) {
                weMediaState = 1;
                LogUtil2.logErrorNonEmpty("BBM_已安装逻辑", "存在应用市场:" + marketPackage + ",可以展示自媒体。");
                return true;
            }
        }
        weMediaState = -1;
        LogUtil2.logErrorNonEmpty("BBM_已安装逻辑", "该设备未安装满足条件的应用市场");
        return false;
    }

    /**
     * Returns the flag for marketPackage. For com.huawei.appmarket, the result is 0 unless the
     * source's Huawei auto-down type is 1. After that, a non-empty appMarketSilentDataStr decides,
     * and otherwise the appId whitelist does. Every other package takes MarketInfoManager's
     * per-market auto-down type. skipAttributionList is not read.
     */
    public static int resolveHuaweiSilentFlag(String marketPackage, String appId,
                                              String appMarketSilentDataStr, String skipAttributionList) {
        if ("com.huawei.appmarket".equals(marketPackage)) {
            // 华为市场的特殊处理
            int huaweiAutoDownType = MarketInfoManager.getInstance().getHuaweiAutoDownType();
            if (huaweiAutoDownType != 1) {
                LogUtil2.logInfo("BBM_CORE", "源产品不支持华为静默");
                return 0;
            }
            int huaweiSilentFlag;
            if (!TextUtils.isEmpty(appMarketSilentDataStr)) {
                // Parsed as a JSON list of AppMarketSilentData. Malformed JSON makes Gson throw,
                // and nothing here catches it, while a null or empty result gives 0.
                List<AppMarketSilentData> appMarketSilentDatas = GsonUtil.getDefaultGson().fromJson(appMarketSilentDataStr, new TypeToken<List<AppMarketSilentData>>() {
                }.getType());
                if (CollectionUtil2.isEmpty(appMarketSilentDatas)) {
                    return 0;
                }
                boolean isSupportAppId = false;
                // Only market codes matter here, not appId. Any entry whose getMarketCode() is
                // com.huawei.appmarket yields 1; for example, a list holding only a
                // com.oppo.market entry yields 0.
                for (AppMarketSilentData data : appMarketSilentDatas) {
                    if ("com.huawei.appmarket".equals(data.getMarketCode())) {
                        isSupportAppId = true;
                        break;
                    }
                }
                huaweiSilentFlag = isSupportAppId ? 1 : 0;
                LogUtil2.logInfo("BBM_CORE", "通过提供的静默下载数据进行判断：" + huaweiSilentFlag);
            } else {
                // 可能是直客在使用的，这里还是只有华为市场，需要根据白名单来确定是否支持华为市场
                huaweiSilentFlag = MarketJumpUtil.getHuaweiSilentFlag(appId);
                LogUtil2.logInfo("BBM_CORE", "可能是直客在使用的，走白名单来判断华为支持情况：" + huaweiSilentFlag);
            }
            return huaweiSilentFlag;
        }
        return MarketInfoManager.getInstance().getAutoDownTypeForMarket(marketPackage);
    }


    /**
     * 跳转到市场
     */
    public static void jumpToMarket(String caller, String appId) {
        AppMarketLauncher.startMarketDetailWithCaller(caller, appId, BBMCoreUtil.getContext());
    }

    public static void jumpToMarketWithCaller(String caller, String appId) {
        String url = "market://details?id=" + appId + "&caller=" + caller;
        Uri uri = Uri.parse(url);
        AppMarketLauncher.startOppoOrHeytapMarket(uri, BBMCoreUtil.getContext());
    }

    /**
     * vivo市场安装
     *
     * @return true：已安装并且可用 false：未安装或不可用
     */
    public static boolean isVivoMarketAvailableFor(String outAdi) {
        if (!MarketJumpUtil.isVivoMarketInstalled()) {
            return false;
        }
        // The result is true when the market is installed and not named in outAdi. Despite the
        // helper's name, a package listed in outAdi makes isMarketAllowedByList return false.
        return isMarketAllowedByList("com.vivo.appstore", outAdi);
    }

    /**
     * 小米市场安装
     *
     * @return true：已安装并且可用 false：未安装或不可用
     */
    public static boolean isXiaomiPicksAvailableFor(String outAdi) {
        if (!MarketJumpUtil.isXiaomiPicksInstalled()) {
            return false;
        }
        return isMarketAllowedByList("com.xiaomi.mipicks", outAdi);
    }

    /**
     * oppo市场安装
     *
     * @return true：已安装并且可用 false：未安装或不可用
     */
    public static boolean isOppoMarketAvailableFor(String outAdi) {
        if (!MarketJumpUtil.isOppoMarketInstalled()) {
            return false;
        }
        // Installation accepts either package, but the list is matched only against
        // com.oppo.market, so listing com.heytap.market does not exclude it.
        return isMarketAllowedByList("com.oppo.market", outAdi);
    }

    /**
     * RuStore市场安装
     *
     * @return true：已安装并且可用 false：未安装或不可用
     */
    public static boolean isRuStoreAvailableFor(String outAdi) {
        if (!MarketJumpUtil.isRuStoreInstalled()) {
            return false;
        }
        return isMarketAllowedByList("apps.rustore.ru", outAdi);
    }

    /**
     * google play
     */
    public static void jumpWithUtmTracking(String marketPackage, Map<String, String> param, String appId) {
        StringBuilder outChain = new StringBuilder();
        // The map is copied because buildUtmReferrer removes the utm keys it consumes, so the
        // caller's map stays intact. A null or empty map gives an empty referrer.
        if (param != null && !param.isEmpty()) {
            HashMap<String, String> copyParam = new HashMap<>(param);
            outChain.append(buildUtmReferrer(marketPackage, copyParam));
        }
        LogUtil2.logInfo("BBM_跳转市场", "utm跟踪:" + outChain.toString());

        // With Google Play installed, the half-sheet setting picks between the two launch methods.
        // Without it, the referrer is dropped and the fallback market opens with only appId.
        if (MarketJumpUtil.isGooglePlayInstalled()) {
            if (BBMCoreUtil.isOpenHalfSheetGoogleMarket()) {
                AppMarketLauncher.startGooglePlayDetailOrFallback(BBMCoreUtil.getContext(), marketPackage, appId, outChain.toString());
            } else {
                AppMarketLauncher.startGooglePlayDetail(BBMCoreUtil.getContext(), marketPackage, appId, outChain.toString());
            }
        } else {
            AppMarketLauncher.openFallbackMarket(BBMCoreUtil.getContext(), appId);
        }
    }

    public static StringBuilder buildUtmReferrer(String marketPackage, Map<String, String> param) {
        StringBuilder utmChain = new StringBuilder();
        // Defaults apply only when param has entries; an empty or null map returns an empty
        // builder.
        if (!CollectionUtil2.isEmpty(param)) {
            // The four utm keys are written in fixed order: source, medium, campaign, term. A
            // missing key gets its default: 其他, the channel, marketPackage, or the version name.
            // Example: {utm_source=ads, foo=1} with channel C, version 2.0 and package p gives
            // &referrer=utm_source%3Dads%26utm_medium%3DC%26utm_campaign%3Dp%26utm_term%3D2.0%26foo%3D1.
            boolean containsKey = appendUtmParamIfPresent(
                    utmChain,
                    "&referrer=utm_source%3D",
                    param,
                    "utm_source"
            );
            if (!containsKey) {
                utmChain.append("&referrer=utm_source%3D");
                utmChain.append("其他");
            }
            containsKey = appendUtmParamIfPresent(
                    utmChain,
                    "%26utm_medium%3D",
                    param,
                    "utm_medium"
            );
            if (!containsKey) {
                utmChain.append("%26utm_medium%3D");
                utmChain.append(BBMCoreUtil.getChannel());
            }
            containsKey = appendUtmParamIfPresent(
                    utmChain,
                    "%26utm_campaign%3D",
                    param,
                    "utm_campaign"
            );
            if (!containsKey) {
                utmChain.append("%26utm_campaign%3D");
                utmChain.append(marketPackage);
            }
            containsKey = appendUtmParamIfPresent(
                    utmChain,
                    "%26utm_term%3D",
                    param,
                    "utm_term"
            );
            if (!containsKey) {
                utmChain.append("%26utm_term%3D");
                utmChain.append(BBMCoreUtil.getVersionName());
            }
            // The map may be empty now that the utm keys were removed. Whatever remains is
            // appended in the map's iteration order, which for a HashMap is not fixed.
            if (!CollectionUtil2.isEmpty(param)) {

                // 把剩下的utm参数都追加追去
                Set<String> strings = param.keySet();
                for (String key : strings) {
                    utmChain.append("%26");
                    utmChain.append(key);
                    utmChain.append("%3D");
                    utmChain.append(param.get(key));
                }
            }
        }
        return utmChain;
    }

    public static boolean isBaiduAppSearchInstalled() {
        return PackageInstallUtil.isPackageInstalled("com.baidu.appsearch");
    }

    public static boolean isGooglePlayInstalled() {
        return PackageInstallUtil.isPackageInstalled("com.android.vending");
    }

    public static void jumpToHonorByAutoType(int autoDownType, String caller, String appId, int outChain) {
        if (BBMCoreUtil.isRequestDeepLink(autoDownType)) {
            HonorMarket.getInstance().requestSilentDownload(autoDownType, caller, outChain, appId);
            return;
        }
        // Non-silent types open the detail page restricted to com.hihonor.appmarket rather than
        // through jumpToMarket.
        AppMarketLauncher.startMarketDetailInPackage(BBMCoreUtil.getContext(), caller, appId, "com.hihonor.appmarket");
    }

    /**
     * 荣耀市场安装
     *
     * @return true：已安装并且可用 false：未安装或不可用
     */
    public static boolean isHonorAvailableFor(String outAdi) {
        if (!MarketJumpUtil.isHonorMarketInstalled()) {
            return false;
        }
        return isMarketAllowedByList("com.hihonor.appmarket", outAdi);
    }

    /**
     * 华为市场安装
     *
     * @return true：已安装并且可用 false：未安装或不可用
     */
    public static boolean isHuaweiAvailableFor(String outAdi) {
        if (!MarketJumpUtil.isHuaweiMarketInstalled()) {
            return false;
        }
        return isMarketAllowedByList("com.huawei.appmarket", outAdi);
    }


    /**
     * When targetKey is present, appends the prefix and value and removes the key, so the leftover
     * loop in buildUtmReferrer does not repeat it. A key mapped to null still counts and appends
     * the text null.
     */
    public static boolean appendUtmParamIfPresent(StringBuilder utmChain, String sourceKey,
                                                  Map<String, String> param,
                                                  String targetKey) {
        if (param.containsKey(targetKey)) {
            utmChain.append(sourceKey);
            utmChain.append(param.get(targetKey));
            param.remove(targetKey);// 移除，方面遍历其它key
            return true;
        }
        return false;
    }


    public static boolean isEebbkMarketInstalled() {
        return PackageInstallUtil.isPackageInstalled("com.eebbk.bbkmiddlemarket");
    }

    /**
     * Returns false only when target equals one of the comma-separated items exactly, and an empty
     * or null list allows everything. Items are not trimmed: "a, com.vivo.appstore" does not match
     * com.vivo.appstore because of the space.
     */
    public static boolean isMarketAllowedByList(String target, String allowList) {
        if (TextUtils.isEmpty(allowList)) {
            return true;// 列表为空不会影响使用
        }
        try {
            String[] split = allowList.split(",");
            for (String s : split) {
                if (TextUtils.equals(s, target)) {
                    LogUtil2.logInfo("BBM_跳转市场", "该市场未发布：" + target);
                    return false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

}
