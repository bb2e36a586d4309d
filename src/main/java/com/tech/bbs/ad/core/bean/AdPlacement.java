package com.tech.bbs.ad.core.bean;

import com.google.gson.annotations.SerializedName;
import com.tech.bbs.ad.core.AdProviderType;

import java.util.ArrayList;
import java.util.List;

/**
 * One placement of the strategy server's configuration: its format, show rules and the ad units
 * (one per provider) tried in order when it loads.
 */
public class AdPlacement {

    @SerializedName("placeID")
    private int placementId;

    @SerializedName("format")
    private int format;

    @SerializedName("name")
    private String name;

    /** Shortest time between two shows, in ms; 0 means no limit. */
    @SerializedName("showIntervalLimit")
    private int showIntervalLimit;

    /** Banner rotation interval, in ms. */
    @SerializedName("refreshInterval")
    private int refreshInterval;

    /** Minutes after the first activation before the placement may show. */
    @SerializedName("showAdAfterActivatedMinute")
    private int showAdAfterActivatedMinute;

    /** Format settings as JSON, read by ConfigConverter into the AdFill*Bean of the format. */
    @SerializedName("fillContent")
    private String fillContent;

    @SerializedName("adUnits")
    private List<AdUnit> adUnitList = new ArrayList<>();

    public int getPlacementId() {
        return placementId;
    }

    public void setPlacementId(int placementId) {
        this.placementId = placementId;
    }

    public int getFormat() {
        return format;
    }

    public void setFormat(int format) {
        this.format = format;
    }

    public String getName() {
        return name;
    }

    public int getShowIntervalLimit() {
        return showIntervalLimit;
    }

    public int getRefreshInterval() {
        return refreshInterval;
    }

    public int getShowAdAfterActivatedMinute() {
        return showAdAfterActivatedMinute;
    }

    public String getFillContent() {
        return fillContent;
    }

    public List<AdUnit> getAdUnitList() {
        return adUnitList;
    }

    public void setAdUnitList(List<AdUnit> adUnitList) {
        this.adUnitList = adUnitList;
    }

    @Override
    public String toString() {
        return "AdPlacement{placementId=" + placementId + ", format=" + format + ", adUnitList=" + adUnitList + '}';
    }

    /**
     * One provider's ad unit inside a placement.
     */
    public static class AdUnit {
        /** Provider index, see AdProviderType. */
        @SerializedName("adProvider")
        private int adProvider;

        @SerializedName("appId")
        private String appId;

        @SerializedName("unitId")
        private String unitId;

        /** 0 the provider's own format, 1 filled by a native ad, 4 reward interstitial. */
        @SerializedName("hybridType")
        private int hybridType;

        /** 2 is bidding: the price comes from the loaded ad. */
        @SerializedName("biddingType")
        private int biddingType;

        @SerializedName("price")
        private float price;

        private transient float showRevenue;

        private transient int placementId;

        public AdProviderType getAdProviderType() {
            return AdProviderType.getAdProvider(adProvider);
        }

        public void setAdProviderType(AdProviderType type) {
            adProvider = type == null ? 0 : type.getIndex();
        }

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getUnitId() {
            return unitId;
        }

        public void setUnitId(String unitId) {
            this.unitId = unitId;
        }

        public int getHybridType() {
            return hybridType;
        }

        public void setHybridType(int hybridType) {
            this.hybridType = hybridType;
        }

        public int getBiddingType() {
            return biddingType;
        }

        public float getPrice() {
            return price;
        }

        public void setPrice(float price) {
            this.price = price;
        }

        public float getShowRevenue() {
            return showRevenue;
        }

        public void setShowRevenue(float showRevenue) {
            this.showRevenue = showRevenue;
        }

        public int getPlacementId() {
            return placementId;
        }

        public void setPlacementId(int placementId) {
            this.placementId = placementId;
        }

        @Override
        public String toString() {
            return "AdUnit{adProvider=" + adProvider + ", appId='" + appId + "', unitId='" + unitId + "', hybridType=" + hybridType + '}';
        }
    }
}
