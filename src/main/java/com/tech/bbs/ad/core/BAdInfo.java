/*
 * Groups the state of one ad request: the placement's unit, the ad config currently chosen, a list
 * of configs still to load, a list of configs to show, and flags for preload and user close. Every
 * field is mutable through setters, and the getters return the stored lists themselves, so changes
 * made by callers are seen by every holder of the same object.
 */
package com.tech.bbs.ad.core;

import androidx.annotation.RestrictTo;

import com.tech.bbs.ad.core.bean.AdNativeBean;
import com.tech.bbs.ad.core.bean.AdPlacement;

import java.util.ArrayList;
import java.util.List;

public class BAdInfo {

    /**
     * 广告单元信息
     */
    private AdPlacement.AdUnit mAdUnit;

    /**
     * 广告的配置信息
     */
    private AdNativeBean mAdNativeBean;

    /**
     * 待加载的广告的配置信息集合
     */
    private List<AdNativeBean> mAdNativeBeanListForLoad;

    /**
     * 展示广告的配置信息集合
     */
    private List<AdNativeBean> mAdNativeList;

    /**
     * 表示用户主动关闭
     */
    private boolean mManualClose;

    /**
     * 是否预加载
     */
    private boolean mPreLoad;

    /**
     * Leaves both lists null; callers that read them after using this constructor must handle null
     * or set them first.
     */
    public BAdInfo(AdPlacement.AdUnit adUnit) {
        mAdUnit = adUnit;
    }

    public BAdInfo(AdPlacement.AdUnit adUnit, List<AdNativeBean> list) {
        mAdUnit = adUnit;
        mAdNativeBeanListForLoad = new ArrayList<>();
        // The load list becomes the caller's own list object, so changes through either reference
        // show up in both.
        mAdNativeBeanListForLoad = list;
        // The display list is a separate ArrayList seeded with the same entries, so removing from
        // the load list leaves it intact. A null argument gives a null load list and an empty
        // display list.
        mAdNativeList = new ArrayList<>();
        if (mAdNativeBeanListForLoad != null) {
            mAdNativeList.addAll(mAdNativeBeanListForLoad);
        }
    }

    public AdNativeBean getAdNativeBean() {
        return mAdNativeBean;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
    public List<AdNativeBean> getAdNativeBeanListForLoad() {
        return mAdNativeBeanListForLoad;
    }

    public List<AdNativeBean> getAdNativeList() {
        return mAdNativeList;
    }

    public AdPlacement.AdUnit getAdUnit() {
        return mAdUnit;
    }

    public boolean isManualClose() {
        return mManualClose;
    }

    public boolean isPreLoad() {
        return mPreLoad;
    }

    public void setAdNativeBean(AdNativeBean adNativeBean) {
        this.mAdNativeBean = adNativeBean;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
    public void setAdNativeBeanListForLoad(List<AdNativeBean> adNativeBeanListForLoad) {
        this.mAdNativeBeanListForLoad = adNativeBeanListForLoad;
    }

    /**
     * Replaces the display list reference outright, with no copy, unlike the constructor.
     */
    public void setAdNativeList(List<AdNativeBean> adNativeList) {
        this.mAdNativeList = adNativeList;
    }

    public void setAdUnit(AdPlacement.AdUnit adUnit) {
        this.mAdUnit = adUnit;
    }

    public void setManualClose(boolean manualClose) {
        this.mManualClose = manualClose;
    }

    public void setPreLoad(boolean preLoad) {
        this.mPreLoad = preLoad;
    }
}
