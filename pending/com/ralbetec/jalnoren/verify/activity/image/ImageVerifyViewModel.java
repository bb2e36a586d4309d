/*
 * Holds the state of one image verification session and publishes each step through LiveData for
 * the activity to render. initData loads the title info for the current title kind, plays a title
 * voice when one applies, then draws a question set from LocalVerifyRepository. clickAnswer maps a
 * tapped view id to an answer index and counts correct picks toward the set's required count. A
 * wrong pick clears that count, adds an error and either loads a fresh set or, at the configured
 * error limit, posts a failed result. Values are published with setValue, so callers must be on
 * the main thread.
 */
package com.ralbetec.jalnoren.verify.activity.image;

import android.app.Application;
import android.text.SpannableString;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.ralbetec.jalnoren.verify.base.analytics.AnalyticsManager;
import com.ralbetec.jalnoren.verify.base.config.VerifyConfig;
import com.ralbetec.jalnoren.verify.bean.AnswerItem;
import com.ralbetec.jalnoren.verify.bean.QuestionInfo;
import com.ralbetec.jalnoren.verify.bean.QuestionSet;
import com.ralbetec.jalnoren.verify.repository.ImageIds;
import com.ralbetec.jalnoren.verify.repository.LocalVerifyRepository;
import com.ralbetec.jalnoren.verify.repository.VerifyRepository;
import com.ralbetec.jalnoren.verify.utils.VerifyHelper;

import java.util.List;

public class ImageVerifyViewModel extends AndroidViewModel {
    public static final String TAG = ImageVerifyViewModel.class.getSimpleName();

    /**
     * correctCount covers only the current set and is cleared on every new set. errorCount runs
     * for the whole session and is not cleared by refresh or by loading a new set.
     */
    public int correctCount = 0;
    public int errorCount = 0;
    public int verifyType;
    public int titleKind;
    public int requestCode;

    /**
     * The set currently shown. clickAnswer reads it, so loadQuestion must have run before the
     * first tap.
     */
    public QuestionSet verifyData;

    public VerifyRepository repository;

    public final MutableLiveData<SpannableString> titleLiveData;

    public final MutableLiveData<List<AnswerItem>> answersLiveData;

    public final MutableLiveData<Boolean> resultLiveData;

    public final MutableLiveData<Integer> selectedAnswerLiveData;

    public final MutableLiveData<Boolean> resetLiveData;

    public final MutableLiveData<QuestionInfo> questionLiveData;

    public void setVerifyType(int verifyType) {
        this.verifyType = verifyType;
    }

    public void setTitleKind(int titleKind) {
        this.titleKind = titleKind;
    }

    public MutableLiveData<Boolean> getResultLiveData() {
        return resultLiveData;
    }

    public MutableLiveData<SpannableString> getTitleLiveData() {
        return titleLiveData;
    }

    public MutableLiveData<QuestionInfo> getQuestionLiveData() {
        return questionLiveData;
    }

    public MutableLiveData<Integer> getSelectedAnswerLiveData() {
        return selectedAnswerLiveData;
    }

    public MutableLiveData<Boolean> getResetLiveData() {
        return resetLiveData;
    }

    public MutableLiveData<List<AnswerItem>> getAnswersLiveData() {
        return answersLiveData;
    }

    public final void loadTitle() {
        questionLiveData.setValue(repository.getQuestion(titleKind));
    }

    /**
     * The count is cleared here because a partial streak must not carry over to a different set of
     * answers.
     */
    public final void loadQuestion() {
        correctCount = 0;
        verifyData = repository.getQuestionSet();
        answersLiveData.setValue(verifyData.getAnswers());
        titleLiveData.setValue(verifyData.getQuestionText());

        //上报题目加载
        AnalyticsManager.getInstance().reportLoad(verifyType, requestCode, titleKind);
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    /**
     * The id starts at 0, or -1 for kinds 3 to 5. A configured voice id other than -1 replaces it,
     * and only a positive id is played. Without a configured id nothing plays for any kind.
     */
    public final void playTitleVoice() {
        int id = 0;
        if (titleKind == 3
                || titleKind == 4
                || titleKind == 5) {
            id = -1;
        }
        if (VerifyConfig.get().getImageVoiceId() != -1) {
            id = VerifyConfig.get().getImageVoiceId();
        }
        if (id <= 0) {
            return;
        }
        try {
            VerifyHelper.sInstance.getVoicePlayer().playVoice(id, getApplication().getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The check uses ==, so the required count must be reached exactly. For example, with a
     * required count of 3, the first two correct picks play a sound and highlight their answer,
     * and the third posts true instead of highlighting.
     */
    public final void onCorrectAnswer(int answer) {
        correctCount++;
        if (correctCount == verifyData.getRequiredCount()) {
            Log.e(TAG, "selectRightAnswer: 全答对了");
            AnalyticsManager.getInstance().reportCorrectAll(verifyType, requestCode, titleKind);
            resultLiveData.setValue(true);
        } else {
            VerifyHelper.sInstance.getVoicePlayer().playCorrectVoice(getApplication());
            selectedAnswerLiveData.setValue(answer);
        }
    }

    /**
     * The error limit comes from VerifyConfig. For example, with a limit of 3, the first two wrong
     * picks load a new set and reset the answers, and the third posts false.
     */
    public final void onWrongAnswer() {
        VerifyHelper.sInstance.getVoicePlayer().playWrongVoice(getApplication());
        AnalyticsManager.getInstance().reportError(verifyType, requestCode, titleKind);
        errorCount++;
        correctCount = 0;
        if (errorCount >= VerifyConfig.get().getMaxErrorTime()) {
            AnalyticsManager.getInstance().reportLock(verifyType, requestCode, titleKind);
            resultLiveData.setValue(false);
        } else {
            loadQuestion();
            resetLiveData.setValue(true);
        }
    }

    /**
     * selected keeps the last matching index and stays 0 if the id matches none. The index is used
     * both in the answers list and for the highlight, so both must follow ImageIds.answerIds
     * order.
     */
    public void clickAnswer(int id) {
        int selected = 0;
        for (int i = 0; i < ImageIds.answerIds.length; i++) {
            if (id == ImageIds.answerIds[i]) {
                selected = i;
            }
        }
        boolean isCorrect = verifyData.getAnswers().get(selected).isCorrect();
        if (isCorrect) {
            onCorrectAnswer(selected);
        } else {
            onWrongAnswer();
            Log.e(TAG, "clickAnswer: 错误答案");
        }
    }

    public void initData() {
        loadTitle();
        playTitleVoice();
        loadQuestion();
    }

    /**
     * Stops any playing voice before swapping in a new set. The error count is left as it is, so
     * refreshing does not clear earlier mistakes.
     */
    public void refresh() {
        VerifyHelper.sInstance.getVoicePlayer().stopVoice(getApplication());
        loadQuestion();
        resetLiveData.setValue(true);
    }

    public ImageVerifyViewModel(@NonNull Application application) {
        super(application);
        correctCount = 0;
        errorCount = 0;
        // Every instance reads its questions from the local repository built on the application
        // context.
        repository = new LocalVerifyRepository(application);
        titleLiveData = new MutableLiveData<>();
        answersLiveData = new MutableLiveData<>();
        resultLiveData = new MutableLiveData<>();
        selectedAnswerLiveData = new MutableLiveData<>();
        resetLiveData = new MutableLiveData<>();
        questionLiveData = new MutableLiveData<>();

    }


}
