package com.tech.bbs.ad.core.bean;

/**
 * Tracking ids of one ad source on one placement, copied into the stat and fusing records.
 */
public class AdTrackInfo {
    public String abGroupNo;
    public int templateID;
    public int trafficGroupID;
    public int trafficPlatFormID;
    public int sourceID;
    public int adVertiserID;
    public int sceneID;
    public String adAppID;
    public String adAppKey;
    public int adID;
    public int materialID;

    private String placementId;
    private String adUnitId;

    public String getPlacementId() {
        return placementId;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }
}
