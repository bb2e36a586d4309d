/*
 * Holds app and market state shared across the SDK as a lazily created singleton: init copies the
 * channel, ids and environment from the config and reads the app's package and version name.
 * Direct and silent delivery data arrive as JSON through setDirectData and setSilentData. Each
 * setter keeps the text in memory, persists it to MMKV and parses it into per-market auto-download
 * types (2 for direct, 1 for silent, 0 when unset). In the main process the data getters return
 * the fields; other processes read the persisted copies, and syncMarketDataFromOtherProcess
 * reapplies them there.
 */
package com.tech.bbs.bbmarket.manager;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.tech.android.base.ModuleManager;
import com.tech.bbs.bbmarket.bean.AppMarketSilentData;
import com.tech.bbs.bbmarket.bean.BBMarketConfig;
import com.tech.bbs.bbmarket.util.CollectionUtil2;
import com.tech.bbs.bbmarket.util.GsonUtil;
import com.tech.bbs.bbmarket.util.LogUtil2;
import com.tech.bbs.bbmarket.util.MmkvUtil;
import com.tech.bbs.bbmarket.util.SuffixStripUtil;

import java.lang.reflect.Type;
import java.util.List;

public class MarketInfoManager {
    public String versionName;
    public String channel;
    public String directData;
    public int appId;
    public int businessId;
    /**
     * Auto-download types per market: 0 until a matching entry is parsed, then 1 or 2 depending on
     * whether silent or direct data was applied last.
     */
    public int xiaomiAutoDownType;
    public int honorAutoDownType;
    public int huaweiAutoDownType;

    public int getBusinessId() {
        return businessId;
    }

    public int getAppId() {
        return appId;
    }

    /**
     * Reads config directly, so init must have run first.
     */
    public String getDemoModeHead() {
        return config.getHeadInDemoMode();
    }

    /**
     * Only Xiaomi and Honor use parsed data here; Lenovo is always 1, and every other package
     * yields 0, including Huawei, whose type has its own getter.
     */
    public int getAutoDownTypeForMarket(String packageType) {
        if ("com.xiaomi.market".equals(packageType)) {
            LogUtil2.logInfo("BBM_CORE", "小米市场，只判断源产品的支持情况：" + xiaomiAutoDownType);
            return xiaomiAutoDownType;
        } else if ("com.hihonor.appmarket".equals(packageType)) {
            LogUtil2.logInfo("BBM_CORE", "荣耀市场，只判断源产品的支持情况：" + honorAutoDownType);
            return honorAutoDownType;
        } else if ("com.lenovo.leos.appstore".equals(packageType)) {
            LogUtil2.logInfo("BBM_CORE", "联想市场 默认都支持：1");
            return 1;
        } else {
            return 0;
        }
    }

    public int getRunEnvironment() {
        return runEnvironment;
    }

    public int getHuaweiAutoDownType() {
        return huaweiAutoDownType;
    }

    /**
     * Copied from config in init; zero until then.
     */
    public int runEnvironment;
    public boolean allowToCheckInstallMarketInfo;
    public String packageName;
    public String silentData;

    public static MarketInfoManager instance;
    public BBMarketConfig config;

    public MarketInfoManager() {
    }

    /**
     * Any exception, including a missing config or business interface before init, is printed and
     * treated as false.
     */
    public boolean isHalfSheetGoogleMarketOpen() {
        try {
            return config.getBusinessInterface().isOpenHalfSheetGoogleMarket();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean isAllowToCheckInstallMarketInfo() {
        return allowToCheckInstallMarketInfo;
    }

    public Context getContext() {
        return ModuleManager.getAppContext();
    }

    /**
     * Failures while asking the business interface are printed and give null.
     */
    public Activity getCurrentActivity() {
        try {
            return config.getBusinessInterface().getCurAct();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getChannel() {
        return channel;
    }

    /**
     * Double-checked creation under the class lock, so concurrent first calls share one instance.
     */
    public static MarketInfoManager getInstance() {
        if (instance == null) {
            synchronized (MarketInfoManager.class) {
                if (instance == null) {
                    instance = new MarketInfoManager();
                }
            }
        }
        return instance;
    }

    /**
     * Other processes ignore the field and read MMKV with an empty default, so an absent entry
     * gives empty text.
     */
    public final String getSilentData() {
        if (BBMarketSDKImpl.isMainProcess) {
            return silentData;
        }
        return MmkvUtil.getString("bbs_market_config", "BBM_SP_SOURCE_APP_MARKET_SILENT_DATA", "");
    }

    public String getDirectData() {
        if (BBMarketSDKImpl.isMainProcess) {
            return directData;
        }
        return MmkvUtil.getString("bbs_market_config", "BBM_SP_SOURCE_APP_MARKET_DIRECT_DATA", "");
    }

    public String getPackageName() {
        return packageName;
    }

    public String getVersionName() {
        return versionName;
    }

    public boolean isDebug() {
        return config.isDebug();
    }

    public void init(BBMarketConfig config) {
        this.config = config;
        this.runEnvironment = config.getRunEnvironment();
        // The channel is stored after SuffixStripUtil.stripSuffixAfterUnderscore, so getChannel
        // may differ from config.getChannel.
        this.channel = SuffixStripUtil.stripSuffixAfterUnderscore(config.getChannel());
        this.packageName = ModuleManager.getAppContext().getPackageName();

        try {
            // appId and businessId are assigned after the package lookup in the same try, so if
            // that lookup throws they keep their previous values (zero on the first init).
            PackageInfo pi = ModuleManager.getAppContext().getPackageManager().getPackageInfo(packageName, 0);
            this.versionName = pi.versionName;
            this.appId = config.getAppId();
            this.businessId = config.getBusinessId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Logs the whole config as JSON, null fields included.
        LogUtil2.logInfo("BBM_CORE", GsonUtil.toJsonWithNulls(this.config));
    }

    public void setDirectData(String directData) {
        LogUtil2.logInfo("BBM_CORE", "直投数据:" + directData);
        this.directData = directData;
        // Persisting before parsing lets other processes read the latest text through
        // getDirectData.
        MmkvUtil.putString("bbs_market_config", "BBM_SP_SOURCE_APP_MARKET_DIRECT_DATA", directData);
        syncDirectMarketData();
    }

    public void setSilentData(String silentData) {
        LogUtil2.logInfo("BBM_CORE", "静默下载数据:" + silentData);
        this.silentData = silentData;
        MmkvUtil.putString("bbs_market_config", "BBM_SP_SOURCE_APP_MARKET_SILENT_DATA", silentData);
        syncSilentMarketData();
    }

    public final void syncDirectMarketData() {
        applyAutoDownTypes(getDirectData(), 2);
    }

    public final void syncSilentMarketData() {
        applyAutoDownTypes(getSilentData(), 1);
    }

    /**
     * Stamps type on each recognised market code; markets missing from the list keep their earlier
     * value rather than going back to 0, and empty text or an empty list changes nothing. Example:
     * direct data listing Xiaomi and Huawei, then silent data listing Xiaomi, leaves Xiaomi 1,
     * Huawei 2 and Honor 0.
     */
    public final void applyAutoDownTypes(String json, int type) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // AppMarketSilentData objects rather than maps.
        Type treeType = new TypeToken<List<AppMarketSilentData>>() {
        }.getType();
        List<AppMarketSilentData> silentMarkets = GsonUtil.getDefaultGson().fromJson(json, treeType);
        if (CollectionUtil2.isEmpty(silentMarkets)) {
            return;
        }
        for (AppMarketSilentData silentData : silentMarkets) {
            if ("com.xiaomi.market".equals(silentData.getMarketCode())) {
                xiaomiAutoDownType = type;
            } else if ("com.hihonor.appmarket".equals(silentData.getMarketCode())) {
                honorAutoDownType = type;
            } else if ("com.huawei.appmarket".equals(silentData.getMarketCode())) {
                huaweiAutoDownType = type;
            }
        }

        LogUtil2.logInfo("BBM_CORE", "processSupportJumpMarketLogic type:" + type);
        LogUtil2.logInfo("BBM_CORE", "curXiaomiAutoDownType:" + xiaomiAutoDownType);
        LogUtil2.logInfo("BBM_CORE", "curHonorAutoDownType:" + honorAutoDownType);
        LogUtil2.logInfo("BBM_CORE", "curHuaweiAutoDownType:" + huaweiAutoDownType);
    }


    public void setAllowToCheckInstallMarketInfo(boolean allowToCheckInstallMarketInfo) {
        this.allowToCheckInstallMarketInfo = allowToCheckInstallMarketInfo;
    }

    public void syncMarketDataFromOtherProcess() {
        //其他进程拿到直投/静默数据，同步
        LogUtil2.logInfo("BBM_请求", "setMarketDataInOtherProcess");
        // Outside the main process getDirectData reads MMKV, so this copies the persisted text
        // into the field; direct is applied before silent, so a market in both lists ends with
        // type 1.
        directData = getDirectData();
        syncDirectMarketData();

        silentData = getSilentData();
        syncSilentMarketData();
    }
}
