package com.tech.bbs.baseservice.bean;

/**
 * A recommendation from the server config and where a click on it leads: openType "8" a mini
 * program (miniId, or the qrCodeImage when it can't open), "2" the openUrl, "10" the routeOpenUrl.
 */
public class RecommendBean {
    private String openType;
    private String miniId;
    private String qrCodeImage;
    private String openUrl;
    private String routeOpenUrl;

    public String getOpenType() {
        return openType;
    }

    public String getMiniId() {
        return miniId;
    }

    public String getQrCodeImage() {
        return qrCodeImage;
    }

    public String getOpenUrl() {
        return openUrl;
    }

    public String getRouteOpenUrl() {
        return routeOpenUrl;
    }
}
