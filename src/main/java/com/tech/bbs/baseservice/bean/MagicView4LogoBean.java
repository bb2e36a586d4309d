/*
 * Plain public-field holder for a logo ad entry: bot, app and ad identifiers, local image path,
 * open URL, media details and a click callback. toString prints every field except the callback.
 */
package com.tech.bbs.baseservice.bean;

import com.tech.bbs.baseservice.plugins.wemedia.IWeMediaClickCallback;

public class MagicView4LogoBean {
    public String botid;
    public String appName;
    public String localImagePath;
    public String openUrl;
    public String appKey;
    public String adId;
    public String mediaAge;
    public String adType;
    public String tag;
    public String mediaType;
    /**
     * The callback is held by reference and left out of toString.
     */
    public IWeMediaClickCallback mIWeMediaClickCallback;

    @Override
    public String toString() {
        return "MagicView4LogoBean{" +
                "appName='" + appName + '\'' +
                ", localImagePath='" + localImagePath + '\'' +
                ", openUrl='" + openUrl + '\'' +
                ", appKey='" + appKey +
                adId + '\'' +
                ", mediaAge='" + mediaAge + '\'' +
                ", adType='" + adType + '\'' +
                ", tag='" + tag + '\'' +
                ", mediaType='" + mediaType + '\'' +
                ", botid='" + botid +
                '}';
    }
}
