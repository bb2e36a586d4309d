/*
 * A database row, through DBSupport, that records a config's version ID, show flag and percent
 * value, keyed by configID.
 */
package com.tech.android.config.library.bean;

import com.tech.android.db.annotation.Column;
import com.tech.android.db.crud.DBSupport;

public class ConfigDataProcess extends DBSupport {
    /**
     * Unique and non-null, so each configID can have at most one stored row.
     */
    @Column(unique = true, nullable = false)
    private int configID;
    private int configVerID;
    /**
     * An int flag rather than a boolean; its values are read by other code.
     */
    private int isShow;
    private int percentValue;

    public int getConfigID() {
        return configID;
    }

    public int getConfigVerID() {
        return configVerID;
    }

    public int getIsShow() {
        return isShow;
    }

    public int getPercentValue() {
        return percentValue;
    }

    public void setConfigID(int configID) {
        this.configID = configID;
    }

    public void setConfigVerID(int configVerID) {
        this.configVerID = configVerID;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public void setPercentValue(int percentValue) {
        this.percentValue = percentValue;
    }

}
