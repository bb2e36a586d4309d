/*
 * Seven String fields with getters only. With no setters or constructor, a field can be set only
 * by reflection while the JSON is parsed, and otherwise stays null. Cash, amount and coin are held
 * as text.
 */
package com.tech.bbs.baseservice.module.umeng;

/**
 * Game event data the game hands to UmengAnalytics as JSON.
 */
public class PayCollectBean {
    private String cash;
    private String source;
    private String coin;
    private String item;
    private String amount;
    private String level;
    private String userLevel;

    public String getCash() {
        return cash;
    }

    public String getSource() {
        return source;
    }

    public String getCoin() {
        return coin;
    }

    public String getItem() {
        return item;
    }

    public String getAmount() {
        return amount;
    }

    public String getLevel() {
        return level;
    }

    public String getUserLevel() {
        return userLevel;
    }
}
