/*
 * Runs a multiplication check in which each question number j stands for a product of two factors.
 * The pool of numbers is built per mode, one number is drawn at random without repetition, and the
 * repository computes the answer. startLevel publishes the level's state, may play a voice, and
 * then generates a question. Question pairs, results and state reach observers through the
 * LiveData fields.
 */
package com.ralbetec.jalnoren.verify.activity.multi;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.ralbetec.jalnoren.base.proxy.ThreadManager;
import com.ralbetec.jalnoren.verify.base.config.VerifyConfig;
import com.ralbetec.jalnoren.verify.bean.VerifyState;
import com.ralbetec.jalnoren.verify.repository.QuestionRepository;
import com.ralbetec.jalnoren.verify.repository.QuestionRepositoryImpl;
import com.ralbetec.jalnoren.verify.utils.VerifyAudioHolder;

import java.util.ArrayList;

public class MultiVerifyViewModel extends AndroidViewModel {

    public static final String TAG = "MultiVerifyViewModel";
    public final int maxAttempts = 6;

    public MutableLiveData<int[]> questionLiveData = new MutableLiveData<>();
    public MutableLiveData<int[]> resultLiveData = new MutableLiveData<>();
    public MutableLiveData<VerifyState> stateLiveData = new MutableLiveData<>();
    public ArrayList<Integer> remainingQuestions;    //指定数字范围内可出的算式

    public QuestionRepository repository;
    public boolean hintEnabled;
    public int mode;
    public int[] numbers;

    public MultiVerifyViewModel(@NonNull Application application) {
        super(application);
        repository = new QuestionRepositoryImpl(application);
        initData();
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public final void initData() {
        int[] datas = repository.loadNumbers();
        numbers = datas;
        remainingQuestions = new ArrayList<>();
    }

    // 题目编号 n 对应算式 a*k：a 为按三角数分组的组号，k 为组内序号
    // 排除 k 为 1、2 的题目；模式 2 从 16 开始，且只保留 k 大于 3 的题目
    public final void buildQuestionPool() {
        // Outside mode 2 the range is 4..45, which ends at 45 = 9*10/2, so the largest product is
        // 9*9.
        int min = 4;
        int max = 45;
        if (mode == 2) {
            min = 16;
            max = 45;
        }
        for (int j = min; j <= max; j++) {
            // Rounding sqrt(2j) gives the group a with (a-1)a/2 < j <= a(a+1)/2. For j=9,
            // sqrt(18)+0.5 ≈ 4.74 gives a=4, b=6, so the position in the group is 3 and the
            // question is 4*3. For j=4, a=3 and b=3, so j==b+1 and it is skipped.
            int a = (int) (Math.sqrt(j * 2) + 0.5);
            int b = (a - 1) * a / 2;
            if (j == b + 1) {
                continue;
            }
            if (j == b + 2) {
                continue;
            }

            if (mode == 2) {
                // The left side equals the position k = j - (a-1)a/2. For j=20, a=6 and 21-20=1,
                // so k=5 > 3, and 6*5 is kept.
                if (a - ((a + 1) * a / 2 - j) > 3){
                    remainingQuestions.add(j);
                }
            } else {
                remainingQuestions.add(j);
            }
        }
    }

    /**
     * The pool is filled when it is empty, one number is drawn and removed, and then the answer is
     * computed from that draw.
     */
    public void generateQuestion() {
        // The pool is refilled only once it is empty, so every number in it is used once before
        // any repeats. A mode change therefore takes effect only after the current pool runs out.
        if (remainingQuestions.isEmpty()) {
            buildQuestionPool();
        }
        pickRandomQuestion();
        computeResult();
    }

    public MutableLiveData<int[]> getResultLiveData(){
        return resultLiveData;
    }

    public final void computeResult() {
        // The result is recomputed only for a two-element question. If nothing was drawn, the
        // previous question is answered again.
        if (questionLiveData.getValue() != null){
            if (questionLiveData.getValue().length == 2){
                resultLiveData.setValue(repository.calculateResult(questionLiveData.getValue()));
            }
        }
    }

    public void setHintEnabled(boolean hintEnabled) {
        this.hintEnabled = hintEnabled;
    }

    public void startLevel(int level) {
        stateLiveData.setValue(repository.getVerifyState(level));
        playLevelVoice(level);
        generateQuestion();
    }

    public final void playLevelVoice(int level){
        int voiceId = 0;
        // Without a configured image voice (the config returns -1), voiceId stays 0 or -1 and
        // nothing plays. A configured id replaces it for every level and plays only when it is
        // positive.
        if (level == 3 || level == 4 || level == 5) {
            voiceId = -1;
        }
        if (VerifyConfig.get().getImageVoiceId() != -1) {
            voiceId = VerifyConfig.get().getImageVoiceId();
        }
        if (voiceId <= 0) return;
        try {
            int finalVoiceId = voiceId;
            // Playback runs on a ThreadManager task rather than on the calling thread.
            ThreadManager.run(() -> playVoice(finalVoiceId));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void playVoice(int voiceId) {
        VerifyAudioHolder.VerifyAudioPlayer.getInstance().play(voiceId, getApplication().getApplicationContext());
    }

    public int[] getNumbers(){
        return numbers;
    }

    public final void pickRandomQuestion() {
        if (remainingQuestions.size() == 0) {
            return;
        }
        // 随机选择一道题
        int index = (int) (Math.random() * remainingQuestions.size());
        int questionIndex = remainingQuestions.get(index);
        remainingQuestions.remove(index);
        int a = (int) (Math.sqrt(questionIndex * 2) + 0.5);
        // Uses the same decoding as buildQuestionPool: b becomes the in-group position, so j=9
        // gives a=4 and b=3.
        int b = a - ((a + 1) * a / 2 - questionIndex);
        // A coin flip swaps the factors, so 4*3 may be shown as 3*4.
        if ((int) (Math.random() * 2) == 0) {
            int temp = b;
            b = a;
            a = temp;
        }
        questionLiveData.setValue(new int[]{a,b});
        Log.e(TAG,"questionIndex = " + questionIndex + ";" + a + "*" + b);
    }

    public MutableLiveData<VerifyState> getStateLiveData() {
        return stateLiveData;
    }

    public MutableLiveData<int[]> getQuestionLiveData() {
        return questionLiveData;
    }

}
