/*
 * Describes one jump into an app market: the market tag, the target package, the source package,
 * UTM pairs and Huawei-only silent data. The two-argument constructor sets the tag and package and
 * runs checkAutoDownType right away. Outside the domestic environment that check leaves
 * autoDownType unchanged. Otherwise it resolves the type through MarketJumpUtil and, for the
 * Huawei market, may fill appID from Constants.HuaweiSilentData. Silent or direct data set after
 * construction only counts if checkAutoDownType is called again. The deprecated constructors only
 * show a toast.
 */
package com.tech.bbs.bbmarket.bean;

import android.text.TextUtils;

import com.tech.bbs.bbmarket.common.Constants;
import com.tech.bbs.bbmarket.util.BBMCoreUtil;
import com.tech.bbs.bbmarket.util.LogUtil2;
import com.tech.bbs.bbmarket.util.MarketJumpUtil;
import com.tech.bbs.bbmarket.util.ToastUtil2;

import java.util.Map;

public class JumpMarketData {

    /**
     * 市场标识
     */
    private String marketTag;

    /**
     * 市场包名
     */
    private String jumpMarketPackageName;

    /**
     * 源应用市场包名
     */
    private String sourceAppJumpMarketPackageName;

    /**
     * 传入的UTM值对
     */
    private Map<String,String> utmMap;

    /**
     * 华为市场独有的
     */
    private int autoDownType = 0;
    private int appID = 0;
    private String marketDirectData;
    private String marketSilentData;

    /**
     * Public, so a caller that sets the silent or direct data later can run the check again.
     */
    public void checkAutoDownType(){
        if(!BBMCoreUtil.isDomestic()){
            LogUtil2.logInfo("BBM_CORE","非国内环境不执行checkAutoDownType代码");
            return ;
        }
        // Overwrites any value given earlier through setAutoDownType.
        autoDownType = MarketJumpUtil.resolveHuaweiSilentFlag(marketTag,jumpMarketPackageName,marketSilentData,marketDirectData);
        if("com.huawei.appmarket".equals(marketTag)){
            try{
                // Looks up an id only for type 2 when none has been set, so an appID supplied by
                // the caller is kept.
                if(autoDownType == 2 && appID==0){
                    // Any exception from this lookup is caught below; autoDownType then drops to 0
                    // and appID stays 0.
                    appID = Constants.HuaweiSilentData.get(jumpMarketPackageName);
                    LogUtil2.logInfo("BBM_CORE","appID："+appID);
                }
            }catch (Exception e){
                e.printStackTrace();
                autoDownType = 0;
            }
        }
    }

    /**
     * Runs no check, so autoDownType stays 0 until set or until checkAutoDownType is called.
     */
    public JumpMarketData() {
    }

    public JumpMarketData(String marketTag, String jumpMarketPackageName) {
        this.marketTag = marketTag;
        this.jumpMarketPackageName = jumpMarketPackageName;

        //检查AutoDownType
        checkAutoDownType();
    }

    @Deprecated
    public JumpMarketData(String marketTag, String jumpMarketPackageName, boolean isNeedReport) {
        // Sets no fields, so the tag and package passed in are ignored and stay null.
        ToastUtil2.showToast("api已经废弃，需调整参数");
    }

    @Deprecated
    public JumpMarketData(String marketTag, String jumpMarketPackageName, int autoDownType) {
        ToastUtil2.showToast("api已经废弃，需调整参数");
    }

    public String getJumpMarketPackageName() {
        return jumpMarketPackageName;
    }

    public void setJumpMarketPackageName(String jumpMarketPackageName) {
        this.jumpMarketPackageName = jumpMarketPackageName;
    }

    public String getMarketTag() {
        return marketTag;
    }

    public void setMarketTag(String marketTag) {
        this.marketTag = marketTag;
    }

    /**
     * 获取源应用的跳转市场包名，未设置时使用当前应用包名
     */
    public String getSourceAppJumpMarketPackageName() {
        // The first read that finds the field null or empty stores the current app's package name,
        // and later reads return that stored value.
        if(TextUtils.isEmpty(sourceAppJumpMarketPackageName)){
            sourceAppJumpMarketPackageName = BBMCoreUtil.getPackageName();
            LogUtil2.logInfo("BBM_CORE","使用当前应用包名:"+sourceAppJumpMarketPackageName);
        }
        return sourceAppJumpMarketPackageName;
    }

    /**
     * 设置源应用的跳转市场包名
     */
    public void setSourceAppJumpMarketPackageName(String sourceAppJumpMarketPackageName) {
        this.sourceAppJumpMarketPackageName = sourceAppJumpMarketPackageName;
    }

    public int getAutoDownType() {
        return autoDownType;
    }

    public void setAutoDownType(int autoDownType) {
        this.autoDownType = autoDownType;
    }

    /**
     * 华为市场独有的
     */
    public int getAppID() {
        return appID;
    }

    /**
     * 华为市场独有的
     */
    public void setAppID(int appID) {
        this.appID = appID;
    }

    /**
     * 华为市场独有的
     */
    public String getMarketDirectData() {
        return marketDirectData;
    }

    /**
     * 华为市场独有的
     */
    public void setMarketDirectData(String marketDirectData) {
        this.marketDirectData = marketDirectData;
    }

    /**
     * 华为市场独有的
     */
    public String getMarketSilentData() {
        return marketSilentData;
    }

    /**
     * 华为市场独有的
     */
    public void setMarketSilentData(String marketSilentData) {
        this.marketSilentData = marketSilentData;
    }

    public Map<String, String> getUtmMap() {
        return utmMap;
    }

    public void setUtmMap(Map<String, String> utmMap) {
        this.utmMap = utmMap;
    }

    /**
     * Reads the fields directly, so the source package shows null until its getter has filled it
     * once.
     */
    public String toShowInfo(){
        StringBuilder builder = new StringBuilder();
        builder.append("marketTag=").append(marketTag)
                .append( ", jumpMarketPackageName='").append(jumpMarketPackageName)
                .append( ", sourceAppJumpMarketPackageName=").append(sourceAppJumpMarketPackageName)
                .append(", appID=").append(appID)
                .append(", marketDirectData=").append(marketDirectData)
                .append(", marketSilentData=").append(marketSilentData)
                .append(", autoDownType=").append(autoDownType);
        return builder.toString();
    }
}
