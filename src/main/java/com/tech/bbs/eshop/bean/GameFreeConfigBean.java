package com.tech.bbs.eshop.bean;

import androidx.annotation.Keep;

/**
 * The game's free-try rule for one goods item. unlockType 1 unlocks directly, 2 after a rewarded
 * ad, 3 with props; freeType -1 means no local free rule.
 */
@Keep
public class GameFreeConfigBean {
    private String goodsId;
    private int unlockType = -1;
    private int freeType = -1;
    private int maxFreePlay;
    private int usedTimes;
    private boolean locked = true;
    private int needPropsNum;
    private String unlockTimeTips;
    private boolean showUnlockTimeTips;

    public String getGoodsId() {
        return goodsId;
    }

    public int getUnlockType() {
        return unlockType;
    }

    public int getFreeType() {
        return freeType;
    }

    public int getMaxFreePlay() {
        return maxFreePlay;
    }

    public int getUsedTimes() {
        return usedTimes;
    }

    public boolean isLocked() {
        return locked;
    }

    public int getNeedPropsNum() {
        return needPropsNum;
    }

    public String getUnlockTimeTips() {
        return unlockTimeTips;
    }

    public boolean isShowUnlockTimeTips() {
        return showUnlockTimeTips;
    }
}
