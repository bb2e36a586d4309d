/*
 * Runs a multiplication gate: the view model supplies two digits, shown as images, and the user
 * taps a ten-key pad to enter their product. Each tap goes through onClick into handleDigitInput,
 * which builds inputValue, draws it with the same digit images and tints it by whether it matches.
 * Once the entry is complete or already wrong, verifyAnswer checks it after 300 ms. A pass returns
 * result 1 and stores the unlock time, and each wrong answer moves to a new question until the
 * configured error limit returns 0 and locks. The close button, the back key and a tap outside the
 * content all return -1, while clickLocked drops taps until 500 ms after each resume and while a
 * check is pending.
 */
package com.ralbetec.jalnoren.verify.activity.multi.inland;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.ralbetec.jalnoren.autolayout.widget.AutoStrokeTextView;
import com.ralbetec.jalnoren.verify.R;
import com.ralbetec.jalnoren.verify.activity.ViewModelActivity;
import com.ralbetec.jalnoren.verify.activity.multi.MultiVerifyViewModel;
import com.ralbetec.jalnoren.verify.base.analytics.AnalyticsManager;
import com.ralbetec.jalnoren.verify.base.config.VerifyConfig;
import com.ralbetec.jalnoren.verify.base.result.ResultManager;
import com.ralbetec.jalnoren.verify.base.utils.ThreadUtils;
import com.ralbetec.jalnoren.verify.base.utils.ToastUtils;
import com.ralbetec.jalnoren.verify.bean.QuestionInfo;
import com.ralbetec.jalnoren.verify.utils.OrientationUtils;
import com.ralbetec.jalnoren.verify.utils.VerifyHelper;

public class InLandMultiVerifyActivity extends ViewModelActivity<MultiVerifyViewModel>
        implements View.OnClickListener {

    public static final String TAG = "InLandMultiVerifyActivity";

    /**
     * Title passed in by the caller; when non-empty it takes priority over any title from the
     * question info in onTitleUpdate.
     */
    public String title;
    /**
     * All three come from the intent and are passed to every analytics report; requestCode also
     * keys the ResultManager callback.
     */
    public int verifyType, titleKind, requestCode;
    public boolean requestVoice;

    public ImageView questionNumber1View;
    public ImageView questionNumber2View;
    public ImageView userResult1View;
    public ImageView userResult2View;

    public View number0Layout;
    public View number1Layout;
    public View number2Layout;
    public View number3Layout;
    public View number4Layout;
    public View number5Layout;
    public View number6Layout;
    public View number7Layout;
    public View number8Layout;
    public View number9Layout;

    public View closeButton;

    public AutoStrokeTextView titleView;

    public View rootView;
    public RelativeLayout contentLayout;

    public ImageView multiImageView;

    /**
     * Digits entered so far as one number, e.g. taps 5 then 6 give 56; reset to 0 only when a
     * wrong answer moves to the next question.
     */
    public int inputValue;
    /**
     * Runs the delayed answer check; the close and back paths clear it so a pending check cannot
     * report after the user has left.
     */
    public Handler handler = new Handler();
    // While true, digit clicks are ignored
    public boolean clickLocked = true;
    /**
     * Counts checks across all questions of this activity and is never reset, so the error limit
     * applies to the whole session.
     */
    public int errorCount = 0;
    public String inputText = "";

    /**
     * When the title wraps to two or more lines, shrinks it to size 36 and swaps in the question's
     * short title if a question info is given.
     */
    private void updateTitleText(QuestionInfo questionInfo) {
        if (titleView.getLineCount() >= 2) {
            titleView.setTextUnitSize(36);
            if (questionInfo != null) {
                titleView.setText(questionInfo.getShortTitle());
            }
        }
    }


    @Override
    public void initViews() {
        closeButton = findViewById(R.id.close);
        questionNumber1View = findViewById(R.id.question_number1);
        questionNumber2View = findViewById(R.id.question_number2);
        userResult1View = findViewById(R.id.user_result1);
        userResult2View = findViewById(R.id.user_result2);
        number0Layout = findViewById(R.id.number0_layout);
        number1Layout = findViewById(R.id.number1_layout);
        number2Layout = findViewById(R.id.number2_layout);
        number3Layout = findViewById(R.id.number3_layout);
        number4Layout = findViewById(R.id.number4_layout);
        number5Layout = findViewById(R.id.number5_layout);
        number6Layout = findViewById(R.id.number6_layout);
        number7Layout = findViewById(R.id.number7_layout);
        number8Layout = findViewById(R.id.number8_layout);
        number9Layout = findViewById(R.id.number9_layout);
        number0Layout = findViewById(R.id.number0_layout);
        rootView = findViewById(R.id.root);
        contentLayout = findViewById(R.id.rlContent);
        multiImageView = findViewById(R.id.ivMulti);

        // Question digits and entry digits start in the same colour; handleDigitInput retints the
        // entry digits as the user types.
        questionNumber1View.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.verify_question));
        questionNumber2View.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.verify_question));

        userResult1View.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.verify_question));
        userResult2View.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.verify_question));

        multiImageView.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.verify_multi));

        titleView = findViewById(R.id.title);
        titleView.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.verify_title));

        number1Layout.setOnClickListener(this);
        number2Layout.setOnClickListener(this);
        number3Layout.setOnClickListener(this);
        number4Layout.setOnClickListener(this);
        number5Layout.setOnClickListener(this);
        number6Layout.setOnClickListener(this);
        number7Layout.setOnClickListener(this);
        number8Layout.setOnClickListener(this);
        number9Layout.setOnClickListener(this);
        number0Layout.setOnClickListener(this);
        // Tapping the root backdrop dismisses the gate through onClick.
        rootView.setOnClickListener(this);
        // An empty listener makes the content area clickable, so taps inside it are consumed there
        // and do not fall through to the root dismissal.
        contentLayout.setOnClickListener(view -> {
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancels any pending answer check before reporting the close.
                handler.removeCallbacksAndMessages(null);
                ResultManager.getInstance().onResult(requestCode, -1, null);
                AnalyticsManager.getInstance().reportClose(verifyType, requestCode, titleKind);
                setResult(-1);
                finish();
            }
        });
    }

    public final void hideResultImages(){
        userResult1View.setVisibility(View.GONE);
        userResult2View.setVisibility(View.GONE);
    }
    /**
     * Falls back to the banner string at size 44 only when no caller title exists; a caller title
     * keeps the current text size.
     */
    public final void showDefaultTitle() {
        if (TextUtils.isEmpty(title)) {
            title = getString(R.string.verify_title_pay_banner);
            titleView.setTextUnitSize(44);
        }
        titleView.setText(title);
        onTitleLoaded(null);
    }

    public final void showPayBannerTitle(TextView loadingTv) {
        if (TextUtils.isEmpty(title)) title = getString(R.string.verify_pay_banner_title);
        loadingTv.setVisibility(View.VISIBLE);
        loadingTv.setText(title);
    }

    /**
     * Unlike showTitleFromBean, leaves the text size as it is.
     */
    public final void showBeanTitle(QuestionInfo questionInfo) {
        titleView.setText(questionInfo.getTitle());
        onTitleLoaded(questionInfo);
    }

    public final void showTitleFromBean(QuestionInfo questionInfo) {
        titleView.setTextUnitSize(44);
        titleView.setText(questionInfo.getTitle());
        onTitleLoaded(questionInfo);
    }

    public final void onTitleLoaded(QuestionInfo questionInfo) {

    }

    @Override
    public int getLayoutId() {
        // Picks the landscape or portrait layout from the orientation at the time the layout is
        // requested.
        return OrientationUtils.getInstance().isLandscape(this) ?
                R.layout.verify_activity_multi_spe : R.layout.verify_activity_multi_spe_portrait;
    }

    @Override
    public void initIntentParams() {
        // Missing extras fall back to the defaults given here.
        title = getIntent().getStringExtra("TITLE");
        verifyType = getIntent().getIntExtra("VERIFY_TYPE", 1);
        titleKind = getIntent().getIntExtra("TITLE_KIND", 0);
        requestCode = getIntent().getIntExtra("REQUEST_CODE", 272);
        requestVoice = getIntent().getBooleanExtra("REQUEST_VOICE", true);

    }

    @Override
    public void loadData() {
        viewModel.setDifficulty(verifyType);
        viewModel.setAutoStart(requestVoice);
        viewModel.startMode(titleKind);
        AnalyticsManager.getInstance().reportStart(verifyType, requestCode, titleKind);
    }

    @Override
    public void observeData() {
        try {
            viewModel.getQuestionData().observe(this, new Observer<int[]>() {
                @Override
                public void onChanged(int[] questionData) {
                    // Each new question redraws both factor images, indexing the view model's
                    // digit image array by digit value, and hides the previous entry.
                    questionNumber1View.setImageResource(viewModel.getDigitImages()[questionData[0]]);
                    questionNumber2View.setImageResource(viewModel.getDigitImages()[questionData[1]]);
                    hideResultImages();
                }
            });

            viewModel.getInfoData().observe(this, new Observer<QuestionInfo>() {
                @Override
                public void onChanged(QuestionInfo questionInfo) {
                    onTitleUpdate(questionInfo);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Title priority: a one-shot title from VerifyConfig, cleared after use so it shows only once,
     * then the caller title, then one chosen by titleKind from the question info; a null question
     * info is ignored only after the first two checks.
     */
    public final void onTitleUpdate(QuestionInfo questionInfo) {
        if (!TextUtils.isEmpty(VerifyConfig.get().getTitle())) {
            titleView.setText(VerifyConfig.get().getTitle());
            VerifyConfig.get().setTitle("");
            return;
        }
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            return;
        }
        if (questionInfo == null) return;
        // Kinds 1 and 2 keep the current text size, 7 ignores the question info and shows the
        // default title, and every other kind forces size 44.
        switch (titleKind) {
            case 1:
            case 2:
                showBeanTitle(questionInfo);
                break;
            case 7:
                showDefaultTitle();
                break;
            default:
                showTitleFromBean(questionInfo);
                break;
        }
    }
    @Override
    public void onBackPressed() {
        // Same close sequence as the close button, so a pending check is cancelled here too.
        handler.removeCallbacksAndMessages(null);
        ResultManager.getInstance().onResult(requestCode, -1, null);
        AnalyticsManager.getInstance().reportClose(verifyType, requestCode, titleKind);
        setResult(-1);
        finish();
    }

    @Override
    public void onClick(View view) {
        // Checked before the view is identified, so while locked even a backdrop tap does not
        // dismiss.
        if (clickLocked) {
            return;
        }
        int number;
        if (view == number1Layout) {
            number = 1;
        } else if (view == number2Layout) {
            number = 2;
        } else if (view == number3Layout) {
            number = 3;
        } else if (view == number4Layout) {
            number = 4;
        } else if (view == number5Layout) {
            number = 5;
        } else if (view == number6Layout) {
            number = 6;
        } else if (view == number7Layout) {
            number = 7;
        } else if (view == number8Layout) {
            number = 8;
        } else if (view == number9Layout) {
            number = 9;
        } else if (view == number0Layout) {
            number = 0;
        } else {
            // Any other unmatched view is ignored without closing.
            if (view == rootView) {
                ResultManager.getInstance().onResult(requestCode, -1, null);
                AnalyticsManager.getInstance().reportClose(verifyType, requestCode, titleKind);
                setResult(-1);
                finish();
            }
            return;
        }
        handleDigitInput(number);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clicks stay locked until 500 ms after each resume, so taps made while the screen appears
        // are dropped.
        ThreadUtils.runOnMainDelayed(new Runnable() {
            @Override
            public void run() {
                clickLocked = false;
            }
        }, 500);
        AnalyticsManager.getInstance().reportPage("验证框");
    }

    public final void handleDigitInput(int digit) {
        // Appends the digit in base ten: 0 then 5 gives 5, then 6 gives 56.
        inputValue = inputValue * 10 + digit;
        // Past 90 the method returns before drawing or checking, though inputValue keeps the
        // larger value.
        if (inputValue > 90) {
            return;
        }
        // Splits the entry: 56 gives ten 5 and once 6; a single tap of 4 gives ten 0 and once 4.
        int ten = (inputValue / 10);
        int once = (inputValue % 10);

        //显示输入值
        if (ten != 0) {
            userResult1View.setImageResource(viewModel.getDigitImages()[ten]);
            userResult1View.setVisibility(View.VISIBLE);
        } else {
            // A zero tens digit is hidden, so a one-digit entry shows only its units image.
            userResult1View.setImageResource(viewModel.getDigitImages()[0]);
            userResult1View.setVisibility(View.GONE);
        }

        userResult2View.setImageResource(viewModel.getDigitImages()[once]);
        userResult2View.setVisibility(View.VISIBLE);

        // The question is read after the entry is drawn, so without question data the digit still
        // shows but is never checked.
        int[] questions = viewModel.getQuestionData().getValue();
        if (questions == null) return;
        int answer = questions[0] * questions[1];
        int tenAnswer = (answer / 10);
        int onceAnswer = (answer % 10);

        //改颜色
        if (ten != 0) {
            // With two digits both images are tinted as right only on an exact match.
            userResult1View.setColorFilter(ContextCompat.getColor(getApplicationContext(),
                    answer == inputValue ? R.color.verify_question : R.color.verify_result));
            userResult2View.setColorFilter(ContextCompat.getColor(getApplicationContext(),
                    answer == inputValue ? R.color.verify_question : R.color.verify_result));
        } else {
            // With one digit, it is compared with the answer's tens digit, since it may be the
            // first of two: for 7 times 8 is 56, tapping 5 is tinted right and 4 wrong.
            userResult2View.setColorFilter(ContextCompat.getColor(getApplicationContext(),
                    once == tenAnswer ? R.color.verify_question : R.color.verify_result));
        }

        //输入两位或首位不符时校验
        if (inputValue >= 10 || once != tenAnswer) {
            // Checks at once when the entry has two digits or its single digit cannot start the
            // answer: for 56, tapping 4 is checked as 4 and fails, while 5 waits for a second tap.
            // For a one-digit answer such as 6, tenAnswer is 0, so tapping 6 is checked and
            // passes, and tapping 0 first waits until 6 makes the entry 6.
            verifyAnswer(inputValue);
        }
    }

    /**
     * The parameter shadows the field of the same name; the field is reset through
     * InLandMultiVerifyActivity.this in the wrong-answer branch.
     */
    public final void verifyAnswer(int inputValue) {
        // Locks the keypad for the 300 ms delay and the check itself; the end of the runnable
        // unlocks it again.
        clickLocked = true;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (viewModel == null || viewModel.getQuestionData() == null) return;
                int[] questions = viewModel.getQuestionData().getValue();
                if (questions == null) return;

                // Counted on every check that reaches this point, including a passing one.
                errorCount++;
                int answer = questions[0] * questions[1];
                if (answer == inputValue) {
                    //回答正确
                    AnalyticsManager.getInstance().reportUnlock(verifyType, requestCode, titleKind);
                    setResult(1);
                    VerifyConfig.get().setLastUnLockTime(System.currentTimeMillis());
                    if(requestCode == 276){
                        AnalyticsManager.getInstance().reportGoogle();
                    }
                    // finish runs before the result callback, so VerifyHelper is released before
                    // ResultManager hears of the pass.
                    finish();
                    ResultManager.getInstance().onResult(requestCode, 1, null);
                } else {
                    userResult1View.setColorFilter(ContextCompat.getColor(getApplicationContext(),
                            R.color.verify_result));
                    userResult2View.setColorFilter(ContextCompat.getColor(getApplicationContext(),
                            R.color.verify_result));
                    ToastUtils.showToast(getApplicationContext(), R.string.verify_google_check_failed);
                    AnalyticsManager.getInstance().reportError(verifyType, requestCode, titleKind);
                    // Reaching the configured maximum, e.g. the third failed check with a limit of
                    // 3, locks through VerifyConfig and returns result 0 instead of a new
                    // question.
                    if (errorCount >= VerifyConfig.get().getMaxErrorTime()) {
                        ToastUtils.showToastMessage(getApplicationContext(), getString(R.string.verify_fail_lock_tip));
                        AnalyticsManager.getInstance().reportLock(verifyType, requestCode, titleKind);
                        VerifyConfig.ipcLock();
                        //锁定
                        setResult(0);
                        finish();
                        ResultManager.getInstance().onResult(requestCode, 0, null);
                    } else {
                        if (viewModel != null) {
                            // Resets the entry so taps on the next question start from zero rather
                            // than extending the failed value.
                            InLandMultiVerifyActivity.this.inputValue = 0;
                            viewModel.nextQuestion();
                        }
                    }
                }
                // Reached on the wrong-answer path and also after finish on the pass and lock
                // paths; the early returns above leave the keypad locked.
                clickLocked = false;
            }
        }, 300);

    }
    @Override
    public void finish() {
        // The close button, back key, backdrop, pass and lock paths in this class all call finish,
        // so VerifyHelper is released on each of them before the activity ends.
        VerifyHelper.INSTANCE.get().release();
        super.finish();
    }
}
