/*
 * Per-config data shared across server responses: config and version IDs, AB and percent settings,
 * a start and end time, and a raw data string. It also holds local flags for display and
 * reporting. All fields are plain get/set with no cross-checks, so for example an end time before
 * the start time is stored as given.
 */
package com.tech.android.config.library.bean;

public class ServerCommonBean {
    /**
     * Changes only through setTargetReported; nothing in this class sets it.
     */
    private boolean isTargetReported;
    private boolean showData;
    /**
     * An int flag kept apart from percentValue; this class does not link the two.
     */
    private int isPercent;
    private String dotTag;
    private String abValue;
    /**
     * Same names as the configID and configVerID columns of ConfigDataProcess, though no code here
     * copies values between them.
     */
    private int configID;
    private int configVerID;
    /** 百分比值 */
    private int percentValue;
    /** UI AB 标记 */
    private int isUiAB;
    /** 开始时间 */
    private long startTime = 0;
    /** 结束时间 */
    private long endTime = 0;
    /** 数据 */
    private String data;

    public String getAbValue() {
        return abValue;
    }

    public int getConfigID() {
        return configID;
    }

    public int getConfigVerID() {
        return configVerID;
    }

    public String getData() {
        return data;
    }

    public String getDotTag() {
        return dotTag;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getIsPercent() {
        return isPercent;
    }

    public int getIsUiAB() {
        return isUiAB;
    }

    public int getPercentValue() {
        return percentValue;
    }

    public long getStartTime() {
        return startTime;
    }

    public boolean isShowData() {
        return showData;
    }

    public boolean isTargetReported() {
        return isTargetReported;
    }

    public void setAbValue(String abValue) {
        this.abValue = abValue;
    }

    public void setConfigID(int configID) {
        this.configID = configID;
    }

    public void setConfigVerID(int configVerID) {
        this.configVerID = configVerID;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setDotTag(String dotTag) {
        this.dotTag = dotTag;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setIsPercent(int isPercent) {
        this.isPercent = isPercent;
    }

    public void setIsUiAB(int isUiAB) {
        this.isUiAB = isUiAB;
    }

    public void setPercentValue(int percentValue) {
        this.percentValue = percentValue;
    }

    public void setShowData(boolean showData) {
        this.showData = showData;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setTargetReported(boolean targetReported) {
        isTargetReported = targetReported;
    }

}
