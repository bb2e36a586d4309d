/*
 * Opens RateGuideActivity on the top activity from several entry points: the home window chain, a
 * route call and direct triggers. Only showFromRoute applies checks, namely network, the persisted
 * Google-rate flag and a once-per-date rule, and it reports each refusal through GameRouteCallback
 * using the tag and extra it stored; onCloseClicked reports with the same stored pair.
 * onMoreThanFourStars writes false to the Google-rate flag, after which both the route check here
 * and RateDisplayManager.checkCanShowRate refuse.
 */
package com.quanevan.plugin.rate.manager;

import android.text.TextUtils;

import com.quanevan.managers.homelink.HomeLinkManager;
import com.quanevan.plugin.rate.PluginRate;
import com.quanevan.plugin.rate.R;
import com.quanevan.plugin.rate.game.GameRouteCallback;
import com.quanevan.plugin.rate.ui.RateGuideActivity;
import com.quanevan.plugins.facade.MagicViewFacade;
import com.quanevan.utils.UIUtil2;
import com.quanevan.utils.SpUtil;
import com.tech.bbs.base.BBHelper;
import com.tech.bbs.utils.DateUtil;
import com.tech.bbs.utils.NetUtil;
import com.tech.bbs.utils.RxBus;
import com.tech.bbs.utils.ToastUtil;

public class RateGuideManager {
    public static final String GOOGLE_RATE_GUIDE_ACTIVATE_KEY = "SP_GOOGLE_RATE_GUIDE_ACTIVATE";
    private static final String LAST_SHOW_FROM_ROUTE_KEY = "SP_LAST_SHOW_FROM_ROUTE";
    private static RateGuideManager instance;
    /**
     * Both start empty, and reportRouteResult stays silent while callbackExtra is empty.
     */
    private String             callbackTag;
    private String             callbackExtra;

    private RateGuideManager() {
        callbackTag = "";
        callbackExtra = "";
    }

    public static RateGuideManager getInstance() {
        if (instance == null) {
            instance = new RateGuideManager();
        }
        return instance;
    }

    /**
     * True when the date saved by showFromRoute equals DateUtil.getCurDate(), which limits the
     * route path to one opening per date string.
     */
    private boolean isShownFromRouteToday() {
        String date = SpUtil.getString(LAST_SHOW_FROM_ROUTE_KEY, "");
        return TextUtils.equals(date, DateUtil.getCurDate());
    }

    /**
     * 是否还未选择过4星以上
     */
    public Boolean isGoogleRateActivated() {
        PluginRate.showLog("canShowRate: " +
                                SpUtil.getBoolean(GOOGLE_RATE_GUIDE_ACTIVATE_KEY, true)
        );

        // Defaults to true when the key was never written, so the flag counts as active until
        // onMoreThanFourStars writes false.
        return SpUtil.getBoolean(GOOGLE_RATE_GUIDE_ACTIVATE_KEY, true);
    }

    public void onRouteRateTriggered(String pageName) {
        // Skips every check that showFromRoute applies and ignores pageName.
        startRateGuide();
    }

    /**
     * 通知路由评价结果
     */
    public void reportRouteResult(String code, String msg) {
        if (TextUtils.isEmpty(callbackExtra)) {
            return;
        }

        GameRouteCallback callback = GameRouteCallback.INSTANCE;
        String params = callback.buildParams(code, msg);
        callback.notifyResult(callbackTag, callbackExtra, params);
    }

    /**
     * 从路由过来
     */
    public void showFromRoute(String source, String callbackTag, String callbackExtra) {
        // Stored before the checks so that each early exit below can report its code to the caller
        // that requested the route.
        this.callbackTag = callbackTag;
        this.callbackExtra = callbackExtra;

        // Each refusal reports its own code (-1 for no network, 0 when the flag is cleared, -2
        // when already shown on this date) and calls clearHomeLinkRegistration before returning.
        if (!NetUtil.isNetActive()) {
            PluginRate.showLog("showRateDialogFormRoute: no network");
            ToastUtil.showToastShort(UIUtil2.getString2(R.string.common_no_network_call_parent_tips));
            reportRouteResult("-1", "net_error");
            clearHomeLinkRegistration();
            return;
        }

        if (!isGoogleRateActivated()) {
            PluginRate.showLog("showRateDialogFormRoute: can not ShowRate with switch");
            reportRouteResult("0", "already_show");
            clearHomeLinkRegistration();
            return;
        }

        if (isShownFromRouteToday()) {
            PluginRate.showLog("showRateDialogFormRoute: today is already show");
            reportRouteResult("-2", "today_is_already_show");
            clearHomeLinkRegistration();
            return;
        }

        // The date is saved before the activity starts, so a second route call on the same date is
        // refused with -2 even if this one never displayed.
        SpUtil.put(LAST_SHOW_FROM_ROUTE_KEY, DateUtil.getCurDate());

        RateGuideActivity.start(BBHelper.getTopActivity());
    }

    /**
     * 路由封装过来，点击关闭按钮汇报
     */
    public void onCloseClicked() {
        // Reports code 2 with the tag and extra from the last showFromRoute; if none has run,
        // callbackExtra is still empty and nothing is sent.
        getInstance().reportRouteResult("2", "click_close");
    }

    /**
     * 首页框进来
     */
    public void showRateGuideFromHome(String source) {
        startRateGuide();
        // Also writes the window-link shown flag, so canShowInWindowLink refuses from now on.
        RateDisplayManager.getInstance().setWindowLinkShown(true);
    }

    public void onRateShown() {
    }

    /**
     * 配置更新后：评价不能再从按钮展示时，隐藏评价按钮
     */
    public void onConfigUpdated() {
        // Hides the button when the cached or fresh checks fail, including when the network
        // happens to be down at this moment.
        if (!RateDisplayManager.getInstance().canShowByButton()) {
            hideRateButton();
        }
    }

    /**
     * 评价引导页的操作记录（type 1 选星，3 返回）
     */
    public void track(String type, String action) {
        PluginRate.showLog("track " + type + ": " + action);
    }

    public void clearHomeLinkRegistration() {
        HomeLinkManager.INSTANCE.turnNextHomeLink("Rate");
    }

    public void hideRateButton() {
        // Posts true on the HIDE_RATE_BUTTON RxBus event; any subscriber to that event does the
        // actual hiding.
        RxBus.get().post("HIDE_RATE_BUTTON", true);
    }

    public void onMoreThanFourStars() {
        PluginRate.showLog("selectMoreThanFourStars");
        // 不展示谷歌评价
        SpUtil.put(GOOGLE_RATE_GUIDE_ACTIVATE_KEY, false);
        MagicViewFacade.refreshHomePage();
    }

    /**
     * 跳转评论页面
     */
    public void startRateGuide() {
        RateGuideActivity.start(BBHelper.getTopActivity());
    }
}
