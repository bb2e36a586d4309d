/*
 * Chooses one app store for jumping to an app's detail page on domestic builds, then opens it.
 * suitableAppMarketAvailableLogic runs the choice once. It clears the reject set and checks the
 * store cached in MMKV. Then resolveMarketTag tries, in order, the ROM's own store, the store
 * mapped from the build channel, the first installed store in knownMarketPackages that has not
 * been rejected, and finally getJumpMethod. The result is held in mMarketTag, persisted unless it
 * is DEFAULT_METHOD, and returned by getMarketTag. doJumpMarket later maps a tag to a
 * store-specific launcher.
 */
package com.tech.bbs.bbmarket.logic;

import android.text.TextUtils;

import com.tech.bbs.bbmarket.bean.JumpMarketData;
import com.tech.bbs.bbmarket.common.Constants;
import com.tech.bbs.bbmarket.manager.BBMarketSDKImpl;
import com.tech.bbs.bbmarket.util.AppMarketLauncher;
import com.tech.bbs.bbmarket.util.BBMCoreUtil;
import com.tech.bbs.bbmarket.util.LogUtil2;
import com.tech.bbs.bbmarket.util.MarketJumpUtil;
import com.tech.bbs.bbmarket.util.MmkvUtil;
import com.tech.bbs.bbmarket.util.RomUtil;
import com.tech.bbs.bbmarket.util.ToastUtil2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Each tag handled here is either a store package name or DEFAULT_METHOD; an empty string means no
 * store was found.
 */
public class DomesticMarketLogic extends MarketJumpLogic {
    /**
     * Chosen store tag for this process; it is null until a resolution step assigns it, and
     * resolveMarketTag overwrites it on every run.
     */
    public String mMarketTag;
    /**
     * Per-instance guard, so the scan runs at most once on this object even if
     * checkMarketInstallInfoState is 1 again later.
     */
    public final AtomicBoolean isCheckedMarket = new AtomicBoolean(false);

    /**
     * Scan order for getMarketTagFromRemainingMarket, where earlier entries win; every entry has a
     * case in both isMarketAvailable and doJumpMarket, so any store found by the scan can be
     * opened.
     */
    public final List<String> knownMarketPackages = new ArrayList<String>(){{
        add("com.huawei.appmarket");
        add("com.hihonor.appmarket");
        add("com.oppo.market");
        add("com.bbk.appstore");
        add("com.xiaomi.market");
        add("com.eebbk.bbkmiddlemarket");
        add("cn.dream.android.appstore");
        add("com.lenovo.leos.appstore");
        add("com.sec.android.app.samsungapps");
        add("com.noahedu.appdetail.curtainapp");
        add("com.meizu.mstore");
        add("com.tencent.android.qqdownloader");
        add("com.qihoo.appstore");
        add("com.baidu.appsearch");
        add("com.pp.assistant");
        add("com.wandoujia.phoenix2");
        add("com.wyt.appstore_baidu");
    }};

    /**
     * Stores found not installed during the current run, which later steps skip; it is cleared at
     * the start of each resolution run.
     */
    public final Set<String> failedMarketTagSet = new HashSet<>();

    public DomesticMarketLogic() {
        // Inherited store list for this logic; it holds entries absent from knownMarketPackages,
        // and isMarketAvailable has no case for those, so it reports them as not installed.
        marketPackages = new ArrayList<String>() {{
            add("com.huawei.appmarket");
            add("com.hihonor.appmarket");
            add("com.oppo.market");
            add("com.heytap.market");
            add("com.bbk.appstore");
            add("com.xiaomi.market");
            add("com.eebbk.bbkmiddlemarket");
            add("cn.dream.android.appstore");
            add("com.lenovo.leos.appstore");
            add("com.lenovo.leos.appstore.pad");
            add("com.sec.android.app.samsungapps");
            add("com.noahedu.appdetail.curtainapp");
            add("com.noahedu.learnstore");
            add("com.meizu.mstore");
            add("com.tencent.android.qqdownloader");
            add("com.qihoo.appstore");
            add("com.baidu.appsearch");
            add("com.pp.assistant");
            add("com.wandoujia.phoenix2");
            add("com.wyt.appstore_baidu");
        }};
    }

    /**
     * When the caller package is the first store in the lists, opens that store's detail page for
     * pkg directly; otherwise wraps caller and target, caller first, in JumpMarketData and hands
     * it to the inherited jumpMarket.
     */
    public void jumpToMarket(String pkg, String originalCallerPackage) {
        if ("com.huawei.appmarket".equals(originalCallerPackage)) {
            AppMarketLauncher.startHuaweiAppDetail(BBMCoreUtil.getContext(), pkg);
        } else {
            jumpMarket(new JumpMarketData(originalCallerPackage, pkg));
        }
    }

    /**
     * Maps the tag to a launcher; the tag must not be null, because a switch on a null String
     * throws NullPointerException. Three stores pick a method from the auto-download type and also
     * pass the app ID, while any tag without a case shows the unsupported-store toast.
     */
    @Override
    public void doJumpMarket(JumpMarketData jumpMarketData) {
        switch (jumpMarketData.getMarketTag()) {
            // The fallback gets only the target package, not the source package.
            case "DEFAULT_METHOD":
                AppMarketLauncher.openFallbackMarket(BBMCoreUtil.getContext(), jumpMarketData.getJumpMarketPackageName());
                break;

            case "com.huawei.appmarket":
                LogUtil2.logInfo("BBM_跳转市场", "【数据向】华为渠道跳转方式:" + jumpMarketData.getAutoDownType());
                MarketJumpUtil.jumpByAutoDownType(jumpMarketData.getAutoDownType(), jumpMarketData.getSourceAppJumpMarketPackageName(),
                        jumpMarketData.getJumpMarketPackageName(), jumpMarketData.getAppID());
                break;

            case "com.hihonor.appmarket":
                LogUtil2.logInfo("BBM_跳转市场", "【数据向】荣耀渠道跳转方式:" + jumpMarketData.getAutoDownType());
                MarketJumpUtil.jumpToHonorByAutoType(jumpMarketData.getAutoDownType(), jumpMarketData.getSourceAppJumpMarketPackageName(),
                        jumpMarketData.getJumpMarketPackageName(), jumpMarketData.getAppID());
                break;

            case "com.oppo.market":
                MarketJumpUtil.jumpToMarketWithCaller(jumpMarketData.getSourceAppJumpMarketPackageName(),
                        jumpMarketData.getJumpMarketPackageName());
                break;

            case "com.xiaomi.market":
                LogUtil2.logInfo("BBM_跳转市场", "【数据向】小米渠道跳转方式:" + jumpMarketData.getAutoDownType());
                MarketJumpUtil.jumpToXiaomiByAutoDownType(jumpMarketData.getAutoDownType(), jumpMarketData.getSourceAppJumpMarketPackageName(),
                        jumpMarketData.getJumpMarketPackageName(), jumpMarketData.getAppID());
                break;

            case "com.bbk.appstore":
                AppMarketLauncher.startMarketDetailAnyStore(BBMCoreUtil.getContext(), jumpMarketData.getSourceAppJumpMarketPackageName(),
                        jumpMarketData.getJumpMarketPackageName());
                break;

            // This launcher and the next two take only the target package, without the source
            // package.
            case "cn.dream.android.appstore":
                AppMarketLauncher.startDreamAppStoreDetail(BBMCoreUtil.getContext(), jumpMarketData.getJumpMarketPackageName());
                break;

            case "com.lenovo.leos.appstore":
                AppMarketLauncher.startLeAppStoreDetail(BBMCoreUtil.getContext(), jumpMarketData.getSourceAppJumpMarketPackageName(), jumpMarketData.getJumpMarketPackageName());
                break;

            case "com.sec.android.app.samsungapps":
                AppMarketLauncher.startSamsungAppDetail(BBMCoreUtil.getContext(), jumpMarketData.getJumpMarketPackageName());
                break;

            case "com.noahedu.appdetail.curtainapp":
                AppMarketLauncher.startCurtainAppDetail(BBMCoreUtil.getContext(), jumpMarketData.getJumpMarketPackageName());
                break;

            // From here most stores open the same way, differing only in the store package passed
            // as the last argument.
            case "com.meizu.mstore":
                AppMarketLauncher.startMarketDetailInPackage(BBMCoreUtil.getContext(),
                        jumpMarketData.getSourceAppJumpMarketPackageName(), jumpMarketData.getJumpMarketPackageName(), "com.meizu.mstore");
                break;

            case "com.tencent.android.qqdownloader":
                AppMarketLauncher.startMarketDetailInPackage(BBMCoreUtil.getContext(),
                        jumpMarketData.getSourceAppJumpMarketPackageName(), jumpMarketData.getJumpMarketPackageName(), "com.tencent.android.qqdownloader");
                break;

            case "com.qihoo.appstore":
                AppMarketLauncher.startMarketDetailInPackage(BBMCoreUtil.getContext(),
                        jumpMarketData.getSourceAppJumpMarketPackageName(), jumpMarketData.getJumpMarketPackageName(), "com.qihoo.appstore");
                break;

            case "com.baidu.appsearch":
                AppMarketLauncher.startMarketDetailInPackage(BBMCoreUtil.getContext(),
                        jumpMarketData.getSourceAppJumpMarketPackageName(), jumpMarketData.getJumpMarketPackageName(), "com.baidu.appsearch");
                break;

            case "com.pp.assistant":
                AppMarketLauncher.startMarketDetailInPackage(BBMCoreUtil.getContext(),
                        jumpMarketData.getSourceAppJumpMarketPackageName(), jumpMarketData.getJumpMarketPackageName(), "com.pp.assistant");
                break;

            case "com.wandoujia.phoenix2":
                AppMarketLauncher.startMarketDetailInPackage(BBMCoreUtil.getContext(),
                        jumpMarketData.getSourceAppJumpMarketPackageName(), jumpMarketData.getJumpMarketPackageName(), "com.wandoujia.phoenix2");
                break;

            case "com.wyt.appstore_baidu":
                AppMarketLauncher.startMarketDetailInPackage(BBMCoreUtil.getContext(),
                        jumpMarketData.getSourceAppJumpMarketPackageName(), jumpMarketData.getJumpMarketPackageName(), "com.wyt.appstore_baidu");
                break;

            case "com.eebbk.bbkmiddlemarket":
                AppMarketLauncher.startEebbkMarketDetail(BBMCoreUtil.getContext(),
                        jumpMarketData.getSourceAppJumpMarketPackageName(), jumpMarketData.getJumpMarketPackageName());
                break;

            // Reached for any tag without a case, including an empty string.
            default:
                ToastUtil2.showNoSupportMarketToast();
        }
    }

    @Override
    public String getLogTag() {
        return "BBM_CORE_国内逻辑";
    }

    /**
     * 获取商店tag。
     * appID不为空时，还需校验该商店是否允许跳转
     */
    public synchronized String getMarketTag(String appID) {
        // State 0 blocks any answer and returns an empty string. State 1 first runs the one-time
        // resolution, which moves the state to 2. State 2 goes straight to the lookup below.
        int allowToCheckMarketInstallInfo = Constants.checkMarketInstallInfoState.get();
        if (allowToCheckMarketInstallInfo == 0) {
            LogUtil2.logInfo("BBM_跳转市场", "getMarketTag isAllowToCheckMarketInstallInfo = UN_ALLOW");
            return "";
        } else if (allowToCheckMarketInstallInfo == 1) {
            suitableAppMarketAvailableLogic();
        }
        // Outside the main process the in-memory tag is not used and the persisted value is read
        // instead; DEFAULT_METHOD is never written, so that result reads as the older stored value
        // or as empty.
        if (!BBMarketSDKImpl.isMainProcess) {
            return MmkvUtil.getString("bbs_market_config", "SP_MARKET_TAG", "");
        }
        // Without an app ID, or with the default method, no per-app check is made; the tag
        // returned may be empty or null if resolution found nothing or has not run.
        if (TextUtils.isEmpty(appID) || TextUtils.equals(mMarketTag, "DEFAULT_METHOD")) {
            return mMarketTag;
        }
        // With an app ID the store must also be allowed for that app; otherwise an empty string
        // tells the caller that no store applies.
        if (MarketJumpUtil.isMarketAllowedByList(mMarketTag, appID)) {
            return mMarketTag;
        }
        return "";
    }

    /**
     * compareAndSet(1, 2) lets only one caller proceed while the state is 1 and moves it to 2, and
     * isCheckedMarket stops a second run on this instance. Both checks run under the object lock,
     * so a concurrent getMarketTag waits for the result.
     */
    @Override
    public synchronized void suitableAppMarketAvailableLogic() {
        LogUtil2.logInfo("BBM_跳转市场", "suitableAppMarketAvailableLogic");
        if (!Constants.checkMarketInstallInfoState.compareAndSet(1, 2)) {
            LogUtil2.logInfo("BBM_跳转市场", "suitableAppMarketAvailableLogic checkMarketInstallInfoState != ALLOW");
            return;
        }
        if (!isCheckedMarket.compareAndSet(false, true)) {
            LogUtil2.logInfo("BBM_跳转市场", "isCheckedMarket");
            return;
        }
        LogUtil2.logInfo("BBM_跳转市场", "suitableAppMarketAvailableLogic start");

        // Rejects from an earlier run are dropped so that every store is checked again.
        failedMarketTagSet.clear();

        //-1:从本地获取商店信息
        checkLocalMarketTag();
        // A cached store that is no longer installed has already been added to failedMarketTagSet
        // and erased from storage, so the steps in resolveMarketTag skip it.
        if (TextUtils.isEmpty(mMarketTag)) {
            LogUtil2.logInfo("BBM_跳转市场", "checkLocalDataLogic is empty");
        }

        // resolveMarketTag assigns mMarketTag on every branch, so the final tag follows its step
        // order; the cached store is picked again only if one of those steps reaches it.
        resolveMarketTag();

        LogUtil2.logInfo("BBM_跳转市场", "checkMarketLogic:" + mMarketTag);

        // An empty result leaves the state at 2 and isCheckedMarket set, so this instance does not
        // retry, and the available flag stays unset.
        if (TextUtils.isEmpty(mMarketTag)) {
            return;
        }

        suitableMarketAvailable = Boolean.TRUE;
        setSuitableAppMarketAvailable(suitableMarketAvailable);
        // 默认跳转方式不缓存
        if (TextUtils.equals(mMarketTag, "DEFAULT_METHOD")) {
            return;
        }
        //持久化
        MmkvUtil.putString("bbs_market_config", "SP_MARKET_TAG", mMarketTag);
        LogUtil2.logInfo("BBM_跳转市场", "存sp:" + mMarketTag);
    }

    /**
     * 缓存标签的商店
     */
    public final void checkLocalMarketTag() {
        // Reads the tag saved by an earlier successful run; an empty value means nothing is cached
        // and mMarketTag is left as it is.
        String marketPackage = MmkvUtil.getString("bbs_market_config", "SP_MARKET_TAG", "");
        if (TextUtils.isEmpty(marketPackage)) {
            return;
        }

        // A cached store that is still installed becomes the current tag. One that is no longer
        // installed is rejected for this run and erased, so non-main processes stop reading it
        // through getMarketTag.
        if (isMarketAvailable(marketPackage)) {
            mMarketTag = marketPackage;
            LogUtil2.logInfo("BBM_跳转市场", "checkLocalDataLogic:" + mMarketTag);
        } else {
            addRejectMarketTag(marketPackage);
            // 本地缓存清空
            MmkvUtil.putString("bbs_market_config", "SP_MARKET_TAG", "");
            LogUtil2.logInfo("BBM_跳转市场", "未获取到市场，清空:" + mMarketTag);
        }
    }

    /**
     * 0.判断Rom对应的商店。
     * 1.通过渠道名称找到对应的商店tag
     * 2.通过剩余商店查询可以跳转商店获取到商店tag
     * 3.设置默认跳转方式
     */
    public final void resolveMarketTag() {
        // Holds only the name of the step that produced the tag, for the log line at the end; the
        // tag itself goes into mMarketTag.
        String marketTag;
        // isRomMarket sets mMarketTag itself when it succeeds, and the later branches assign it
        // inside their conditions, so an empty step result is replaced by the next step. Example:
        // on a ROM whose store is missing, that store is rejected, a channel that maps to the same
        // package is then rejected again, and the scan skips it.
        if (isRomMarket()) {
            marketTag = "isRomMarket";
        } else if (!TextUtils.isEmpty(mMarketTag = getMarketTagWithChannel())) {
            marketTag = "getMarketTagWithChannelLogic";

        } else if (!TextUtils.isEmpty(mMarketTag = getMarketTagFromRemainingMarket())) {
            marketTag = "getMarketTagFromRemainingMarket";

        } else {
            marketTag = "checkIsSupportToUseDefaultMethodToOpenMarket";
            // Last resort is the tag from the inherited getJumpMethod.
            // suitableAppMarketAvailableLogic treats an empty value as no store, and
            // DEFAULT_METHOD as a tag that is not persisted.
            mMarketTag = getJumpMethod();

        }
        LogUtil2.logInfo("BBM_跳转市场", marketTag);
    }

    /**
     * Maps the build channel to a store package, and any channel not listed gives an empty string.
     * getChannel must not return null, because the switch on a String would throw.
     */
    public final String getMarketPackageWithChannel() {
        String packageName = "";
        switch (BBMCoreUtil.getChannel()) {
            case "A001":
                packageName = "com.baidu.appsearch";
                break;

            case "A002":
                packageName = "com.qihoo.appstore";
                break;

            case "A003":
                packageName = "com.tencent.android.qqdownloader";
                break;

            case "A004":
                packageName = "com.xiaomi.market";
                break;

            case "A016":
                packageName = "com.oppo.market";
                break;

            case "A017":
                packageName = "com.bbk.appstore";
                break;

            case "A022":
                packageName = "com.sec.android.app.samsungapps";
                break;

            case "A023":
                packageName = "com.huawei.appmarket";
                break;

            case "A028":
                packageName = "com.hihonor.appmarket";
                break;

            case "C011":
                packageName = "cn.dream.android.appstore";
                break;

            case "C020":
                packageName = "com.noahedu.appdetail.curtainapp";
                break;

            case "C022":
                packageName = "com.eebbk.bbkmiddlemarket";
                break;

            case "C026":
                packageName = "com.lenovo.leos.appstore";
                break;

            default:
                break;
        }
        return packageName;
    }

    /**
     * 在尚未失败的商店中查找第一个可用的商店
     */
    public String getMarketTagFromRemainingMarket() {
        // Walks knownMarketPackages in order, skipping stores already rejected, so the first
        // installed remaining entry wins and an empty string means none is installed; stores found
        // missing here are not added to failedMarketTagSet.
        for (String packageName : knownMarketPackages) {
            if (failedMarketTagSet.contains(packageName)) {
                continue;
            }
            if (isMarketAvailable(packageName)) {
                LogUtil2.logInfo("BBM_跳转市场", "getMarketTagFromRemainingMarket 命中:" + packageName);
                return packageName;
            }
        }
        return "";
    }

    /**
     * 通过渠道获取商店tag，商店不可用时返回空
     */
    public String getMarketTagWithChannel() {
        // A channel store that is not installed is rejected, so the remaining-store scan does not
        // test it again.
        String packageName = getMarketPackageWithChannel();
        if (TextUtils.isEmpty(packageName)) {
            return "";
        }
        if (isMarketAvailable(packageName)) {
            return packageName;
        }
        addRejectMarketTag(packageName);
        return "";
    }

    /**
     * Tests the ROM types in a fixed order and returns the first match's store package, or an
     * empty string for any other ROM.
     */
    public final String getRomMarketName() {
        String marketTag = "";
        if (RomUtil.isHuaweiRom()) {
            marketTag = "com.huawei.appmarket";
        } else if (RomUtil.isHonorRom()) {
            marketTag = "com.hihonor.appmarket";
        } else if (RomUtil.isOppoRom()) {
            marketTag = "com.oppo.market";
        } else if (RomUtil.isVivoRom()) {
            marketTag = "com.bbk.appstore";
        } else if (RomUtil.isXiaomiRom()) {
            marketTag = "com.xiaomi.market";
        }
        return marketTag;
    }

    /**
     * 目前仅对这几个Rom进行适配
     */
    public final boolean isRomMarket() {
        // On success mMarketTag is set here, which is why resolveMarketTag does not assign it for
        // this step.
        String residentMarketName = getRomMarketName();
        if (TextUtils.isEmpty(residentMarketName)) {
            LogUtil2.logInfo("BBM_跳转市场", "isRomMarket:非5大厂商rom");
            return false;
        }
        if (isMarketAvailable(residentMarketName)) {
            mMarketTag = residentMarketName;
            return true;
        }
        // A ROM store that is not installed is rejected, so neither the channel step nor the scan
        // tries it again.
        addRejectMarketTag(residentMarketName);
        LogUtil2.logInfo("BBM_跳转市场", "isRomMarket:未找到合适市场");
        return false;
    }

    /**
     * @param packageName 商店包名
     */
    public final void addRejectMarketTag(String packageName) {
        // Empty names are ignored, and the set makes a repeated reject of one package harmless.
        if (!TextUtils.isEmpty(packageName)) {
            failedMarketTagSet.add(packageName);
        }
    }

    /**
     * Returns true only for a package with a case below whose check reports it installed; any
     * other package gives false. packageName must not be null, because a switch on a null String
     * throws NullPointerException.
     */
    public final boolean isMarketAvailable(String packageName) {
        boolean installed = false;
        switch (packageName) {
            case "com.huawei.appmarket":
                installed = MarketJumpUtil.isHuaweiMarketInstalled();
                break;

            case "com.hihonor.appmarket":
                installed = MarketJumpUtil.isHonorMarketInstalled();
                break;

            case "com.oppo.market":
                installed = MarketJumpUtil.isOppoMarketInstalled();
                break;

            case "com.bbk.appstore":
                installed = MarketJumpUtil.isBbkMarketInstalled();
                break;

            case "com.eebbk.bbkmiddlemarket":
                installed = MarketJumpUtil.isEebbkMarketInstalled();
                break;

            case "cn.dream.android.appstore":
                installed = MarketJumpUtil.isCnDreamMarketInstalled();
                break;

            case "com.lenovo.leos.appstore":
                installed = MarketJumpUtil.isLenovoMarketInstalled();
                break;

            case "com.sec.android.app.samsungapps":
                installed = MarketJumpUtil.isSamsungStoreInstalled();
                break;

            case "com.noahedu.appdetail.curtainapp":
                installed = MarketJumpUtil.isNoahMarketInstalled();
                break;

            case "com.meizu.mstore":
                installed = MarketJumpUtil.isMeizuMarketInstalled();
                break;

            case "com.tencent.android.qqdownloader":
                installed = MarketJumpUtil.isTencentMarketInstalled();
                break;

            case "com.qihoo.appstore":
                installed = MarketJumpUtil.isQihooMarketInstalled();
                break;

            case "com.baidu.appsearch":
                installed = MarketJumpUtil.isBaiduAppSearchInstalled();
                break;

            case "com.pp.assistant":
                installed = MarketJumpUtil.isPpMarketInstalled();
                break;

            case "com.xiaomi.market":
                installed = MarketJumpUtil.isMiMarketInstalled();
                break;

            case "com.wandoujia.phoenix2":
                installed = MarketJumpUtil.isWandoujiaInstalled();
                break;

            case "com.wyt.appstore_baidu":
                installed = MarketJumpUtil.isWytBaiduInstalled();
                break;

        }
        return installed;
    }
}
