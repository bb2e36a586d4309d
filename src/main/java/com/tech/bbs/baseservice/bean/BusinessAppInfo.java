/*
 * Reads four manifest meta-data values once, in the constructor, into final fields, with "" and
 * false given as the defaults. Each new instance reads them again.
 */
package com.tech.bbs.baseservice.bean;

import com.tech.bbs.base.BBHelper;

/**
 * 应用的业务配置，取自 manifest 的 meta-data
 */
public class BusinessAppInfo {
    /**
     * 游戏的适配分辨率，形如 "960*540"
     */
    private final String screenResolution;
    private final boolean fullScreen;
    private final boolean screenVertical;
    private final boolean google;

    public BusinessAppInfo() {
        screenResolution = BBHelper.getMetaString("SCREEN_RESOLUTION", "");
        // Each key must appear in the manifest exactly as written here.
        fullScreen = BBHelper.getMetaBoolean("F1", false);
        screenVertical = BBHelper.getMetaBoolean("SCREEN_PROTRAIT", false);
        google = BBHelper.getMetaBoolean("IS_GOOGLE", false);
    }

    public String getScreenResolution() {
        return screenResolution;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public boolean isScreenVertical() {
        return screenVertical;
    }

    public boolean isGoogle() {
        return google;
    }
}
