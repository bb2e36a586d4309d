package com.tech.android.config.library.bean;

/**
 * Validity window of a parsed config section, copied from its ServerCommonBean.
 */
public class BaseBean {

    private long startTime;
    private long endTime;

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
