/*
 * Holds SDK-wide settings in a lazily created singleton. init copies identity and environment
 * values from a WMRConfig and the app's package info, then replays any persisted ad tag to the UI
 * callback. applyResultData accepts only the first server result: it stores template and platform
 * ids and the raw market-to-package JSON, then hands the global-config JSON to applyGlobalConfig.
 * applyGlobalConfig writes the report interval, download switch and ad-tag state to the MMKV store
 * "bbs_wmrsdk_config". Later init calls and getReportIntervalMillis read those stored values back.
 */
package com.tech.bbs.wmrecommend.core.business;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.tech.android.base.ModuleManager;
import com.tech.bbs.wmrecommend.base.WMRLog;
import com.tech.bbs.wmrecommend.base.utils.WMRCollectionUtil;
import com.tech.bbs.wmrecommend.base.utils.WMRGsonUtil;
import com.tech.bbs.wmrecommend.base.utils.WMRMMKVUtil;
import com.tech.bbs.wmrecommend.core.WMRCoreImpl;
import com.tech.bbs.wmrecommend.core.bean.GlobalConfig;
import com.tech.bbs.wmrecommend.core.bean.RecommendsMarketData;
import com.tech.bbs.wmrecommend.core.bean.ResultDataBean;
import com.tech.bbs.wmrecommend.core.bean.WMRConfig;
import com.tech.bbs.base.BBHelper;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 参数配置，内容项
 */
public class RecommendConfig {

    /**
     * Volatile, paired with the double-checked lock in getInstance, so a thread that sees a
     * non-null instance sees a fully constructed object.
     */
    public static volatile RecommendConfig instance;
    public static RecommendConfig getInstance() {
        if (instance == null) {
            synchronized (RecommendConfig.class) {
                if (instance == null) {
                    instance = new RecommendConfig();
                }
            }
        }
        return instance;
    }

    /**
     * 业务ID
     */
    public int businessId;
    public int getBusinessId() {
        return businessId;
    }

    /**
     * 外部文件路径
     */
    public String externalFilesDirPath;
    public String getExternalFilesDirPath() {
        return externalFilesDirPath;
    }

    /**
     * 初始化时间
     */
    public long startTimeMillis;

    public long getStartTimeMillis() {
        return startTimeMillis;
    }

    /**
     * 运行环境(0-开发环境 1-测试环境 2-生产环境)
     */
    public int runEnvironment;

    /**
     * 渠道
     */
    public String channel;

    /**
     * 上报间隔(分钟)
     */
    public int reportIntervalMinutes;

    /**
     * 是否支持功能
     */
    public boolean isSupported() {
        return true;
    }

    /**
     * 禁用下载apk的开关状态
     */
    public int disableDownload = -1;

    public boolean isDisablePersonalData() {
        return disablePersonalData;
    }

    /**
     * 禁用个性化数据
     */
    public boolean disablePersonalData;

    /**
     * 包名
     */
    public String packageName;

    /**
     * 版本名
     */
    public String versionName;

    /**
     * 版本号
     */
    public String versionCode;

    public int getTemplateId() {
        return templateId;
    }

    public int getTrafficPlatformId() {
        return trafficPlatformId;
    }

    /**
     * 模板id
     */
    public int templateId;

    /**
     * 流量平台id
     */
    public int trafficPlatformId;

    /**
     * Raw JSON array of RecommendsMarketData, set by applyResultData and parsed again on every
     * getPackageNameByMarketCode call.
     */
    public String marketPackageNameJson;

    /**
     * Once true, applyResultData ignores all later results; nothing in this class resets it.
     */
    public boolean resultReceived;

    /**
     * 开发环境
     */
    public boolean isEnvironmentDevelop() {
        // runEnvironment is copied from WMRConfig in init; a value other than 0, 1 or 2 makes all
        // three environment checks false.
        return runEnvironment == 0;
    }

    /**
     * 测试环境
     */
    public boolean isEnvironmentTest() {
        return runEnvironment == 1;
    }

    /**
     * 正式环境
     */
    public boolean isEnvironmentRelease() {
        return runEnvironment == 2;
    }


    /**
     * 更新UI数据
     */
    private void updateUiData(String newText) {
        // Sends a one-entry map keyed "adTagText"; the caller in applyGlobalConfig checks the
        // callback for null before calling.
        Map<String, String> uiData = new HashMap<>();
        uiData.put("adTagText", newText);
        WMRCoreImpl.getInstance().getConfig().getCallback().updateUiData(uiData);
    }

    /**
     * 清除广告标签
     */
    public final void clearAdTag() {
        if (WMRCoreImpl.getInstance().getConfig().getCallback() != null) {
            // The map carries no adTagText entry, so the callback receives no tag text.
            Map<String, String> uiData = new HashMap<>();
            WMRCoreImpl.getInstance().getConfig().getCallback().updateUiData(uiData);
        }
        // Storing empty text and false means the next init, which reads WMR_IS_SHOW_AD_TAG, does
        // not replay the tag.
        WMRMMKVUtil.putString("bbs_wmrsdk_config", "WMR_AD_TAG_TEXT", "");
        WMRMMKVUtil.putBoolean("bbs_wmrsdk_config", "WMR_IS_SHOW_AD_TAG", false);
    }

    /**
     * 根据市场代码获取包名
     */
    public String getPackageNameByMarketCode(String marketCode) {
        // A blank code or missing mapping data falls back to the host app's own package name; the
        // same fallback applies when nothing matches or parsing throws.
        if (TextUtils.isEmpty(marketCode)) {
            return BBHelper.getApplicationContext().getPackageName();
        }

        if (TextUtils.isEmpty(marketPackageNameJson)) {
            return BBHelper.getApplicationContext().getPackageName();
        }

        try {
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // RecommendsMarketData objects.
            Type type = new TypeToken<List<RecommendsMarketData>>() {
            }.getType();

            List<RecommendsMarketData> result = WMRGsonUtil.getGson().fromJson(marketPackageNameJson, type);

            if (!WMRCollectionUtil.isEmpty(result)) {
                for (RecommendsMarketData marketData : result) {
                    // The first entry with an equal code wins; an entry with a null market code
                    // throws here, and the catch below turns that into the fallback.
                    if (marketData.getMarketCode().equals(marketCode)) {
                        return marketData.getPkName();
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return BBHelper.getApplicationContext().getPackageName();
    }

    /**
     * 获取上报间隔(毫秒)
     */
    public long getReportIntervalMillis() {
        try {
            // An unset or non-positive field is reloaded from MMKV, defaulting to 5 minutes, and
            // the result is cached back into the field.
            if (reportIntervalMinutes <= 0) {
                reportIntervalMinutes = WMRMMKVUtil.getInt("bbs_wmrsdk_config", "WMR_REPORT_INTERVAL", 5);
            }

            int count = reportIntervalMinutes;

            // Guards against a non-positive stored value; 300000 ms is 5 minutes.
            if (count <= 0) {
                return 300000L;
            }

            // The long multiplier keeps the product from overflowing int; for example, 10 minutes
            // gives 600000 ms.
            return count * 60000L;

        } catch (Exception e) {
            e.printStackTrace();
            return 300000L;
        }
    }


    /**
     * 设置上报间隔
     */
    public final void setReportInterval(int reportIntervalMinutes) {
        // Non-positive values are logged and ignored, so both the field and the stored value keep
        // their previous setting.
        if (reportIntervalMinutes <= 0) {
            WMRLog.i("WMR_源数据", "上报间隔<=0:" + reportIntervalMinutes);
            return;
        }
        this.reportIntervalMinutes = reportIntervalMinutes;

        WMRMMKVUtil.putInt("bbs_wmrsdk_config", "WMR_REPORT_INTERVAL", reportIntervalMinutes);
    }

    /**
     * 设置禁用下载的开关状态
     */
    public final void setDisableDownload(int disableDownload) {
        // Negative values are ignored, so the initial -1 stays until a value of 0 or more arrives.
        if (disableDownload < 0) {
            WMRLog.i("WMR_源数据", "禁用下载apk的开关状态异常:" + disableDownload);
            return;
        }
        this.disableDownload = disableDownload;
        WMRMMKVUtil.putInt("bbs_wmrsdk_config", "WMR_DISABLE_DOWNLOAD", disableDownload);
    }

    /**
     * 应用全局配置
     */
    public final void applyGlobalConfig(String configJson) {
        if (TextUtils.isEmpty(configJson)) {
            return;
        }

        WMRLog.i("WMR_源数据", "config:" + configJson);
        // Malformed JSON makes Gson throw; nothing here catches it, so the exception reaches the
        // caller.
        GlobalConfig globalConfig = WMRGsonUtil.getGson().fromJson(configJson, GlobalConfig.class);

        if (globalConfig == null) {
            WMRLog.i("WMR_源数据", "globalConfig == null");
            return;
        }

        // Both setters run before the ad-tag branch, so the interval and the download switch apply
        // even when the tag is cleared.
        setReportInterval(globalConfig.getReportInterval());
        setDisableDownload(globalConfig.getDisableDownload());

        Integer showTag = globalConfig.getIsShowAdTag();

        // Only the value 1 shows the tag; null, 0 or any other number clears it.
        if (showTag == null || showTag != 1) {
            clearAdTag();
            return;
        }

        String adTagText = globalConfig.getAdTagText();
        if (TextUtils.isEmpty(adTagText)) {
            // Blank text is replaced by the same default label that init uses.
            adTagText = "APP推荐";
        }

        if (WMRCoreImpl.getInstance().getConfig().getCallback() != null) {
            updateUiData(adTagText);
        }

        // Persisted so that the next init can replay the tag before any server result arrives.
        WMRMMKVUtil.putString("bbs_wmrsdk_config", "WMR_AD_TAG_TEXT", adTagText);
        WMRMMKVUtil.putBoolean("bbs_wmrsdk_config", "WMR_IS_SHOW_AD_TAG", true);
    }

    /**
     * 应用结果数据
     */
    public void applyResultData(ResultDataBean resultDataBean) {
        if (resultDataBean == null) {
            return;
        }

        // The first non-null result wins; later ones are dropped even if they differ.
        if (this.resultReceived) {
            return;
        }

        this.resultReceived = true;

        this.templateId = resultDataBean.getTemplateID();

        this.trafficPlatformId = resultDataBean.getTrafficPlatFormID();

        WMRLog.i("WMR_源数据", "templateId:" + this.templateId);
        WMRLog.i("WMR_源数据", "trafficPlatformId:" + this.trafficPlatformId);

        this.marketPackageNameJson = resultDataBean.getMarketPackageNameData();

        // Runs last, so the ids and the market mapping are already stored even when the global
        // config is empty or turns off the tag.
        applyGlobalConfig(resultDataBean.getGlobalConfig());
    }

    /**
     * 初始化方法
     */
    public void init(WMRConfig config) {
        this.businessId = config.getBusinessId();
        WMRLog.i("WMR_源数据", "sourceAppId:" + this.businessId);

        this.startTimeMillis = System.currentTimeMillis();
        this.runEnvironment = config.getRunEnvironment();
        this.channel = config.getChannel();
        this.packageName = ModuleManager.getAppContext().getPackageName();
        this.disablePersonalData = config.isDisablePersonalData();
        // The trailing slash lets callers append file names directly.
        this.externalFilesDirPath = ModuleManager.getAppContext().getExternalFilesDir(null) + "/";

        WMRLog.i("WMR_源数据", "externalFilesDirPath:" + this.externalFilesDirPath);

        try {
            // Converts the int versionCode to a string; if getPackageInfo throws, the catch also
            // skips the ad-tag replay below.
            this.versionCode = "" + ModuleManager.getAppContext().getPackageManager().getPackageInfo(packageName, 0).versionCode;
            this.versionName = ModuleManager.getAppContext().getPackageManager().getPackageInfo(packageName, 0).versionName;

            // The default is true, so on a first run with nothing stored the default tag text is
            // sent to any callback present.
            boolean isShowAdTag = WMRMMKVUtil.getBoolean("bbs_wmrsdk_config", "WMR_IS_SHOW_AD_TAG", true);
            if (isShowAdTag && config.getCallback() != null) {
                String adTagText = WMRMMKVUtil.getString("bbs_wmrsdk_config", "WMR_AD_TAG_TEXT", "APP推荐");
                Map<String, String> uiData = new HashMap<>();
                uiData.put("adTagText", adTagText);
                config.getCallback().updateUiData(uiData);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
