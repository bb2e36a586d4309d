/*
 * Runs a multiplication check dialog. The view model supplies a two-factor question and six
 * two-digit options as LiveData int arrays, and the observers render them by mapping each digit to
 * an image from getDigitImages. Tapping an option shows its digits in the answer slot, tints them,
 * and after 300 ms compares the option with the product of the two factors. A correct answer
 * closes with 1. A wrong answer loads a new question, or locks and closes with 0 once errorCount
 * reaches the configured maximum. The close button, the back key and a tap on the root layout
 * report a cancel and close with -1.
 */
package com.ralbetec.jalnoren.verify.ui.multiple.activity;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.ralbetec.jalnoren.base.AppContextHolder;
import com.ralbetec.jalnoren.utils.BBAnimatorUtil;
import com.ralbetec.jalnoren.utils.ToastUtil;
import com.ralbetec.jalnoren.verify.base.analytics.Analytics;
import com.ralbetec.jalnoren.verify.base.data.bean.VerifyColorBean;
import com.ralbetec.jalnoren.verify.base.manager.VerifyFeedbackManager;
import com.ralbetec.jalnoren.verify.base.ui.ViewModelActivity;
import com.ralbetec.jalnoren.verify.base.util.ClickUtils;
import com.ralbetec.jalnoren.verify.base.util.VerifyConfig;
import com.ralbetec.jalnoren.verify.ui.multiple.R;

/**
 * <p>
 * 验证弹框
 */
public class MultiVerifyActivity extends ViewModelActivity<MultiVerifyViewModel> implements View.OnClickListener {
    public static final String TAG = "MultiVerifyActivity";
    /**
     * Set while a chosen answer waits for the 300 ms check. onClick ignores every tap while it is
     * true. It is cleared when the check runs and again 500 ms after each onResume.
     */
    public boolean answering = false;
    /**
     * Counts every answer that reaches the delayed check. It is compared with VerifyConfig's
     * maximum error count to decide when to lock.
     */
    public int errorCount = 0;
    public VerifyColorBean colorBean;
    public String text = "";
    public CharSequence title;
    public int verifyType;
    public int titleKind;
    public int requestCode;
    public int voiceId;
    //遮罩页面跟布局
    public RelativeLayout contentView;
    //关闭布局
    public View closeView;
    //题目图标
    public ImageView questionNumber1;
    public ImageView questionNumber2;
    //用户答案图标
    public ImageView userResult1;
    public ImageView userResult2;
    //答案数字图标
    public ImageView result1Number1;
    public ImageView result1Number2;
    public ImageView result2Number1;
    public ImageView result2Number2;
    public ImageView result3Number1;
    public ImageView result3Number2;
    public ImageView result4Number1;
    public ImageView result4Number2;
    public ImageView result5Number1;
    public ImageView result5Number2;
    public ImageView result6Number1;
    public ImageView result6Number2;
    //答案布局
    public View result1Layout;
    public View result2Layout;
    public View result3Layout;
    public View result4Layout;
    public View result5Layout;
    public View result6Layout;
    public TextView titleView;
    /**
     * Runs the delayed answer checks. Its callbacks are cleared on close and on back, so a pending
     * check cannot act after the dialog is dismissed.
     */
    public Handler handler = new Handler();

    @Override
    public int getVerifyType() {
        return 1;
    }

    @Override
    public void handleIntent() {
        super.handleIntent();
        // Missing extras fall back to defaults: verify type 1, title kind 0, request code 272 and
        // voice id -1. The title stays null when absent.
        title = getIntent().getCharSequenceExtra("TITLE");
        verifyType = getIntent().getIntExtra("VERIFY_TYPE", 1);
        titleKind = getIntent().getIntExtra("TITLE_KIND", 0);
        requestCode = getIntent().getIntExtra("REQUEST_CODE", 272);
        voiceId = getIntent().getIntExtra("VOICE_ID", -1);
    }

    @Override
    public void initData() {
        setTitleText();
        // The type and voice id go to the view model before loadQuestion, so the question is built
        // with them. One show event is then recorded for this type, request code and title kind.
        viewModel.setVerifyType(verifyType);
        viewModel.setVoiceId(voiceId);
        viewModel.loadQuestion();
        //曝光率
        Analytics.get().onVerifyShow(verifyType, requestCode, titleKind);
    }

    @Override
    public void initObserve() {
        super.initObserve();
        viewModel.getQuestion().observe(this, new Observer<int[]>() {
            @Override
            public void onChanged(int[] ints) {
                // Each factor indexes the digit image array directly, so both factors must lie in
                // 0..9.
                questionNumber1.setImageResource(viewModel.getDigitImages()[ints[0]]);
                questionNumber2.setImageResource(viewModel.getDigitImages()[ints[1]]);
            }
        });
        viewModel.getOptions().observe(this, new Observer<int[]>() {
            @Override
            public void onChanged(int[] ints) {
                // Every new option set also hides the previous answer, through showQuestion.
                showQuestion(ints);
            }
        });
    }

    @Override
    public void initialize() {
        super.initialize();
        //颜色设置
        colorBean = mResConfig.getColorConfig();
        //问号题目
        closeView = findViewById(R.id.verify_google_close);
        questionNumber1 = findViewById(R.id.verify_google_question_number1);
        questionNumber2 = findViewById(R.id.verify_google_question_number2);
        userResult1 = findViewById(R.id.verify_google_user_result1);
        userResult2 = findViewById(R.id.verify_google_user_result2);
        //答案布局
        result1Number1 = findViewById(R.id.verify_google_result1_number1);
        result1Number2 = findViewById(R.id.verify_google_result1_number2);
        result2Number1 = findViewById(R.id.verify_google_result2_number1);
        result2Number2 = findViewById(R.id.verify_google_result2_number2);
        result3Number1 = findViewById(R.id.verify_google_result3_number1);
        result3Number2 = findViewById(R.id.verify_google_result3_number2);
        result4Number1 = findViewById(R.id.verify_google_result4_number1);
        result4Number2 = findViewById(R.id.verify_google_result4_number2);
        result5Number1 = findViewById(R.id.verify_google_result5_number1);
        result5Number2 = findViewById(R.id.verify_google_result5_number2);
        result6Number1 = findViewById(R.id.verify_google_result6_number1);
        result6Number2 = findViewById(R.id.verify_google_result6_number2);
        result1Layout = findViewById(R.id.verify_google_result1_layout);
        result2Layout = findViewById(R.id.verify_google_result2_layout);
        result3Layout = findViewById(R.id.verify_google_result3_layout);
        result4Layout = findViewById(R.id.verify_google_result4_layout);
        result5Layout = findViewById(R.id.verify_google_result5_layout);
        result6Layout = findViewById(R.id.verify_google_result6_layout);
        //按钮加音效
        BBAnimatorUtil.setClickSound(result1Layout);
        BBAnimatorUtil.setClickSound(result2Layout);
        BBAnimatorUtil.setClickSound(result3Layout);
        BBAnimatorUtil.setClickSound(result4Layout);
        BBAnimatorUtil.setClickSound(result5Layout);
        BBAnimatorUtil.setClickSound(result6Layout);
        BBAnimatorUtil.setClickSound(closeView);
        contentView = findViewById(R.id.verify_content_view);
        // A tap on the root layout is handled in onClick as a cancel, not as an answer.
        contentView.setOnClickListener(this);
        //动态设置图标颜色
        try {
            // The question digits and the answer slot start in the question color. Any failure
            // while resolving the color is rethrown unchecked.
            questionNumber1.setColorFilter(ContextCompat.getColor(getApplicationContext(), colorBean.verifyQuestionColor));
            questionNumber2.setColorFilter(ContextCompat.getColor(getApplicationContext(), colorBean.verifyQuestionColor));
            userResult1.setColorFilter(ContextCompat.getColor(getApplicationContext(), colorBean.verifyQuestionColor));
            userResult2.setColorFilter(ContextCompat.getColor(getApplicationContext(), colorBean.verifyQuestionColor));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        //点击事件
        titleView = findViewById(R.id.verify_google_title);
        result1Layout.setOnClickListener(this);
        result2Layout.setOnClickListener(this);
        result3Layout.setOnClickListener(this);
        result4Layout.setOnClickListener(this);
        result5Layout.setOnClickListener(this);
        result6Layout.setOnClickListener(this);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fast repeat tap on close is dropped, so the cancel is not reported twice.
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // Pending checks are removed first, so the delayed runnable cannot reload, lock or
                // close again after this close.
                handler.removeCallbacksAndMessages(null);
                Analytics.get().cancel(verifyType, requestCode, titleKind);
                closeVerify(-1);
            }
        });
    }


    @Override
    public void onBackPressed() {
        // Behaves like the close button, but without the double-click guard.
        handler.removeCallbacksAndMessages(null);
        Analytics.get().cancel(verifyType, requestCode, titleKind);
        closeVerify(-1);
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored while a check is pending and until options have loaded. This includes
        // the dismiss tap on the root layout, which needs loaded options.
        if (answering) {
            return;
        }
        int[] value = viewModel.getOptions().getValue();
        if (value == null) {
            return;
        }
        if (v == contentView) {
            Analytics.get().cancel(verifyType, requestCode, titleKind);
            closeVerify(-1);
        } else {//答案选项
            int result;
            // Each option layout maps to the same index in the options array, so the array must
            // hold at least six entries. Any other view id is ignored.
            if (v.getId() == R.id.verify_google_result1_layout) {
                result = value[0];
            } else if (v.getId() == R.id.verify_google_result2_layout) {
                result = value[1];
            } else if (v.getId() == R.id.verify_google_result3_layout) {
                result = value[2];
            } else if (v.getId() == R.id.verify_google_result4_layout) {
                result = value[3];
            } else if (v.getId() == R.id.verify_google_result5_layout) {
                result = value[4];
            } else if (v.getId() == R.id.verify_google_result6_layout) {
                result = value[5];
            } else {
                return;
            }
            onOptionSelected(result);
        }
    }

    /**
     * 显示答案选项
     *
     * @param ints 选项
     */
    public final void showQuestion(int[] ints) {
        // Each option is split into a tens and a ones digit image. For example, 42 shows 4 then 2,
        // and 7 shows 0 then 7, so options must lie in 0..99.
        result1Number1.setImageResource(viewModel.getDigitImages()[ints[0] / 10]);
        result1Number2.setImageResource(viewModel.getDigitImages()[ints[0] % 10]);
        result2Number1.setImageResource(viewModel.getDigitImages()[ints[1] / 10]);
        result2Number2.setImageResource(viewModel.getDigitImages()[ints[1] % 10]);
        result3Number1.setImageResource(viewModel.getDigitImages()[ints[2] / 10]);
        result3Number2.setImageResource(viewModel.getDigitImages()[ints[2] % 10]);
        result4Number1.setImageResource(viewModel.getDigitImages()[ints[3] / 10]);
        result4Number2.setImageResource(viewModel.getDigitImages()[ints[3] % 10]);
        result5Number1.setImageResource(viewModel.getDigitImages()[ints[4] / 10]);
        result5Number2.setImageResource(viewModel.getDigitImages()[ints[4] % 10]);
        result6Number1.setImageResource(viewModel.getDigitImages()[ints[5] / 10]);
        result6Number2.setImageResource(viewModel.getDigitImages()[ints[5] % 10]);
        // Hides the answer slot, so each new question starts with it empty.
        userResult1.setVisibility(View.GONE);
        userResult2.setVisibility(View.GONE);
    }


    /**
     * 选择答案的处理
     *
     * @param option userAnswer
     */
    public final void onOptionSelected(int option) {
        // Shows the chosen value in the answer slot, using the same tens and ones split as the
        // options.
        userResult1.setImageResource(viewModel.getDigitImages()[option / 10]);
        userResult2.setImageResource(viewModel.getDigitImages()[option % 10]);
        userResult1.setVisibility(View.VISIBLE);
        userResult2.setVisibility(View.VISIBLE);
        checkAnswer(option);
    }


    @Override
    public void onResume() {
        super.onResume();
        Analytics.get().viewActivating("\u9a8c\u8bc1\u6846");
        if (titleView != null) {
            // Clears answering 500 ms after each resume. The post is skipped while titleView is
            // still unbound.
            titleView.postDelayed(() -> resetAnswering(), 500);
        }
    }

    private void resetAnswering() {
        answering = false;
    }

    /**
     * @param option 点击的答案
     */
    public final void checkAnswer(int option) {
        //更新答案颜色
        updateResultColors(option);
        //获取生成的题目
        answering = true;
        // The result is judged after 300 ms, so the tinted answer stays visible briefly. answering
        // keeps further taps blocked until then.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (viewModel == null) {
                    return;
                }
                // Re-reads the current question because the comparison uses its factors. For
                // example, a question of 6 and 7 accepts only the option 42.
                int[] value = viewModel.getQuestion().getValue();
                if (value == null) {
                    return;
                }
                // Incremented before the comparison, so correct answers are counted too.
                errorCount++;
                if (value[0] * value[1] == option) {
                    userResult1.setColorFilter(ContextCompat.getColor(getApplicationContext(), colorBean.verifyQuestionColor));
                    userResult2.setColorFilter(ContextCompat.getColor(getApplicationContext(), colorBean.verifyQuestionColor));
                    Analytics.get().onVerifySuccess(verifyType, requestCode, titleKind);
                    Analytics.get().onClickRight(verifyType, requestCode, titleKind);
                    // Request code 276 also reports a traffic verify success.
                    if (requestCode == 276) {
                        Analytics.get().trafficVerifySuccess();
                    }
                    closeVerify(1);
                } else {
                    userResult1.setColorFilter(ContextCompat.getColor(getApplicationContext(), colorBean.verifyResultColor));
                    userResult2.setColorFilter(ContextCompat.getColor(getApplicationContext(), colorBean.verifyResultColor));
                    // The short failure toast shows only when feedBackCorrect(false) returns
                    // false.
                    if (!VerifyFeedbackManager.feedBackCorrect(false)) {
                        ToastUtil.showToastShort(R.string.verify_google_check_failed);
                    }
                    Analytics.get().onClickError(verifyType, requestCode, titleKind);
                    // Example: with a maximum of 3, a wrong third answer locks through ipcLock and
                    // closes with 0, while earlier wrong answers load a new question.
                    if (errorCount >= VerifyConfig.get().getMaxErrorTime()) {
                        Analytics.get().onLock(verifyType, requestCode, titleKind);
                        ToastUtil.showToastLong(AppContextHolder.getAppContext().getString(R.string.verify_fail_lock_tip));
                        VerifyConfig.ipcLock();
                        closeVerify(0);
                    } else if (viewModel != null) { //继续答题
                        viewModel.loadQuestion();
                    }
                }
                // Cleared after every completed check, including the reload path, so the next
                // question accepts taps.
                answering = false;
            }
        }, 300);

    }

    /**
     * 结果颜色更新
     *
     * @param userAnswer userAnswer
     */
    public final void updateResultColors(int userAnswer) {
        // Tints the answer slot at once, before the delayed check. Nothing changes when no
        // question is loaded.
        int[] value = viewModel.getQuestion().getValue();
        if (value == null) {
            return;
        }
        if (value[0] * value[1] == userAnswer) {
            userResult1.setColorFilter(ContextCompat.getColor(getApplicationContext(), colorBean.verifyQuestionColor));
            userResult2.setColorFilter(ContextCompat.getColor(getApplicationContext(), colorBean.verifyQuestionColor));
        } else {
            userResult1.setColorFilter(ContextCompat.getColor(getApplicationContext(), colorBean.verifyResultColor));
            userResult2.setColorFilter(ContextCompat.getColor(getApplicationContext(), colorBean.verifyResultColor));
        }
    }


    public final void setTitleText() {
        TextView tv;
        // Title kinds 0, 1, 2 and 8 all set the parent title string, and any other kind leaves the
        // title as laid out. Kind 0 writes through the titleView field, while 1, 2 and 8 look the
        // view up by id.
        if (this.titleKind != 0) {
            tv = findViewById(R.id.verify_google_title);
            if (this.titleKind != 1 && this.titleKind != 2) {
                if (this.titleKind == 8) {
                    tv.setText(R.string.verify_google_title_parent);
                    return;
                } else {
                    return;
                }
            }
        } else {
            tv = titleView;
        }

        tv.setText(R.string.verify_google_title_parent);
    }
}
