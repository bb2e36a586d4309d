/*
 * Shared base for the age-verification screens: it reads the Intent extras, loads the age config
 * and its resources, inflates the portrait or landscape layout into rootView, and handles wrong
 * answers. Subclasses call super.initialize() first and then find their views under rootView, and
 * setupContent, addRedAsteriskToTips and updateCloseIcon all read it. Both subclasses apply the
 * same age window, minAge to MAX_AGE_GAP, and report a wrong answer through onVerifyFailed. That
 * method either closes the screen in age-filter mode or shakes the content, calls the subclass
 * resetState and counts failures. Sound effects follow the activity lifecycle through SoundUtil.
 */
package com.tech.bbs.verify.ui.age.activity;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.tech.bbs.autolayout.widget.AutoStrokeTextView;
import com.tech.bbs.verify.base.analytics.Analytics;
import com.tech.bbs.verify.base.config.VerifyResultCode;
import com.tech.bbs.verify.base.config.age.IAgeVerifyConfig;
import com.tech.bbs.verify.base.data.bean.VerifyAgeResBean;
import com.tech.bbs.verify.base.manager.VerifyResourceManager;
import com.tech.bbs.verify.base.ui.ViewModelActivity;
import com.tech.bbs.verify.base.util.AutoLayoutBuilder;
import com.tech.bbs.utils.SoundUtil;
import com.tech.bbs.verify.base.util.VerifyConfig;
import com.tech.bbs.verify.base.util.VerifyLogUtils;
import com.tech.bbs.verify.base.R;
import com.taldavex.magina.autolayout.AutoLayout;
import com.taldavex.magina.autolayout.widget.AutoTextView;

import java.util.Calendar;

/**
 * 类型选择进行UMP验证的根Activity
 */
public abstract class BaseUmpVerifyActivity extends ViewModelActivity<AgeViewModel> {
    /**
     * Also used by the subclasses as their Once click-throttle tag, so every subclass uses the
     * same tag.
     */
    public static final String TAG = "BaseUmpVerifyActivity";
    //最大失败次数
    public static final int MAX_FAIL_COUNT = 3;
    //最大允许的年龄
    public static final int MAX_AGE_GAP = 200;
    //最小允许的年份
    public static final int MIN_YEAR = 1900;
    //失败的次数
    public int failCount = 0;
    //当前年份
    public int currentYear;
    //允许的最小年龄
    public int minAge;

    /**
     * Null when no age config is registered; initialize checks this before playing the show sound.
     */
    public VerifyAgeResBean resBean;

    /**
     * Looked up lazily by shakeContent on its first call.
     */
    public View contentView;
    public boolean showClose;
    /**
     * The inflated layout; null until initialize runs, and subclasses return early when it stays
     * null.
     */
    public View rootView;
    //内容标题
    public CharSequence titleText;
    //副标题
    public CharSequence subTitle;
    //是否是年龄筛选模式
    public boolean isAgeFilterMode;
    //年龄验证的配置
    public IAgeVerifyConfig ageVerifyConfig;

    /**
     * 重置错误状态、文字状态
     */
    protected abstract void resetState();

    public abstract int getMaxLineCount();

    /**
     * Each call prepends another red "*" to the tips text, so it should run once per inflation;
     * errors such as a missing view are logged.
     */
    public void addRedAsteriskToTips() {
        try {
            TextView verifyUiAgeTxtTips = rootView.findViewById(R.id.verify_ui_age_txt_tips);
            CharSequence oldStr = verifyUiAgeTxtTips.getText();
            SpannableStringBuilder newSb = new SpannableStringBuilder();
            SpannableString ss = new SpannableString("*");
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#F96464")), 0, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            newSb.append(ss);
            newSb.append(oldStr);
            verifyUiAgeTxtTips.setText(newSb);
        } catch (Exception e) {
            VerifyLogUtils.logException(e);
        }
    }

    /**
     * 对内容文字设置颜色和行间距
     */
    public void setupContent() {
        try {
            AutoTextView verifyTxtContent = rootView.findViewById(R.id.verify_ui_age_txt_content);
            // A non-empty SUB_TITLE extra replaces the two resource strings entirely, and then no
            // colour spans are applied.
            if (!TextUtils.isEmpty(subTitle)) {
                verifyTxtContent.setText(subTitle);
            } else {
                String contentPart1 = getString(resBean.resContentPart1);
                String contentPart2 = getString(resBean.resContentPart2);
                SpannableString span1 = new SpannableString(contentPart1);
                span1.setSpan(new ForegroundColorSpan(Color.parseColor("#4B5A95")), 0, span1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                SpannableString span2 = new SpannableString(contentPart2);
                span2.setSpan(new ForegroundColorSpan(Color.parseColor("#13AEFE")), 0, span2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                spannableStringBuilder.append(span1).append(span2);
                verifyTxtContent.setText(spannableStringBuilder);
            }
            verifyTxtContent.getPaint().setFakeBoldText(true);
            // Posted so the line count is read after layout, since getLineCount reports 0 before
            // the text is laid out.
            verifyTxtContent.post(new Runnable() {
                @Override
                public void run() {
                    int lineCount = verifyTxtContent.getLineCount();
                    int lineSpacing;
                    //达到要求的行数时使用较小的行间距
                    if (lineCount >= getMaxLineCount()) {
                        // With getMaxLineCount() at 3 in the select screen, three lines already
                        // switch to 40; the input screen needs four.
                        lineSpacing = 40;
                    } else {
                        lineSpacing = 50;
                    }
                    applyLineSpacingTo(lineSpacing, verifyTxtContent);
                    // Five or more lines also shrink the text to unit size 36, independent of the
                    // per-screen threshold.
                    if (lineCount >= 5) {
                        verifyTxtContent.setUnitTextSize(36f);
                    }
                }
            });
            AutoStrokeTextView atvTitle = findViewById(R.id.verify_ui_age_txt_title);
            // Without a title view or a non-empty TITLE extra, the layout's own title text stays.
            if (atvTitle != null) {
                if (!TextUtils.isEmpty(titleText)) {
                    atvTitle.setStrokeText(titleText);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void applyLineSpacingTo(int lineSpacing, TextView verifyUiAgeTxtContent) {
        float unitTextSize = AutoLayout.getScale();
        // Target line height in pixels: for example, spacing 40 at scale 1.5 gives 60.
        int scaledLineHeight = (int) (lineSpacing * unitTextSize);
        //读取默认的行间距
        int fontMetricsInt = verifyUiAgeTxtContent.getPaint().getFontMetricsInt(null);
        if (scaledLineHeight != fontMetricsInt) {
            // setLineSpacing adds the difference to the font's own line height, so a 48-pixel font
            // height with target 60 adds 12; a taller font gives a negative value that tightens
            // lines. Skipped when the two already match.
            verifyUiAgeTxtContent.setLineSpacing(scaledLineHeight - fontMetricsInt, 1f);
        }
    }


    @Override
    protected void handleIntent() {
        super.handleIntent();
        // The year is read once here, so every age on this screen is computed against the year at
        // screen start.
        currentYear = Calendar.getInstance().get(Calendar.YEAR);
        // Defaults are minimum age 16, close button hidden and no filter mode; a missing TITLE or
        // SUB_TITLE gives null, which setupContent treats as empty.
        minAge = getIntent().getIntExtra("KEY_AGE", 16);
        showClose = getIntent().getBooleanExtra("KEY_SHOW_CLOSE", false);
        titleText = getIntent().getCharSequenceExtra("TITLE");
        subTitle = getIntent().getCharSequenceExtra("SUB_TITLE");
        isAgeFilterMode = getIntent().getBooleanExtra("KEY_IS_AGE_FILTER_MODE", false);
    }

    public void logDebug(String content) {
        VerifyLogUtils.logDebug(content);
    }

    @Override
    protected void initObserve() {
        super.initObserve();
    }

    @Override
    protected void initResConfig() {
        super.initResConfig();
        ageVerifyConfig = VerifyResourceManager.getAgeVerifyConfig();
        // Without a config the screen closes with FAIL and resBean stays null.
        if (ageVerifyConfig == null) {
            VerifyLogUtils.logException(new IllegalStateException("未注入验证框资源"));
            closeVerify(VerifyResultCode.FAIL);
            return;
        }
        resBean = ageVerifyConfig.getResBean();
    }

    @Override
    protected void initialize() {
        // super.initialize runs first; then the stub for the current orientation is inflated, and
        // since a ViewStub removes itself when inflated this works only once per activity.
        super.initialize();
        //按横竖屏加载对应的布局
        rootView = ((ViewStub) findViewById(AutoLayoutBuilder.get().isOrientationLandscape(this)
                ? R.id.verify_ui_age_type_select_landscape : R.id.verify_ui_age_type_select_portrait)).inflate();
        // The show sound plays only outside age-filter mode and only when resources were loaded.
        if (resBean != null && !isAgeFilterMode) {
            SoundUtil.get().playEffect(resBean.rawShow);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Records the show event each time the activity is created.
        Analytics.get().ageVerifyShow();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases sound effects and clears the shared in-age-verify flag when the screen goes
        // away.
        SoundUtil.get().releaseEffect();
        VerifyConfig.get().setInAgeVerify(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SoundUtil.get().onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SoundUtil.get().onResume();
    }

    public void onVerifyFailed() {
        // Filter mode allows no retry: a single wrong answer closes with FAIL.
        if (isAgeFilterMode) {
            closeVerify(VerifyResultCode.FAIL);
        } else {
            // Example: the third wrong answer brings failCount to 3, so it resets to 0 and the
            // show sound replays as a hint; resetState is the subclass hook that restores the
            // picker or clears the input.
            failCount++;
            shakeContent();
            resetState();
            //给出选择错误的提示
            if (failCount >= MAX_FAIL_COUNT) {
                failCount = 0;
                SoundUtil.get().playEffect(resBean.rawShow);
            }
        }
        //结果统计
        Analytics.get().ageVerifyResult("失败");
    }

    public final void shakeContent() {
        if (contentView == null) {
            contentView = rootView.findViewById(R.id.verify_content_view);
        }
        // Moves the content 10 pixels left, then right, then back to 0 over 100 ms, so it ends
        // where it started.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(contentView, "translationX", -10, 10, 0);
        objectAnimator.setDuration(100);
        objectAnimator.start();
    }

    /**
     * The age screens take their layout from the age config: the select layout for layout type 3,
     * else the input layout.
     */
    @Override
    protected int getLayout() {
        // The first argument is true in portrait; the second is whether getLayoutType() returns 3.
        return ageVerifyConfig.getVerifyLayoutId(!AutoLayoutBuilder.get().isOrientationLandscape(this),
                getLayoutType() == 3);
    }

    @Override
    protected AgeViewModel getViewModel() {
        return new AgeViewModel(getApplication());
    }

    public void hideRootView() {
        if (rootView != null) {
            // INVISIBLE keeps the layout's space; both subclasses call this just before closing on
            // success.
            rootView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 屏蔽返回键
     */
    @Override
    public void onBackPressed() {

    }

    public void updateCloseIcon() {
        View icClose = rootView.findViewById(R.id.verify_ui_age_ic_close);
        // INVISIBLE rather than GONE, so the close icon's space stays reserved when showClose is
        // false.
        icClose.setVisibility(showClose ? View.VISIBLE : View.INVISIBLE);
    }
}
