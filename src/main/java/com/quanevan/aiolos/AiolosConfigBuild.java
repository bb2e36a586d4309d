/*
 * Collects the SDK's start-up values in plain fields that the app fills through setters. The
 * fields have package access, so code in com.quanevan.aiolos reads them directly, while code
 * elsewhere can only write them through the setters. Every field keeps its Java default (null,
 * false or 0) until it is set, except clearEventDataSize, which starts at 20. toString prints only
 * five of the fields.
 */
package com.quanevan.aiolos;

import com.quanevan.aiolos.interfaces.IDeviceInitCallback;

import java.util.Map;

/**
 * Start-up settings of the Aiolos SDK, filled by the app and handed to Aiolos.startup.
 */
public class AiolosConfigBuild {
    String appKey;
    String channel;
    String platform;
    String platform2;
    String projectID;
    String productID;
    boolean lifeCycleFromApp;
    long accountId;
    boolean enableToInit;
    int eventArgLength;
    boolean disableAntiDebug;
    String promoteType;
    boolean allowToCollectAndroidId;
    boolean allowToCollectGoogleAdId;
    boolean allowToCollectImei;
    boolean allowToCollectMac;
    boolean allowToCollectSerial;
    String deviceType;
    boolean debugABTest;
    boolean debugForRequest;
    Map<String, String> outsideHeader;
    boolean handleException;
    /** Events kept before a batch is sent. */
    int clearEventDataSize = 20;
    boolean debug;
    /** Base address of the Aiolos server. */
    String domainInfo;
    IDeviceInitCallback deviceInitCallback;

    /**
     * Each setter stores its argument as given, with no check and no copy, and returns void, so
     * calls cannot be chained; calling one again overwrites the field.
     */
    public void setAppKey(String appKey) { this.appKey = appKey; }

    public void setChannel(String channel) { this.channel = channel; }

    public void setPlatform(String platform) { this.platform = platform; }

    public void setPlatform2(String platform2) { this.platform2 = platform2; }

    public void setProjectID(String projectID) { this.projectID = projectID; }

    public void setProductID(String productID) { this.productID = productID; }

    public void setLifeCycleFromApp(boolean lifeCycleFromApp) { this.lifeCycleFromApp = lifeCycleFromApp; }

    public void setAccountId(long accountId) { this.accountId = accountId; }

    public void setEnableToInit(boolean enableToInit) { this.enableToInit = enableToInit; }

    public void setEventArgLength(int eventArgLength) { this.eventArgLength = eventArgLength; }

    public void setDisableAntiDebug(boolean disableAntiDebug) { this.disableAntiDebug = disableAntiDebug; }

    public void setPromoteType(String promoteType) { this.promoteType = promoteType; }

    public void setAllowToCollectAndroidId(boolean allow) { this.allowToCollectAndroidId = allow; }

    public void setAllowToCollectGoogleAdId(boolean allow) { this.allowToCollectGoogleAdId = allow; }

    public void setAllowToCollectImei(boolean allow) { this.allowToCollectImei = allow; }

    public void setAllowToCollectMac(boolean allow) { this.allowToCollectMac = allow; }

    public void setAllowToCollectSerial(boolean allow) { this.allowToCollectSerial = allow; }

    public void setDeviceType(String deviceType) { this.deviceType = deviceType; }

    public void setDebugABTest(boolean debugABTest) { this.debugABTest = debugABTest; }

    public void setDebugForRequest(boolean debugForRequest) { this.debugForRequest = debugForRequest; }

    /**
     * The caller's map itself is kept, not a copy, so later changes the caller makes to it show
     * through this field; null is stored as well.
     */
    public void setOutsideHeader(Map<String, String> outsideHeader) { this.outsideHeader = outsideHeader; }

    public void setHandleException(boolean handleException) { this.handleException = handleException; }

    /**
     * Replaces the default of 20; zero or negative values are stored unchanged.
     */
    public void setClearEventDataSize(int clearEventDataSize) { this.clearEventDataSize = clearEventDataSize; }

    public void setDebug(boolean debug) { this.debug = debug; }

    public void setDomainInfo(String domainInfo) { this.domainInfo = domainInfo; }

    /**
     * Fills deviceInitCallback, which stays null if this is never called.
     */
    public void setIDeviceInitCallback(IDeviceInitCallback callback) { this.deviceInitCallback = callback; }

    @Override
    public String toString() {
        // Only appKey, channel, accountId, clearEventDataSize and domainInfo appear, and a null
        // one prints as "null"; the other fields, including the header map and the callback, are
        // left out.
        return "AiolosConfigBuild{appKey=" + appKey + ", channel=" + channel + ", accountId=" + accountId
                + ", clearEventDataSize=" + clearEventDataSize + ", domainInfo=" + domainInfo + "}";
    }
}
