/*
 * Plain holder saved as JSON by ShowTagManager; configId ties the record to one config id, and
 * isAlreadyShow starts false on a new record.
 */
package com.quanevan.plugin.welcomeview.bean;

import androidx.annotation.Keep;

@Keep
//记录新功能标识是否已经显示，以及对应的configId
public class ShowTagBean {
    private int configId;
    private boolean isAlreadyShow;

    public int getConfigId() {
        return this.configId;
    }

    public boolean isAlreadyShow() {
        return this.isAlreadyShow;
    }

    public void setAlreadyShow(boolean alreadyShow) {
        this.isAlreadyShow = alreadyShow;
    }

    public void setConfigId(int i) {
        this.configId = i;
    }
}
