/*
 * Mutable holder pairing an integer config id with a flag for whether it was already shown; @Keep
 * stops code shrinking from removing or renaming it.
 */
package com.jalnoren.plugin.welcomeview.bean;

import androidx.annotation.Keep;

@Keep
public class ShowTagBean {
    private int configId;
    private boolean isAlreadyShow;

    public int getConfigId() {
        return configId;
    }

    public boolean isAlreadyShow() {
        return isAlreadyShow;
    }

    public void setAlreadyShow(boolean alreadyShow) {
        isAlreadyShow = alreadyShow;
    }

    public void setConfigId(int configId) {
        this.configId = configId;
    }
}
