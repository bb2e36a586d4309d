/*
 * Web view screen with an optional custom title bar whose close button is locked behind a
 * countdown. launchWithOptions writes the URL, title and flags into extras and picks the portrait
 * or landscape subclass, and initData reads them back. createTitleLayout builds the bar only when
 * showTitle is set, then starts the countdown and registers a foreground listener. While it
 * counts, the close text shows the seconds left and the animator pauses whenever the app leaves
 * the foreground. When it ends, the close icon replaces the text, and only then does tapping close
 * finish the screen.
 */
package com.quanevan.activity;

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

import com.quanevan.R;
import com.taldavex.magina.autolayout.util.LegacyAutoLayout;
import com.tech.bbs.base.manager.ForegroundStateManager;
import com.tech.bbs.base.manager.ForegroundStateManager.StateListener;
import com.tech.bbs.baseservice.activity.BaseWebViewActivity;
import com.tech.bbs.baseservice.module.webview.IBaseWebView;

public class BaseUnifyWebViewActivity extends BaseWebViewActivity {
    public static final String COUNTDOWN_EXTRA = "KEY_COUNTDOWN";
    public static final String IS_OWN_AD_EXTRA = "IS_OWN_AD";
    public static final String IS_SHOW_TITLE_EXTRA = "IS_SHOW_TITLE";
    public static final String TITLE_EXTRA = "KEY_TITLE";
    private View backButton = null;
    /**
     * Seconds to lock the close button; 0 shows the close icon at once.
     */
    private int countdownSeconds = 0;
    /**
     * Non-null only while a countdown runs; cleared when it ends and in onDestroy.
     */
    private ValueAnimator countdownAnimator = null;
    private RelativeLayout closeContainer = null;
    private RelativeLayout closeLayout = null;
    private ImageView closeIcon = null;
    /**
     * Created at most once and removed again in onDestroy.
     */
    private StateListener foregroundListener;
    private LinearLayout parentLayout = null;
    public boolean showTitle;
    private TextView closeText = null;
    private String title = "";
    private TextView titleView = null;

    /**
     * The listener only pauses or resumes a running countdown, so time spent in the background
     * does not count; with no animator it does nothing.
     */
    private void registerForegroundListener() {
        if (this.foregroundListener == null) {
            this.foregroundListener = new StateListener() {
                @Override
                public void onAppForegroundStateChange(boolean foreground) {
                    if (BaseUnifyWebViewActivity.this.countdownAnimator != null) {
                        if (foreground) {
                            BaseUnifyWebViewActivity.this.countdownAnimator.resume();
                        } else {
                            BaseUnifyWebViewActivity.this.countdownAnimator.pause();
                        }
                    }
                }

                @Override
                public void onProcessForegroundStateChange(boolean foreground) {
                }
            };
            ForegroundStateManager.getInstance().addStateListener(this.foregroundListener);
        }
    }

    private void showCloseIcon() {
        TextView textView = this.closeText;
        if (textView != null) {
            textView.setVisibility(View.GONE);
        }
        ImageView imageView = this.closeIcon;
        if (imageView != null) {
            imageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Example: countdownSeconds 5 animates the value linearly from 5 to 0 over 5000 ms, and
     * onCountdownUpdate writes each value into closeText.
     */
    private void startCountdown() {
        int seconds = this.countdownSeconds;
        if (seconds == 0) {
            showCloseIcon();
            return;
        }
        ValueAnimator animator = ValueAnimator.ofInt(new int[]{seconds, 0});
        this.countdownAnimator = animator;
        animator.setInterpolator(new LinearInterpolator());
        // The 1000L factor makes the product a long, so large second counts cannot overflow int.
        this.countdownAnimator.setDuration(this.countdownSeconds * 1000L);
        this.countdownAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                BaseUnifyWebViewActivity.this.onCountdownUpdate(valueAnimator);
            }
        });
        this.countdownAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(@NonNull Animator animator) {
            }

            @Override
            public void onAnimationEnd(@NonNull Animator animator) {
                BaseUnifyWebViewActivity.this.showCloseIcon();
                // Clearing the field stops the foreground listener and onDestroy from touching a
                // finished animator.
                BaseUnifyWebViewActivity.this.countdownAnimator = null;
            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animator) {
            }

            @Override
            public void onAnimationStart(@NonNull Animator animator) {
            }
        });
        this.countdownAnimator.start();
    }

    /**
     * Taps are ignored until the countdown has ended and the close icon is visible.
     */
    private void onCloseClicked(View view) {
        if (this.closeIcon.getVisibility() == View.VISIBLE) {
            finish();
        }
    }

    private void onCountdownUpdate(ValueAnimator valueAnimator) {
        // The cast holds because the animator was created with ofInt.
        this.closeText.setText(String.valueOf(((Integer) valueAnimator.getAnimatedValue()).intValue()));
    }

    public static void launch(Activity activity, boolean isPortrait, String url, String title, boolean isOwnAd) {
        // The title bar is shown only when a non-empty title is given; there is no countdown.
        launchWithOptions(activity, isPortrait, url, title, isOwnAd, !TextUtils.isEmpty(title), 0);
    }

    public static void launchWithCountdown(Activity activity, boolean isPortrait, String url, String title, boolean isOwnAd, int countdown) {
        launchWithOptions(activity, isPortrait, url, title, isOwnAd, !TextUtils.isEmpty(title), countdown);
    }

    public static void launchWithOptions(Activity activity, boolean isPortrait, String url, String title, boolean isOwnAd, boolean showTitle, int countdown) {
        if (activity != null && !TextUtils.isEmpty(url)) {
            // isPortrait picks the subclass; the key strings match the *_EXTRA constants, so
            // initData reads exactly what is written here.
            Intent intent = isPortrait ? new Intent(activity, UnifyWebViewPortraitActivity.class) : new Intent(activity, UnifyWebViewLandscapeActivity.class);
            intent.putExtra("URL_KEY", url);
            intent.putExtra("KEY_TITLE", title);
            intent.putExtra("IS_OWN_AD", isOwnAd);
            intent.putExtra("IS_SHOW_TITLE", showTitle);
            intent.putExtra("KEY_COUNTDOWN", countdown);
            activity.startActivity(intent);
        }
    }

    /**
     * Navigates only inside the web view's history; when it cannot go back, nothing happens and
     * the screen stays open.
     */
    protected void goBack() {
        IBaseWebView iBaseWebView = this.mIBaseWebView;
        if (iBaseWebView != null && iBaseWebView.webViewCanGoBack()) {
            this.mIBaseWebView.webViewGoBack();
            hideErrorLayout();
        }
    }

    @Override
    public View createTitleLayout() {
        // Without a title bar no close views exist, so no countdown or listener is set up.
        if (!this.showTitle) {
            return null;
        }
        View layout = View.inflate(this, R.layout.view_unify_actionbar, null);
        this.parentLayout = (LinearLayout) layout.findViewById(R.id.ll_parent);
        this.backButton = layout.findViewById(R.id.iv_back);
        this.closeLayout = (RelativeLayout) layout.findViewById(R.id.rl_close);
        this.closeContainer = (RelativeLayout) layout.findViewById(R.id.rl_close_container);
        this.titleView = (TextView) layout.findViewById(R.id.tv_title);
        View titleLabelView = layout.findViewById(R.id.tv_title);
        this.closeIcon = (ImageView) layout.findViewById(R.id.iv_close);
        this.closeText = (TextView) layout.findViewById(R.id.tv_close);
        // tv_title is looked up twice, so titleView and titleLabelView refer to the same view.
        this.backButton.setOnClickListener(view -> onBackButtonClick(view));
        ((TextView) titleLabelView).setText(this.title);
        this.closeContainer.setOnClickListener(view -> onCloseClicked(view));
        // Must follow the lookups above, since the countdown writes to closeText and shows
        // closeIcon.
        startCountdown();
        registerForegroundListener();
        return layout;
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        if (intent != null) {
            BaseBundle extras = intent.getExtras();
            if (extras != null) {
                // getString may return null for a missing title; a missing countdown falls back to
                // 0.
                this.title = extras.getString("KEY_TITLE");
                this.showTitle = extras.getBoolean("IS_SHOW_TITLE");
                this.countdownSeconds = extras.getInt("KEY_COUNTDOWN", 0);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // With the title bar shown, the system back key is swallowed; going back then works only
        // through the bar's back button.
        if (!this.showTitle) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ValueAnimator valueAnimator = this.countdownAnimator;
        if (valueAnimator != null) {
            // Cancelling also triggers onAnimationEnd, which shows the icon and clears the field
            // itself.
            valueAnimator.cancel();
            this.countdownAnimator = null;
        }
        if (this.foregroundListener != null) {
            ForegroundStateManager.getInstance().removeStateListener(this.foregroundListener);
            this.foregroundListener = null;
        }
    }

    @Override
    public void onNotchUpdate(int left, int top, int right, int bottom) {
        // These views exist only after createTitleLayout has built the title bar.
        if (this.parentLayout != null && this.backButton != null && this.closeIcon != null) {
            float closeMargin = LegacyAutoLayout.scaleInt(56);
            float topOffset = (float) top;
            LegacyAutoLayout.setPaddingDp(this.parentLayout, 0.0f, topOffset, 0.0f, 0.0f);
            // The bar is padded by the top inset and made that much taller than its base height of
            // 92.
            LegacyAutoLayout.setRelativeSize(this.parentLayout, 0.0f, topOffset + 92.0f);
            LegacyAutoLayout.setRelativeParams(this.backButton, 0.0f, 0.0f, (float) left, 0.0f, 0.0f, 0.0f);
            LegacyAutoLayout.setRelativeParams(this.closeIcon, 0.0f, 0.0f, 0.0f, 0.0f, ((float) right) + closeMargin, 0.0f);
            LegacyAutoLayout.setRelativeParams(this.closeLayout, 0.0f, 0.0f, 0.0f, 0.0f, ((float) right) + closeMargin, 0.0f);
            // The title gets the same margin on both sides: the larger of the space used on the
            // right (close width + scaled 56 + right inset) and on the left (left inset + back
            // width), plus scaled 130. Example, if scaleInt leaves 56 and 130 unchanged, with
            // close width 40, right 30, back width 80 and left 0: max(126, 80) + 130 = 256 on each
            // side.
            float titleMargin = Math.max(((float) this.closeIcon.getWidth()) + closeMargin + ((float) right), ((float) left) + ((float) this.backButton.getWidth())) + LegacyAutoLayout.scaleInt(130);
            LegacyAutoLayout.setRelativeParams(this.titleView, 0.0f, 0.0f, titleMargin, 0.0f, titleMargin, 0.0f);
        }
    }

    @Override
    protected boolean registerOrientationEventListener() {
        return true;
    }

    private void onBackButtonClick(View view) {
        goBack();
    }
}
