/*
 * Holds a VIP flag and two long start and end times, all set and read through plain accessors with
 * no checks linking them.
 */
package com.tech.bbs.ad.core.bean;

public class UserVipData {

    private boolean isVip;
    private long vipEndTime;
    private long vipStartTime;

    public long getVipEndTime() {
        return vipEndTime;
    }

    public long getVipStartTime() {
        return vipStartTime;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    public void setVipEndTime(long vipEndTime) {
        this.vipEndTime = vipEndTime;
    }

    public void setVipStartTime(long vipStartTime) {
        this.vipStartTime = vipStartTime;
    }

}
