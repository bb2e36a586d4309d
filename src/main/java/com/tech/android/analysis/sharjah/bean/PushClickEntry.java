/*
 * Carries a single string, PushPlanID, through a plain getter and setter. It is null until set.
 */
package com.tech.android.analysis.sharjah.bean;

public class PushClickEntry {
    /**
     * 推送方案ID
     */
    @SuppressWarnings("all")
    private String PushPlanID;

    public String getPushPlanID() {
        return PushPlanID;
    }

    public void setPushPlanID(String pushPlanID) {
        PushPlanID = pushPlanID;
    }
}
