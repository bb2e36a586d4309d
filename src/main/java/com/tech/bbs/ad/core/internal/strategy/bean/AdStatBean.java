/*
 * Holds one batch of ad statistics that Gson serializes under the PascalCase names given by
 * @SerializedName. The top level has batch request counters plus lists of placement, source,
 * material and fusing records. AdPlacementStat and AdSourceStat copy their identity fields from an
 * AdTrackInfo and build a key string from them. The small Key/Count classes (ErrorInfo, FillTime,
 * FillStatus, PriceInfo, LossReasonInfo, ShowLevel, EntryAdSceneInfo) compare equal by key alone.
 * Because of that, a fresh instance matches an existing bucket in a list, whatever that bucket's
 * count.
 */
package com.tech.bbs.ad.core.internal.strategy.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.tech.bbs.ad.core.bean.AdTrackInfo;
import com.tech.bbs.ad.core.internal.strategy.bean.material.MaterialInfoBean;
import com.tech.bbs.ad.core.internal.util.DateUtil;

import java.util.Objects;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Root of the batch; its implicit no-argument constructor runs every field initializer, so each
 * list starts empty rather than null.
 */
public class AdStatBean {

    /**
     * Taken from DateUtil.getTimeString() once, when the instance is made; when Gson fills an
     * instance from JSON that carries BatchID, the stored value replaces it.
     */
    @SerializedName("BatchID")
    public String id = DateUtil.getTimeString();

    /**
     * Batch-level counters start at 0, and nothing in this class writes them after construction.
     */
    @SerializedName("RequestCount")
    public int requestCount;
    @SerializedName("RequestSuccessCount")
    public int requestSuccessCount;
    @SerializedName("RequestFailCount")
    public int requestFailCount;
    /**
     * Has no initializer, so unlike the nested records' LastTimeStamp it starts at 0 rather than
     * at the current time.
     */
    @SerializedName("LastTimeStamp")
    public long lastTimeStamp;

    /**
     * Copy-on-write lists: each add copies the backing array, and an iterator sees the list as it
     * was when iteration began, so a reader can walk it while another thread appends.
     */
    @SerializedName("AdPlaces")
    public CopyOnWriteArrayList<AdPlacementStat> adPlaces = new CopyOnWriteArrayList<>();

    @SerializedName("AdSources")
    public CopyOnWriteArrayList<AdSourceStat> adSources = new CopyOnWriteArrayList<>();

    @SerializedName("ErrorMessage")
    public CopyOnWriteArrayList<String> errorMessage = new CopyOnWriteArrayList<>();

    @SerializedName("AdSourceMaterials")
    public CopyOnWriteArrayList<MaterialInfoBean> adSourceMaterials = new CopyOnWriteArrayList<>();

    @SerializedName("AdVertiserFusings")
    public CopyOnWriteArrayList<AdVertiserFusingRecordResult> adVertiserFusingsList = new CopyOnWriteArrayList<>();

    /**
     * Counters for one placement, identified by platform, template, traffic group and place id
     * through getStatPlacementKey.
     */
    public static class AdPlacementStat {

        @SerializedName("ABGroupNo")
        public String abGroupNo;

        @SerializedName("TemplateID")
        public int templateID;

        @SerializedName("TrafficGroupID")
        public int trafficGroupID;

        @SerializedName("PlaceID")
        public int placeID;

        @SerializedName("TrafficRequestCount")
        public int trafficRequestCount;
        @SerializedName("TrafficFillCount")
        public int trafficFillCount;
        @SerializedName("TrafficFillAdCount")
        public int trafficFillAdCount;
        @SerializedName("TrafficPlatFormID")
        public int trafficPlatFormID;
        /**
         * Histogram lists: each FillTime entry is one time range with its own count, and each
         * ErrorInfo entry is one error key with its count.
         */
        @SerializedName("TrafficTimes")
        public List<FillTime> trafficTimes = new ArrayList<>();
        @SerializedName("ErrorInfo")
        public List<ErrorInfo> errorInfo = new ArrayList<>();

        @SerializedName("AdCanShowTime")
        public int adCanShowTime;//无广告可展示的次数
        @SerializedName("ShowLimitDayCount")
        public int showLimitDayCount;//日限制次数
        @SerializedName("ShowLimitHourCount")
        public int showLimitHourCount;//时限制次数
        @SerializedName("ShowIntervalCount")
        public int showIntervalCount;//间隔时间限制次数

        @SerializedName("ShowRequestCount")
        public int showRequestCount;//展示时无广告导致展示失败的总次数

        @SerializedName("RequestFailCount")
        public int requestFailCount;//请求失败的次数

        @SerializedName("ShowAdCount")
        public int showAdCount;//展示有广告的总次数
        @SerializedName("ShowCount")
        public int showCount;//展示次数（展示回调成功才能计算一次）
        @SerializedName("ClickCount")
        public int clickCount;//点击次数
        @SerializedName("ManualCloseCount")
        public int manualCloseCount;//手动关闭的次数
        @SerializedName("RewardVideoCompleteCount")
        public int rewardVideoCompleteCount;//激励视频完成几次
        @SerializedName("RewardVideoSkipCloseCount")
        public int rewardVideoSkipCloseCount;//激励视频跳过关闭总次数
        @SerializedName("RewardVideoSkipCloseTime")
        public int rewardVideoSkipCloseTime;//激励视频跳过关闭总时间，单位秒（S）

        @SerializedName("AdShowedTime")
        public int adShowedTime;//直接调用有广告的展示总次数
        @SerializedName("RequestFailureLimitHourCount")
        public int requestFailureLimitHourCount;//没广告的限制1时触发总次数

        /**
         * Seconds since the epoch (milliseconds divided by 1000), taken when the record is built.
         */
        @SerializedName("LastTimeStamp")
        public long lastTimeStamp = System.currentTimeMillis() / 1000;
        @SerializedName("EntryAdScene")
        public int entryAdScene;//累计自动展示次数
        /**
         * Each entry pairs a scene string with a count that starts at 1.
         */
        @SerializedName("EntryAdSceneInfo")
        public List<EntryAdSceneInfo> entryAdSceneInfo = new ArrayList<>();

        @SerializedName("EntryAdSceneShowed")
        public int entryAdSceneShowed;//累计自动展示有广告的次数


        /**
         * Copies the grouping ids from the track info and leaves every counter at 0. A placement
         * id of "1001" gives placeID 1001. A null or empty id skips the parse. A value like "abc"
         * throws NumberFormatException, which is caught and printed, so placeID stays 0.
         */
        public AdPlacementStat(AdTrackInfo trackInfo) {
            abGroupNo = trackInfo.abGroupNo;
            templateID = trackInfo.templateID;
            trafficGroupID = trackInfo.trafficGroupID;
            trafficPlatFormID = trackInfo.trafficPlatFormID;
            try {
                if (!TextUtils.isEmpty(trackInfo.getPlacementId())) {
                    placeID = Integer.parseInt(trackInfo.getPlacementId());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Order is platform, template, group, place: platform 3, template 12, group 5, place 1001
         * gives "3_12_5_1001". abGroupNo is not part of it, so records that differ only in AB
         * group share a key.
         */
        public String getStatPlacementKey() {
            return trafficPlatFormID + "_" + templateID + "_" + trafficGroupID + "_" + placeID;
        }

        @Override
        public String toString() {
            // Debug text with only part of the fields; abGroupNo, trafficPlatFormID, the
            // entry-scene counts and lastTimeStamp, among others, are left out.
            return "AdPlacementStat{" + "templateID=" + templateID + ", trafficGroupID=" + trafficGroupID + ", placeID=" + placeID + ", trafficRequestCount=" + trafficRequestCount + ", trafficFillCount=" + trafficFillCount + ", trafficTimes=" + trafficTimes + ", errorInfo=" + errorInfo + ", showLimitDayCount=" + showLimitDayCount + ", showLimitHourCount=" + showLimitHourCount + ", showIntervalCount=" + showIntervalCount + ", showRequestCount=" + showRequestCount + ", requestFailCount=" + requestFailCount + ", showCount=" + showCount + ", clickCount=" + clickCount + ", rewardVideoCompleteCount=" + rewardVideoCompleteCount + ", rewardVideoSkipCloseCount=" + rewardVideoSkipCloseCount + ", rewardVideoSkipCloseTime=" + rewardVideoSkipCloseTime + '}';
        }
    }

    /**
     * Counters for one ad source under a placement, with identity fields from AdTrackInfo and
     * lists of price, win and loss buckets.
     */
    public static class AdSourceStat {

        @SerializedName("ABGroupNo")
        public String abGroupNo;

        @SerializedName("TemplateID")
        public int templateID;

        /**
         * Private with no accessor here, so only the constructor or Gson sets it, yet it still
         * goes into getStatSourceKey, toString and the JSON.
         */
        @SerializedName("TrafficPlatFormID")
        private int trafficPlatFormID;

        @SerializedName("TrafficGroupID")
        public int trafficGroupID;

        @SerializedName("PlaceID")
        public int placeID;

        @SerializedName("SourceID")
        public int sourceID;

        @SerializedName("AdVertiserID")
        public int adVertiserID;

        @SerializedName("SceneID")
        public int sceneID;

        @SerializedName("AdAppID")
        public String adAppID;

        @SerializedName("AdAppKey")
        public String adAppKey;

        @SerializedName("AdPlaceID")
        public String adPlaceID;

        @SerializedName("AdID")
        public int adID;

        @SerializedName("MaterialID")
        public int materialID;

        /**
         * showLevel, the object ids, activeTagIDs and trackID are not set by the constructor; they
         * keep their defaults until assigned directly.
         */
        @SerializedName("ShowLevel")
        public int showLevel;

        @SerializedName("ObjectType")
        public String objectType;

        @SerializedName("ObjectID")
        public String objectID;

        @SerializedName("ObjectTwoID")
        public String objectTwoID;

        @SerializedName("RequestCount")
        public int requestCount;

        @SerializedName("FillCount")
        public int fillCount;
        @SerializedName("ShowRequestCount")
        public int showRequestCount;

        @SerializedName("ShowCount")
        public int showCount;
        /**
         * Each PriceInfo bucket is a price rounded to one decimal, paired with how many times that
         * price was counted.
         */
        @SerializedName("ShowRevenue")
        public List<PriceInfo> showRevenue = new ArrayList<>();

        @SerializedName("ClickCount")
        public int clickCount;

        @SerializedName("FillTimes")
        public List<FillTime> fillTimes = new ArrayList<>();
        @SerializedName("FillStatus")
        public List<FillStatus> fillStatus = new ArrayList<>();

        @SerializedName("ErrorInfo")
        public List<ErrorInfo> errorInfo = new ArrayList<>();

        @SerializedName("ShowLimitDayCount")
        public int showLimitDayCount;

        @SerializedName("ShowLimitHourCount")
        public int showLimitHourCount;

        @SerializedName("ShowIntervalCount")
        public int showIntervalCount;

        @SerializedName("AdVertiserErrorCount")
        public int adVertiserErrorCount;

        @SerializedName("RequestFailLimitCount")
        public int requestFailLimitCount;

        @SerializedName("RequestFailCount")
        public int requestFailCount;//填充有源但是出错入队的次数

        @SerializedName("RewardVideoCompleteCount")
        public int rewardVideoCompleteCount;
        @SerializedName("RewardVideoSucceedCount")
        public int rewardVideoSucceedCount;
        @SerializedName("RewardVideoFailCount")
        public int rewardVideoFailCount;

        @SerializedName("PriceInfo")
        public List<PriceInfo> priceInfo = new ArrayList<>();
        @SerializedName("RequestPriceCount")
        public int requestPriceCount;//请求价格次数
        @SerializedName("RequestPriceSuccessCount")
        public int requestPriceSuccessCount;//请求价格成功次数
        @SerializedName("RequestPriceFailCount")
        public int requestPriceFailCount;//请求价格失败次数
        @SerializedName("WinPriceInfo")
        public List<PriceInfo> winPriceInfo = new ArrayList<>();
        @SerializedName("SecondPriceInfo")
        public List<PriceInfo> secondPriceInfo = new ArrayList<>();
        @SerializedName("WinCount")
        public int winCount;

        @SerializedName("LossPriceInfo")
        public List<PriceInfo> lossPriceInfo = new ArrayList<>();
        /**
         * Loss buckets keyed by the reason codes defined in LossReasonInfo.
         */
        @SerializedName("LossReasonInfo")
        public List<LossReasonInfo> lossReasonInfo = new ArrayList<>();
        @SerializedName("RequestPriceLossReasonInfo")
        public List<LossReasonInfo> requestPriceLossReasonInfo = new ArrayList<>();
        @SerializedName("LossCount")
        public int lossCount;
        @SerializedName("ShowFailCount")
        public int showFailCount;
        @SerializedName("ShowAfterWinCount")
        public int showAfterWinCount;

        @SerializedName("LastTimeStamp")
        public long lastTimeStamp = System.currentTimeMillis() / 1000;

        @SerializedName("ActiveTagIDs")
        public String activeTagIDs;

        @SerializedName("TrackID")
        public String trackID;

        @SerializedName("ShowFailureLimitHourCount")
        public int showFailureLimitHourCount;//展示的限制1总触发次数

        @SerializedName("RequestFailureLimitHourCount")
        public int requestFailureLimitHourCount;//填充的限制1总触发次数

        @SerializedName("ManualCloseCount")
        public int manualCloseCount;//手动关闭的次数


        /**
         * Handles placeID the same way as AdPlacementStat. adPlaceID comes from getAdUnitId()
         * rather than from a plain field. All counters start at 0 and all lists start empty.
         */
        public AdSourceStat(AdTrackInfo trackInfo) {
            abGroupNo = trackInfo.abGroupNo;
            templateID = trackInfo.templateID;
            trafficPlatFormID = trackInfo.trafficPlatFormID;
            trafficGroupID = trackInfo.trafficGroupID;
            try {
                if (!TextUtils.isEmpty(trackInfo.getPlacementId())) {
                    placeID = Integer.parseInt(trackInfo.getPlacementId());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            sourceID = trackInfo.sourceID;
            adVertiserID = trackInfo.adVertiserID;
            sceneID = trackInfo.sceneID;
            adAppID = trackInfo.adAppID;
            adAppKey = trackInfo.adAppKey;
            adPlaceID = trackInfo.getAdUnitId();
            adID = trackInfo.adID;
            materialID = trackInfo.materialID;
        }

        /**
         * Order differs from the placement key, since template comes before platform here.
         * Template 12, platform 3, group 5, place 1001, source 7, advertiser 2, scene 0, app "a",
         * key "k", unit "u", material 88 give "12_3_5_1001_7_2_0_a_k_u_88". A null string field
         * appears as "null". adID and abGroupNo are not part of the key.
         */
        public String getStatSourceKey() {
            return templateID + "_" + trafficPlatFormID + "_" + trafficGroupID + "_" + placeID + "_" + sourceID + "_" + adVertiserID + "_" + sceneID + "_" + adAppID + "_" + adAppKey + "_" + adPlaceID + "_" + materialID;
        }

        @Override
        public String toString() {
            // Debug text covering identity fields, counters up to the reward-video ones, and tag
            // and track ids; the price, win and loss fields are left out.
            return "AdSourceStat{" + "templateID=" + templateID + "trafficPlatFormID=" + trafficPlatFormID + ", trafficGroupID=" + trafficGroupID + ", placeID=" + placeID + ", sourceID=" + sourceID + ", adVertiserID=" + adVertiserID + ", sceneID=" + sceneID + ", adAppID='" + adAppID + '\'' + ", adAppKey='" + adAppKey + '\'' + ", adPlaceID='" + adPlaceID + '\'' + ", adID=" + adID + ", materialID=" + materialID + ", showLevel=" + showLevel + ", objectType='" + objectType + '\'' + ", objectID='" + objectID + '\'' + ", objectTwoID='" + objectTwoID + '\'' + ", requestCount=" + requestCount + ", fillCount=" + fillCount + ", showRequestCount=" + showRequestCount + ", showCount=" + showCount + ", showRevenue=" + showRevenue + ", clickCount=" + clickCount + ", fillTimes=" + fillTimes + ", fillStatus=" + fillStatus + ", errorInfo=" + errorInfo + ", showLimitDayCount=" + showLimitDayCount + ", showLimitHourCount=" + showLimitHourCount + ", showIntervalCount=" + showIntervalCount + ", adVertiserErrorCount=" + adVertiserErrorCount + ", requestFailLimitCount=" + requestFailLimitCount + ", requestFailCount=" + requestFailCount + ", rewardVideoComplte=" + rewardVideoCompleteCount + ", rewardVideoSucceedCount=" + rewardVideoSucceedCount + ", rewardVideoFailCount=" + rewardVideoFailCount + ", ActiveTagIDs=" + activeTagIDs + ", TrackID=" + trackID + '}';
        }
    }

    /**
     * A Key/Count bucket for why a source lost; the key is the reason code written as decimal
     * text.
     */
    public static class LossReasonInfo {
        public static final int LOSS_REASON_LOW_PRICE = 1;
        public static final int LOSS_REASON_TIME_OUT = 2;
        public static final int LOSS_REASON_NO_AD = 3;
        public static final int LOSS_REASON_FLOORPRICE_LIMIT = 4;
        public static final int LOSS_REASON_REQUEST_PRICE_FAIL = 5;
        public static final int LOSS_REASON_REQUEST_PRICE_LOW_PRICE = 6;
        public static final int LOSS_REASON_REQUEST_PRICE_TIMEOUT = 7;

        @SerializedName("Key")
        public String key;
        @SerializedName("Count")
        public int count;

        /**
         * Codes 2 through 7 keep their own value. Any other input, including 1, 0 and negatives,
         * falls to LOSS_REASON_LOW_PRICE, so 9 gives key "1". count starts at 0.
         */
        public LossReasonInfo(int lossReason) {
            int reason = LOSS_REASON_LOW_PRICE;
            switch (lossReason) {
                case 2:
                    reason = LOSS_REASON_TIME_OUT;
                    break;
                case 3:
                    reason = LOSS_REASON_NO_AD;
                    break;
                case 4:
                    reason = LOSS_REASON_FLOORPRICE_LIMIT;
                    break;
                case 5:
                    reason = LOSS_REASON_REQUEST_PRICE_FAIL;
                    break;
                case 6:
                    reason = LOSS_REASON_REQUEST_PRICE_LOW_PRICE;
                    break;
                case 7:
                    reason = LOSS_REASON_REQUEST_PRICE_TIMEOUT;
                    break;
                default:
                    break;
            }
            this.key = reason + "";
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            LossReasonInfo that = (LossReasonInfo) o;
            return Objects.equals(key, that.key);
        }

        @Override
        public int hashCode() {
            return Objects.hash(key);
        }

        @Override
        public String toString() {
            return "LossReason{" + "key='" + key + '\'' + ", count=" + count + '}';
        }
    }

    /**
     * Error bucket keyed by the caller's string; a null key is accepted and counts as equal to
     * another null key.
     */
    public static class ErrorInfo {

        @SerializedName("Key")
        public String key;
        @SerializedName("Count")
        public int count;

        public ErrorInfo(String key) {
            this.key = key;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            ErrorInfo errorInfo = (ErrorInfo) o;
            return Objects.equals(key, errorInfo.key);
        }

        @Override
        public int hashCode() {
            return Objects.hash(key);
        }

        @Override
        public String toString() {
            return "ErrorInfo{" + "key='" + key + '\'' + ", count=" + count + '}';
        }
    }

    public static class FillStatus {
        @SerializedName("Key")
        public String key;
        @SerializedName("Count")
        public int count;

        /**
         * Status 0 gives "normal", 1 gives "sourceOver" and 2 gives "placeOver". Any other status
         * leaves key null, and all such instances equal each other.
         */
        public FillStatus(int status) {
            if (status == 0) key = "normal";
            else if (status == 1) key = "sourceOver";
            else if (status == 2) key = "placeOver";
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            FillStatus that = (FillStatus) o;
            return Objects.equals(key, that.key);
        }

        @Override
        public int hashCode() {
            return Objects.hash(key);
        }

        @Override
        public String toString() {
            return "FillStatus{" + "key='" + key + '\'' + ", count=" + count + '}';
        }
    }

    /**
     * Fill-time bucket: the constructor takes milliseconds, and the key names a range in seconds.
     */
    public static class FillTime {

        private final static int MS_200 = 200;
        private final static int MS_500 = 500;
        private final static int MS_1000 = 1000;
        private final static int MS_1500 = 1500;
        private final static int MS_2000 = 2000;
        private final static int MS_3000 = 3000;
        private final static int MS_5000 = 5000;
        private final static int MS_10000 = 10000;
        private final static int MS_15000 = 15000;
        private final static int MS_30000 = 30000;

        @SerializedName("Key")
        public String key;
        @SerializedName("Count")
        public int count;

        /**
         * Each range includes its lower bound and excludes its upper one. So 199 gives "0-0.2",
         * 200 gives "0.2-0.5", 1499 gives "1-1.5", and 30000 or more gives "30-". Negative times
         * land in "0-0.2".
         */
        public FillTime(long time) {
            if (time < MS_200) key = "0-0.2";
            else if (time < MS_500) key = "0.2-0.5";
            else if (time < MS_1000) key = "0.5-1";
            else if (time < MS_1500) key = "1-1.5";
            else if (time < MS_2000) key = "1.5-2";
            else if (time < MS_3000) key = "2-3";
            else if (time < MS_5000) key = "3-5";
            else if (time < MS_10000) key = "5-10";
            else if (time < MS_15000) key = "10-15";
            else if (time < MS_30000) key = "15-30";
            else key = "30-";
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            FillTime fillTime = (FillTime) o;
            return Objects.equals(key, fillTime.key);
        }

        @Override
        public int hashCode() {
            return Objects.hash(key);
        }

        @Override
        public String toString() {
            return "FillTime{" + "key='" + key + '\'' + ", count=" + count + '}';
        }
    }

    public static class ShowLevel {

        @SerializedName("Key")
        public String key;
        @SerializedName("Count")
        public int count;

        public ShowLevel(int showLevel) {
            // The level becomes its decimal text, so 3 gives key "3".
            key = String.valueOf(showLevel);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            ShowLevel showLevel = (ShowLevel) o;
            return Objects.equals(key, showLevel.key);
        }

        @Override
        public int hashCode() {
            return Objects.hash(key);
        }

        @Override
        public String toString() {
            return "ShowLevel{" + "key='" + key + '\'' + ", count=" + count + '}';
        }
    }

    public static class PriceInfo {

        @SerializedName("Key")
        public String key;

        @SerializedName("Count")
        public int count;

        public PriceInfo(float price) {
            // Rounds to one decimal by scaling: price times 10 goes through Math.round(float) to
            // an int, then is divided by 10.0 and turned into text. 3.14f gives 31.4, then 31,
            // then "3.1". 2.25f gives 22.5, then 23, then "2.3". Whole prices keep ".0", so 2f
            // gives "2.0".
            this.key = String.valueOf(Math.round(price * 10f) / 10.0);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            PriceInfo priceInfo = (PriceInfo) o;
            return Objects.equals(key, priceInfo.key);
        }

        @Override
        public int hashCode() {
            return Objects.hash(key);
        }

        @Override
        public String toString() {
            return "PriceInfo{" + "key='" + key + '\'' + ", count=" + count + '}';
        }
    }

    /**
     * The field is named info but is written to JSON as "Key", matching the other buckets.
     */
    public static class EntryAdSceneInfo {
        @SerializedName("Key")
        public String info;
        @SerializedName("Count")
        public int count;

        /**
         * Unlike the other buckets, count starts at 1, so creating an entry already records one
         * occurrence.
         */
        public EntryAdSceneInfo(String addScene) {
            info = addScene;
            count = 1;
        }

        @Override
        public boolean equals(Object o) {
            // Equality and hashCode use only info, so the count does not affect matching.
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            EntryAdSceneInfo that = (EntryAdSceneInfo) o;
            return Objects.equals(info, that.info);
        }

        @Override
        public int hashCode() {
            return Objects.hash(info);
        }

        @Override
        public String toString() {
            return "EntryAdSceneInfo{" + "key='" + info + '\'' + ", count=" + count + '}';
        }
    }
}
