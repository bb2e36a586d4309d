package com.tech.bbs.baseservice.module.umeng;

/**
 * Game event data the game hands to UmengAnalytics as JSON.
 */
public class LevelCollectBean {
    private String level;
    private String status;
    private String duration;
    private String userLevel;

    public String getLevel() {
        return level;
    }

    public String getStatus() {
        return status;
    }

    public String getDuration() {
        return duration;
    }

    public String getUserLevel() {
        return userLevel;
    }
}
