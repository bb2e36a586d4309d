package com.tech.bbs.baseservice.module.umeng;

/**
 * Game event data the game hands to UmengAnalytics as JSON.
 */
public class BonusCollectBean {
    private String bonusSource;
    private String coin;
    private String level;
    private String userLevel;

    public String getBonusSource() {
        return bonusSource;
    }

    public String getCoin() {
        return coin;
    }

    public String getLevel() {
        return level;
    }

    public String getUserLevel() {
        return userLevel;
    }
}
