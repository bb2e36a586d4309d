/*
 * Holds a product's free-access settings: a type flag, start and end dates, a user tag, and a list
 * of per-mode options that the server sends as one JSON string under freeConfigValue.
 * setFreeConfig parses that string with JsonUtil2 into FreeConfigBean items, sorts them by
 * ascending SortIndex and caches the list. getFreeConfigList re-parses the stored string on every
 * call, sorts it by descending SortIndex and overwrites the same cache. getFreeConfig(int)
 * searches whatever order the cache was last given, so a getFreeConfigList call in between changes
 * which match is found first.
 */
package com.ralbetec.jalnoren.eshop.bean.home;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.ralbetec.jalnoren.base.proxy.JsonUtil2;
import com.ralbetec.jalnoren.eshop.utils.EshopLogUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GoodsFreeConfigBean {

    @SerializedName("freeConfigValue")
    private String freeConfig;

    /**
     * This cache is written by setFreeConfig and getFreeConfigList and read by getFreeConfig(int),
     * which treats a null cache as no match.
     */
    private List<FreeConfigBean> freeConfigList;

    //免费 试玩
    private int freeType;
    private long startDate;
    private long endDate;
    private int userTag;

    public String getFreeConfig() {
        return freeConfig;
    }

    public List<FreeConfigBean> getFreeConfigList() {
        // An empty or null string returns a new empty list without touching the cache.
        if (TextUtils.isEmpty(freeConfig)) {
            return new ArrayList<>();
        }
        try {
            Type type = new TypeToken<ArrayList<FreeConfigBean>>() {}.getType();
            freeConfigList = (List<FreeConfigBean>) JsonUtil2.fromJson(freeConfig, type);
            // Sorts in descending order: items with SortIndex 1, 3, 2 come out as 3, 2, 1, the
            // reverse of the order setFreeConfigList produces.
            Collections.sort(freeConfigList, new Comparator<FreeConfigBean>() {
                @Override
                public int compare(FreeConfigBean freeConfigBean, FreeConfigBean t1) {
                    return t1.getSortIndex() - freeConfigBean.getSortIndex();
                }
            });
        } catch (Exception e) {
            // A parse error lands here, as does a null parse result that makes Collections.sort
            // throw NullPointerException, and either leaves the cache as an empty list.
            e.printStackTrace();
            freeConfigList = new ArrayList<>();
        }
        return freeConfigList;
    }

    /**
     * Parses eagerly so that getFreeConfig(int) can search the list without reparsing. A null
     * result or a parse failure becomes an empty list before sorting.
     */
    public void setFreeConfig(String freeConfig) {
        this.freeConfig = freeConfig;
        EshopLogUtil.e("setFreeConfig", freeConfig);
        try {
            Type type = new TypeToken<ArrayList<FreeConfigBean>>() {}.getType();
            freeConfigList = (List<FreeConfigBean>) JsonUtil2.fromJson(this.freeConfig, type);
            if (freeConfigList == null) {
                freeConfigList = new ArrayList<>();
            }
        } catch (Exception e) {
            e.printStackTrace();
            freeConfigList = new ArrayList<>();
        }
        // Passing the list through setFreeConfigList means the cache is sorted by ascending
        // SortIndex once this setter finishes.
        setFreeConfigList(freeConfigList);
    }

    /**
     * Sorts the given list in place, then stores that same list object as the cache.
     */
    private void setFreeConfigList(List<FreeConfigBean> freeConfigList) {
        EshopLogUtil.e("setFreeConfigValue", JsonUtil2.toJson(freeConfigList));
        Collections.sort(freeConfigList, new Comparator<FreeConfigBean>() {
            @Override
            public int compare(FreeConfigBean freeConfigBean, FreeConfigBean t1) {
                return freeConfigBean.getSortIndex() - t1.getSortIndex();
            }
        });
        this.freeConfigList = freeConfigList;
    }

    @Nullable
    public FreeConfigBean getFreeConfig(int unLockTimeType) {
        if (freeConfigList == null) {
            return null;
        }
        for (FreeConfigBean v : freeConfigList) {
            if (v.getFreeType() == unLockTimeType) {
                return v;
            }
        }
        return null;
    }

    public long getEndDate() {
        return endDate;
    }

    public int getFreeType() {
        return freeType;
    }

    public long getStartDate() {
        return startDate;
    }

    public int getUserTag() {
        return userTag;
    }

    /**
     * True only when freeType is 1. A value of 0 makes isLimitFree true instead, and any other
     * value makes both false.
     */
    public boolean isFreeTry() {
        return freeType == FREE_TYPE.FREE_TYPE_TRY;
    }

    public boolean isLimitFree() {
        return freeType == FREE_TYPE.FREE_TYPE_FREE;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public void setFreeType(int freeType) {
        this.freeType = freeType;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public void setUserTag(int userTag) {
        this.userTag = userTag;
    }

    /**
     * Annotation types used only as holders for int constants; the FREE_TYPE values are the ones
     * isLimitFree (0) and isFreeTry (1) test.
     */
    public @interface FREE_TYPE {
        int FREE_TYPE_FREE = 0;
        int FREE_TYPE_TRY = 1;
    }

    public @interface USER_TAG {
        int TAG_ALL = 0;
        int TAG_NOT_MEMBER = 1;
        int TAG_MEMBER = 2;
    }

    public static class FreeConfigBean {
        @SerializedName("DemosType")
        private String demosType;

        @SerializedName("MaxFreePlay")
        private int maxFreePlay;
        @SerializedName("ExchangeAmount")
        private int exchangeAmount;
        @SerializedName("UnlockTimesType")
        private int unLockTimeType;
        @SerializedName("UnlockTimes")
        private long unlockTimes;
        @SerializedName("SortIndex")
        private int sortIndex;

        public String getDemosType() {
            return demosType;
        }

        public int getExchangeAmount() {
            return exchangeAmount;
        }

        /**
         * Converts the DemosType string into 1, 2 or 3, and into -1 for any other text such as ""
         * or "4". A null DemosType makes the string switch throw NullPointerException.
         */
        public int getFreeType() {
            switch (demosType) {
                case "1":
                    return 1;
                case "2":
                    return 2;
                case "3":
                    return 3;
                default:
                    return -1;
            }
        }

        public int getMaxFreePlay() {
            return maxFreePlay;
        }

        public int getSortIndex() {
            return sortIndex;
        }

        public int getUnLockTimeType() {
            return unLockTimeType;
        }

        public long getUnlockTimes() {
            return unlockTimes;
        }

        public void setDemosType(String demosType) {
            this.demosType = demosType;
        }

        public void setExchangeAmount(int exchangeAmount) {
            this.exchangeAmount = exchangeAmount;
        }

        public void setMaxFreePlay(int maxFreePlay) {
            this.maxFreePlay = maxFreePlay;
        }

        public void setSortIndex(int sortIndex) {
            this.sortIndex = sortIndex;
        }

        public void setUnLockTimeType(int unLockTimeType) {
            this.unLockTimeType = unLockTimeType;
        }

        public void setUnlockTimes(long unlockTimes) {
            this.unlockTimes = unlockTimes;
        }
    }
}
