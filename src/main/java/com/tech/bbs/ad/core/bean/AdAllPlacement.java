/*
 * Holds a whole ad configuration as Gson maps it from JSON: a send interval, a platform id,
 * thread-safe lists of placements, config entries and promoted app infos, plus crash-rule
 * features. The object is plain state. Getters hand out the live list references, and setters
 * replace a whole list at once.
 */
package com.tech.bbs.ad.core.bean;

import com.google.gson.annotations.SerializedName;

import java.util.concurrent.CopyOnWriteArrayList;

public class AdAllPlacement {

    /**
     * Gson creates this class through its no-argument constructor, so when the key is absent the
     * interval keeps 10.
     */
    @SerializedName("batchSendInterval")
    private float batchSendInterval = 10;

    @SerializedName("trafficPlatFormID")
    private int trafficPlatFormID;

    /**
     * CopyOnWriteArrayList lets callers iterate while another thread adds or removes; each
     * iterator sees a snapshot taken when it was made.
     */
    @SerializedName("places")
    private CopyOnWriteArrayList<AdPlacement> places = new CopyOnWriteArrayList<>();

    @SerializedName("configInfos")
    private CopyOnWriteArrayList<ConfigSettingInfo> configInfos = new CopyOnWriteArrayList<>();

    /**
     * The field name differs from its JSON key: it is filled from promoteAppInfos.
     */
    @SerializedName("promoteAppInfos")
    private CopyOnWriteArrayList<SelfMediaAppInfo> appInfoList = new CopyOnWriteArrayList<>();

    @SerializedName("crashFeature")
    private AdErrorFeatures adErrorFeatures;

    /**
     * Without an annotation, Gson matches this field by its own name.
     */
    private int crashLatestVerID;

    @Override
    public String toString() {
        return "Data{" +
                ", places=" + places +
                ", crashLatestVerID=" + crashLatestVerID +
                '}';
    }

    public AdErrorFeatures getAdErrorFeatures() {
        return adErrorFeatures;
    }

    public CopyOnWriteArrayList<SelfMediaAppInfo> getAppInfoList() {
        return appInfoList;
    }

    public float getBatchSendInterval() {
        return batchSendInterval;
    }

    public CopyOnWriteArrayList<ConfigSettingInfo> getConfigInfos() {
        return configInfos;
    }

    public int getCrashLatestVerID() {
        return crashLatestVerID;
    }

    public CopyOnWriteArrayList<AdPlacement> getPlaces() {
        return places;
    }

    public int getTrafficPlatFormID() {
        return trafficPlatFormID;
    }

    public void setAdErrorFeatures(AdErrorFeatures adErrorFeatures) {
        this.adErrorFeatures = adErrorFeatures;
    }

    public void setAppInfoList(CopyOnWriteArrayList<SelfMediaAppInfo> appInfoList) {
        this.appInfoList = appInfoList;
    }

    public void setBatchSendInterval(float batchSendInterval) {
        this.batchSendInterval = batchSendInterval;
    }

    public void setConfigInfos(CopyOnWriteArrayList<ConfigSettingInfo> configInfos) {
        this.configInfos = configInfos;
    }

    public void setCrashLatestVerID(int crashLatestVerID) {
        this.crashLatestVerID = crashLatestVerID;
    }

    public void setPlaces(CopyOnWriteArrayList<AdPlacement> places) {
        this.places = places;
    }

    public void setTrafficPlatFormID(int trafficPlatFormID) {
        this.trafficPlatFormID = trafficPlatFormID;
    }
}
