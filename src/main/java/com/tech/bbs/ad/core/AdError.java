/*
 * Carries one ad failure: this SDK's code and description plus the ad platform's own code and
 * message, with three flags for render error, show timeout and memory limit. The flags start false
 * and change only through their setters.
 */
package com.tech.bbs.ad.core;

public class AdError {
    private String code;
    private String desc;
    private boolean isRenderError;
    private boolean isShowTimeout;
    private String platformCode;
    private String platformMSG;
    private boolean memoryLimitError;

    public AdError(String code, String desc, String platformCode, String platformMSG){
        this.code = code;
        this.desc = desc;
        this.platformCode = platformCode;
        this.platformMSG = platformMSG;
    }

    /**
     * Copies only the four string fields; the three boolean flags on this object keep their
     * current values.
     */
    public void copy(AdError adError) {
        this.code = adError.code;
        this.desc = adError.desc;
        this.platformCode = adError.platformCode;
        this.platformMSG = adError.platformMSG;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public String getPlatformCode() {
        return platformCode;
    }

    public String getPlatformMSG() {
        return platformMSG;
    }

    public boolean isMemoryLimitError() {
        return memoryLimitError;
    }

    public boolean isRenderError() {
        return isRenderError;
    }

    public boolean isShowTimeout() {
        return isShowTimeout;
    }

    /**
     * Returns rather than prints a one-line summary, which toString reuses; a null field appears
     * as the text "null" through string concatenation.
     */
    public String printStackTrace() {
        return "code:[ " + this.code + " ]desc:[ " + this.desc + " ]platformCode:[ " + this.platformCode + " ]platformMSG:[ " + this.platformMSG + " ]";
    }

    public void setMemoryLimitError(boolean isMemoryLimitError){
        this.memoryLimitError = isMemoryLimitError;
    }

    public void setRenderError(boolean renderError) {
        isRenderError = renderError;
    }

    public void setShowTimeout(boolean showTimeout) {
        isShowTimeout = showTimeout;
    }

    @Override
    public String toString() {
        return printStackTrace();
    }
}
