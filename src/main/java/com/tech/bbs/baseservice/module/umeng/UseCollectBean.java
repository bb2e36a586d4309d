/*
 * All five fields are Strings with getters only. A field the JSON parser does not fill by
 * reflection stays null, and numeric values such as amount are held as text.
 */
package com.tech.bbs.baseservice.module.umeng;

/**
 * Game event data the game hands to UmengAnalytics as JSON.
 */
public class UseCollectBean {
    private String item;
    private String amount;
    private String coin;
    private String level;
    private String userLevel;

    public String getItem() {
        return item;
    }

    public String getAmount() {
        return amount;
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
