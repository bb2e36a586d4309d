/*
 * Carries the settings a game passes when it opens the shop and derives two values from them.
 * getRewardTips joins the reward type and time into one label while showReward is on.
 * getExtendConfigList parses the raw extend-config JSON into a list on each call. Several fields
 * have no getter or no setter here (rewardType, rewardTime, gameProductExtendConfig,
 * coinsTotalNum), so they are read through the derived methods or filled by field mapping. @Keep
 * stops code shrinking from removing or renaming the class and its members.
 */
package com.tech.bbs.eshop.bean;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.reflect.TypeToken;
import com.tech.bbs.base.proxy.JsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * How the game opens the shop: the goods to show, the free-try and gift settings and the coin
 * balance it holds.
 */
@Keep
public class EshopConfigBean {
    private String goodsId;
    private String moduleId;
    private boolean needClear;
    private boolean showReward;
    private String rewardType;
    private String rewardTime;
    private int propsTotalNum;
    private int coinsTotalNum;
    private boolean supportPayWithCoin;
    /**
     * Kept as the raw string the game passes in; this bean does not parse it, unlike
     * gameProductExtendConfig.
     */
    private String gameFreeConfig;
    private GameGiftConfigBean giftConfig;
    private String gameProductExtendConfig;
    private EshopSharjahBean sharjahConfig;
    private String source;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public boolean isNeedClear() {
        return needClear;
    }

    public void setNeedClear(boolean needClear) {
        this.needClear = needClear;
    }

    public boolean isShowReward() {
        return showReward;
    }

    public void setShowReward(boolean showReward) {
        this.showReward = showReward;
    }

    public void setRewardType(String rewardType) {
        this.rewardType = rewardType;
    }

    public void setRewardTime(String rewardTime) {
        this.rewardTime = rewardTime;
    }

    /**
     * The reward the game gives, as "type time" (e.g. "oneDay 10"); empty without a reward.
     */
    public String getRewardTips() {
        // Example: showReward false returns "" whatever the type. Type "vip" with a null time
        // gives "vip", and with time "7" it gives "vip 7".
        if (!showReward || TextUtils.isEmpty(rewardType)) {
            return "";
        }
        return TextUtils.isEmpty(rewardTime) ? rewardType : rewardType + " " + rewardTime;
    }

    public int getPropsTotalNum() {
        return propsTotalNum;
    }

    public void setPropsTotalNum(int propsTotalNum) {
        this.propsTotalNum = propsTotalNum;
    }

    public int getCoinsTotalNum() {
        return coinsTotalNum;
    }

    public boolean isSupportPayWithCoin() {
        return supportPayWithCoin;
    }

    public void setSupportPayWithCoin(boolean supportPayWithCoin) {
        this.supportPayWithCoin = supportPayWithCoin;
    }

    public String getGameFreeConfig() {
        return gameFreeConfig;
    }

    public void setGameFreeConfig(String gameFreeConfig) {
        this.gameFreeConfig = gameFreeConfig;
    }

    public GameGiftConfigBean getGiftConfig() {
        return giftConfig;
    }

    public void setGiftConfig(GameGiftConfigBean giftConfig) {
        this.giftConfig = giftConfig;
    }

    public void setGameProductExtendConfig(String gameProductExtendConfig) {
        this.gameProductExtendConfig = gameProductExtendConfig;
    }

    /**
     * The goods' extra settings, from the JSON array the game hands in; empty when it has none.
     */
    public List<EshopExtendConfigBean> getExtendConfigList() {
        // A null or empty config gives an empty mutable list, not null.
        if (TextUtils.isEmpty(gameProductExtendConfig)) {
            return new ArrayList<>();
        }
        // The JSON is parsed again on every call, so each call returns its own list and edits to
        // it do not reach the bean.
        List<EshopExtendConfigBean> list = JsonUtil.fromJson(gameProductExtendConfig,
                new TypeToken<List<EshopExtendConfigBean>>() {
                }.getType());
        // A null result from JsonUtil.fromJson also becomes an empty list, so callers can iterate
        // without a null check.
        return list == null ? new ArrayList<>() : list;
    }

    public EshopSharjahBean getSharjahConfig() {
        return sharjahConfig;
    }

    public void setSharjahConfig(EshopSharjahBean sharjahConfig) {
        this.sharjahConfig = sharjahConfig;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
