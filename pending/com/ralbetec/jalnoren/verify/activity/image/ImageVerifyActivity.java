/*
 * Shows an image-choice verification screen and turns its view model's LiveData streams into view
 * updates and a final result. initIntentParams reads title kind, title text, verify type and
 * request code from the intent. loadData hands these to ImageVerifyViewModel and starts it, and
 * observeData wires each stream to a handler: question text, answer images, a highlighted correct
 * pick, a reset, the title info and the pass or fail result. Taps on answer views go to the view
 * model by view id. finishVerify reports the outcome both as the activity result and through
 * ResultManager.
 */
package com.ralbetec.jalnoren.verify.activity.image;

import android.annotation.SuppressLint;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralbetec.jalnoren.autolayout.widget.AutoStrokeTextView;
import com.ralbetec.jalnoren.verify.R;
import com.ralbetec.jalnoren.verify.activity.ViewModelActivity;
import com.ralbetec.jalnoren.verify.base.analytics.AnalyticsManager;
import com.ralbetec.jalnoren.verify.base.config.VerifyConfig;
import com.ralbetec.jalnoren.verify.base.result.ResultManager;
import com.ralbetec.jalnoren.verify.base.utils.ThreadUtils;
import com.ralbetec.jalnoren.verify.base.utils.ToastUtils;
import com.ralbetec.jalnoren.verify.bean.AnswerItem;
import com.ralbetec.jalnoren.verify.bean.QuestionInfo;
import com.ralbetec.jalnoren.verify.repository.ImageIds;
import com.ralbetec.jalnoren.verify.utils.OrientationUtils;
import com.ralbetec.jalnoren.verify.utils.VerifyHelper;

import java.util.ArrayList;
import java.util.List;

public class ImageVerifyActivity extends ViewModelActivity<ImageVerifyViewModel> implements View.OnClickListener {

    public RelativeLayout rootLayout;
    public RelativeLayout markLayout;

    public RelativeLayout verifyBgLayout;
    public ImageView closeButton;
    public ImageView refreshButton;
    public TextView questionTextView;

    public AutoStrokeTextView titleTextView;

    /**
     * Filled in ImageIds.answerIds order, so position i here matches answer index i in the view
     * model.
     */
    public List<ImageView> answerViews;
    /**
     * Parallel to answerViews: entry i is the background frame behind answer i.
     */
    public List<ImageView> answerBgViews;

    /**
     * Set by finishVerify so that taps arriving after finishing are ignored in onClick.
     */
    public boolean finished;

    public int verifyType;
    public int titleKind;
    public int requestCode;

    public String titleText;

    @Override
    public void onDestroy() {
        super.onDestroy();
        VerifyHelper.sInstance.getVoicePlayer().release();
    }

    @Override
    public void onPause() {
        super.onPause();
        VerifyHelper.sInstance.getVoicePlayer().pause();
    }

    @Override
    public void onBackPressed() {
        // Back counts as a cancel (-1), and like any finishVerify call it does nothing during the
        // first second after initViews.
        finishVerify(-1);
    }

    /**
     * Iterates over the views, not the list, so previews must hold at least as many items as there
     * are answer views. Item i is shown in view i.
     */
    private void showAnswerImages(List<AnswerItem> previews) {
        for (int i = 0; i < answerViews.size(); i++) {
            String image = previews.get(i).getImageName();
            setAnswerImage(answerViews.get(i), image);
        }
    }

    public final void setAnswerImage(ImageView iv, String image) {
        // The image is a drawable resource name resolved at runtime. getIdentifier returns 0 when
        // no drawable has that name.
        int drawableId = getResources().getIdentifier(image, "drawable", getPackageName());
        iv.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), drawableId));

        // Grows each new image from 10% to 110% of its size around its centre over 150 ms. Without
        // fillAfter, the view snaps back to normal size when the animation ends.
        Animation anim = new ScaleAnimation(0.1f, 1.1f, 0.1f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(150);
        iv.startAnimation(anim);
    }

    @Override
    public void onClick(View v) {
        if (finished) {
            return;
        }
        int id = v.getId();
        // The close button plays its close sound and reports the close, then falls through to the
        // shared cancel below.
        if (id == R.id.iv_close_btn) {
            VerifyHelper.sInstance.getVoicePlayer().close(this);
            AnalyticsManager.getInstance().reportClose(verifyType, requestCode, titleKind);
        } else if (id != R.id.rl_mark) {
            // Answer taps are ignored until answerEnabled turns true. Any other id, such as the
            // dialog background or the refresh button, reaches this branch and returns without
            // effect.
            if ((id == R.id.iv_answer_1 || id == R.id.iv_answer_2 || id == R.id.iv_answer_3
                    || id == R.id.iv_answer_4 || id == R.id.iv_answer_5 || id == R.id.iv_answer_6)
                    && answerEnabled) {
                viewModel.clickAnswer(id);
            }
            return;
        }
        // Closing and tapping the mask both cancel the verification
        finishVerify(-1);
    }

    /**
     * False for the first second after initViews. While false, answer taps, close touches and
     * every finishVerify call are ignored.
     */
    public boolean answerEnabled;

    /**
     * Runs after a wrong pick or a refresh. It clears every highlight and disables all answers for
     * one second, so taps during the swap to the new set are dropped. The argument is not read.
     */
    private void resetAnswerState(Boolean reset) {
        for (ImageView iv : answerBgViews) {
            iv.setImageResource(R.drawable.verify_bg_answer_image_normal);
        }
        for (ImageView iv : answerViews) {
            iv.setClickable(false);
        }
        ThreadUtils.postDelayed(() -> enableAnswerClicks(), 1000);
    }

    /**
     * Cleared for one second by each refresh, during which the refresh button's touch listener
     * consumes all touches.
     */
    public boolean refreshEnabled = true;

    /**
     * The one-second lockout starts even when the view model is null.
     */
    public final void refreshQuestion() {
        try {
            if (viewModel != null) {
                viewModel.refresh();
            }
            refreshEnabled = false;
            ThreadUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshEnabled = true;
                }
            }, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A failed run shows the lock tip, calls VerifyConfig.ipcLock() and finishes with code 0. A
     * passed run finishes with code 1 and, only for request code 276, also reports a pay success.
     */
    private void onVerifyResult(Boolean result) {
        int resultCode = 0;
        if (!result) {
            ToastUtils.showToast(getApplicationContext(), getString(R.string.verify_fail_lock_tip));
            VerifyConfig.ipcLock();
        } else {
            if (requestCode == 276) {
                AnalyticsManager.getInstance().reportPaySuccess();
            }
            resultCode = 1;
        }
        finishVerify(resultCode);
    }

    /**
     * Runs after layout, when the line count is known. If the title wrapped onto two or more
     * lines, the size drops to 36 and the short title replaces the full one. With a null question
     * only the size changes.
     */
    private void applyTitle(QuestionInfo questionInfo) {
        int line = titleTextView.getLineCount();
        if (line >= 2) {
            titleTextView.setTextUnitSize(36);
            if (questionInfo != null) {
                titleTextView.setText(questionInfo.getShortTitle());
            }
        }
    }

    /**
     * questionLiveData carries the title info, not the answers, so this only updates the title.
     */
    private void onQuestionLoaded(QuestionInfo titleInfo) {
        if (titleInfo != null) {
            bindQuestion(titleInfo);
        }
    }

    private void enableAnswerClicks() {
        for (ImageView imageView : answerViews) {
            imageView.setClickable(true);
        }
    }

    private void showQuestion(SpannableString text) {
        questionTextView.setVisibility(View.VISIBLE);
        questionTextView.setText(text);
    }

    /**
     * The index comes from the view model's clickAnswer, the position in ImageIds.answerIds. The
     * picked answer is framed and made unclickable so the same correct answer cannot be counted
     * twice.
     */
    private void highlightAnswer(Integer integer) {
        if (answerBgViews != null) {
            if (answerBgViews.get(integer) != null) {
                answerBgViews.get(integer).setVisibility(View.VISIBLE);
                answerBgViews.get(integer).setImageResource(R.drawable.verify_image_bg_select);
            }
        }
        if (answerViews != null) {
            if (answerViews.get(integer) != null) {
                answerViews.get(integer).setClickable(false);
            }
        }
    }

    /**
     * A title set in VerifyConfig wins once: it is shown and then cleared, so the next binding
     * uses the question again. Otherwise kinds 1 and 2 keep the layout's text size, kind 7 shows
     * the pay title, and every other kind, such as 3, is drawn at size 44.
     */
    public final void bindQuestion(QuestionInfo question) {
        if (!TextUtils.isEmpty(VerifyConfig.get().getTitle())) {
            titleTextView.setText(VerifyConfig.get().getTitle());
            VerifyConfig.get().setTitle("");
            return;
        }
        if (question == null) {
            return;
        }
        switch (titleKind) {
            case 1:
            case 2: {
                showTitle(question);
            }
            break;
            case 7: {
                showPayTitle();
            }
            break;
            default: {
                showLargeTitle(question);
            }
            break;
        }
    }

    public final void updateTitleAsync(QuestionInfo titleInfo) {
        // Posting defers the check until the view has laid out the new text. Reading
        // getLineCount() straight after setText would still reflect the old layout.
        titleTextView.post(() -> applyTitle(titleInfo));
    }

    @Override
    public void initViews() {
        rootLayout = findViewById(R.id.rl_rootview);
        markLayout = findViewById(R.id.rl_mark);
        verifyBgLayout = findViewById(R.id.iv_verify_bg);
        closeButton = findViewById(R.id.iv_close_btn);
        questionTextView = findViewById(R.id.tv_question);
        refreshButton = findViewById(R.id.iv_refresh_btn);
        titleTextView = findViewById(R.id.tvTitle);
        answerViews = new ArrayList<>();
        // Starts the one-second grace period during which answers, close and finishVerify stay
        // inert.
        ThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                answerEnabled = true;
            }
        }, 1000);
        for (int answerId : ImageIds.answerIds) {
            ImageView imageView = findViewById(answerId);
            answerViews.add(imageView);
        }
        answerBgViews = new ArrayList<>();
        for (int id : ImageIds.answerBgIds) {
            ImageView imageView = findViewById(id);
            answerBgViews.add(imageView);
        }
        initListeners();
    }

    @Override
    public int getLayoutId() {
        // The layout is picked once, at creation, from the orientation at that moment.
        if (OrientationUtils.getInstance().isLandscape(this)) {
            return R.layout.verify_activity_lanscape;
        } else {
            return R.layout.verify_activity_portrait;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void initListeners() {
        markLayout.setOnClickListener(this);
        // The background is registered so that taps on the dialog reach onClick, where its id
        // matches no action, and do not fall through to the mask behind it.
        verifyBgLayout.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        // The click on refresh reaches onClick and does nothing there. The refresh itself is
        // triggered by the touch listener below on ACTION_UP.
        refreshButton.setOnClickListener(this);
        closeButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true while answers are still disabled consumes the touch, so the close
                // click cannot fire. Returning false otherwise lets normal click handling continue
                // after the press-scale feedback.
                if (answerEnabled) {
                    float scale = 1;
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        scale = 0.8f;
                    } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                        scale = 1;
                    } else {
                        return false;
                    }
                    v.setScaleX(scale);
                    v.setScaleY(scale);
                    return false;
                }
                return true;
            }
        });

        refreshButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While refreshEnabled is false, every touch is consumed. A release (ACTION_UP)
                // refreshes, while ACTION_CANCEL only restores the scale, so sliding off the
                // button does not refresh.
                if (refreshEnabled) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        v.setScaleX(0.8f);
                        v.setScaleY(0.8f);

                    } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                        v.setScaleX(1f);
                        v.setScaleY(1f);
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            refreshQuestion();
                        }
                    }
                    return false;
                }
                return true;
            }
        });
        for (ImageView imageView : answerViews) {
            imageView.setOnClickListener(this);
        }
    }

    public void finishVerify(int responseCode) {
        // Until the one-second grace period ends, every exit path through here is a no-op,
        // including back, close and a result from the view model.
        if (!answerEnabled) {
            return;
        }
        finished = true;
        setResult(responseCode);
        finish();
        // Resets the configured image voice id to -1, so a later session plays no voice unless the
        // id is set again.
        VerifyConfig.get().setImageVoiceId(-1);
        ResultManager.getInstance().sendResult(requestCode, responseCode, null);
    }

    public final void showLargeTitle(QuestionInfo titleInfo) {
        titleTextView.setTextUnitSize(44);
        titleTextView.setText(titleInfo.getTitle());
        updateTitleAsync(titleInfo);
    }

    public final void showTitle(QuestionInfo titleInfo) {
        titleTextView.setText(titleInfo.getTitle());
        updateTitleAsync(titleInfo);
    }

    public final void showPayTitle() {
        // The built-in pay banner and size 44 are used only when no title came with the intent. An
        // intent title keeps the layout's text size.
        if (TextUtils.isEmpty(titleText)) {
            titleText = getString(R.string.verify_title_pay_banner);
            titleTextView.setTextUnitSize(44);
        }
        titleTextView.setText(titleText);
        updateTitleAsync(null);
    }


    @Override
    public void onResume() {
        // super.onResume triggers loadData on the first resume, before the page view is reported.
        super.onResume();
        AnalyticsManager.getInstance().reportPage("验证框");
    }

    @Override
    public void initIntentParams() {
        // Defaults apply when an extra is missing: title kind 0, verify type 3, request code 272.
        titleKind = getIntent().getIntExtra("TITLE_KIND", 0);
        titleText = getIntent().getStringExtra("TITLE");
        verifyType = getIntent().getIntExtra("VERIFY_TYPE", 3);
        requestCode = getIntent().getIntExtra("REQUEST_CODE", 272);
    }

    @Override
    public void loadData() {
        // The values are copied into the view model before initData, because initData uses
        // titleKind for both the title and the voice, and uses all three for analytics.
        viewModel.setTitleKind(titleKind);
        viewModel.setVerifyType(verifyType);
        viewModel.setRequestCode(requestCode);
        viewModel.initData();
    }

    @Override
    public void observeData() {
        // Observers are bound to this activity's lifecycle, so updates arrive only while it is
        // started, and each one delivers the latest value when it becomes active.
        viewModel.getTitleLiveData().observe(this, this::showQuestion);
        viewModel.getAnswersLiveData().observe(this, this::showAnswerImages);
        viewModel.getSelectedAnswerLiveData().observe(this, this::highlightAnswer);
        viewModel.getResultLiveData().observe(this, this::onVerifyResult);
        viewModel.getResetLiveData().observe(this, this::resetAnswerState);
        viewModel.getQuestionLiveData().observe(this, this::onQuestionLoaded);
    }
}
