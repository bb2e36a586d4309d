/*
 * Runs a quiz dialog in which the user answers a question from MultipleComplexViewModel by typing
 * a number of up to two digits on an on-screen keypad. The view model pushes question text and
 * title through LiveData observed in initObserve. Digits collect in inputValue, and inputDigit
 * decides when a value is complete and passes it to checkAnswer, which judges it after 300 ms. A
 * right answer closes with SUCCESS. A wrong one shows an error mark, then either locks and closes
 * with FAIL once the configured maximum is reached or loads a new question a second later. The
 * inputLocked flag gates every click that onClick handles.
 */
package com.tech.bbs.verify.ui.multiplecomplex.activity;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.taldavex.magina.autolayout.AutoLayout;
import com.tech.bbs.utils.BBAnimatorUtil;
import com.tech.bbs.utils.ClickUtils;
import com.tech.bbs.utils.HandlerUtil;
import com.tech.bbs.utils.ToastUtil;
import com.tech.bbs.verify.base.R;
import com.tech.bbs.verify.base.analytics.Analytics;
import com.tech.bbs.verify.base.config.VerifyRequestCode;
import com.tech.bbs.verify.base.config.VerifyResultCode;
import com.tech.bbs.verify.base.config.VerifyType;
import com.tech.bbs.verify.base.data.bean.VerifyColorBean;
import com.tech.bbs.verify.base.data.bean.VerifyTitleBean;
import com.tech.bbs.verify.base.manager.VerifyShaJiaManager;
import com.tech.bbs.verify.base.ui.ViewModelActivity;
import com.tech.bbs.verify.base.util.VerifyConfig;
import com.tech.bbs.verify.base.util.VerifyLogUtils;

public class MultiComplexVerifyActivity extends ViewModelActivity<MultipleComplexViewModel> implements View.OnClickListener {
    private static final String TAG = "MultiSpeVerifyActivity";
    TextView questionText;
    TextView answerText;
    View number0Button;
    View number1Button;
    View number2Button;
    View number3Button;
    View number4Button;
    View number5Button;
    View number6Button;
    View number7Button;
    View number8Button;
    View number9Button;
    View closeButton;
    private View rootView;
    private RelativeLayout contentView;
    private CharSequence title;
    private int verifyType;
    private int titleKind;
    private int requestCode;
    private int voiceId;
    private boolean voiceEnabled;
    private VerifyColorBean colorConfig;
    /**
     * Starts true, so no click is accepted until onResume clears it 500 ms later; it is raised
     * again for each answer check.
     */
    boolean inputLocked = true;
    /**
     * Digits typed so far, read as one number; reset to 0 only after a wrong answer that does not
     * lock.
     */
    private int inputValue;
    private ImageView answerErrorView;
    /**
     * Incremented for every checked answer, right or wrong, and compared with VerifyConfig's max
     * error time after a wrong one.
     */
    int errorCount = 0;
    String trackingKey = "";
    /**
     * Answer checks are posted on this handler, so onBackPressed can drop a pending one with
     * removeCallbacksAndMessages.
     */
    Handler handler = new Handler();

    public MultiComplexVerifyActivity() {
    }

    private void inputDigit(int digit) {
        try {
            // Each digit shifts the value one decimal place: 4 then 2 gives 42.
            this.inputValue = this.inputValue * 10 + digit;
            // Values above 99 are neither shown nor checked, and inputValue is not reset here.
            if (this.inputValue <= 99 && this.viewModel != null) {
                // The last digit typed; for a one-digit value this is the whole value.
                int shouldInputLastDigit = this.inputValue % 10;
                int rightAnswer = this.viewModel.getAnswer();
                // With an answer of 0 the digit is neither shown nor checked, although inputValue
                // already includes it.
                if (rightAnswer == 0) {
                    return;
                }

                this.answerText.setText("" + this.inputValue);
                // Wait for a second digit when the first one matches the tens digit of the answer
                if (this.inputValue >= 10 || shouldInputLastDigit != rightAnswer / 10) {
                    // Example: for answer 42, a 4 waits because it equals 42 / 10, then a 2 makes
                    // 42 and it is checked; a 3 alone is checked at once and is wrong. For answer
                    // 7, a 7 is checked at once because the tens digit is 0, while a leading 0
                    // waits and a 7 after it still yields 7.
                    this.checkAnswer(this.inputValue);
                    return;
                }
            }

        } catch (Exception e) {
        }
    }

    private void checkAnswer(final int currentDigit) {
        // Locks input at once, so no digit is added while the 300 ms check is pending.
        this.inputLocked = true;
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The check is skipped if the view model or its question data is gone by the time
                // it runs.
                if (null != MultiComplexVerifyActivity.this.viewModel && null != ((MultipleComplexViewModel)MultiComplexVerifyActivity.this.viewModel).getQuestionLiveData()) {
                    int answerValue = MultiComplexVerifyActivity.this.viewModel.getAnswer();
                    // A 0 answer returns here before errorCount or inputLocked are touched.
                    if (answerValue == 0) {
                        return;
                    }

                    MultiComplexVerifyActivity.this.errorCount++;
                    // Success records analytics, plus a traffic event when the request code is
                    // APK_DOWNLOAD, before closing with SUCCESS.
                    if (answerValue == currentDigit) {
                        Analytics.get().onVerifySuccess(MultiComplexVerifyActivity.this.verifyType, MultiComplexVerifyActivity.this.requestCode, MultiComplexVerifyActivity.this.titleKind);
                        if (MultiComplexVerifyActivity.this.requestCode == VerifyRequestCode.APK_DOWNLOAD) {
                            Analytics.get().trafficVerifySuccess();
                        }

                        MultiComplexVerifyActivity.this.closeVerify(VerifyResultCode.SUCCESS);
                        VerifyShaJiaManager.get().recordClick("验证成功", MultiComplexVerifyActivity.this.trackingKey);
                        MultiComplexVerifyActivity.this.inputLocked = false;
                    } else {
                        MultiComplexVerifyActivity.this.answerErrorView.setVisibility(View.VISIBLE);
                        // The typed answer is cleared from view while the error mark shows.
                        MultiComplexVerifyActivity.this.answerText.setText("");
                        Analytics.get().onClickError(MultiComplexVerifyActivity.this.verifyType, MultiComplexVerifyActivity.this.requestCode, MultiComplexVerifyActivity.this.titleKind);
                        // Example: with a maximum of 3, the third wrong answer shows the lock tip,
                        // calls VerifyConfig.ipcLock and closes with FAIL; a right answer closes
                        // the dialog first, so it never reaches this point.
                        if (MultiComplexVerifyActivity.this.errorCount >= VerifyConfig.get().getMaxErrorTime()) {
                            ToastUtil.showToastLong(MultiComplexVerifyActivity.this.getString(R.string.verify_fail_lock_tip));
                            Analytics.get().onLock(MultiComplexVerifyActivity.this.verifyType, MultiComplexVerifyActivity.this.requestCode, MultiComplexVerifyActivity.this.titleKind);
                            VerifyConfig.ipcLock();
                            VerifyShaJiaManager.get().recordClick("验证失败", MultiComplexVerifyActivity.this.trackingKey);
                            MultiComplexVerifyActivity.this.closeVerify(VerifyResultCode.FAIL);
                            MultiComplexVerifyActivity.this.inputLocked = false;
                        } else if (MultiComplexVerifyActivity.this.viewModel != null) {
                            // Otherwise input is cleared, and after 1000 ms a new question is
                            // requested and input unlocked. showQuestion, the question observer,
                            // hides the error mark.
                            MultiComplexVerifyActivity.this.inputValue = 0;
                            HandlerUtil.postTaskDelay(() -> {
                                if (null != MultiComplexVerifyActivity.this.viewModel) {
                                    MultiComplexVerifyActivity.this.viewModel.generateQuestion();
                                    MultiComplexVerifyActivity.this.inputLocked = false;
                                }

                            }, 1000L);
                        }

                    }
                }
            }
        }, 300L);
    }

    @Override
    protected int getVerifyType() {
        return VerifyType.VERIFY_MULTI_COMPLEX;
    }

    @Override
    protected void handleIntent() {
        super.handleIntent();
        // Missing extras fall back to the defaults given here; verifyType, requestCode and
        // titleKind travel with every analytics event.
        this.title = this.getIntent().getCharSequenceExtra("TITLE");
        this.verifyType = this.getIntent().getIntExtra("VERIFY_TYPE", 1);
        this.titleKind = this.getIntent().getIntExtra("TITLE_KIND", 0);
        this.requestCode = this.getIntent().getIntExtra("REQUEST_CODE", 272);
        this.voiceEnabled = this.getIntent().getBooleanExtra("REQUEST_VOICE", true);
        this.voiceId = this.getIntent().getIntExtra("VOICE_ID", -1);
    }

    @Override
    protected void initData() {
        // The voice settings reach the view model before the title is loaded.
        this.viewModel.setSpecialMode(this.voiceEnabled);
        this.viewModel.setRawOverride(this.voiceId);
        this.viewModel.loadTitle(this.titleKind);
        Analytics.get().onVerifyShow(this.verifyType, this.requestCode, this.titleKind);
        VerifyShaJiaManager.get().recordShow(this.trackingKey);
    }

    @Override
    protected void initObserve() {
        super.initObserve();

        try {
            // Each new question goes to showQuestion and each title to applyTitle, but only while
            // this activity is at least started, as LiveData observation ties delivery to the
            // lifecycle owner.
            this.viewModel.getQuestionLiveData().observe(this, this::showQuestion);
            this.viewModel.getTitleLiveData().observe(this, this::applyTitle);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void initTitleView() {
        // Reads colorConfig, so initialize must already have filled it. The title text color comes
        // from that config.
        super.initTitleView();
        (this.titleView = this.findViewById(R.id.verify_title))
                .setTextColor(ContextCompat.getColor(this.getApplicationContext(), this.colorConfig.verifyTitleColor));
        // A rounded background, with radius 30 layout units scaled by AutoLayout.getScale(), is
        // drawn only when a title color string is configured.
        if (!TextUtils.isEmpty(this.colorConfig.titleDrawColor)) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.RECTANGLE);
            drawable.setCornerRadius(AutoLayout.getScale() * 30.0F);
            drawable.setColor(Color.parseColor(this.colorConfig.titleDrawColor));
            this.titleView.setBackground(drawable);
        }
    }

    private void applyTitle(VerifyTitleBean titleBean) {
        super.dealTitleView(titleBean, this.title, this.titleKind);
    }

    private void showQuestion(String question) {
        this.questionText.setText(question);
        // A new question hides the error mark left by a wrong answer.
        this.answerErrorView.setVisibility(View.GONE);
        this.showAnswer();
    }

    private void showAnswer() {
        this.answerText.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initialize() {
        super.initialize();
        // Fetched first, because the text colors set below and initTitleView both read it.
        this.colorConfig = this.mResConfig.getColorConfig();
        this.closeButton = this.findViewById(R.id.verify_id_close);
        this.questionText = this.findViewById(R.id.multi_complex_question_text);
        this.answerText = this.findViewById(R.id.multi_complex_answer_text);
        this.number0Button = this.findViewById(R.id.verify_answer_number0);
        this.number1Button = this.findViewById(R.id.verify_answer_number1);
        this.number2Button = this.findViewById(R.id.verify_answer_number2);
        this.number3Button = this.findViewById(R.id.verify_answer_number3);
        this.number4Button = this.findViewById(R.id.verify_answer_number4);
        this.number5Button = this.findViewById(R.id.verify_answer_number5);
        this.number6Button = this.findViewById(R.id.verify_answer_number6);
        this.number7Button = this.findViewById(R.id.verify_answer_number7);
        this.number8Button = this.findViewById(R.id.verify_answer_number8);
        this.number9Button = this.findViewById(R.id.verify_answer_number9);
        BBAnimatorUtil.setClickSound(this.number0Button);
        BBAnimatorUtil.setClickSound(this.number1Button);
        BBAnimatorUtil.setClickSound(this.number2Button);
        BBAnimatorUtil.setClickSound(this.number3Button);
        BBAnimatorUtil.setClickSound(this.number4Button);
        BBAnimatorUtil.setClickSound(this.number5Button);
        BBAnimatorUtil.setClickSound(this.number6Button);
        BBAnimatorUtil.setClickSound(this.number7Button);
        BBAnimatorUtil.setClickSound(this.number8Button);
        BBAnimatorUtil.setClickSound(this.number9Button);
        BBAnimatorUtil.setClickSound(this.closeButton);
        this.rootView = this.findViewById(R.id.verify_id_root_view);
        this.contentView = this.findViewById(R.id.verify_content_view);
        this.answerErrorView = this.findViewById(R.id.multi_complex_answer_error);

        // A failure to resolve a color is logged and setup continues.
        try {
            this.questionText.setTextColor(ContextCompat.getColor(this.getApplicationContext(), this.colorConfig.verifyQuestionColor));
            this.answerText.setTextColor(ContextCompat.getColor(this.getApplicationContext(), this.colorConfig.verifyQuestionColor));
        } catch (Exception e) {
            VerifyLogUtils.logException(e);
        }

        this.number1Button.setOnClickListener(this);
        this.number2Button.setOnClickListener(this);
        this.number3Button.setOnClickListener(this);
        this.number4Button.setOnClickListener(this);
        this.number5Button.setOnClickListener(this);
        this.number6Button.setOnClickListener(this);
        this.number7Button.setOnClickListener(this);
        this.number8Button.setOnClickListener(this);
        this.number9Button.setOnClickListener(this);
        this.number0Button.setOnClickListener(this);
        // In onClick, a click on the root view closes the dialog the same way as the close button.
        this.rootView.setOnClickListener(this);
        // Swallow clicks on the content so they do not reach the root view and close the dialog
        this.contentView.setOnClickListener(view -> {
        });
        this.closeButton.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // Drops a pending answer check so it cannot run after the dialog is cancelled.
        this.handler.removeCallbacksAndMessages(null);
        Analytics.get().cancel(this.verifyType, this.requestCode, this.titleKind);
        this.closeVerify(VerifyResultCode.CANCEL);
    }

    @Override
    public void onClick(View view) {

        // While locked, every keypad, root and close click is ignored.
        if (this.inputLocked) {
            return;
        }

         // Each keypad button passes its own digit to inputDigit.
         if (view == this.number1Button) {
            this.inputDigit(1);
        } else  if (view == this.number2Button) {
            this.inputDigit(2);
        } else   if (view == this.number3Button) {
            this.inputDigit(3);
        } else  if (view == this.number4Button) {
            this.inputDigit(4);
        } else   if (view == this.number5Button) {
            this.inputDigit(5);
        } else   if (view == this.number6Button) {
            this.inputDigit(6);
        } else   if (view == this.number7Button) {
            this.inputDigit(7);
        } else   if (view == this.number8Button) {
            this.inputDigit(8);
        } else if (view == this.number9Button) {
            this.inputDigit(9);
        } else  if (view == this.number0Button) {
            this.inputDigit(0);
        } else if (view == this.rootView || view == this.closeButton) {
            // A second close click within 500 ms of the last is dropped, so cancel analytics and
            // closeVerify are not repeated.
            if (ClickUtils.isFastDoubleClick(view, 500L)) {
                return;
            }

            Analytics.get().cancel(this.verifyType, this.requestCode, this.titleKind);
            VerifyShaJiaManager.get().recordClick("关闭弹窗", this.trackingKey);
            this.closeVerify(VerifyResultCode.CANCEL);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Input opens 500 ms after each resume, so taps made while the dialog appears are ignored.
        HandlerUtil.postTaskDelay(new Runnable() {
            @Override
            public void run() {
                MultiComplexVerifyActivity.this.inputLocked = false;
            }
        }, 500L);
        Analytics.get().viewActivating("验证框");
    }
}
