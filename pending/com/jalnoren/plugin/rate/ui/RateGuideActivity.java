/*
 * Shows a five-star rating prompt and, for low ratings, a feedback form in the same screen. A star
 * click lights stars up to the one clicked, removes all star listeners and pops the lit stars in
 * with staggered animations. 200 ms after the animation set ends, one to three stars either open
 * the feedback form or close with a toast; four or five mark the rating submitted, hand off to
 * RateExitHandler and close. The feedback form posts its text on an IO scheduler and closes
 * without waiting for the reply. finish and onDestroy both report to StartProcessManager and
 * RateStats, and onDestroy counts the visit as cancelled unless the high-rating branch ran.
 */
package com.jalnoren.plugin.rate.ui;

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

import com.jalnoren.app.App;
import com.jalnoren.base.BaseAppActivity;
import com.jalnoren.bean.BaseRespBean;
import com.jalnoren.plugin.rate.R;
import com.jalnoren.plugin.rate.dl.RateApi;
import com.jalnoren.plugin.rate.logic.RateBackgrounds;
import com.jalnoren.plugin.rate.manager.RateExitHandler;
import com.jalnoren.plugin.rate.manager.RateStats;
import com.jalnoren.utils.AppStateUtil;
import com.jalnoren.utils.ClickUtil;
import com.jalnoren.utils.DebugToast;
import com.jalnoren.utils.LogUtil2;
import com.jalnoren.utils.ResourceUtils;
import com.jalnoren.utils.deviceutils.DeviceUtil2;
import com.jalnoren.utils.downloadutils.UrlUtil;
import com.ralbetec.jalnoren.base.AppContextHolder;
import com.ralbetec.jalnoren.base.proxy.AnalysisManager;
import com.ralbetec.jalnoren.baseservice.manager.StartProcessManager;
import com.ralbetec.jalnoren.bbnetwork.BBResponseObserver;
import com.ralbetec.jalnoren.utils.BBAnimatorUtil;
import com.ralbetec.jalnoren.utils.LanguageUtil;
import com.ralbetec.jalnoren.utils.NetUtil;
import com.taldavex.magina.autolayout.util.AutoLayoutUtil;
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;

import io.reactivex.annotations.Nullable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * Desc: 引导评分的Activity
 */
public class RateGuideActivity extends BaseAppActivity implements View.OnClickListener {

    //Rate
    /**
     * Rate 主视图容器
     */
    private RelativeLayout rateHolder;
    /**
     * Rate 关闭按钮容器
     */
    private RelativeLayout rateCloseLayout;
    /**
     * Rate 背景容器
     */
    private AutoRelativeLayout rateBgLayout;
    /**
     * Rate 星星容器列表
     */
    private final List<RelativeLayout> starLayouts = new ArrayList<>();
    /**
     * 星星点亮动画集合
     */
    private AnimatorSet starAnimatorSet;
    /**
     * 是否已完成评分提交
     */
    private boolean submitted = false;
    //Advice
    /**
     * Advice 主视图容器
     */
    private RelativeLayout adviceLayout;
    /**
     * Advice 关闭按钮容器
     */
    private RelativeLayout adviceCloseLayout;
    /**
     * Advice 反馈输入框
     */
    private EditText adviceEditText;
    /**
     * 当前输入字数
     */
    private TextView curLengthText;
    /**
     * 提交反馈按钮
     */
    private TextView submitButton;

    @Override
    protected View createContentView() {
        // Inflates the layout that LayoutMagicViewForeignRateGuideBinding maps, but this class
        // finds its views with findViewById instead of the binding.
        return View.inflate(this, R.layout.layout_magic_view_foreign_rate_guide, null);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Must run before applyBackgrounds, which reads rateBgLayout, rateCloseLayout and
        // starLayouts that this call fills.
        initRateViews();
        applyBackgrounds();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts the "Rate" entry that finish and onDestroy later close with markDone.
        StartProcessManager.getInstance().markStart("Rate");
        AnalysisManager.recordEvent("4b618b58-abe0-4679-b09d-738ab6d3877e");
    }

    /**
     * 初始化评分界面视图。
     */
    private void initRateViews() {
        rateHolder = findViewById(R.id.rl_rate_holder);
        rateCloseLayout = findViewById(R.id.rl_rate_btn_close);
        rateCloseLayout.setOnTouchListener(new BBAnimatorUtil.OnScaleAndSoundTouchListener());
        rateCloseLayout.setOnClickListener(this);
        rateBgLayout = findViewById(R.id.rl_rate_bg);
        BBAnimatorUtil.setClickScaleAndSound(rateCloseLayout);
        // List position fixes a star's index: position i holds star i, which selectStars and
        // playStarAnimation rely on to light stars from index 0 upward.
        starLayouts.add(findViewById(R.id.rl_rate_star0));
        starLayouts.add(findViewById(R.id.rl_rate_star1));
        starLayouts.add(findViewById(R.id.rl_rate_star2));
        starLayouts.add(findViewById(R.id.rl_rate_star3));
        starLayouts.add(findViewById(R.id.rl_rate_star4));
        for (int i = 0; i < starLayouts.size(); i++) {
            // A per-iteration copy for the lambda, so a click on rl_rate_star2 passes index 2.
            final int index = i;
            RelativeLayout star = starLayouts.get(i);
            star.setOnClickListener(v -> onStarClick(index, v));
            BBAnimatorUtil.setClickSound(star);
        }
        // Only when LanguageUtil reports "vi" is the title resized to 54; other languages keep the
        // layout's size.
        if (TextUtils.equals(LanguageUtil.getLanguage(), "vi")) {
            TextView tvRateTitle = findViewById(R.id.tv_rate_title);
            AutoLayoutUtil.setTextSize(tvRateTitle, 54);
        }
    }

    /**
     * 初始化反馈界面视图。
     */
    private void initAdviceViews() {
        // Runs only from showAdvice, so these advice fields stay null until a rating of three or
        // fewer opens the form.
        adviceLayout = findViewById(R.id.rl_advice);
        adviceCloseLayout = findViewById(R.id.rl_btn_advice_close);
        adviceCloseLayout.setOnTouchListener(new BBAnimatorUtil.OnScaleAndSoundTouchListener());
        adviceCloseLayout.setOnClickListener(this);
        curLengthText = findViewById(R.id.tv_advice_cur_length);
        submitButton = findViewById(R.id.tv_btn_submit);
        submitButton.setOnClickListener(this);
        adviceEditText = findViewById(R.id.et_advice_text);
        EditText editText = adviceEditText;
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the raw length after every edit, including spaces that submitFeedback
                // later trims.
                curLengthText.setText(String.valueOf(s.length()));
            }
        });
    }

    /**
     * 点击星星后的统计与后续流程分发。
     *
     * @param index 用户点击的星数对应索引
     * @param view  当前星星视图
     */
    private void onStarClick(int index, View view) {
        // Converts the zero-based index into a star count from 1 to 5.
        selectStars(index + 1);
    }

    /**
     * 处理星星选中、统计与后续流程。
     *
     * @param count 用户选择的星数
     */
    private void selectStars(int count) {
        // The label joins the count, e.g. the third star records "click_start3".
        RateStats.getInstance().record("1", "click_start" + count);
        int size = starLayouts.size();
        for (int i = 0; i < size; i++) {
            // Child 1 is the lit star layer set in applyBackgrounds; for count 3, stars 0 to 2
            // show it and stars 3 and 4 hide it, leaving child 0 visible.
            if (i < count) {
                (starLayouts.get(i)).getChildAt(1).setVisibility(View.VISIBLE);
            } else {
                (starLayouts.get(i)).getChildAt(1).setVisibility(View.INVISIBLE);
            }
        }
        /**
         * 防止连续点击引起的动画问题，移除星星的点击事件监听
         */
        for (RelativeLayout starLayout : starLayouts) {
            // No code restores these listeners, so each instance accepts a single rating.
            starLayout.setOnClickListener(null);
        }
        playStarAnimation(count, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animator) {
            }

            @Override
            public void onAnimationEnd(@NonNull Animator animator) {
                // The set ends when its last animator ends; for count 3 that is 240 ms delay plus
                // 400 ms, and this adds 200 ms more.
                ResourceUtils.postDelayed(() -> finishAfterStars(count), 200);
            }

            private void finishAfterStars(int count) {
                // The delayed runnable can fire after the user has already closed the screen; this
                // guard stops it from showing the form or finishing a second time.
                if (RateGuideActivity.this.isFinishing() || RateGuideActivity.this.isDestroyed()) {
                    return;
                }
                // Ratings of 1 to 3 take this branch; 4 and 5 take the else.
                if (count <= 3) {
                    if (AppStateUtil.canShowAdvice()) {
                        AnalysisManager.recordEvent("015b19c6-cc7b-42f1-922d-1bab518afcc1");
                        showAdvice();
                    } else {
                        // When the form cannot be shown, the rating still ends with a success
                        // toast and closes.
                        DebugToast.showToast(R.string.rate_btn_submit_success);
                        finish();
                    }
                } else {
                    // Set before finish so onDestroy skips onGuideCancel; the low-rating path
                    // never sets it, so those visits are reported as cancelled.
                    submitted = true;
                    RateStats.getInstance().onGoodRate();
                    // Uses the context from AppContextHolder rather than this Activity, which
                    // finishes on the next line; the callback reports onRateJumpDone when
                    // RateExitHandler calls it.
                    new RateExitHandler().launch(AppContextHolder.getContext(), () -> {
                        RateStats.getInstance().onRateJumpDone();
                        return null;
                    });
                    finish();
                }
            }

            @Override
            public void onAnimationCancel(@NonNull Animator animator) {
            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animator) {
            }
        });
        // Recorded right after the animation starts, before the branch runs; the value is the
        // count plus a fixed suffix, e.g. "4星".
        AnalysisManager.recordEvent("3e574c88-76ff-4995-a8b0-e61613edf658", count + "星");
    }

    /**
     * 为 Rate 界面各视图设置背景图。
     */
    private void applyBackgrounds() {
        // Backgrounds come from RateBackgrounds at runtime rather than from the layout.
        rateBgLayout.setBackground(RateBackgrounds.INSTANCE.getRateBg());
        rateCloseLayout.setBackground(RateBackgrounds.INSTANCE.getCloseBg());
        for (int i = 0; i < starLayouts.size(); i++) {
            RelativeLayout star = starLayouts.get(i);
            RelativeLayout starLayout = star;
            // Each star container needs at least two children: 0 is the unlit star and 1 the lit
            // one that selectStars toggles.
            View starBack = starLayout.getChildAt(0);
            starBack.setBackground(RateBackgrounds.INSTANCE.getStarBg());
            View starFront = starLayout.getChildAt(1);
            starFront.setBackground(RateBackgrounds.INSTANCE.getStarLightBg());
        }
    }

    /**
     * 点亮星星动效
     *
     * @param count    亮星数量
     * @param listener 动画执行进度监听
     */
    private void playStarAnimation(int count, Animator.AnimatorListener listener) {
        // Stops any running set before the field is replaced, so an older set cannot keep running
        // untracked.
        cancelStarAnimation();
        List<Animator> animators = new ArrayList<>(count);
        for (int i = 0; i < starLayouts.size(); i++) {
            View starLayout = starLayouts.get(i);
            if (i < count) {
                Animator animator = createPopAnimator(starLayout);
                // Staggers the pops by 120 ms: star 0 starts at once and star 4 at 480 ms.
                animator.setStartDelay(i * 120L);
                animators.add(animator);
            } else {
                // Full scale keeps the unlit background visible. For count 2, stars 2 to 4 stay
                // unlit.
                starLayout.setScaleX(1);
                starLayout.setScaleY(1);
            }
        }
        // A single set carries the listener, so its end callback fires once for all stars rather
        // than once per star.
        starAnimatorSet = new AnimatorSet();
        starAnimatorSet.playTogether(animators);
        starAnimatorSet.addListener(listener);
        starAnimatorSet.start();
    }

    /**
     * 取消星星点亮动画，避免快速重复点击导致叠加执行。
     */
    private void cancelStarAnimation() {
        // The field is null until the first play, hence the null check.
        if (starAnimatorSet != null && starAnimatorSet.isRunning()) {
            starAnimatorSet.cancel();
        }
    }

    /**
     * 重置星星视图的缩放，作为动画起始状态。
     *
     * @param target 需要重置的星星视图
     */
    private void resetScale(View target) {
        // Scale 0 hides the whole container, unlit layer included, until its delayed pop starts.
        target.setScaleX(0);
        target.setScaleY(0);
    }

    /**
     * 创建星星缩放出现动画。
     *
     * @param target 需要执行动画的视图
     * @return 构建好的缩放动画
     */
    private ObjectAnimator createPopAnimator(View target) {
        resetScale(target);
        // The property names resolve to View.setScaleX and setScaleY on the target.
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 0.0F, 1.0F);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 0.0F, 1.0F);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(target, scaleX, scaleY);
        // The overshoot makes each star grow past full size briefly before settling at 1.0.
        animator.setInterpolator(new OvershootInterpolator());
        animator.setDuration(400);
        return animator;
    }

    /**
     * 发送意见反馈
     */
    private void submitFeedback() {
        // Text that is empty or only whitespace makes the submit button do nothing, with no
        // message.
        String content = adviceEditText.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // Without a network the form stays open with its text, and only a toast is shown.
        if (!NetUtil.isNetActive()) {
            DebugToast.showText(ResourceUtils.getString(R.string.common_no_network_call_parent_tips));
            return;
        }
        AnalysisManager.recordEvent("fcd7aead-e724-49fa-b1ba-78e3bcca1557");
        // The request carries the trimmed text plus device and app details, sent to the URL from
        // getFeedbackUrl.
        RateApi.getService().postFeedback(getFeedbackUrl(),
                        DeviceUtil2.getDeviceId(App.getInstance()),
                        "",
                        ResourceUtils.getAppKey(),
                        "",
                        "9",
                        content,
                        AppStateUtil.getVersionName(),
                        AppContextHolder.getVersionCode() + "",
                        ResourceUtils.getChannel(),
                        NetUtil.getTenDigitsTime())
                .subscribeOn(Schedulers.io())
                .subscribe(new BBResponseObserver<BaseRespBean>() {
                    // The reply is only logged; nothing on screen depends on it.
                    @Override
                    public void onSuccess(@io.reactivex.annotations.NonNull BaseRespBean baseRespBean) {
                        super.onSuccess(baseRespBean);
                        LogUtil2.log("onSuccess");
                    }

                    @Override
                    public void onFailure(@Nullable Response<BaseRespBean> response,
                            @io.reactivex.annotations.NonNull Throwable throwable) {
                        super.onFailure(response, throwable);
                        LogUtil2.log("onFail" + throwable.getMessage());
                    }
                });
        // Closes right after subscribing, whatever the outcome; since the form is still visible,
        // finish shows the success toast before any reply arrives.
        finish();
    }

    /**
     * 显示反馈建议输入界面
     */
    private void showAdvice() {
        initAdviceViews();
        // Swaps the rating block for the form inside the same Activity.
        rateHolder.setVisibility(View.GONE);
        adviceLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 拼接反馈接口地址。
     *
     * @return 最终请求 URL
     */
    private String getFeedbackUrl() {
        // UrlUtil turns this relative path into the full request address.
        return UrlUtil.buildUrl("V2/Feedback/add");
    }

    @Override
    public void onClick(View v) {
        // 防快速点击
        if (ClickUtil.isFastClick(v)) {
            return;
        }
        // Views are matched by reference; before the form is shown adviceCloseLayout and
        // submitButton are null, so only the first branch can match.
        if (v == rateCloseLayout) {
            finish();
        } else if (v == adviceCloseLayout) {
            AnalysisManager.recordEvent("fa43ffa0-fd78-4110-96a1-1326760dd7f8");
            finish();
        } else if (v == submitButton) {
            submitFeedback();
        }
    }

    @Override
    public void onBackPressed() {
        // Records the back press before the default handling closes the screen.
        RateStats.getInstance().record("3", "onBackPressed");
        super.onBackPressed();
    }

    @Override
    public void finish() {
        // Shows the submit-success text whenever finish runs while the form is visible, including
        // after the form's close button or a back press.
        if (adviceLayout != null && adviceLayout.getVisibility() == View.VISIBLE) {
            DebugToast.showText(ResourceUtils.getString(R.string.magic_view_advice_btn_submit_success));
        }
        // Passes the launching intent's extras; start adds none of its own.
        StartProcessManager.getInstance().markDone("Rate", this, getIntent().getExtras());
        super.finish();
        // Reported after super.finish, and again on every call that reaches this method.
        RateStats.getInstance().onGuideFinish();
    }

    @Override
    protected void onDestroy() {
        // Only the four- or five-star branch sets submitted, so closing, back, and every low
        // rating reach onGuideCancel.
        if (!submitted) {
            RateStats.getInstance().onGuideCancel();
        }
        // Reports "Rate" done again with null extras; this runs on every destroy, even after
        // finish has already reported it.
        StartProcessManager.getInstance().markDone("Rate", this, null);
        super.onDestroy();
    }

    /**
     * 启动评分引导 Activity。
     *
     * @param context 启动上下文
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, RateGuideActivity.class);
        // NEW_TASK lets callers start this screen from a context that is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
