/*
 * Response of the silent-download call: the inherited status plus a data object read from the data
 * key, whose appUrl becomes the link.
 */
package com.tech.bbs.bbmarket.network.bean;

import com.google.gson.annotations.SerializedName;

public class RequestSilentDownloadResultBean extends BaseResultBean {
    @SerializedName("data")
    private SilentDownloadData data;

    public SilentDownloadData getData() {
        return data;
    }

    public void setData(SilentDownloadData data) {
        this.data = data;
    }
}
