/*
 * Holds the basic app settings as independent get/set fields with no checks between them. These
 * are a base URL, a package type, debug and pad flags, and a switch for data processing.
 */
package com.tech.android.config.library.bean;

import com.tech.android.config.library.mode.PackageModes;

/**
 * @describe 基础应用信息 描述
 */
public class BasicPackageInfoBean {
    /**
     * Kept as given, so null if never set; no format is checked here.
     */
    private String baseUrl;
    /**
     * The annotation applies only to the field; setPackageType's parameter is unannotated and any
     * int is stored without a check.
     */
    @PackageModes.PackageType
    private int packageType;
    private boolean isDebug;
    private boolean isPad;
    /** 是否需要处理数据 */
    private boolean configDataProcessSwitch;

    public String getBaseUrl() {
        return baseUrl;
    }

    public int getPackageType() {
        return packageType;
    }

    public boolean isConfigDataProcessSwitch() {
        return configDataProcessSwitch;
    }

    public boolean isDebug() {
        return isDebug;
    }

    public boolean isPad() {
        return isPad;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setConfigDataProcessSwitch(boolean configDataProcessSwitch) {
        this.configDataProcessSwitch = configDataProcessSwitch;
    }

    public void setDebug(boolean debug) {
        isDebug = debug;
    }

    public void setPackageType(int packageType) {
        this.packageType = packageType;
    }

    public void setPad(boolean pad) {
        isPad = pad;
    }
}
