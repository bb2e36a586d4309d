/*
 * Shows an interstitial ad in a full-screen activity, optionally behind loading layouts, and after
 * the ad closes may offer a remove-ads dialog. onCreate posts showAdRunnable after 100 ms without
 * loading or after 3000 ms with it. startLoadingAndShowAd then marks loading active, asks
 * InterstitialAdManager to show the ad with this activity as listener, and posts a 2000 ms timeout
 * that lets taps and Back close the page. Both the ad's onFinish callback and onResume run
 * handleAdClosed, which either plays an end animation before finishing or finishes at once. All
 * delayed work goes through HandlerUtil, and finish cancels the pending show, timeout, finish and
 * hide tasks.
 */
package com.jalnoren.plugin.adbase.interstitial.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.jalnoren.app.App;
import com.jalnoren.base.BaseAppActivity;
import com.jalnoren.base.StartupFlowLogger;
import com.jalnoren.bean.CommonConfig;
import com.jalnoren.bean.RemoveAdEntryConfigBean;
import com.jalnoren.plugin.adbase.interstitial.InterstitialAdManager;
import com.jalnoren.plugin.adbase.interstitial.InterstitialListener;
import com.jalnoren.plugins.pao.SubscribePao;
import com.jalnoren.plugins.pao.VipPao;
import com.jalnoren.utils.SpHelper;
import com.jalnoren.utils.TimeUtils;
import com.jalnoren.utils.LogUtil2;
import com.jalnoren.widgets.loading.BBLoadingLayout;
import com.jalnoren.widgets.loading.InterstitialAdLoadingLayout;
import com.ralbetec.jalnoren.base.proxy.JsonUtil;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.subscribe.base.bean.SubscribeSourceRouteBean;
import com.ralbetec.jalnoren.utils.HandlerUtil;

/**
 * 用于承载插屏广告的 Activity。
 * <p>
 * 可选展示 Loading 动画，随后展示插屏广告。
 */
public class AdBridgeActivity extends BaseAppActivity implements InterstitialListener {

    /**
     * 展示 Loading 的标记 KEY，通过 Intent 传递给 Activity。
     */
    private static final String IS_SHOW_LOADING_KEY = "is_show_loading";
    private static final long LOADING_TIMEOUT_MS = 3000;

    /**
     * 插屏广告 Loading 布局
     */
    private InterstitialAdLoadingLayout interstitialLoadingLayout;

    /**
     * Loading 动画布局
     */
    private BBLoadingLayout bbLoadingLayout;

    /**
     * Set true when the ad is requested and reset in handleAdClosed, so close handling runs once
     * per show and the onResume before the first show does nothing.
     */
    private boolean loadingActive = false; // 广告加载 Loading 是否生效中
    /**
     * Only the timeout sets this; until then taps and Back are ignored.
     */
    private boolean closeAllowed = false; // 是否允许关闭页面

    /**
     * Read in onCreate and may be null, which dealShowRemoveAds checks before nextShowCount
     * dereferences it.
     */
    private RemoveAdEntryConfigBean.InsertAfterDialog insertAfterDialog;

    /**
     * 返回下一次的展示次数，超出上限时返回 -1。
     */
    private int nextShowCount() {
        // Outside the interval the stored count is reset to 0 and a new time is recorded, so the
        // limit applies per interval.
        boolean isFirst = TimeUtils.isInInterval("INTERSTITIAL_AFTER_SHOW_REMOVE_ADS");
        if (!isFirst) {
            //重置展示次数，并记录时间
            SpHelper.putInt("INTERSTITIAL_AFTER_SHOW_REMOVE_ADS_COUNT", 0);
            TimeUtils.recordTime("INTERSTITIAL_AFTER_SHOW_REMOVE_ADS");
        }
        //获取展示次数
        int showCount = SpHelper.getInt("INTERSTITIAL_AFTER_SHOW_REMOVE_ADS_COUNT", 0);
        int showLimit = insertAfterDialog.getShowLimit();
        logRemoveAd("已展示次数：" + showCount);
        // Example with limit 3: a stored count of 2 returns 3, and a stored count of 3 gives 4 >
        // 3, so the result is -1; the caller saves the count only after showing the dialog.
        showCount += 1;
        return (showCount > showLimit) ? -1 : showCount;
    }


    private void closeAndDealRemoveAds() {
        // Used by finishRunnable after the end animation: finish cancels pending tasks first, then
        // the dialog decision runs.
        finish();
        dealShowRemoveAds();
    }

    /**
     * 广告加载超时时调用的方法。
     */
    private final Runnable timeoutRunnable = () -> {
        LogUtil2.log("Interstitial 触发防止错误逻辑，可以通过点击和返回键关闭loading页面");
        // Posted 2000 ms after the ad request and cancelled by onPause or by ad close; it finishes
        // the page itself only when the start loading layout was never created or was already
        // dropped by a hide task.
        closeAllowed = true;
        //没有 Loading 布局时直接结束
        if (interstitialLoadingLayout == null) {
            finish();
        }
    };

    /**
     * 隐藏起始 Loading，展示 Loading 动画布局。
     */
    private final Runnable hideStartLoadingRunnable = () -> {
        LogUtil2.log("Interstitial hideStartLoadingRunnable");
        InterstitialAdLoadingLayout interstitialAdLoading = this.interstitialLoadingLayout;
        BBLoadingLayout bbLoading = this.bbLoadingLayout;
        // Dropping this reference lets a later timeout finish the page and makes onPause skip this
        // layout; the BB animation takes over.
        this.interstitialLoadingLayout = null;
        if (interstitialAdLoading != null) {
            interstitialAdLoading.hideLoading();
        }
        if (bbLoading != null) {
            bbLoading.showLoading();
        }
    };

    /**
     * 隐藏所有 Loading。
     */
    private final Runnable hideLoadingRunnable = () -> {
        LogUtil2.log("Interstitial hideLoadingRunnable");
        InterstitialAdLoadingLayout interstitialAdLoading = this.interstitialLoadingLayout;
        BBLoadingLayout bbLoading = this.bbLoadingLayout;
        // Clearing both references sends handleAdClosed down its immediate-finish path.
        this.interstitialLoadingLayout = null;
        this.bbLoadingLayout = null;
        if (interstitialAdLoading != null) {
            interstitialAdLoading.hideLoading();
        }
        if (bbLoading != null) {
            bbLoading.hideLoading();
        }
    };

    /**
     * 广告关闭时处理的方法。
     */
    private void handleAdClosed() {
        // Returns early unless a show is in progress, so the first onResume and a second close
        // signal for the same show are ignored.
        if (!loadingActive) {
            return;
        }
        LogUtil2.log("Interstitial loading 广告关闭");
        HandlerUtil.cancel(timeoutRunnable);
        BBLoadingLayout bbLoading = this.bbLoadingLayout;
        // With a BB layout still present and end loading enabled, the end animation plays and
        // finishRunnable finishes and handles the dialog 3000 ms later; otherwise both happen at
        // once.
        if (bbLoading != null && CommonConfig.get().interstitialEnableLoadingEnd) {
            LogUtil2.log("Interstitial loading 展示 广告关闭动画");
            bbLoading.showEndLoading();
            HandlerUtil.postTaskDelay(finishRunnable, 3000);
        } else {
            LogUtil2.log("Interstitial loading 不展示 广告关闭动画 配置为" + CommonConfig.get().interstitialEnableLoadingEnd + " layout is " + bbLoading);
            if (bbLoading != null) {
                bbLoading.hideLoading();
            }
            finish();
            dealShowRemoveAds();
        }
        // Reset so the next onResume or onFinish does not repeat the close handling.
        loadingActive = false;
    }


    /**
     * 处理弹窗
     */
    private void dealShowRemoveAds() {
        logRemoveAd("dealShowRemoveAds,开始");
        if (insertAfterDialog == null) {
            logRemoveAd("dealShowRemoveAds, 配置为空");
            return;
        }

        logRemoveAd("dealShowRemoveAds, 后台配置：" + JsonUtil.toJson(insertAfterDialog));

        if (!insertAfterDialog.isShow()) {
            logRemoveAd("dealShowRemoveAds, 配置不展示");
            return;
        }

        int showType = insertAfterDialog.getShowType();
        // Subscribed users and users who unlocked everything skip the dialog, and their count is
        // left untouched.
        if (!VipPao.INSTANCE.isSubscribed() && !VipPao.INSTANCE.isUnlockAll()) {
            int count = nextShowCount();
            if (count == -1) {
                logRemoveAd("dealShowRemoveAds, 展示次数耗尽，不展示");
                return;
            }
            SubscribePao.INSTANCE.showRemoveAdsDialog(showType, true, new SubscribeSourceRouteBean("游戏层页面", "插屏关闭后弹窗"));
            // Saving after the dialog request means the count rises once per dialog shown within
            // the interval.
            SpHelper.putInt("INTERSTITIAL_AFTER_SHOW_REMOVE_ADS_COUNT", count);
        } else {
            logRemoveAd("订阅用户或者是购买解锁全部全户，不需要展示:showType =" + showType);
        }
    }

    /**
     * 点击时的处理逻辑。
     */
    private void onLayoutClick(View view) {
        // Taps close the page only after the timeout has fired.
        if (closeAllowed) {
            LogUtil2.log("Interstitial loading onClick");
            finish();
        }
    }

    private void logRemoveAd(String msg) {
        StartupFlowLogger.INSTANCE.log("remove_ad_entry_tag", msg, "插屏位置");
    }


    /**
     * Activity 结束时取消所有任务
     */
    @Override
    public void finish() {
        // Cancelling here stops a delayed show, timeout or closing task from running against a
        // finished activity.
        HandlerUtil.cancel(showAdRunnable);
        HandlerUtil.cancel(timeoutRunnable);
        HandlerUtil.cancel(finishRunnable);
        HandlerUtil.cancel(hideLoadingRunnable);
        super.finish();
    }

    @Override
    protected View createContentView() {
        FrameLayout frameLayout = new FrameLayout(this);
        Intent intent = getIntent();
        if (intent != null) {
            // The loading layouts exist only when the extra is true; the BB layout is added
            // second, so it sits above the start layout.
            boolean showLoading = intent.getBooleanExtra(IS_SHOW_LOADING_KEY, false);
            if (showLoading) {
                interstitialLoadingLayout = new InterstitialAdLoadingLayout(this);
                bbLoadingLayout = new BBLoadingLayout(this);
                frameLayout.addView(interstitialLoadingLayout, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                frameLayout.addView(bbLoadingLayout, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            }
        }
        // Without loading layouts, a transparent full-size placeholder becomes the only child.
        if (frameLayout.getChildCount() == 0) {
            View view = new View(this);
            view.setBackgroundColor(Color.TRANSPARENT);
            frameLayout.addView(view, FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
        }
        frameLayout.setOnClickListener(this::onLayoutClick);
        return frameLayout;
    }

    @Override
    public void onBackPressed() {
        // Back is swallowed until the timeout sets closeAllowed.
        if (closeAllowed) {
            LogUtil2.log("Interstitial loading onBackPressed");
            super.onBackPressed();
        }
    }

    /**
     * 在Activity创建时，检查并展示 Loading 布局或立即展示广告。
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cancelling first leaves at most one pending show task.
        HandlerUtil.cancel(showAdRunnable);
        // interstitialLoadingLayout is assigned only in createContentView; when it is null the ad
        // is shown after 100 ms, otherwise the start loading plays and the ad waits 3000 ms.
        if (interstitialLoadingLayout == null) {
            LogUtil2.log("Interstitial 无loading，立即展示广告");
            HandlerUtil.postTaskDelay(showAdRunnable, 100);
        } else {
            LogUtil2.log("Interstitial loading，3s后展示广告");
            interstitialLoadingLayout.showLoading();
            HandlerUtil.postTaskDelay(showAdRunnable, 3000);
        }
        // With end loading disabled, this task is skipped and startLoadingAndShowAd posts
        // hideLoadingRunnable instead.
        if (CommonConfig.get().interstitialEnableLoadingEnd) {
            HandlerUtil.postTaskDelay(hideStartLoadingRunnable, 3000);
        }
        insertAfterDialog = RemoveAdEntryConfigBean.Companion.create().getInsertAfterDialog();
    }

    /**
     * 插屏广告关闭时调用的方法。
     */
    @Override
    public void onFinish() {
        // Runs through InterstitialListener; onResume calls the same handler, and loadingActive
        // keeps the second call from repeating the work.
        handleAdClosed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (interstitialLoadingLayout != null) {
            interstitialLoadingLayout.stopLoadingAnimation();
        }
        if (bbLoadingLayout != null) {
            bbLoadingLayout.stopLoading();
        }
        LogUtil2.log("Interstitial loading onPause 广告展示");
        // A pause before the timeout fires cancels it, leaving closeAllowed false.
        HandlerUtil.cancel(timeoutRunnable);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to this page while a show is in progress is also treated as the ad closing.
        handleAdClosed();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * 结束页面并处理去广告弹窗。
     */
    private final Runnable finishRunnable = this::closeAndDealRemoveAds;

    /**
     * 启动广告加载和展示流程。
     */
    private void startLoadingAndShowAd() {
        // The flag is set before the ad is requested, so any close signal from then on is handled.
        loadingActive = true;
        InterstitialAdManager.INSTANCE.show(this, this);
        HandlerUtil.postTaskDelay(timeoutRunnable, 2000);
        if (!CommonConfig.get().interstitialEnableLoadingEnd) {
            LogUtil2.log("Interstitial firebase设置不展示结束Loading");
            // With end loading disabled, both layouts are hidden 500 ms after the request.
            HandlerUtil.postTaskDelay(hideLoadingRunnable, 500);
        }
    }

    /**
     * 广告展示的 Runnable。
     */
    private final Runnable showAdRunnable = this::startLoadingAndShowAd;

    /**
     * 启动 AdBridgeActivity
     */
    public static void start(Activity activity, Boolean showLoading) {
        // Without an activity, the application context is used and FLAG_ACTIVITY_NEW_TASK is set,
        // which Android requires when starting an activity from a non-activity context.
        Context context = activity == null ? App.getAppContext() : activity;
        Intent intent = new Intent(context, AdBridgeActivity.class);
        intent.putExtra(IS_SHOW_LOADING_KEY, showLoading);
        LogUtil.e("BBAd", "showNative() toActivity");
        if (activity == null) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            activity.startActivity(intent);
        }
    }
}
