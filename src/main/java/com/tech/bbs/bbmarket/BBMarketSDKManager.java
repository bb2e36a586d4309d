/*
 * Singleton front for the market SDK that forwards each call to the object returned by
 * BBMarketSDKImpl.getInstance(). init must succeed once before forwarding works. Until then, or
 * while that object is null, each guarded method logs through isError and returns false, 0, an
 * empty string or nothing. setAllowToCheckInstallMarketInfo writes the shared
 * Constants.checkMarketInstallInfoState flag and, when allowing, tries one availability check. The
 * deprecated members return fixed values without reaching the implementation.
 */
package com.tech.bbs.bbmarket;

import android.text.TextUtils;

import com.tech.bbs.bbmarket.bean.BBMarketConfig;
import com.tech.bbs.bbmarket.bean.JumpMarketData;
import com.tech.bbs.bbmarket.common.Constants;
import com.tech.bbs.bbmarket.interfaces.IBBMarketSDK;
import com.tech.bbs.bbmarket.manager.BBMarketSDKImpl;
import com.tech.bbs.bbmarket.manager.MarketInfoManager;
import com.tech.bbs.bbmarket.util.LogUtil2;

import java.util.List;

public class BBMarketSDKManager implements IBBMarketSDK {
    private static BBMarketSDKManager instance;

    private boolean isInit;

    /**
     * Creates the instance lazily, rechecking for null inside a lock taken on
     * MarketInfoManager.class.
     */
    public static BBMarketSDKManager get(){
        if(null == instance){
            synchronized (MarketInfoManager.class) {
                if (null == instance) {
                    instance = new BBMarketSDKManager();
                }
            }
        }
        return instance;
    }

    /**
     * Looked up again on every call rather than cached, so each null check sees the current
     * result.
     */
    public IBBMarketSDK getImpl(){
        return BBMarketSDKImpl.getInstance();
    }



    @Override
    public void init(BBMarketConfig config) {
        // A second init only logs, so the first config stays. isInit becomes true only after the
        // implementation's init returns.
        if(isInit){
            LogUtil2.logErrorNonEmpty("BBM_CORE","已经初始化");
        }else if(null == getImpl()){
            LogUtil2.logErrorNonEmpty("BBM_CORE","Core SDK不存在");
        }else{
            getImpl().init(config);
            isInit = true;
        }
    }

    @Override
    public void jumpMarket(JumpMarketData jumpMarketData) {
        // The string passed in is only a log suffix; the data argument itself is never checked for
        // null here.
        if(isError("jumpMarketData")){
        }else{
            getImpl().jumpMarket(jumpMarketData);
        }
    }

    @Override
    public void jumpMarketWithDefaultMethod(String marketName) {
        // Here the market name itself becomes the log suffix, so an uninitialised call logs
        // "SDK未初始化_" followed by that name.
        if(isError(marketName)){

        }else{
            getImpl().jumpMarketWithDefaultMethod(marketName);
        }
    }

    @Override
    public void jumpMarket(String jumpMarketPackageName) {
        if(isError("jumpMarketPackageName")){

        }else{
            getImpl().jumpMarket(jumpMarketPackageName);
        }
    }

    @Override
    public boolean isSuitableAppMarketAvailable() {
        if(isError("isSuitableAppMarketAvailable")){
            return false;
        }else{
            return getImpl().isSuitableAppMarketAvailable();
        }
    }

    @Override
    @Deprecated
    public boolean isShowWeMediaWithInstalledRightMarket() {
        if(isError("isShowWeMediaWithInstalledRightMarket")){
            return false;
        }else{
            return getImpl().isShowWeMediaWithInstalledRightMarket();
        }
    }

    @Override
    public int getAutoDownType(String marketTag, String jumpMarketPackageName, String marketSilentData, String marketDirectData) {
        if(isError("getAutoDownType")){
            // Returns 0 as the fallback whenever the SDK is missing or not yet initialised.
            return 0;
        }else{
            return getImpl().getAutoDownType(marketTag,jumpMarketPackageName,marketSilentData,marketDirectData);
        }
    }

    /**
     * Always returns 0 without any init check or forwarding.
     */
    @Deprecated
    public int getAutoDownTypeWithMarketTag(String marketTag) {
        return 0;
    }

    @Override
    public void suitableAppMarketAvailableLogic() {
        if(isError("suitableAppMarketAvailableLogic")){

        }else{
            getImpl().suitableAppMarketAvailableLogic();
        }
    }

    @Override
    public void giveMePraise(String packageName, String raiseNeedPackageName) {
        if(isError("giveMePraise")){

        }else{
            getImpl().giveMePraise(packageName,raiseNeedPackageName);
        }
    }

    @Override
    public void setAllowToCheckInstallMarketInfo(boolean isAllow) {
        // Logs on every call and, unlike the forwarding methods, does not require init.
        LogUtil2.logErrorNonEmpty("BBM_CORE","setAllowToCheckInstallMarketInfo："+isAllow);
        if(isAllow){
            // Sets 1 for allowed and 0 for denied. The follow-up check goes through isError, so
            // before init it only logs.
            Constants.checkMarketInstallInfoState.set(1);

            //允许后顺便尝试一次
            suitableAppMarketAvailableLogic();
        }else{
            Constants.checkMarketInstallInfoState.set(0);
        }
    }

    @Override
    public String getMarketTag(String pkName,boolean isSearchWithMarketData) {
        if(isError("getMarketTag")){
            return "";
        }else{
            return getImpl().getMarketTag(pkName,isSearchWithMarketData);
        }
    }

    @Override
    public String getMarketTag(String pkName) {
        // Forwards with isSearchWithMarketData set to false.
        return getMarketTag(pkName,false);
    }


    @Deprecated
    public boolean isSupportHuaweiUnionDownload(String marketTag) {
        return false;
    }

    @Deprecated
    public boolean isSupportSilentDownload(String marketTag) {
        return false;
    }

    @Deprecated
    public void setSupportHuaweiDownloadList(List<String> supportHuaweiDownloadList) {
    }

    /**
     * The missing-SDK case is tested before the init flag, so it wins when both hold. For example,
     * calling giveMePraise before init logs "SDK未初始化_giveMePraise" and returns true, and the
     * caller then skips forwarding.
     */
    private boolean isError(String preTag) {
        String errorTag = "";
        if (null == getImpl()) {
            errorTag = "SDK不存在_" + preTag;
        } else if (!isInit) {
            errorTag = "SDK未初始化_" + preTag;
        }
        if (TextUtils.isEmpty(errorTag)) {
            return false;
        } else {
            LogUtil2.logErrorNonEmpty("BBM_CORE", errorTag);
            return true;
        }
    }
}
