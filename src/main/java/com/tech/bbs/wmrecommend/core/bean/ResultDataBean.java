/*
 * A Gson-mapped response payload holding source, template and platform identifiers, integer-keyed
 * maps of place and app information, and raw configuration and market strings. isErrorData is the
 * validity check: the payload counts as an error whenever either map is null or empty. The string
 * getters turn null into an empty string, so callers never get null from them.
 */
package com.tech.bbs.wmrecommend.core.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.tech.bbs.wmrecommend.base.WMRLog;

import java.util.Map;

public class ResultDataBean {

    @SerializedName(value = "sourceAppID")
    private Integer sourceAppID;
    @SerializedName(value = "templateID")
    private  Integer templateID;
    @SerializedName(value = "trafficPlatFormID")
    private Integer trafficPlatFormID;
    /**
     * Gson builds the Integer keys from the JSON object's property names.
     */
    @SerializedName(value = "places")
    private Map<Integer, PlacesInfoBean> mPlacesInfoBeanMap;
    @SerializedName(value = "appInfos")
    private Map<Integer, AppInfoBean> mAppInfoBeanMap;
    @SerializedName(value = "config")
    private String globalConfig;
    @SerializedName(value = "marketSilentData")
    private String marketSilentData;
    /**
     * This field has no SerializedName, so Gson matches it by its own field name.
     */
    private String marketPackageNameData;


    private String packageNameKey;



    public void setSourceAppID(Integer sourceAppID) {
        this.sourceAppID = sourceAppID;
    }

    public Integer getSourceAppID() {
        return sourceAppID;
    }

    public void setTemplateID(Integer templateID) {
        this.templateID = templateID;
    }

    public Integer getTemplateID() {
        return templateID;
    }

    public void setTrafficPlatFormID(Integer trafficPlatFormID) {
        this.trafficPlatFormID = trafficPlatFormID;
    }

    public Integer getTrafficPlatFormID() {
        return trafficPlatFormID;
    }


    public Map<Integer, PlacesInfoBean> getPlacesInfoBeanMap() {
        return mPlacesInfoBeanMap;
    }

    public void setPlacesInfoBeanMap(Map<Integer, PlacesInfoBean> placesInfoBeans) {
        this.mPlacesInfoBeanMap = placesInfoBeans;
    }

    /**
     * The app map is checked first. When both maps are empty, only the app-map message is logged.
     */
    public boolean isErrorData(){
        String errorStr="";
        if (mAppInfoBeanMap==null||mAppInfoBeanMap.isEmpty()){
            errorStr="AppInfoBeanMap 为空";
        }else if (mPlacesInfoBeanMap==null||mPlacesInfoBeanMap.isEmpty()){
            errorStr="PlacesInfoBeanMap 为空";
        }
        // A non-empty message means one map failed the check. Returning true right after logging
        // keeps it to one log line per failed call.
        if (!TextUtils.isEmpty(errorStr)){
            WMRLog.i("WMR_请求",errorStr);
            return true;
        }
        return false;
    }
    public Map<Integer, AppInfoBean> getAppInfoBeanMap() {
        return mAppInfoBeanMap;
    }

    public void setAppInfoBeanMap(Map<Integer, AppInfoBean> appInfoBeans) {
        this.mAppInfoBeanMap = appInfoBeans;
    }

    public String getGlobalConfig() {
        return globalConfig==null?"":globalConfig;
    }

    public void setGlobalConfig(String globalConfig) {
        this.globalConfig = globalConfig;
    }

    public String getMarketSilentData() {
        return marketSilentData==null?"":marketSilentData;
    }

    public void setMarketSilentData(String marketSilentData) {
        this.marketSilentData = marketSilentData;
    }

    public String getMarketPackageNameData() {
        return marketPackageNameData==null?"":marketPackageNameData;
    }

    public void setMarketPackageNameData(String marketPackageNameData) {
        this.marketPackageNameData = marketPackageNameData;
    }

}
