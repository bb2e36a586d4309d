/*
 * Holds the common header fields that Gson serializes under the JSON keys given by each
 * SerializedName. processBaseHeader fills them in one pass from static AiolosConfig values,
 * device, network, locale and time zone helpers, and a few fixed constants. The setters are
 * otherwise plain assignments with no checks. Fields the pass leaves unset, such as IsDebug
 * outside debug mode or AppLang when empty, stay null, and a default Gson instance omits null
 * fields from its output.
 */
package com.jalnoren.aiolos.pojo;

import android.text.TextUtils;

import com.jalnoren.aiolos.AiolosConfig;
import com.jalnoren.aiolos.AiolosManager;
import com.jalnoren.aiolos.h.DeviceInfoUtil;
import com.jalnoren.aiolos.h.NetworkUtil;
import com.jalnoren.aiolos.h.TimeZoneUtil;
import com.google.gson.annotations.SerializedName;
import com.ralbetec.android.base.util.DeviceUtil;

import java.util.Locale;

public class AiolosBaseHeader {
    @SerializedName("ProjectID")
    private String projectID;
    @SerializedName("ProductID")
    private String productID;
    @SerializedName("VerID")
    private String verID;
    @SerializedName("VerCode")
    private String verCode;
    /**
     * Header format version, and the only field with an initial value, so it is present even if
     * processBaseHeader is never called.
     */
    @SerializedName("HeadVerID")
    private String headVerID = "20";
    @SerializedName("OSType")
    private String osType;
    @SerializedName("SdkVer")
    private String sdkVer;
    @SerializedName("SdkVerID")
    private String sdkVerID;
    @SerializedName("DeviceModel")
    private String deviceModel;
    @SerializedName("AppLang")
    private String appLang;
    @SerializedName("DeviceLang")
    private String deviceLang;
    @SerializedName("Net")
    private String net;
    @SerializedName("OSVer")
    private String osVer;
    @SerializedName("OSSdkVer")
    private String osSdkVer;
    @SerializedName("Screen")
    private String screen;
    @SerializedName("Country")
    private String country;
    @SerializedName("TimeZone")
    private String timeZone;
    @SerializedName("PlatForm")
    private String platform;
    @SerializedName("PlatForm2")
    private String platform2;
    @SerializedName("Lang")
    private String lang;
    @SerializedName("DeviceType")
    private String deviceType;
    @SerializedName("MCC")
    private String mcc;
    /**
     * Set to "1" only in debug mode; otherwise it stays null rather than holding any "not debug"
     * value.
     */
    @SerializedName("IsDebug")
    private String isDebugModel;
    @SerializedName("CHCode")
    private String chCode;
    @SerializedName("Appkey")
    private String appKey;
    @SerializedName("PackageName")
    private String packageName;

    /**
     * Each call overwrites every field it sets with values read at call time, so calling it again
     * refreshes network, locale and time zone; IsDebug is never cleared once set.
     */
    public void processBaseHeader() {
        setProjectID(AiolosConfig.projectId);
        setProductID(AiolosConfig.productId);
        setAppKey(AiolosConfig.appKey);
        setPackageName(AiolosConfig.packageName);
        setChCode(AiolosConfig.channelCode);
        setVerCode(AiolosConfig.versionCode);
        setVerID(AiolosConfig.versionId);
        if (AiolosConfig.isDebug) {
            setIsDebug("1");
        }
        // The SDK version is fixed here in two forms, dotted and digits-only, rather than read
        // from AiolosConfig.
        setSdkVer("11.1.2.00");
        setSdkVerID("111200");
        setPlatform(AiolosConfig.platform);
        setPlatform2(AiolosConfig.platform2);
        setOsType("2");
        // Joins width and height with an asterisk, e.g. 1080 and 1920 give "1080*1920".
        setScreen(AiolosConfig.screenWidth + "*" + AiolosConfig.screenHeight);
        setDeviceLang(DeviceInfoUtil.getDeviceLanguage());
        String appLang = DeviceUtil.getAppLanguage();
        // An empty app language is skipped, so AppLang keeps its earlier value, which is null on a
        // fresh object.
        if (!TextUtils.isEmpty(appLang)) {
            setAppLang(appLang);
        }
        setLang(DeviceUtil.getLanguage());
        setOsVer(AiolosConfig.osVersion);
        setOsSdkVer(AiolosConfig.osSdkVersion);
        setDeviceModel(AiolosConfig.deviceModel);
        setDeviceType(AiolosConfig.deviceType);
        // Network type is read through the context held by the AiolosManager singleton, so this
        // step depends on that manager having a context.
        setNet(NetworkUtil.getNetType(AiolosManager.getInstance().getContext()));
        // Country comes from the JVM default locale at call time, separately from the DeviceUtil
        // language lookups above.
        setCountry(Locale.getDefault().getCountry());
        setTimeZone(TimeZoneUtil.getTimeZone());
        // The MCC lookup is the only guarded step; if it throws, mcc keeps its prior value and
        // every other field is already filled.
        try {
            setMcc(DeviceUtil.getMcc());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setProjectID(String projectID) {
        this.projectID = projectID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public void setVerID(String verID) {
        this.verID = verID;
    }

    public void setVerCode(String verCode) {
        this.verCode = verCode;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    public void setSdkVer(String sdkVer) {
        this.sdkVer = sdkVer;
    }

    public void setSdkVerID(String sdkVerID) {
        this.sdkVerID = sdkVerID;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setAppLang(String appLang) {
        this.appLang = appLang;
    }

    public void setDeviceLang(String deviceLang) {
        this.deviceLang = deviceLang;
    }

    public void setNet(String net) {
        this.net = net;
    }

    public void setOsVer(String osVer) {
        this.osVer = osVer;
    }

    public void setOsSdkVer(String osSdkVer) {
        this.osSdkVer = osSdkVer;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setPlatform2(String platform2) {
        this.platform2 = platform2;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public void setIsDebug(String isDebugModel) {
        this.isDebugModel = isDebugModel;
    }

    public void setChCode(String chCode) {
        this.chCode = chCode;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
