/*
 * Response of the source-app data call, wrapping the app data one level deep under data.
 */
package com.tech.bbs.bbmarket.network.bean;

import com.google.gson.annotations.SerializedName;
import com.tech.bbs.bbmarket.bean.AppInfoData;

public class RequestSourceAppDataResultBean extends BaseResultBean{

    @SerializedName("data")
    private AppInfo data;

    public AppInfo getData() {
        return data;
    }

    public void setData(AppInfo data) {
        this.data = data;
    }

    public static class AppInfo {
        /**
         * Has no annotation, so Gson maps it from the key appData.
         */
        AppInfoData appData;

        public AppInfoData getAppData() {
            return appData;
        }

        public void setAppData(AppInfoData appData) {
            this.appData = appData;
        }
    }
}
