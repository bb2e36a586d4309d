/*
 * Describes the free or trial offer attached to a goods record: the user range, whether it is
 * limited-time free or a trial, a date range, and a JSON string of per-type settings.
 * setFreeConfig parses that string into FreeConfigBean entries sorted by ascending sortIndex and
 * keeps them in freeConfigList, which getFreeConfig(int) searches. getFreeConfigList instead
 * reparses the string on every call and stores a list sorted by descending sortIndex. Which entry
 * getFreeConfig(int) finds first can therefore depend on whether getFreeConfigList has run since
 * the last setFreeConfig.
 */
package com.tech.bbs.eshop.bean.home;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.tech.bbs.base.proxy.JsonUtil;
import com.tech.bbs.eshop.utils.EshopLogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GoodsFreeConfigBean {
    private int userTag;//用户范围

    private int freeType;//0 限时免费 1 试玩

    @SerializedName("isDirectTry")
    private int isDirectTry;

    @SerializedName("freeConfigValue")
    private String freeConfig;//限时免费配置项

    private long startDate;

    private long endDate;

    private List<FreeConfigBean> freeConfigList;

    /**
     * Constant values for userTag.
     */
    public @interface USER_TAG {
        int TAG_ALL = 0;
        int TAG_NOT_MEMBER = 1;
        int TAG_MEMBER = 2;
    }

    /**
     * Constant values for freeType; isLimitFree and isFreeTry test against them, and any other
     * value makes both of them false.
     */
    public @interface FREE_TYPE {
        int FREE_TYPE_FREE = 0;
        int FREE_TYPE_TRY = 1;
    }

    public long getEndDate() {
        return endDate;
    }

    public String getFreeConfig() {
        return freeConfig;
    }

    /**
     * 获取权益配置内容
     */
    public List<FreeConfigBean> getFreeConfigList() {
        // Returns a new empty list when there is no config string, and freeConfigList keeps its
        // old value.
        if (TextUtils.isEmpty(freeConfig)) {
            return new ArrayList<>();
        }

        try {
            // If fromJson yields null, the sort below throws and the catch stores an empty list
            // instead.
            freeConfigList =
                JsonUtil.fromJson(freeConfig, new TypeToken<ArrayList<GoodsFreeConfigBean.FreeConfigBean>>() {
                }.getType());

            Collections.sort(freeConfigList, new Comparator<FreeConfigBean>() {
                // 按照 sortIndex 降序排序
                @Override
                public int compare(FreeConfigBean o1, FreeConfigBean o2) {
                    return o2.getSortIndex() - o1.getSortIndex();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            freeConfigList = new ArrayList<>();
        }
        return freeConfigList;
    }

    public int getFreeType() {
        return freeType;
    }

    public int getIsDirectTry() {
        return isDirectTry;
    }

    public long getStartDate() {
        return startDate;
    }

    public int getUserTag() {
        return userTag;
    }

    public boolean isFreeTry() {
        return freeType == FREE_TYPE.FREE_TYPE_TRY;
    }

    public boolean isLimitFree() {
        return freeType == FREE_TYPE.FREE_TYPE_FREE;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }


    public void setFreeConfig(String freeConfig) {
        // Logs the raw string and then parses it; a null result or a parse error becomes an empty
        // list, so freeConfigList is not null once this has run.
        this.freeConfig = freeConfig;
        EshopLogUtil.e("setFreeConfig", freeConfig);
        try {
            freeConfigList =
                JsonUtil.fromJson(this.freeConfig, new TypeToken<ArrayList<GoodsFreeConfigBean.FreeConfigBean>>() {
                }.getType());
            if (freeConfigList == null) {
                freeConfigList = new ArrayList<>();
            }
        } catch (Exception e) {
            e.printStackTrace();
            freeConfigList = new ArrayList<>();
        }
        setFreeConfigList(freeConfigList);
    }

    private void setFreeConfigList(List<GoodsFreeConfigBean.FreeConfigBean> freeConfigList) {
        EshopLogUtil.e("setFreeConfigValue", JsonUtil.toJson(freeConfigList));
        // Sorts in place, so the list passed in is reordered as well as stored.
        Collections.sort(freeConfigList, new Comparator<FreeConfigBean>() {
            // 按照 sortIndex 升序排序
            @Override
            public int compare(FreeConfigBean o1, FreeConfigBean o2) {
                return o1.getSortIndex() - o2.getSortIndex();
            }
        });

        this.freeConfigList = freeConfigList;
    }

    public void setFreeType(int freeType) {
        this.freeType = freeType;
    }

    public void setIsDirectTry(int isDirectTry) {
        this.isDirectTry = isDirectTry;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public void setUserTag(int userTag) {
        this.userTag = userTag;
    }

    /**
     * 获取限时配置对象
     *
     * @see FreeConfigBean#getFreeType()
     */
    @Nullable
    public GoodsFreeConfigBean.FreeConfigBean getFreeConfig(int type) {
        // Only setFreeConfig and getFreeConfigList fill freeConfigList; Gson sets freeConfig
        // directly without calling its setter, so right after parsing this returns null until one
        // of them has run.
        if (freeConfigList == null) {
            return null;
        }
        // Returns the first entry whose FreeConfigBean.getFreeType equals type, a value from 1 to
        // 3 rather than an outer FREE_TYPE value, in the list's current order; if none matches,
        // the method returns null.
        for (GoodsFreeConfigBean.FreeConfigBean freeConfigBean : freeConfigList) {
            if (freeConfigBean.getFreeType() == type) {
                return freeConfigBean;
            }
        }
        return null;
    }

    /**
     * One per-type setting from the freeConfig JSON, whose keys are capitalised names such as
     * DemosType and SortIndex.
     */
    public static class FreeConfigBean {
        //试玩类型
        @SerializedName("DemosType")
        private String demosType;

        @SerializedName("UnlockTimesType")
        private int unLockTimeType;

        /**
         * Order key for both sorts in the outer class.
         */
        @SerializedName("SortIndex")
        private int sortIndex;

        //游戏解锁时长
        @SerializedName("UnlockTimes")
        private long unlockTimes;

        //试玩最大次数
        @SerializedName("MaxFreePlay")
        private int maxFreePlay;

        //需要扣减点数
        @SerializedName("ExchangeAmount")
        private int exchangeAmount;

        public String getDemosType() {
            return demosType;
        }

        public int getExchangeAmount() {
            return exchangeAmount;
        }

        /**
         * 获取试玩类型
         */
        public int getFreeType() {
            // Maps demosType "1", "2" or "3" to the same int and anything else to -1; a null
            // demosType makes the switch throw a NullPointerException.
            int newFreeType = -1;
            switch (demosType) {
                case "1":
                    newFreeType = 1;
                    break;
                case "2":
                    newFreeType = 2;
                    break;
                case "3":
                    newFreeType = 3;
                    break;
                default:
                    break;
            }
            return newFreeType;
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
