/*
 * Holds a download URL and a channel code. Gson maps the JSON keys downLoUrl and channelCode onto
 * the capitalised fields, so renaming the fields does not change the JSON names.
 */
package com.tech.android.config.library.bean;

import com.google.gson.annotations.SerializedName;

public class SoftUpdateBean {
    @SerializedName("downLoUrl")
    private String DownLoUrl;
    /**
     * The blank line below does not matter; the annotation still applies to ChannelCode.
     */
    @SerializedName("channelCode")

    private String ChannelCode;

    public String getChannelCode() {
        return ChannelCode;
    }

    public String getDownLoUrl() {
        return DownLoUrl;
    }

    public void setChannelCode(String channelCode) {
        ChannelCode = channelCode;
    }

    public void setDownLoUrl(String downLoUrl) {
        DownLoUrl = this.DownLoUrl = downLoUrl;
    }
}
