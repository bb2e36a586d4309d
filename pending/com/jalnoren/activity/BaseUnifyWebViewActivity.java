/*
 * Opens an in-app web page in a portrait or landscape subclass chosen at launch, passing the URL,
 * title, own-ad flag, title flag and countdown as intent extras. initData reads the title, title
 * flag and countdown back, and getActionBarView builds a custom bar only when the title flag is
 * set. The bar wires the back and close clicks, starts the close countdown and registers an app
 * foreground listener. The countdown counts from the given seconds down to zero, pauses while the
 * app is in the background, and then swaps the number for a close icon. onDestroy cancels the
 * countdown and unregisters the listener, and onNotchUpdate shifts the bar clear of display cutout
 * insets.
 */
package com.jalnoren.activity;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jalnoren.R;
import com.jalnoren.base.BaseWebViewActivity;
import com.ralbetec.jalnoren.base.manager.ForegroundStateManager;
import com.taldavex.magina.autolayout.util.AutoLayoutUtil;

/**
 * 内部H5页面
 */
public class BaseUnifyWebViewActivity extends BaseWebViewActivity {

    /**
     * Set from the IS_SHOW_TITLE extra; it decides whether the custom bar is built and whether the
     * system back key is ignored.
     */
    public boolean showTitle;
    private String title = "";
    /**
     * Seconds before the close icon appears; 0 shows the icon at once.
     */
    private int countdown = 0;

    private LinearLayout parentLayout = null;
    private RelativeLayout closeLayout = null;
    private RelativeLayout closeContainer = null;
    private View backIcon = null;
    private ImageView closeIcon = null;
    private TextView titleView = null;
    private TextView closeTextView = null;

    /**
     * Non-null only while a countdown is running; it is cleared when the animation ends, so the
     * foreground listener stops pausing and resuming it.
     */
    private ValueAnimator countdownAnimator = null;
    private ForegroundStateManager.ForegroundListener foregroundListener;

    public static final String EXTRA_TITLE_KEY = "KEY_TITLE";
    public static final String EXTRA_COUNTDOWN_KEY = "KEY_COUNTDOWN";

    /**
     * The title flag is derived from the title, so an empty title gives no bar, and this entry
     * point always uses a countdown of 0.
     */
    public static void launch(Activity activity, boolean isVertical, String url, String title, boolean isOwnAd) {
        launchInternal(activity, isVertical, url, title, isOwnAd, !TextUtils.isEmpty(title), 0);
    }

    public static void launchWithCountdown(Activity activity, boolean isVertical, String url, String title, boolean isOwnAd, int countdown) {
        launchInternal(activity, isVertical, url, title, isOwnAd, !TextUtils.isEmpty(title), countdown);
    }

    /**
     * A null activity or an empty URL returns without starting anything. isVertical picks the
     * portrait or the landscape subclass, and initData reads back the title, title flag and
     * countdown extras by these keys.
     */
    public static void launchInternal(Activity activity, boolean isVertical, String url, String title, boolean isOwnAd, boolean isShowTitle, int countdown) {
        if (activity == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }

        Intent intent;
        if (isVertical) {
            intent = new Intent(activity, UnifyWebViewPortraitActivity.class);
        } else {
            intent = new Intent(activity, UnifyWebViewLandscapeActivity.class);
        }
        intent.putExtra("URL_KEY", url);
        intent.putExtra(EXTRA_TITLE_KEY, title);
        intent.putExtra("IS_OWN_AD", isOwnAd);
        intent.putExtra("IS_SHOW_TITLE", isShowTitle);
        intent.putExtra(EXTRA_COUNTDOWN_KEY, countdown);
        activity.startActivity(intent);
    }

    /**
     * 捕捉外部点击返回键
     */
    protected void onCloseRequested() {
        if (webView == null) {
            return;
        }
        if (webView.canGoBack()) {
            webView.goBack();
            onGoBack();
        }
    }

    @Override
    protected void initData() {
        // super.initData runs before the extras are read. A missing countdown extra falls back to
        // 0, so the close icon shows immediately.
        super.initData();
        Intent intent = getIntent();
        if (intent != null) {
            BaseBundle bundle = intent.getExtras();
            if (bundle != null) {
                title = bundle.getString(EXTRA_TITLE_KEY);
                showTitle = bundle.getBoolean("IS_SHOW_TITLE");
                countdown = bundle.getInt(EXTRA_COUNTDOWN_KEY, 0);
            }
        }
    }

    @Override
    public View getActionBarView() {
        // Returning null means no bar is shown, and no countdown or foreground listener is
        // started.
        if (!showTitle) {
            return null;
        }
        View view = View.inflate(this, R.layout.view_unify_actionbar, null);
        parentLayout = view.findViewById(R.id.ll_parent);
        backIcon = view.findViewById(R.id.iv_back);
        closeLayout = view.findViewById(R.id.rl_close);
        closeContainer = view.findViewById(R.id.rl_close_container);
        titleView = view.findViewById(R.id.tv_title);
        TextView textView = view.findViewById(R.id.tv_title);
        closeIcon = view.findViewById(R.id.iv_close);
        closeTextView = view.findViewById(R.id.tv_close);
        backIcon.setOnClickListener(this::onBackClicked);
        textView.setText(title);
        closeContainer.setOnClickListener(this::onCloseClicked);
        // Called only after the close text and icon are looked up, because the countdown updates
        // and showCloseIcon write to them.
        startCountdown();
        registerForegroundListener();
        return view;
    }

    private void onBackClicked(View view) {
        onCloseRequested();
    }

    private void onCloseClicked(View view) {
        // Taps on the close area are ignored while the countdown number is still shown.
        if (closeIcon.getVisibility() == View.VISIBLE) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // While the custom bar is shown, the system back key does nothing: the back icon steps
        // through web history and the close icon finishes the page.
        if (showTitle) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countdownAnimator != null) {
            countdownAnimator.cancel();
            countdownAnimator = null;
        }
        if (foregroundListener != null) {
            ForegroundStateManager.getInstance().removeListener(foregroundListener);
            foregroundListener = null;
        }
    }

    @Override
    public void onNotchUpdate(int left, int top, int right, int bottom) {
        // The bar views are null when no title is shown or before the bar is built, so cutout
        // updates are skipped then.
        if (parentLayout == null || backIcon == null || closeIcon == null) {
            return;
        }
        float closeIconHeight = AutoLayoutUtil.scaleSize(56);
        AutoLayoutUtil.setMargins(parentLayout, 0, top, 0, 0);
        // The height passed is the top inset plus 92, for example 152 for a top inset of 60, while
        // the top margin pushes the bar below the cutout.
        AutoLayoutUtil.setSize(parentLayout, 0, top + 92.0F);
        AutoLayoutUtil.setSizeAndMargins(backIcon, 0, 0, left, 0, 0, 0);
        AutoLayoutUtil.setSizeAndMargins(closeIcon, 0, 0, 0, 0, closeIconHeight + right, 0);
        AutoLayoutUtil.setSizeAndMargins(closeLayout, 0, 0, 0, 0, closeIconHeight + right, 0);
        // The title is padded on both sides by the wider of the close side and the back side, plus
        // a scaled 130, so it stays centred between them. getWidth is 0 before layout, so early
        // calls rely only on the insets and the fixed terms.
        float padding = Math.max(closeIcon.getWidth() + right + closeIconHeight, backIcon.getWidth() + left) + AutoLayoutUtil.scaleSize(130);
        AutoLayoutUtil.setSizeAndMargins(titleView, 0, 0, padding, 0, padding, 0);
    }

    private void updateCountdown(ValueAnimator animator) {
        // ofInt yields whole numbers, so a countdown of 5 shows 5, 4, 3, 2, 1, 0 in turn.
        int value = (int) animator.getAnimatedValue();
        closeTextView.setText(String.valueOf(value));
    }

    private void showCloseIcon() {
        if (closeTextView != null) {
            closeTextView.setVisibility(View.GONE);
        }
        if (closeIcon != null) {
            closeIcon.setVisibility(View.VISIBLE);
        }
    }

    private void startCountdown() {
        if (countdown == 0) {
            showCloseIcon();
            return;
        }
        countdownAnimator = ValueAnimator.ofInt(countdown, 0);
        countdownAnimator.setInterpolator(new LinearInterpolator());
        // One second per step with a linear interpolator, for example 5 seconds gives a duration
        // of 5000 ms.
        countdownAnimator.setDuration(countdown * 1000L);
        countdownAnimator.addUpdateListener(this::updateCountdown);
        countdownAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animation) {

            }

            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
                // Also runs when onDestroy cancels the animator, because a cancelled ValueAnimator
                // still reports its end.
                showCloseIcon();
                countdownAnimator = null;
            }

            @Override
            public void onAnimationCancel(@NonNull Animator animation) {

            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animation) {

            }
        });
        countdownAnimator.start();
    }

    private void registerForegroundListener() {
        // Keeps a repeated bar build from registering a second listener.
        if (foregroundListener != null) {
            return;
        }
        foregroundListener = new ForegroundStateManager.ForegroundListener() {
            @Override
            public void onProcessStateChanged(boolean inForeground) {

            }

            @Override
            public void onAppStateChanged(boolean inForeground) {
                // Pausing in the background keeps the remaining seconds from running out while the
                // user is away. After the countdown ends, the animator is null and state changes
                // are ignored.
                if (countdownAnimator == null) {
                    return;
                }
                if (inForeground) {
                    countdownAnimator.resume();
                } else {
                    countdownAnimator.pause();
                }
            }
        };
        ForegroundStateManager.getInstance().addListener(foregroundListener);
    }

    @Override
    protected boolean registerOrientationEventListener() {
        return true;
    }
}
