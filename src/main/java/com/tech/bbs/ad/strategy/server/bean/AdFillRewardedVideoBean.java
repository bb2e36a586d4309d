/*
 * Rewarded video settings. Its three fields carry no annotation, so their JSON keys match the
 * field names.
 */
package com.tech.bbs.ad.strategy.server.bean;

public class AdFillRewardedVideoBean extends AdFillBaseBean {

    public int giveRewardTime;
    public int nativeAdPods;
    public int isFullViewClick;

}
