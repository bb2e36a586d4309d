/*
 * Hosts an interstitial ad in a short-lived page that can show a full-screen loading screen before
 * and after the ad. start passes a flag that decides whether the loading layers are built.
 * onCreate then either asks InterstitialAdManager to show the ad after 100ms, or shows the loading
 * layer and starts the ad after 3000ms together with a safety task that force-closes the page.
 * When the ad closes, through the onFinish callback or when the page resumes, tryCompleteLoading
 * finishes the page, possibly after an end-loading animation, and dealShowRemoveAds may then open
 * a remove-ads dialog under a per-day limit. The posted runnables share the layout fields, flags
 * and deadline, and finish cancels four of them.
 */
package com.quanevan.plugin.adbase.interstitial.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.quanevan.app.App;
import com.quanevan.base.BaseAppActivity;
import com.quanevan.base.BBLogger;
import com.quanevan.bean.CommonConfig;
import com.quanevan.bean.RemoveAdEntryConfigBean;
import com.quanevan.helper.BBPayHelper;
import com.quanevan.plugin.adbase.interstitial.InterstitialAdManager;
import com.quanevan.plugin.adbase.interstitial.InterstitialFinishListener;
import com.quanevan.plugins.facade.RemoveAdFacade;
import com.quanevan.utils.AppLog;
import com.quanevan.utils.SpUtil;
import com.quanevan.widgets.loading.BBLoadingLayout;
import com.quanevan.widgets.loading.InterstitialAdLoadingLayout;
import com.tech.bbs.base.proxy.JsonUtil;
import com.tech.bbs.base.proxy.LogUtil;
import com.tech.bbs.subscribe.base.bean.SubscribeSourceRouteBean;
import com.tech.bbs.utils.HandlerUtil;

import jonathanfinerty.once.Once;

/**
 * 插屏广告展示中转Activity
 */
public class AdBridgeActivity extends BaseAppActivity implements InterstitialFinishListener {
    // Intent extra 参数名：是否展示 Loading
    private static final String EXTRA_SHOW_LOADING = "is_show_loading";

    // 结束loading展示时间
    private static final long LOADING_END_DELAY_MS = 3000L;
    // 安全兜底时间：即使广告 onFinish 回调丢失，也能自动关闭
    private static final long SAFE_DELAY_MS = 2000;


    // 全屏 loading 容器（展示在底层）
    private InterstitialAdLoadingLayout adLoadingLayout;
    // loading动画
    private BBLoadingLayout loadingLayout;
    // 是否已发起广告展示，在展示广告时置 true，在广告关闭收尾时置 false
    private boolean loadingStarted = false;
    // 标记：是否允许用户通过点击/返回键关闭全屏 loading
    // 由 safety Runnable（SAFE_DELAY_MS 后）触发
    private boolean finishAllowed = false;

    // safety 任务实际到期的时间戳（epoch ms），用于 onResume 重新评估剩余延迟
    private long safeActionDeadline = 0L;

    // onPause 时的时间戳（仅在 safety 任务已投递时记录），用于 onResume 扣除后台时长
    private long safePausedAt = 0L;

    // 弹屏之后干点什么，任务配置
    private RemoveAdEntryConfigBean.InsertAfterDialog insertAfterDialog;

    // 安全任务：广告展示后 SAFE_DELAY_MS 仍无关闭回调，强制关闭 Activity
    private final Runnable safeActionRunnable = () -> onSafeDelayExpired();


    // 安全兜底：允许点击/返回键关闭，隐藏全部 loading，关闭广告并结束页面
    private void onSafeDelayExpired() {
        AppLog.log("Interstitial 触发防止错误逻辑，可以通过点击和返回键关闭loading页面");
        // Opens the click and back-key gates in initContentView and onBackPressed; onResume also
        // checks this flag, so a task that has already fired is not posted again.
        finishAllowed = true;
        hideAllLoading();
        InterstitialAdManager.INSTANCE.closeInterstitial();
        finish();
    }


    // 3s后 把启动loading关闭，切换为loading动画
    private final Runnable hideStartLoadingRunnable = () -> switchToStartLoading();


    /**
     * Hides the start loading layer and shows the BBLoadingLayout animation in its place; only
     * adLoadingLayout is cleared, so loadingLayout stays available for the end animation in
     * tryCompleteLoading.
     */
    private void switchToStartLoading() {
        AppLog.log("Interstitial hideStartLoadingRunnable");
        InterstitialAdLoadingLayout adLayout = this.adLoadingLayout;
        BBLoadingLayout loading = this.loadingLayout;
        // The field is read into a local and cleared before use, so a later run here or in
        // hideAllLoading finds null and leaves that layer alone.
        this.adLoadingLayout = null;
        if (adLayout != null)
            adLayout.hideLoading();
        if (loading != null)
            loading.showLoading();
    }


    private final Runnable hideLoadingRunnable = () -> hideLoadingAfterTimeout();


    // fb 设置不展示结束loading页面时，广告展示 500ms 后隐藏全部loading
    private void hideLoadingAfterTimeout() {
        AppLog.log("Interstitial hideLoadingRunnable");
        // 直接关闭loading
        InterstitialAdLoadingLayout adLayout = this.adLoadingLayout;
        BBLoadingLayout loading = this.loadingLayout;
        // Both fields are cleared, so a later tryCompleteLoading sees loadingLayout as null and
        // finishes at once without the end animation.
        this.adLoadingLayout = null;
        this.loadingLayout = null;
        if (adLayout != null)
            adLayout.hideLoading();
        if (loading != null)
            loading.hideLoading();
    }


    /**
     * Falls back to the application instance when no activity is given; starting an activity from
     * a non-activity context needs FLAG_ACTIVITY_NEW_TASK, so only that path sets it.
     */
    public static void start(Activity activity, Boolean showLoading) {
        Context ctx = activity != null ? activity : App.getInstance();
        Intent intent = new Intent(ctx, AdBridgeActivity.class);
        // A null showLoading is stored as a null extra, and getBooleanExtra in initContentView
        // then reads it as false.
        intent.putExtra(EXTRA_SHOW_LOADING, showLoading);
        LogUtil.e("BBAd", "showNative() toActivity");
        if (activity == null) {
            intent.setFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.startActivity(intent);
        } else {
            activity.startActivity(intent);
        }
    }

    private void logRemoveAdStep(String message) {
        BBLogger.INSTANCE.logTagged("remove_ad_entry_tag", message, "插屏位置");
    }

    /**
     * Uses the same read-then-clear order as the other hide helpers; in this class it is called
     * only by the safety path.
     */
    private void hideAllLoading() {
        InterstitialAdLoadingLayout adLayout = this.adLoadingLayout;
        BBLoadingLayout loading = this.loadingLayout;
        this.adLoadingLayout = null;
        this.loadingLayout = null;
        if (adLayout != null)
            adLayout.hideLoading();
        if (loading != null)
            loading.hideLoading();
    }

    /**
     * onCreate tests adLoadingLayout after super.onCreate, so the layouts built here decide
     * whether the ad waits behind the loading screen; BBLoadingLayout is added second and so draws
     * above the start layer.
     */
    @Override
    protected View initContentView() {
        FrameLayout root = new FrameLayout(this);

        // 根据 Intent 参数决定是否添加 loading
        Intent intent = getIntent();
        if (intent != null) {
            boolean isLoading = intent.getBooleanExtra(EXTRA_SHOW_LOADING, false);
            if (isLoading) {
                adLoadingLayout = new InterstitialAdLoadingLayout(this);
                loadingLayout = new BBLoadingLayout(this);
                root.addView(adLoadingLayout,
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                root.addView(loadingLayout,
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }

        // 兜底：未展示 loading 时添加透明占位视图
        if (root.getChildCount() == 0) {
            View placeholder = new View(this);
            placeholder.setBackgroundColor(Color.TRANSPARENT);
            root.addView(placeholder,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // 只有 finishAllowed 由 safety Runnable 置为 true 后，点击才会关闭页面
        root.setOnClickListener(v -> {
            if (finishAllowed) {
                AppLog.log("Interstitial loading onClick");
                finish();
            }
        });
        return root;
    }


    // 防御：在广告展示期间若 Loading 尚未允许关闭，则吞掉返回键事件
    @Override
    public void onBackPressed() {
        if (finishAllowed) {
            AppLog.log("Interstitial loading onBackPressed");
            super.onBackPressed();
        }
    }

    /**
     * Cancelling the safety task here keeps a late run from calling closeInterstitial and finish
     * again on a page that is already closing.
     */
    @Override
    public void finish() {
        // 移除延迟任务，防止 Activity finish 后 Runnable 执行
        HandlerUtil.cancel(timeoutFinishRunnable);
        HandlerUtil.cancel(safeActionRunnable);
        HandlerUtil.cancel(finishAfterLoadingEndRunnable);
        HandlerUtil.cancel(hideLoadingRunnable);
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog.log("Interstitial loading，3s后展示广告");
        // 1) 取消旧的延迟任务（防止上次任务残留）
        HandlerUtil.cancel(timeoutFinishRunnable);
        // 2) 初始化loading配置信息
        if (adLoadingLayout == null) {
            // No safety deadline is set on this path, so safeActionDeadline stays 0 and the timer
            // logic in onPause and onResume is skipped.
            HandlerUtil.postTaskDelay(showAdRunnable, 100);
        } else {
            adLoadingLayout.showLoading();
            // After 3000ms startLoadingFlow requests the ad and arms the 2000ms safety task.
            HandlerUtil.postTaskDelay(timeoutFinishRunnable, 3000);
        }
        // 3) firebase 配置展示结束loading时，3s后切换loading
        if (CommonConfig.get().interstitialEnableLoadingEnd) {
            // Fires at the same 3000ms mark as timeoutFinishRunnable; without the loading layers
            // both fields are null and the task only logs.
            HandlerUtil.postTaskDelay(hideStartLoadingRunnable, LOADING_END_DELAY_MS);
        }
        // 4) 获取解锁弹屏的信息
        insertAfterDialog = RemoveAdEntryConfigBean.Companion.create().getInsertAfterDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 重新评估 safety Runnable 的剩余时间，用 safeActionDeadline 绝对时间戳计算剩余量：
        //   - 剩余 ≤ 0：立即触发并结束本次处理；
        //   - 其他情况：以剩余时间重新投递。
        if (loadingStarted && !finishAllowed && safeActionDeadline > 0) {
            // Example: the deadline is 12,000. Resuming at 11,200 reposts the task with 800ms
            // left. Resuming at 12,500 fires it at once. Time spent in the background is added to
            // the deadline first, so only foreground time counts.
            if (safePausedAt > 0) {
                safeActionDeadline += System.currentTimeMillis() - safePausedAt;
                safePausedAt = 0L;
            }
            long remaining = safeActionDeadline - System.currentTimeMillis();
            if (remaining <= 0) {
                AppLog.log("Interstitial loading onResume，delaySafeAction 已超时，立即触发");
                // The safety task finishes the page without calling dealShowRemoveAds, and the
                // return skips tryCompleteLoading, so no remove-ads dialog follows on this path.
                safeActionRunnable.run();
                return;
            } else {
                AppLog.log("Interstitial loading onResume，重新投递 delaySafeAction，剩余时间：" + remaining);
                HandlerUtil.postTaskDelay(safeActionRunnable, remaining);
            }
        }
        // 广告关闭后回到本页面，此时判断是否展示结束loading的动画
        tryCompleteLoading();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (adLoadingLayout != null) {
            adLoadingLayout.stopLoadingSvga();
        }
        if (loadingLayout != null) {
            loadingLayout.showError();
        }
        AppLog.log("Interstitial loading onPause 广告展示");
        // 广告已展示进后台，取消 safety Runnable；回到前台时在 onResume 中按剩余时间重新投递
        safePausedAt = safeActionDeadline > 0 ? System.currentTimeMillis() : 0L;
        HandlerUtil.cancel(safeActionRunnable);
    }


    // 广告关闭后的收尾：按配置展示结束动画后关闭页面，或直接关闭页面
    private void tryCompleteLoading() {
        // Reached both from onFinish and from onResume after the ad closes; loadingStarted is
        // cleared at the end, so whichever call comes second does nothing. The first onResume,
        // before the ad is requested, also does nothing here.
        if (loadingStarted) {
            AppLog.log("Interstitial loading 广告关闭");
            // 1) 广告已返回，取消 safetyAction 安全退出
            HandlerUtil.cancel(safeActionRunnable);
            // 2) 没有loading动画或配置不展示结束loading时直接关闭
            if (loadingLayout == null || !CommonConfig.get().interstitialEnableLoadingEnd) {
                AppLog.log("Interstitial loading 不展示 广告关闭动画 配置为" +
                        CommonConfig.get().interstitialEnableLoadingEnd + " layout is " + loadingLayout);
                if (loadingLayout != null) {
                    loadingLayout.hideLoading();
                }
                // 去掉loading动画
                finish();
                // finish only marks the page as finishing, so dealShowRemoveAds still runs later
                // in this same call.
                dealShowRemoveAds();
            } else { // 展示结束loading
                AppLog.log("Interstitial loading 展示 广告关闭动画");
                loadingLayout.showEmpty();
                // 3) 展示动画后再次停顿后关闭本页面
                HandlerUtil.postTaskDelay(finishAfterLoadingEndRunnable, LOADING_END_DELAY_MS);
            }
            // 关闭时清除状态
            loadingStarted = false;
        }
    }


    private final Runnable showAdRunnable = () -> showAdImmediately();

    /**
     * Passes this page both as the host and as the InterstitialFinishListener, so the manager
     * reports the ad's end through onFinish.
     */
    private void showAdImmediately() {
        loadingStarted = true;
        InterstitialAdManager.INSTANCE.showInterstitialWithMode(this, this);
    }

    private final Runnable timeoutFinishRunnable = () -> startLoadingFlow();

    // 广告展示
    private void startLoadingFlow() {
        loadingStarted = true;
        InterstitialAdManager.INSTANCE.showInterstitialWithMode(this, this);
        // 启动后开始 safety Runnable
        safeActionDeadline = System.currentTimeMillis() + SAFE_DELAY_MS;
        HandlerUtil.postTaskDelay(safeActionRunnable, SAFE_DELAY_MS);
        // 如果firebase 设置不展示结束的loading页面，500ms 后直接隐藏loading
        if (!CommonConfig.get().interstitialEnableLoadingEnd) {
            AppLog.log("Interstitial firebase设置不展示结束Loading");
            HandlerUtil.postTaskDelay(hideLoadingRunnable, 500);
        }
    }

    // 收尾
    private final Runnable finishAfterLoadingEndRunnable = () -> finishAndDealRemoveAds();

    // 收尾处理弹屏
    private void finishAndDealRemoveAds() {
        // Runs LOADING_END_DELAY_MS after the end animation starts, and keeps the same
        // finish-then-dialog order as the direct path in tryCompleteLoading.
        finish();
        dealShowRemoveAds();
    }

    @Override
    public void onFinish() {
        // 广告结束回调
        tryCompleteLoading();
    }

    private int nextShowIndex() {
        // Once keeps a per-day marker, so the first call on a new day resets the stored count to 0
        // before it is read.
        if (!Once.todayBeenDone("INTERSTITIAL_AFTER_SHOW_REMOVE_ADS")) {
            // 每天首次，清空记录
            SpUtil.putInt("INTERSTITIAL_AFTER_SHOW_REMOVE_ADS_COUNT", 0);
            Once.markDone("INTERSTITIAL_AFTER_SHOW_REMOVE_ADS");
        }

        int currentShowCount = SpUtil.getInt("INTERSTITIAL_AFTER_SHOW_REMOVE_ADS_COUNT", 0);
        // insertAfterDialog is not null here because dealShowRemoveAds checks it before calling
        // this method.
        int maxShowTime = insertAfterDialog.getShowLimit();
        // 返回是第几次展示，-1不展示
        logRemoveAdStep("已展示次数：" + currentShowCount);
        // Returns the 1-based number of the next showing, or -1 past the limit: with showLimit 3
        // and 2 stored it returns 3, with 3 stored it returns -1, and a limit of 0 always gives
        // -1.
        currentShowCount = ++currentShowCount;
        return currentShowCount > maxShowTime ? -1 : currentShowCount;
    }

    private void dealShowRemoveAds() {
        logRemoveAdStep("dealShowRemoveAds,开始");
        InterstitialAdManager manager = InterstitialAdManager.INSTANCE;
        if (!manager.isShown()) {
            logRemoveAdStep("dealShowRemoveAds, 广告未展示");
            return;
        }
        // The shown flag is consumed before any other check, so only the first call after an ad
        // was shown can go further.
        manager.setShown(false);
        if (insertAfterDialog == null) {
            logRemoveAdStep("dealShowRemoveAds, 配置为空");
            return;
        }
        // 是从内存拿出的广告
        if (manager.isLoaded()) {
            logRemoveAdStep("dealShowRemoveAds, 内存限制错误");
            return;
        }
        logRemoveAdStep("dealShowRemoveAds, 后台配置：" + JsonUtil.toJson(insertAfterDialog));
        if (!insertAfterDialog.isShow()) {
            logRemoveAdStep("dealShowRemoveAds, 配置不展示");
            return;
        }
        int showType = insertAfterDialog.getShowType();
        if (BBPayHelper.isMembers()) {
            logRemoveAdStep("订阅用户或者是购买解锁全部全户，不需要展示:showType =" + showType);
            return;
        }
        int showIndex = nextShowIndex();
        if (showIndex == -1) {
            logRemoveAdStep("dealShowRemoveAds, 展示次数耗尽，不展示");
            return;
        }
        // The count is written only after the dialog is requested, so runs that stop early do not
        // use up the daily limit.
        RemoveAdFacade.INSTANCE.showByType(showType, true, new SubscribeSourceRouteBean("游戏层页面", "插屏关闭后弹窗"));
        SpUtil.putInt("INTERSTITIAL_AFTER_SHOW_REMOVE_ADS_COUNT", showIndex);
    }
}
