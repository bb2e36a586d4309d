/*
 * Keeps one process-wide home-page config bean and one VIP config bean, both supplied from outside
 * through the setters. The getters answer UI lookups with fallbacks. getHomeConfigBean and
 * getDetailConfig never return null and fill every field with blank strings when nothing was set.
 * The VIP getters return null until setVipConfigBean supplies a bean. Several accessors and both
 * setters log the bean as JSON first.
 */
package com.ralbetec.jalnoren.eshop.manager;

import com.ralbetec.jalnoren.base.proxy.JsonHelper;
import com.ralbetec.jalnoren.eshop.bean.EshopHomeConfigBean;
import com.ralbetec.jalnoren.eshop.bean.config.EshopVipConfigBean;
import com.ralbetec.jalnoren.eshop.utils.EshopLogUtil;

import org.jetbrains.annotations.NotNull;

@Deprecated
public class EshopConfigManager {
    private static final String TAG = "EshopConfigManager";
    private volatile static EshopConfigManager instance;

    private EshopConfigManager() {

    }

    //专属配置
    private EshopHomeConfigBean homeConfigBean;
    private EshopVipConfigBean vipConfigBean;

    public static EshopConfigManager get() {
        if (instance == null) {
            synchronized (EshopConfigManager.class) {
                if (instance == null) {
                    instance = new EshopConfigManager();
                }
            }
        }
        return instance;
    }

    public String getBgPath() {
        EshopLogUtil.d(TAG, JsonHelper.toJson(homeConfigBean));
        // With no home bean set, the background path is the empty string, not null.
        if (homeConfigBean != null) {
            return homeConfigBean.getLocalBgPath();
        }
        return "";
    }

    @NotNull
    public EshopHomeConfigBean.DetailBean getDetailConfig() {
        EshopHomeConfigBean.DetailBean detailData = null;
        if (homeConfigBean != null) {
            detailData = homeConfigBean.getDetailData();
        }
        // Covers both a missing home bean and a home bean without detail data. The default is
        // built fresh on each call and never stored, so edits to it are lost.
        if (detailData == null) {
            detailData = new EshopHomeConfigBean.DetailBean();
            detailData.setEnterBtnPic("");
            detailData.setEnterBtnStrokeColor("");

            detailData.setFreeBtnPic("");
            detailData.setFreeBtnStrokeColor("");

            detailData.setPropBtnPic("");
            detailData.setPropBtnStrokeColor("");

            detailData.setAdBtnPic("");
            detailData.setRewardStrokeColor("");

            detailData.setPayBtnPic("");
            detailData.setPayFontColor("");
        }
        return detailData;
    }

    public EshopVipConfigBean.VipConfigBean getDetailVipConfig() {

        EshopLogUtil.d(TAG, JsonHelper.toJson(vipConfigBean));
        // Callers must handle null here until a VIP bean is set.
        if (vipConfigBean == null) {
            return null;
        }
        return vipConfigBean.getDetailVip();
    }

    public EshopVipConfigBean.VipConfigBean getIndexVipConfig() {

        EshopLogUtil.d(TAG, JsonHelper.toJson(vipConfigBean));
        if (vipConfigBean == null) {
            return null;
        }
        return vipConfigBean.getIndexVip();
    }

    @NotNull
    public EshopHomeConfigBean getHomeConfigBean() {
        // Unlike getDetailConfig, this default is stored in the field. Later calls, including
        // getBgPath, then see it until setHomeConfigBean replaces it.
        if (homeConfigBean == null) {
            homeConfigBean = new EshopHomeConfigBean();
            homeConfigBean.setFreeBtnBigPic("");
            homeConfigBean.setFreeBtnPic("");
            homeConfigBean.setFreeBtnStrokeColor("");

            homeConfigBean.setPayBtnPic("");
            homeConfigBean.setPayBtnBigPic("");
            homeConfigBean.setPayStrokeColor("");

            homeConfigBean.setPageBgPic(""); //服务器背景图
            homeConfigBean.setLocalBgPath("");   //本地文件缓存路径

            homeConfigBean.setPurchaseBtnBigPic("");  //购买
            homeConfigBean.setPurchaseBtnStrokeColor("");
            homeConfigBean.setPurchaseBtnPic("");

        }
        return homeConfigBean;
    }


    public void setHomeConfigBean(EshopHomeConfigBean homeConfigBean) {
        EshopLogUtil.d(TAG, JsonHelper.toJson(homeConfigBean));
        // Passing null clears the bean, and the next getHomeConfigBean call rebuilds the blank
        // default.
        this.homeConfigBean = homeConfigBean;
    }

    public void setVipConfigBean(EshopVipConfigBean vipConfigBean) {
        EshopLogUtil.d(TAG, JsonHelper.toJson(vipConfigBean));
        this.vipConfigBean = vipConfigBean;
    }

}
