/*
 * Extends the update settings with a notify count and a show percentage for a gradual release.
 */
package com.tech.android.config.library.bean;

/**
 * @describe 灰度更新配置相关模型
 */
public class GrayReleaseConfigBean extends UpdateConfigBean {
    private int notifyCount;
    /**
     * The spelling "Persent" is the same in the getter and setter, so all three must change
     * together.
     */
    private int showPersent;

    public int getNotifyCount() {
        return notifyCount;
    }

    public int getShowPersent() {
        return showPersent;
    }

    public void setNotifyCount(int notifyCount) {
        this.notifyCount = notifyCount;
    }

    public void setShowPersent(int showPersent) {
        this.showPersent = showPersent;
    }
}
