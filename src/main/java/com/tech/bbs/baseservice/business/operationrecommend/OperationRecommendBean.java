/*
 * Getter-only: nothing in this class sets a field, so the values arrive with the object. They sit
 * on top of the inherited openType, miniId, qrCodeImage and urls.
 */
package com.tech.bbs.baseservice.business.operationrecommend;

import com.tech.bbs.baseservice.bean.RecommendBean;

/**
 * One operation recommend config: its image (and its local copy), the close-button image, where a
 * click leads and when it may show (epoch milliseconds, 0 for no bound).
 */
public class OperationRecommendBean extends RecommendBean {
    private String configId;
    private String mark;
    private int imageType;
    private String buttonImage;
    /**
     * Local counterparts of the remote images: this one for the main image, the next one for the
     * inherited qrCodeImage.
     */
    private String localImagePath;
    private String localQrCodeImagePath;
    private boolean errorToOpenMiniProgram;
    private int miniType;
    private String miniprogramPath;
    /**
     * Kept as strings, unlike the boolean errorToOpenMiniProgram, and returned exactly as stored.
     */
    private String isSystemBrowser;
    private String webIsLandscape;
    /**
     * Both bounds are plain longs, so an unset bound reads as 0, the no-bound value.
     */
    private long startTime;
    private long endTime;

    public String getConfigId() {
        return configId;
    }

    public String getMark() {
        return mark;
    }

    public int getImageType() {
        return imageType;
    }

    public String getButtonImage() {
        return buttonImage;
    }

    public String getLocalImagePath() {
        return localImagePath;
    }

    public String getLocalQrCodeImagePath() {
        return localQrCodeImagePath;
    }

    public boolean isErrorToOpenMiniProgram() {
        return errorToOpenMiniProgram;
    }

    public int getMiniType() {
        return miniType;
    }

    public String getMiniprogramPath() {
        return miniprogramPath;
    }

    public String getIsSystemBrowser() {
        return isSystemBrowser;
    }

    public String getWebIsLandscape() {
        return webIsLandscape;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }
}
