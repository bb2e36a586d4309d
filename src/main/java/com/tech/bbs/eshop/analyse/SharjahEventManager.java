/*
 * One process-wide collector turns shop UI actions into named events and passes each one to a
 * pluggable ISharjahEvent sink, together with a path of tags and a string property map. Most
 * record methods start the path with getFrom(), the source description held in an
 * EshopSharjahBean, often followed by a first-level id. They take properties from
 * SharjahEvent.toMap() or from a map the caller supplies. The sink starts as NoOpSharjahEvent, so
 * registerShajiahImp must run before any event is kept. The bean can be swapped or set to null,
 * which makes getFrom fall back to "其它".
 */
package com.tech.bbs.eshop.analyse;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.tech.bbs.eshop.analyse.sharjah.ISharjahEvent;
import com.tech.bbs.eshop.bean.EshopSharjahBean;
import com.tech.bbs.eshop.bean.SharjahEvent;

import java.util.HashMap;
import java.util.Map;

/**
 * 各个埋点
 */
public class SharjahEventManager {

    //商城首页进入次数
    private static final String EVENT_HOME_ENTER = "商城首页进入次数";
    //首页内购商品点击
    private static final String EVENT_HOME_ITEM_CLICK = "首页内购商品点击";
    //首页内购商品点击反馈
    private static final String EVENT_HOME_ITEM_CLICK_FEEDBACK = "首页内购商品点击反馈";
    //内购首页页面曝光
    private static final String EVENT_HOME_PAGE_SHOW = "内购首页页面曝光";
    //组合商品
    private static final String EVENT_HOME_ITEM_PURCHASED_SHOW = "组合商品";

    //商品详情页进入次数
    private static final String EVENT_DETAIL_ENTER = "商品详情页进入次数";
    //内购详情页点击
    private static final String EVENT_KEY_DETAIL_CLICK = "内购详情页点击";
    //内购详情页曝光
    private static final String EVENT_KEY_DETAIL_SHOW = "内购详情页曝光";
    //支付成功
    private static final String EVENT_KEY_PAY_SUCCESS = "支付成功";
    //支付失败
    private static final String EVENT_KEY_PAY_FAIL = "支付失败";
    //底部banner展示量
    private static final String EVENT_KEY_BOTTOM_SHOW = "底部banner曝光";
    //底部banner点击量
    private static final String EVENT_KEY_BOTTOM_CLICK = "底部banner点击";
    //详情页点击反馈
    private static final String EVENT_KEY_DETAIL_CLICK_FEEDBACK = "内购详情页点击反馈";

    //导航栏曝光
    private static final String EVENT_NAVIGATION_SHOW = "导航栏曝光";
    //导航栏点击
    private static final String EVENT_KEY_NAVIGATION_CLICK = "导航栏点击";
    //导航栏点击反馈
    private static final String EVENT_NAVIGATION_CLICK_FEEDBACK = "导航栏点击反馈";

    //界面停留时间
    private static final String EVENT_STAY_TIME = "界面停留时间";


    /**
     * volatile for the double-checked locking in get().
     */
    private static volatile SharjahEventManager instance;

    /**
     * Starts non-null, but setSharjahBean accepts null; getFrom and updateSource both check for
     * that case.
     */
    private EshopSharjahBean sharjahBean = new EshopSharjahBean();
    /**
     * The default sink discards every event until registerShajiahImp replaces it.
     */
    private ISharjahEvent iSharjahEvent = new NoOpSharjahEvent();

    public static SharjahEventManager get() {
        if (instance == null) {
            synchronized (SharjahEventManager.class) {
                if (instance == null) {
                    instance = new SharjahEventManager();
                }
            }
        }
        return instance;
    }

    private SharjahEventManager() {

    }

    public String getFrom() {
        if (sharjahBean == null) {
            return "其它";
        }
        return sharjahBean.getSourceDes();
    }

    /**
     * The path is only firstLevelId, with no source in front. event must be non-null, and
     * isOneForPreview is unboxed, so a null Boolean throws. When it is true, the "PreviewExposure"
     * property is added to the map from toMap before sending.
     */
    public void recordDetailShow(String firstLevelId, SharjahEvent event, Boolean isOneForPreview) {
        Map<String, String> map = event.toMap();
        if (isOneForPreview) {
            map.put("PreviewExposure", "预览按钮");
        }
        iSharjahEvent.recordEvent(EVENT_KEY_DETAIL_SHOW, new String[]{firstLevelId}, map);
    }

    public void recordStayTime(long start, String firstLevelId, String productId, String productName) {
        HashMap<String, String> property = new HashMap<>();
        // A null or empty productId or productName is left out of the map rather than sent as an
        // empty string.
        if(!TextUtils.isEmpty(productId)) {
        property.put("productId", productId);
    }
        if(!TextUtils.isEmpty(productName)) {
            property.put("productName", productName);
        }
        // Counts whole seconds since start, truncated, so a start 2,900 ms ago gives "2". start is
        // measured like System.currentTimeMillis() and is also sent unchanged as createTime.
        property.put("ReadSecond", String.valueOf((System.currentTimeMillis() - start) / 1000));
        property.put("createTime", String.valueOf(start));
        iSharjahEvent.recordEvent(EVENT_STAY_TIME, new String[]{getFrom(), firstLevelId}, property);
    }

    /**
     * Only writes newSource on the current bean; with a null bean the source update is lost.
     */
    public void updateSource(String source) {
        if (sharjahBean != null) {
            sharjahBean.newSource = source;
        }
    }

    @Nullable
    public EshopSharjahBean getSharjahBean() {
        return sharjahBean;
    }

    public void recordBottomClick(String firstLevelId, String thirdId) {
        // thirdId is stored under "selectType", and the path is the source followed by
        // firstLevelId.
        iSharjahEvent.recordEvent(EVENT_KEY_BOTTOM_CLICK, new String[]{getFrom(), firstLevelId}, new HashMap<String, String>() {
            {
                put("selectType", thirdId);
            }
        });
    }

    public void recordBottomShow(String firstLevelId, String thirdId) {
        iSharjahEvent.recordEvent(EVENT_KEY_BOTTOM_SHOW, new String[]{getFrom(), firstLevelId}, new HashMap<String, String>() {
            {
                put("selectType", thirdId);
            }
        });
    }

    /**
     * tags and properties are forwarded untouched, so the caller decides the path and no source is
     * added in front.
     */
    public void recordDetailClick(String[] tags, Map<String, String> properties) {
        iSharjahEvent.recordEvent(EVENT_KEY_DETAIL_CLICK, tags, properties);
    }

    public void recordDetailClickFeedback(SharjahEvent event) {
        // Sent with a null path; event must be non-null.
        iSharjahEvent.recordEvent(EVENT_KEY_DETAIL_CLICK_FEEDBACK, null, event.toMap());
    }

    public void recordDetailEnter(SharjahEvent event) {
        // A null event sends an empty property map instead of failing.
        iSharjahEvent.recordEvent(EVENT_DETAIL_ENTER, new String[]{getFrom()}, event == null ? new HashMap<String, String>() : event.toMap());
    }

    public void recordHomeEnter() {
        iSharjahEvent.recordEvent(EVENT_HOME_ENTER, new String[]{getFrom()}, new HashMap<String, String>());
    }

    public void recordHomeItemClick(SharjahEvent event) {
        // event must be non-null here, unlike in recordHomeItemClickFeedback and
        // recordDetailEnter.
        iSharjahEvent.recordEvent(EVENT_HOME_ITEM_CLICK, new String[]{getFrom()}, event.toMap());
    }

    public void recordHomeItemClickFeedback(SharjahEvent event) {
        iSharjahEvent.recordEvent(EVENT_HOME_ITEM_CLICK_FEEDBACK, new String[]{getFrom()}, event != null ? event.toMap() : new HashMap<String, String>());
    }

    public void recordHomePageShow(SharjahEvent event) {
        iSharjahEvent.recordEvent(EVENT_HOME_PAGE_SHOW, new String[]{getFrom()}, event.toMap());
    }

    public void recordNavigationClick(String firstLevelId, HashMap<String, String> property) {
        iSharjahEvent.recordEvent(EVENT_KEY_NAVIGATION_CLICK, new String[]{getFrom(), firstLevelId}, property);
    }

    public void recordNavigationClickFeedback(String firstLevelId, HashMap<String, String> property) {
        iSharjahEvent.recordEvent(EVENT_NAVIGATION_CLICK_FEEDBACK, new String[]{getFrom(), firstLevelId}, property);
    }

    public void recordNavigationShow(String firstLevelId, HashMap<String, String> property) {
        iSharjahEvent.recordEvent(EVENT_NAVIGATION_SHOW, new String[]{getFrom(), firstLevelId}, property);
    }

    public void recordPayFail(String firstLevelId, SharjahEvent event) {
        iSharjahEvent.recordEvent(EVENT_KEY_PAY_FAIL, new String[]{getFrom(), firstLevelId}, event.toMap());
    }

    public void recordPaySuccess(String firstLevelId, SharjahEvent shouldSetFatherId) {
        iSharjahEvent.recordEvent(EVENT_KEY_PAY_SUCCESS, new String[]{getFrom(), firstLevelId}, shouldSetFatherId.toMap());
    }

    public void recordPurchasedShow(Map<String, String> property) {
        // Uses the fixed path "首页" rather than getFrom().
        iSharjahEvent.recordEvent(EVENT_HOME_ITEM_PURCHASED_SHOW, new String[]{"首页"}, property);
    }


    /**
     * Replaces the sink for all later calls. It must not be null, since every record method calls
     * it directly.
     */
    public void registerShajiahImp(ISharjahEvent iSharjahImp) {
        this.iSharjahEvent = iSharjahImp;
    }

    public void setSharjahBean(@Nullable EshopSharjahBean sharjahBean) {
        this.sharjahBean = sharjahBean;
    }

    public static class NoOpSharjahEvent implements ISharjahEvent {

        @Override
        public void recordEvent(String keyName, String[] paths, Map<String, String> eventData) {

        }
    }

}
