/*
 * Shows a five-star rating prompt and acts on the score the user picks. bindRateViews wires the
 * star and close views, and applyTheme fills in their images. A star tap goes through onStarClick
 * and onStarSelected, which lights the chosen stars and plays playStarAnimations. When the set
 * ends, it opens the feedback panel, shows a toast and closes, or requests a review through
 * RateManager. submitFeedback posts the typed text in the background. The submitted flag is shared
 * with onDestroy, and finish and onDestroy report the close to the rate and start-process
 * managers.
 */
package com.quanevan.plugin.rate.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quanevan.app.App;
import com.quanevan.base.BaseAppActivity;
import com.quanevan.bean.BaseRespBean;
import com.quanevan.plugin.rate.feedback.RateApiClient;
import com.quanevan.plugin.rate.logic.RateThemeManager;
import com.quanevan.plugin.rate.manager.RateGuideManager;
import com.quanevan.plugin.rate.manager.RateManager;
import com.quanevan.utils.AppLog;
import com.quanevan.utils.AppTypeUtil;
import com.quanevan.utils.UIUtil2;
import com.quanevan.utils.deviceutils.DeviceInfo2;
import com.quanevan.utils.downloadutils.ApiClient;
import com.taldavex.magina.autolayout.util.LegacyAutoLayout;
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;
import com.tech.bbs.base.BBHelper;
import com.tech.bbs.base.proxy.AnalysisManager;
import com.tech.bbs.baseservice.manager.StartProcessManager;
import com.tech.bbs.bbnetwork.BBResponseObserver;
import com.tech.bbs.utils.ApkUtil;
import com.tech.bbs.utils.BBAnimatorUtil;
import com.tech.bbs.utils.ClickUtils;
import com.tech.bbs.utils.LanguageUtil;
import com.tech.bbs.utils.NetUtil;
import com.tech.bbs.utils.ToastUtil;

import io.reactivex.annotations.Nullable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class RateGuideActivity extends BaseAppActivity implements View.OnClickListener {

    /**
     * Star containers in order, so index i stands for i + 1 stars. Child 0 of each holds the dark
     * star image and child 1 the light one, which onStarSelected shows or hides.
     */
    private final List<RelativeLayout> starLayouts = new ArrayList<>();
    private RelativeLayout rateCloseButton;
    private RelativeLayout rateHolderLayout;
    private RelativeLayout adviceLayout;
    private TextView adviceLengthText;
    private TextView adviceSubmitButton;
    private RelativeLayout adviceCloseButton;
    private EditText adviceEditText;
    private AutoRelativeLayout rateBgLayout;
    /**
     * Set only when four or more stars are chosen. onDestroy then skips
     * RateGuideManager.onCloseClicked, because the review callback calls it instead.
     */
    private boolean submitted = false;

    /**
     * The scale-in set from the latest playStarAnimations call; null until the first star tap.
     */
    private AnimatorSet starAnimatorSet;

    public static void start(Context context) {
        Intent intent = new Intent(context, RateGuideActivity.class);
        // Needed because context may be a non-Activity context, and Android only lets such a
        // context start an activity with FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void scaleToZero(View view) {
        view.setScaleX(0f);
        view.setScaleY(0f);
    }

    private ObjectAnimator createScaleInAnimator(View view) {
        // Collapsed right away so a star that is waiting on its start delay stays hidden instead
        // of first showing at full size.
        scaleToZero(view);
        ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("scaleX", 0f, 1f),
                PropertyValuesHolder.ofFloat("scaleY", 0f, 1f));
        // The overshoot makes each star grow slightly past full size before it settles at 1, over
        // 400 ms.
        anim.setInterpolator(new OvershootInterpolator());
        anim.setDuration(400);
        return anim;
    }

    private String getFeedbackUrl() {
        String subUrl = "V2/Feedback/add";
        // ApiClient.getAccountUrl turns this relative path into the full request URL.
        return ApiClient.getAccountUrl(subUrl);
    }

    private void cancelStarAnimation() {
        if (starAnimatorSet == null) return;
        // Only a running set is cancelled. Android's AnimatorSet.cancel also calls onAnimationEnd
        // on its listeners, so a cancelled set still runs the end handling.
        if (starAnimatorSet.isRunning()) {
            starAnimatorSet.cancel();
        }
    }

    private void submitFeedback() {
        String content = adviceEditText.getText().toString().trim();
        // Whitespace-only text counts as empty, so nothing is sent and the panel stays open.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // When offline, the user gets a toast and the panel stays open so they can try again.
        if (!NetUtil.isNetActive()) {
            ToastUtil.showToastShort(UIUtil2.getString2(com.quanevan.plugin.rate.R.string.common_no_network_call_parent_tips));
            return;
        }
        AnalysisManager.recordEvent("fcd7aead-e724-49fa-b1ba-78e3bcca1557");

        // The request runs on the IO scheduler and its outcome is only logged. The finish below
        // runs at once without waiting, and because the advice panel is still visible, the finish
        // override shows the success toast.
        RateApiClient.getApi()
                .postFeedback(
                        getFeedbackUrl(),
                        DeviceInfo2.getDeviceId(App.getInstance()),
                        "",
                        UIUtil2.getDeviceModel(),
                        "",
                        "9",
                        content,
                        ApkUtil.getAppName(),
                        BBHelper.getVersionName() + "",
                        UIUtil2.getOsVersion(),
                        NetUtil.getTenDigitsTime())
                .subscribeOn(Schedulers.io())
                .subscribe(new BBResponseObserver<BaseRespBean>() {
                    @Override
                    public void onRequestFailure(@Nullable Response<BaseRespBean> response, @io.reactivex.annotations.NonNull Throwable t) {
                        super.onRequestFailure(response, t);
                        AppLog.i("onFail" + t.getMessage());
                    }

                    @Override
                    public void onResult(@io.reactivex.annotations.NonNull BaseRespBean userBean) {
                        super.onResult(userBean);
                        AppLog.i("onSuccess");
                    }
                });
        finish();
    }

    private void onStarSelected(final int stars) {
        // Tracked with a label such as "click_start4" for four stars.
        RateGuideManager.getInstance().track("1", "click_start" + stars);

        // 更新视觉效果 —— 前 stars 个 layout 设置为选中
        for (int i = 0; i < starLayouts.size(); i++) {
            // For stars = 3, indices 0 to 2 show their light image, and indices 3 and 4 hide it,
            // leaving only the dark image.
            if (i < stars) {
                starLayouts.get(i).getChildAt(1).setVisibility(View.VISIBLE);
            } else {
                starLayouts.get(i).getChildAt(1).setVisibility(View.INVISIBLE);
            }
        }

        // 禁止再次点击
        for (final RelativeLayout starLayout : starLayouts) {
            starLayout.setOnClickListener(null);
        }

        // 播放缩放动画
        playStarAnimations(stars, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animation) {
            }

            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
                // Waits 200 ms after the set ends before acting on the rating.
                UIUtil2.postDelayed(() -> {
                    // The posted task can run after the activity has been closed, so it returns
                    // early rather than touching a finished activity.
                    if (RateGuideActivity.this.isFinishing() || RateGuideActivity.this.isDestroyed()) {
                        return;
                    }
                    if (stars <= 3) {
                        // 3 星及以下：游戏世界显示意见反馈面板，否则提示后关闭
                        if (AppTypeUtil.isGameWorldApp()) {
                            AnalysisManager.recordEvent("015b19c6-cc7b-42f1-922d-1bab518afcc1");
                            showAdvice();
                        } else {
                            // 显示提交成功
                            ToastUtil.showToastShort(com.quanevan.plugin.rate.R.string.rate_btn_submit_success);
                            RateGuideActivity.this.finish();
                        }
                    } else {
                        // 4 星及以上：请求评分
                        submitted = true;
                        // submitted is already true, so onDestroy, reached through the finish
                        // below, does not report the close a second time.
                        RateGuideManager.getInstance().onMoreThanFourStars();
                        // The review is requested from BBHelper's top activity. Its callback hides
                        // the rate button and reports the close to RateGuideManager, and it
                        // returns null because its interface returns a value.
                        new RateManager().requestReview(BBHelper.getTopActivity(), () -> {
                            RateGuideManager.getInstance().hideRateButton();
                            RateGuideManager.getInstance().onCloseClicked();
                            return null;
                        });
                        RateGuideActivity.this.finish();
                    }
                }, 200);
            }

            @Override
            public void onAnimationCancel(@NonNull Animator animation) {
            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animation) {
            }
        });
        // 埋点：按 stars 指定星级
        AnalysisManager.recordEvent("3e574c88-76ff-4995-a8b0-e61613edf658", stars + "星");
    }

    @Override
    protected View initContentView() {
        return View.inflate(this, com.quanevan.plugin.rate.R.layout.layout_magic_view_foreign_rate_guide, null);
    }

    @Override
    protected void initView() {
        super.initView();
        // bindRateViews must run before applyTheme, because applyTheme uses rateBgLayout,
        // rateCloseButton and starLayouts, which bindRateViews fills.
        bindRateViews();
        applyTheme();
    }

    @Override
    protected void applyOrientation() {

    }

    @Override
    public void onBackPressed() {
        // Tracked before super.onBackPressed, which can close the activity.
        RateGuideManager.getInstance().track("3", "onBackPressed");
        super.onBackPressed();
    }

    @Override
    public void finish() {
        // adviceLayout is null until showAdvice binds it. While the panel is visible, finishing
        // shows the advice-submitted toast, which is the only success message submitFeedback leads
        // to.
        if (adviceLayout != null && adviceLayout.getVisibility() == View.VISIBLE) {
            ToastUtil.showToastShort(UIUtil2.getString2(com.quanevan.plugin.rate.R.string.magic_view_advice_btn_submit_success));
        }

        // The close buttons, feedback submit and both star outcomes all come through here. They
        // mark the "Rate" step done with the launch extras and, after super.finish, clear the home
        // link registration.
        StartProcessManager.getInstance().markDone("Rate", this, getIntent().getExtras());
        super.finish();
        RateGuideManager.getInstance().clearHomeLinkRegistration();
    }

    /**
     * Runs only from showAdvice, and stars can be chosen only once, so these listeners are added
     * once per showing.
     */
    private void bindAdviceViews() {
        adviceLayout = findViewById(com.quanevan.plugin.rate.R.id.rl_advice);
        adviceCloseButton = findViewById(com.quanevan.plugin.rate.R.id.rl_btn_advice_close);

        adviceCloseButton.setOnTouchListener(new BBAnimatorUtil.OnScaleAndSoundTouchListener());
        adviceCloseButton.setOnClickListener(this);

        adviceLengthText = findViewById(com.quanevan.plugin.rate.R.id.tv_advice_cur_length);
        adviceSubmitButton = findViewById(com.quanevan.plugin.rate.R.id.tv_btn_submit);
        adviceSubmitButton.setOnClickListener(this);
        adviceEditText = findViewById(com.quanevan.plugin.rate.R.id.et_advice_text);

        adviceEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the raw, untrimmed length, so typing "hi " shows 3.
                adviceLengthText.setText(s.length() + "");
            }
        });
    }

    private void showAdvice() {
        bindAdviceViews();
        // Hides the star panel and shows the feedback panel in its place.
        rateHolderLayout.setVisibility(View.GONE);
        adviceLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Taps that ClickUtils.isFastDoubleClick flags are dropped before any branch runs.
        if (ClickUtils.isFastDoubleClick(v)) {
            return;
        }
        if (v == rateCloseButton) {
            // Closing from the star panel leaves submitted false, so onDestroy reports it through
            // onCloseClicked.
            finish();
        } else if (v == adviceCloseButton) {
            AnalysisManager.recordEvent("fa43ffa0-fd78-4110-96a1-1326760dd7f8");
            finish();
        } else if (v == adviceSubmitButton) {
            submitFeedback();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the markDone calls in finish and onDestroy.
        StartProcessManager.getInstance().markStart("Rate");
        AnalysisManager.recordEvent("4b618b58-abe0-4679-b09d-738ab6d3877e");
    }

    private void bindRateViews() {
        rateHolderLayout = findViewById(com.quanevan.plugin.rate.R.id.rl_rate_holder);
        rateCloseButton = findViewById(com.quanevan.plugin.rate.R.id.rl_rate_btn_close);

        rateCloseButton.setOnTouchListener(new BBAnimatorUtil.OnScaleAndSoundTouchListener());
        rateCloseButton.setOnClickListener(this);

        rateBgLayout = findViewById(com.quanevan.plugin.rate.R.id.rl_rate_bg);

        BBAnimatorUtil.setClickScaleAndSound(rateCloseButton);

        starLayouts.add((RelativeLayout) findViewById(com.quanevan.plugin.rate.R.id.rl_rate_star0));
        starLayouts.add((RelativeLayout) findViewById(com.quanevan.plugin.rate.R.id.rl_rate_star1));
        starLayouts.add((RelativeLayout) findViewById(com.quanevan.plugin.rate.R.id.rl_rate_star2));
        starLayouts.add((RelativeLayout) findViewById(com.quanevan.plugin.rate.R.id.rl_rate_star3));
        starLayouts.add((RelativeLayout) findViewById(com.quanevan.plugin.rate.R.id.rl_rate_star4));

        for (int i = 0; i < starLayouts.size(); i++) {
            RelativeLayout starLayout = starLayouts.get(i);
            // A copy of i, because the lambda needs an effectively final value; tapping the third
            // layout passes 2.
            int finalI = i;
            starLayout.setOnClickListener(view -> onStarClick(finalI, view));
            BBAnimatorUtil.setClickSound(starLayout);
        }

        // The language code "vi" (Vietnamese) gets a title size of 54 through LegacyAutoLayout.
        if (TextUtils.equals(LanguageUtil.getLanguage(), "vi")) {
            LegacyAutoLayout.setTextSize((TextView) findViewById(com.quanevan.plugin.rate.R.id.tv_rate_title), 54);
        }
    }

    // 一次性应用所有的图标素材
    private void applyTheme() {
        rateBgLayout.setBackground(RateThemeManager.INSTANCE.getBgDrawable());
        rateCloseButton.setBackground(RateThemeManager.INSTANCE.getCloseDrawable());
        starLayouts.forEach(starLayout -> {
            // Dark image in child 0 and light image in child 1, the same child order that
            // onStarSelected toggles.
            starLayout.getChildAt(0).setBackground(RateThemeManager.INSTANCE.getStarDarkDrawable());
            starLayout.getChildAt(1).setBackground(RateThemeManager.INSTANCE.getStarLightDrawable());
        });
    }

    /**
     * Selected stars grow in with a 120 ms stagger. For stars = 3 the delays are 0, 120 and 240
     * ms, so the set ends at about 640 ms. Unselected stars keep full scale, so their dark image
     * stays. The listener fires when the set ends.
     */
    private void playStarAnimations(int stars, Animator.AnimatorListener listener) {
        // Any earlier set is stopped before the field is replaced.
        cancelStarAnimation();
        // Sized for the selected stars only, since unselected stars get no animator.
        ArrayList<Animator> animators = new ArrayList<>(stars);
        for (int i = 0; i < starLayouts.size(); i++) {
            View starLayout = starLayouts.get(i);
            if (i < stars) {
                Animator starAnimator = createScaleInAnimator(starLayout);
                starAnimator.setStartDelay(i * 120L);
                animators.add(starAnimator);
            } else {
                // Unselected stars are set back to full scale so they stay visible.
                starLayout.setScaleX(1f);
                starLayout.setScaleY(1f);
            }
        }

        starAnimatorSet = new AnimatorSet();
        // All animators start together, so the stagger comes only from each one's start delay.
        starAnimatorSet.playTogether(animators);
        starAnimatorSet.addListener(listener);
        starAnimatorSet.start();
    }

    @Override
    protected void onDestroy() {
        // A close without a four- or five-star rating is reported here. This covers the close
        // buttons, back, and low ratings with or without feedback.
        if (!submitted) {
            RateGuideManager.getInstance().onCloseClicked();
        }
        StartProcessManager.getInstance().markDone("Rate", this, null);
        super.onDestroy();
    }

    // 星星点击，index 从 0 开始
    private void onStarClick(final int index, View starView) {
        // Index 0 becomes 1 star and index 4 becomes 5 stars.
        onStarSelected(index + 1);
    }
}
