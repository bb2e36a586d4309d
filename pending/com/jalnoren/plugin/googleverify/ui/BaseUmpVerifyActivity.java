/*
 * Shared base for the two age-check screens. launch picks the year-picker or keypad subclass,
 * stores the callback in UmpVerifyManager and passes the required age and close-button flag as
 * extras; initData reads them back along with the current calendar year. Subclasses inflate
 * contentView, then call the helpers here to colour the prompt, mark the tip as required and show
 * or hide the close icon. A wrong answer goes through onInputError, which shakes the layout, makes
 * the subclass reset its input and reports to the listener. The lifecycle methods keep the prompt
 * sound in step with the screen and tell the listener when it opens and is destroyed.
 */
package com.jalnoren.plugin.googleverify.ui;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.jalnoren.app.App;
import com.jalnoren.base.BaseAppActivity;
import com.jalnoren.listeners.UmpVerifyListener;
import com.jalnoren.plugin.googleverify.R;
import com.jalnoren.plugin.googleverify.UmpVerifyManager;
import com.jalnoren.utils.AudioPlayer;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.base.proxy.ThreadManager;
import com.taldavex.magina.autolayout.LayoutScaler;

import java.util.Calendar;

public abstract class BaseUmpVerifyActivity extends BaseAppActivity {

    /**
     * Both subclasses also use this as the Once key for click debouncing, so the two screens share
     * one debounce window.
     */
    protected static final String TAG = "BaseUmpVerifyActivity";
    public static final String EXTRA_AGE = "KEY_AGE";
    public static final String EXTRA_SHOW_CLOSE = "KEY_SHOW_CLOSE";
    /**
     * 输错三次后，重新播放一次提示音
     */
    private static final int SHOW_AD_INTERVAL = 3;
    /**
     * 最大的年龄差
     */
    public static final int MAX_AGE_GAP = 200;
    /**
     * 默认的年龄
     */
    public static final int DEFAULT_AGE = 16;
    /**
     * 最小的出生年份,作为年龄选择的起点
     */
    public static final int MIN_BIRTH_YEAR = 1900;
    /**
     * 填充后的内容布局
     */
    protected View contentView;


    /**
     * Counts wrong answers since the last sound replay; it goes back to 0 on every third error,
     * not on a pass.
     */
    private int errorCount = 0;
    /**
     * Looked up lazily from contentView in shakeInput and reused afterwards.
     */
    protected View rootView;
    /**
     * Both subclasses treat the entered value as a birth year: it passes when currentYear minus
     * that year is at least age and at most MAX_AGE_GAP.
     */
    protected int age;
    protected int currentYear;
    protected boolean showClose;

    /**
     * Called from onInputError right after the shake, so each subclass returns its input widget to
     * its starting state.
     */
    protected abstract void resetInput();

    /**
     * Line count at or above which setupContentText uses the tighter 40 line height instead of 50.
     */
    protected abstract int getLineThreshold();

    /**
     * 输入年龄出错
     */
    protected void onInputError() {
        // 记录输错的次数，并对输错的次数累加
        errorCount += 1;
        // 输入框抖动
        shakeInput();
        // 恢复到初始状态
        resetInput();
        // 输错3次，就重新播放提示音
        if (errorCount >= SHOW_AD_INTERVAL) {
            // Resetting here makes the replay periodic: the sound plays again on the 3rd, 6th, 9th
            // error and so on, not on every error after the third.
            errorCount = 0;
            AudioPlayer.getInstance().play(R.raw.age_verify_show);
        }
        // 通知校验失败
        if (UmpVerifyManager.getListener() != null) {
            UmpVerifyManager.getListener().onVerifyError();
        }
    }

    /**
     * 输入框抖动效果
     */
    private void shakeInput() {
        // contentView must already be inflated by the subclass, or this lookup fails.
        if (null == rootView) {
            rootView = contentView.findViewById(R.id.ump_verify_root);
        }
        // Moves the layout 10 px left, 10 px right, then back to rest, all within 100 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(rootView, "translationX", -10, 10, 0);
        animator.setDuration(100);
        animator.start();
    }

    /**
     * 隐藏整个内容
     */
    protected void hideContent() {
        if (contentView != null) {
            // INVISIBLE rather than GONE keeps the layout space, so nothing around it shifts after
            // a pass.
            contentView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 打开年龄校验界面
     *
     * @param age         需要达到的年龄
     * @param interactive true是滑动选择，false是输入
     * @param showClose   是否展示关闭按钮
     * @param callback    回调
     */
    public static void launch(int age, boolean interactive, boolean showClose, UmpVerifyListener callback) {
        Activity activity = App.get().getCurrentActivity();
        // 回调传递
        UmpVerifyManager.setListener(callback);
        // The listener is stored before this check, so with no current activity nothing opens but
        // the previous listener is still replaced.
        if (activity != null) {
            Intent intent;
            if (interactive) {
                intent = new Intent(activity, UmpVerifyAgeSelectActivity.class);
            } else {
                intent = new Intent(activity, UmpVerifyAgeInputActivity.class);
            }
            intent.putExtra(EXTRA_AGE, age);
            intent.putExtra(EXTRA_SHOW_CLOSE, showClose);
            activity.startActivity(intent);
        }
    }


    @Override
    protected void initData() {
        super.initData();
        currentYear = Calendar.getInstance().get(Calendar.YEAR);
        // Missing extras fall back to DEFAULT_AGE 16 and a hidden close button.
        age = getIntent().getIntExtra(EXTRA_AGE, DEFAULT_AGE);
        showClose = getIntent().getBooleanExtra(EXTRA_SHOW_CLOSE, false);
    }

    /**
     * 按缩放比例设置文本的行高
     */
    private void adjustLineSpacing(int widthRatio, TextView textView) {
        // The target line height is the design value times the screen scale, and the extra spacing
        // is its difference from the font's own height: ratio 50 at scale 1.0 with a font height
        // of 42 adds 8 px, while a target below the font height gives a negative extra that
        // tightens the lines.
        int width = (int) (widthRatio * LayoutScaler.getScale());
        int spacing = textView.getPaint().getFontMetricsInt(null);
        if (width != spacing) {
            textView.setLineSpacing((float) (width - spacing), 1f);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 播放提示音
        ThreadManager.run(new Runnable() {
            @Override
            public void run() {
                AudioPlayer.getInstance().play(R.raw.age_verify_show);
            }
        });
        if (UmpVerifyManager.getListener() != null) {
            UmpVerifyManager.getListener().show();
        }
    }


    /**
     * 适配文本的长度
     */
    protected void setupContentText() {
        try {
            String txt = getString(R.string.ump_txt_content_part_1);
            String txtHl = getString(R.string.ump_txt_content_part_2);
            SpannableString ssHn = new SpannableString(txt);
            // Each span covers its whole part, so the body colour and the highlight colour meet
            // exactly where the two strings join.
            ssHn.setSpan(new ForegroundColorSpan(Color.parseColor("#4B5A95")), 0, ssHn.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            SpannableString ssHl = new SpannableString(txtHl);
            ssHl.setSpan(new ForegroundColorSpan(Color.parseColor("#13AEFE")), 0, ssHl.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append(ssHn).append(ssHl);
            TextView txtContent = contentView.findViewById(R.id.ump_verify_txt_content);
            txtContent.setText(ssb);
            // 文本加粗
            txtContent.getPaint().setFakeBoldText(true);
            // Deferred with post so the TextView has been laid out and getLineCount gives the real
            // count.
            txtContent.post(() -> {
                // 获取行数
                int lineCount = txtContent.getLineCount();
                // With a threshold of 4, three lines get a 50 line height, four get 40, and five
                // or more also drop the text to 36 px.
                adjustLineSpacing(lineCount >= getLineThreshold() ? 40 : 50, txtContent);
                if (lineCount >= 5) {
                    txtContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, 36);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加标记*红色
     */
    protected void addRequiredMarker() {
        try {
            // Prepends a red star to whatever the tips view already holds, so each call adds one
            // more star.
            TextView textView = contentView.findViewById(R.id.ump_verify_txt_tips);
            CharSequence content = textView.getText();
            // 创建SpannableStringBuilder
            SpannableStringBuilder builder = new SpannableStringBuilder();
            // 创建*号的SpannableString
            SpannableString star = new SpannableString("*");
            star.setSpan(new ForegroundColorSpan(Color.parseColor("#F96464")), 0, star.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // 将*号和原始文本添加到SpannableStringBuilder
            builder.append(star);
            builder.append(content);
            // 设置到TextView
            textView.setText(builder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Left empty so the back key cannot dismiss the check without a result.
     */
    @Override
    public void onBackPressed() {
        // 不响应返回键事件
    }


    /**
     * 根据参数显示或隐藏关闭按钮
     */
    protected void updateCloseIcon() {
        View imageView = contentView.findViewById(R.id.ump_verify_ic_close);
        // INVISIBLE keeps the icon's slot in the layout when it is hidden.
        imageView.setVisibility(showClose ? View.VISIBLE : View.INVISIBLE);
    }

    protected void logDebug(String text) {
        LogUtil.d(TAG, text);
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 停止提示音
        AudioPlayer.getInstance().stop();
        // 通知界面关闭
        if (UmpVerifyManager.getListener() != null) {
            UmpVerifyManager.getListener().close();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        AudioPlayer.getInstance().pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AudioPlayer.getInstance().resume();
    }


}
