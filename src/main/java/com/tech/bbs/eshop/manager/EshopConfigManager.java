/*
 * Holds the shop's home-page and VIP display configuration in one process-wide instance. Callers
 * push beans in through the two setters, and the getters read them back, logging the bean as JSON
 * on most calls. When nothing has been set, the detail getter builds a default with empty strings
 * on each call. The home getter builds its default once and keeps it in the field, and the two VIP
 * getters return null.
 */
package com.tech.bbs.eshop.manager;

import com.tech.bbs.base.proxy.JsonUtil;
import com.tech.bbs.eshop.bean.EshopHomeConfigBean;
import com.tech.bbs.eshop.bean.config.EshopVipConfigBean;
import com.tech.bbs.eshop.utils.EshopLogUtil;

import org.jetbrains.annotations.NotNull;

/**
 * @Description:商店配置信息管理类
 */
@Deprecated
public class EshopConfigManager {

    private EshopHomeConfigBean homeConfigBean;
    private EshopVipConfigBean vipConfigBean;

    private static final String TAG = "EshopConfigManager";

    /**
     * Volatile so that the double-checked locking in get() never hands another thread a partly
     * built instance.
     */
    private static volatile EshopConfigManager instance = null;

    private EshopConfigManager() {

    }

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
        EshopLogUtil.d(TAG, JsonUtil.toJson(homeConfigBean));
        // Falls back to an empty string rather than null when no home config has been set.
        return homeConfigBean != null ? homeConfigBean.getLocalBgPath() : "";
    }

    @NotNull
    public EshopHomeConfigBean.DetailBean getDetailConfig() {
        // The fallback below is built again on every call and is never stored, so a later
        // setHomeConfigBean with detail data takes effect at once.
        EshopHomeConfigBean.DetailBean detailBean = homeConfigBean != null ? homeConfigBean.getDetailData() : null;
        if (detailBean == null) {
            detailBean = new EshopHomeConfigBean.DetailBean();
            detailBean.setEnterBtnPic("");
            detailBean.setEnterBtnStrokeColor("");

            detailBean.setFreeBtnPic("");
            detailBean.setFreeBtnStrokeColor("");

            detailBean.setPropBtnPic("");
            detailBean.setPropBtnStrokeColor("");

            detailBean.setAdBtnPic("");
            detailBean.setRewardStrokeColor("");

            detailBean.setPayBtnPic("");
            detailBean.setPayFontColor("");
        }
        return detailBean;
    }

    public EshopVipConfigBean.VipConfigBean getDetailVipConfig() {
        EshopLogUtil.d(TAG, JsonUtil.toJson(vipConfigBean));
        // Unlike the home getters, this returns null when no VIP config has been set, so callers
        // must check it.
        return vipConfigBean == null ? null : vipConfigBean.getDetailVip();
    }

    @NotNull
    public EshopHomeConfigBean getHomeConfigBean() {
        // The default is stored in the field, so after this runs getBgPath returns "" instead of
        // taking its null branch, until setHomeConfigBean replaces it.
        if (homeConfigBean == null) {
            homeConfigBean = new EshopHomeConfigBean();
            homeConfigBean.setFreeBtnBigPic("");
            homeConfigBean.setFreeBtnPic("");
            homeConfigBean.setFreeBtnStrokeColor("");
            homeConfigBean.setPayBtnPic("");
            homeConfigBean.setPayBtnBigPic("");
            homeConfigBean.setPayStrokeColor("");
            homeConfigBean.setPageBgPic("");
            homeConfigBean.setLocalBgPath("");
            homeConfigBean.setPurchaseBtnBigPic("");
            homeConfigBean.setPurchaseBtnStrokeColor("");
            homeConfigBean.setPurchaseBtnPic("");
        }
        return homeConfigBean;
    }

    public EshopVipConfigBean.VipConfigBean getIndexVipConfig() {
        EshopLogUtil.d(TAG, JsonUtil.toJson(vipConfigBean));
        return vipConfigBean == null ? null : vipConfigBean.getIndexVip();
    }


    /**
     * Passing null clears the config, and the next getHomeConfigBean call rebuilds the
     * empty-string default.
     */
    public void setHomeConfigBean(EshopHomeConfigBean homeConfigBean) {
        EshopLogUtil.d(TAG, JsonUtil.toJson(homeConfigBean));
        this.homeConfigBean = homeConfigBean;
    }

    public void setVipConfigBean(EshopVipConfigBean vipConfigBean) {
        EshopLogUtil.d(TAG, JsonUtil.toJson(vipConfigBean));
        this.vipConfigBean = vipConfigBean;
    }
}
