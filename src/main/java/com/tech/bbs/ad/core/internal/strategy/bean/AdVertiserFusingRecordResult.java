/*
 * Holds fusing and recovering counts for one advertiser on one placement, plus a copy-on-write
 * list of per-source records with the same counts. Both levels take their identity from an
 * AdTrackInfo and build a key string from it. Gson reads and writes the private fields under the
 * annotated names.
 */
package com.tech.bbs.ad.core.internal.strategy.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.tech.bbs.ad.core.bean.AdTrackInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AdVertiserFusingRecordResult {

    @SerializedName("PlaceID")
    private int placeID;//广告位ID
    @SerializedName("AdVertiserID")
    private int adVertiserID;//广告商ID
    @SerializedName("FusingCount")
    private int fusingCount;//熔断总次数
    @SerializedName("RecoveringCount")
    private int recoveringCount;//回复总次数
    @SerializedName("LastTimeStamp")
    private long lastTimeStamp = System.currentTimeMillis() / 1000;
    @SerializedName("SourceDatas")
    private CopyOnWriteArrayList<SourceFusingRecordResult> sourceDatas = new CopyOnWriteArrayList<>();

    /**
     * A placement id that is null, empty or not a number leaves placeID at 0; a parse failure is
     * caught and printed. The counts start at 0.
     */
    public AdVertiserFusingRecordResult(AdTrackInfo adTrackInfo) {
        try {
            if (!TextUtils.isEmpty(adTrackInfo.getPlacementId())) {
                this.placeID = Integer.parseInt(adTrackInfo.getPlacementId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.adVertiserID = adTrackInfo.adVertiserID;
    }

    public void addSourceData(SourceFusingRecordResult sourceFusingRecordResult) {
        this.sourceDatas.add(sourceFusingRecordResult);
    }

    public int getAdVertiserID() {
        return adVertiserID;
    }

    public int getFusingCount() {
        return fusingCount;
    }

    public long getLastTimeStamp() {
        return lastTimeStamp;
    }

    public int getPlaceID() {
        return placeID;
    }

    public int getRecoveringCount() {
        return recoveringCount;
    }

    /**
     * Returns the live list rather than a copy, so changes made through it change this record.
     */
    public List<SourceFusingRecordResult> getSourceDatas() {
        return sourceDatas;
    }

    /**
     * Advertiser comes before place: advertiser 2 on place 1001 gives "2_1001".
     */
    public String getStatFuseRecordKey() {
        return adVertiserID + "_" + placeID;
    }

    public void setAdVertiserID(int adVertiserID) {
        this.adVertiserID = adVertiserID;
    }

    public void setFusingCount(int fusingCount) {
        this.fusingCount = fusingCount;
    }

    public void setLastTimeStamp(long lastTimeStamp) {
        this.lastTimeStamp = lastTimeStamp;
    }

    public void setPlaceID(int placeID) {
        this.placeID = placeID;
    }

    public void setRecoveringCount(int recoveringCount) {
        this.recoveringCount = recoveringCount;
    }

    /**
     * Appends to the current list rather than replacing it, so two calls keep the entries from
     * both; a null argument makes addAll throw NullPointerException.
     */
    public void setSourceDatas(List<SourceFusingRecordResult> sourceDatas) {
        this.sourceDatas.addAll(sourceDatas);
    }

    public static class SourceFusingRecordResult {
        @SerializedName("SourceID")
        private int sourceID;//广告源ID
        @SerializedName("TrafficGroupID")
        private int trafficGroupID;//流量分组ID
        @SerializedName("AdAppID")
        private String adAppID;//广告位APPID
        @SerializedName("AdPlaceID")
        private String adPlaceID;//广告位编码
        @SerializedName("FusingCount")
        private int fusingCount;//熔断总次数
        @SerializedName("RecoveringCount")
        private int recoveringCount;//回复总次数

        /**
         * Copies source, traffic group, app id and ad unit id from the track info; both counts
         * start at 0.
         */
        public SourceFusingRecordResult(AdTrackInfo adTrackInfo) {
            this.setSourceID(adTrackInfo.sourceID);
            this.setTrafficGroupID(adTrackInfo.trafficGroupID);
            this.setAdAppID(adTrackInfo.adAppID);
            this.setAdPlaceID(adTrackInfo.getAdUnitId());
        }

        public String getAdAppID() {
            return adAppID;
        }

        public String getAdPlaceID() {
            return adPlaceID;
        }

        public int getFusingCount() {
            return fusingCount;
        }

        public int getRecoveringCount() {
            return recoveringCount;
        }

        public int getSourceID() {
            return sourceID;
        }

        /**
         * Built from app id, ad place id and traffic group, without sourceID: "a", "u" and 5 give
         * "a_u_5", and a null string shows as "null".
         */
        public String getStatFuseSourceRecordKey() {
            return adAppID + "_" + adPlaceID + "_" + trafficGroupID;
        }

        public int getTrafficGroupID() {
            return trafficGroupID;
        }

        public void setAdAppID(String adAppID) {
            this.adAppID = adAppID;
        }

        public void setAdPlaceID(String adPlaceID) {
            this.adPlaceID = adPlaceID;
        }

        public void setFusingCount(int fusingCount) {
            this.fusingCount = fusingCount;
        }

        public void setRecoveringCount(int recoveringCount) {
            this.recoveringCount = recoveringCount;
        }

        public void setSourceID(int sourceID) {
            this.sourceID = sourceID;
        }

        public void setTrafficGroupID(int trafficGroupID) {
            this.trafficGroupID = trafficGroupID;
        }
    }
}
