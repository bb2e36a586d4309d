/*
 * Adds to BaseResultBean a private field that Gson fills from the JSON data key with a
 * SilentDownloadData payload.
 */
package com.tech.bbs.wmrecommend.core.bean;

import com.google.gson.annotations.SerializedName;

public class RequestSilentDownloadResultBean extends BaseResultBean {
    @SerializedName(value = "data")
    private SilentDownloadData data;

    public void setData(SilentDownloadData data) {
        this.data = data;
    }

    public SilentDownloadData getData() {
        return data;
    }
}
