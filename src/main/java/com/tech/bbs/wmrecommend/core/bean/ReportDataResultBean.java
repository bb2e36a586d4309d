/*
 * Adds to BaseResultBean one field that Gson fills from the JSON data key with a ResultDataBean
 * payload.
 */
package com.tech.bbs.wmrecommend.core.bean;

import com.google.gson.annotations.SerializedName;

public class ReportDataResultBean extends BaseResultBean {
    @SerializedName(value = "data")
   protected ResultDataBean data;

   public void setData(ResultDataBean data) {
        this.data = data;
    }

   public ResultDataBean getData() {
        return data;
    }

}
