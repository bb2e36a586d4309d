/*
 * Gathers app identity values once, when the object is built. Manifest meta-data comes through
 * BBHelper, the package name from App after ApkUtil processing, the app name from UIUtil2, and
 * version and install time from PackageManager. Getters return these stored values, except
 * getAppSdk, which reads its meta-data on every call. Only appId, appName and productId can change
 * afterward, through their setters.
 */
package com.quanevan.confs;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.quanevan.app.App;
import com.quanevan.utils.UIUtil2;
import com.tech.bbs.base.BBHelper;
import com.tech.bbs.utils.ApkUtil;

/**
 * description ：应用信息
 */
public class AppInfo {
    /**
     * app名称
     */
    private String appName;
    private final String umengChannel;
    private String appId;
    private String productId;
    private final String packageName;
    private final String certType;
    private final String companySign;

    private String versionName;
    private int versionCode;

    private long firstInstallTime;

    public AppInfo(Context context) {
        umengChannel = BBHelper.getMetaString("UMENG_CHANNEL", "");
        // A missing APP_ID or and_app_product_id gives the int default 0, which concatenation
        // turns into the string "0", not an empty string.
        appId = BBHelper.getMetaInt("APP_ID", 0) + "";
        productId = BBHelper.getMetaInt("and_app_product_id", 0) + "";
        String tempPackageName = App.getInstance().packageName;
        this.packageName = ApkUtil.dealPackageName(tempPackageName);
        certType = BBHelper.getMetaString("CERT_TYPE", "");
        appName = UIUtil2.getStringByName("app_name");
        companySign = BBHelper.getMetaString("company_sign", "");// 公司公章

        // If the own package is not found, versionName stays null, and versionCode and
        // firstInstallTime stay 0; the exception is only printed.
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = pInfo.versionName;
            versionCode = pInfo.versionCode;
            firstInstallTime = pInfo.firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    /**
     * The constructor always stores a string, so only setProductId(null) can make this null; that
     * case returns an empty string.
     */
    public String getProductId() {
        return productId == null ? "" : productId;
    }

    public String getCertType() {
        return certType;
    }

    public String getUmengChannel() {
        return umengChannel;
    }

    public String getCompanySign() {
        return companySign;
    }

    public long getFirstInstallTime() {
        return firstInstallTime;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppSdk() {
        return BBHelper.getMetaString("APP_SDK", "");
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

}
