/*
 * Gson request body holding an excluded algorithm, an age value and a place ID string, under the
 * keys ExcludeAlgo, AppAge and PlaceIDs.
 */
package com.tech.bbs.wmrecommend.core.network.bean;

import com.google.gson.annotations.SerializedName;

public class RequestBean {

    @SerializedName("ExcludeAlgo")
    private String excludeAlgo;
    /**
     * The adAge field goes out under the key AppAge.
     */
    @SerializedName("AppAge")
    private int adAge;
    @SerializedName("PlaceIDs")
    private String placeIDs;

    public int getAdAge() {
        return adAge;
    }

    public String getExcludeAlgo() {
        return excludeAlgo;
    }

    public String getPlaceIDs() {
        // A null field comes back here as an empty string. Gson reads the field itself, so a null
        // value is still left out of the JSON, not sent as "".
        return placeIDs == null ? "" : placeIDs;
    }

    public void setAdAge(int adAge) {
        this.adAge = adAge;
    }

    public void setExcludeAlgo(String excludeAlgo) {
        this.excludeAlgo = excludeAlgo;
    }

    public void setPlaceIDs(String placeIDs) {
        this.placeIDs = placeIDs;
    }
}
