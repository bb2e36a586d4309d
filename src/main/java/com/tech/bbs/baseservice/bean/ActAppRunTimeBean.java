/*
 * Mutable record with getters and setters. The day total has no setter and changes only through
 * cumulativeRunTime and clearSingleRunTime.
 */
package com.tech.bbs.baseservice.bean;

/**
 * 活动期间应用运行时长的记录：活动标记、记录日期、本次运行时长和当日累计时长
 */
public class ActAppRunTimeBean {
    private String actSign;
    /**
     * 记录的日期，换日后重新累计
     */
    private String saveDate;
    private long singleRunTime;
    private long singleDayRunTime;

    public String getActSign() {
        return actSign;
    }

    public void setActSign(String actSign) {
        this.actSign = actSign;
    }

    public String getSaveDate() {
        return saveDate;
    }

    public void setSaveDate(String saveDate) {
        this.saveDate = saveDate;
    }

    public long getSingleRunTime() {
        return singleRunTime;
    }

    public void setSingleRunTime(long singleRunTime) {
        this.singleRunTime = singleRunTime;
    }

    public long getSingleDayRunTime() {
        return singleDayRunTime;
    }

    /**
     * 把一段运行时长同时计入本次和当日
     */
    public void cumulativeRunTime(long duration) {
        // Both totals grow by the same amount: with 100 and 500 stored, cumulativeRunTime(30)
        // leaves 130 and 530.
        singleRunTime += duration;
        singleDayRunTime += duration;
    }

    /**
     * 清空本次和当日的时长
     */
    public void clearSingleRunTime() {
        singleRunTime = 0;
        singleDayRunTime = 0;
    }
}
