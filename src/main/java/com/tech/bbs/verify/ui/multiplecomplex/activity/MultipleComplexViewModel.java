/*
 * Builds arithmetic questions for the multiple-complex verify screen and exposes them, with the
 * title, through LiveData. The constructor loads the number array and the resource and verify
 * configs. loadTitle then publishes the title bean, plays a voice prompt and generates a question;
 * the question's numeric result is kept in answer for the caller to compare against. The
 * difficulty in the verify config chooses between a two-factor product and an x ( y + z )
 * question. setSpecialMode and setRawOverride only change which sound loadTitle plays, so they
 * must be called before it.
 */
package com.tech.bbs.verify.ui.multiplecomplex.activity;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.tech.bbs.base.proxy.ThreadManager;
import com.tech.bbs.utils.SoundUtil;
import com.tech.bbs.verify.base.config.IVerifyResConfig;
import com.tech.bbs.verify.base.config.multicomplex.IMultiComplexVerifyConfig;
import com.tech.bbs.verify.base.data.bean.VerifySoundConfigBean;
import com.tech.bbs.verify.base.data.bean.VerifyTitleBean;
import com.tech.bbs.verify.base.data.repository.VerifyDataSource;
import com.tech.bbs.verify.base.manager.VerifyResourceManager;
import com.tech.bbs.verify.base.util.VerifyLogUtils;
import com.tech.bbs.verify.ui.multiplecomplex.repository.MultipleComplexRepository;

import java.util.Random;

/**
 * Description: 复杂验证ViewModel
 */
public class MultipleComplexViewModel extends AndroidViewModel {

    private static final String TAG = MultipleComplexViewModel.class.getSimpleName();

    private final MutableLiveData<String> questionLiveData = new MutableLiveData<>();
    private final MutableLiveData<VerifyTitleBean> titleLiveData = new MutableLiveData<>();
    /**
     * Result of the last generated question. It is 0 until a question has been generated and is
     * replaced by each new question.
     */
    private int answer = 0;

    private final VerifyDataSource dataSource;

    private int[] numbers;
    private boolean specialMode;
    private int rawOverride;
    private IVerifyResConfig resConfig;
    private IMultiComplexVerifyConfig complexConfig;

    public MultipleComplexViewModel(@NonNull Application application) {
        super(application);

        // The repository must exist before initConfig runs, because initConfig reads the number
        // array from it.
        dataSource = new MultipleComplexRepository();
        initConfig();
    }

    /**
     * Chooses a raw sound id in rising priority. First comes the per-type sound (types 3, 4 and 5;
     * any other type gives 0). Next, when specialMode is on, a positive special-mode voice
     * replaces it. A positive rawOverride beats both. E.g. type 4 with specialMode on and
     * speShowVoice above 0 plays speShowVoice unless rawOverride is above 0. A final id of 0 plays
     * nothing.
     */
    private void playSound(int type) {
        VerifySoundConfigBean soundConfig = resConfig.getSoundConfig();

        int rawSoundId = 0;
        if (type == 3) {
            rawSoundId = soundConfig.rawNoWifi;
        } else if (type == 4) {
            rawSoundId = soundConfig.rawNoWifiMv;
        } else if (type == 5) {
            rawSoundId = soundConfig.rawNoWeRe;
        }

        // 特殊模式优先使用特殊语音
        if (specialMode && soundConfig.speShowVoice > 0) {
            rawSoundId = soundConfig.speShowVoice;
        }
        if (rawOverride > 0) {
            rawSoundId = rawOverride;  //优先使用外层传入的
        }

        //播放
        if (rawSoundId > 0) {
            try {
                // rawSoundId is reassigned above, so the lambda needs this effectively final copy.
                int soundId = rawSoundId;
                ThreadManager.run(() -> {
                    SoundUtil.get().playEffect(soundId);
                });
            } catch (Exception e) {
                VerifyLogUtils.logException(e);
            }
        }
    }

    private void initConfig() {
        numbers = dataSource.getNumberArray();

        resConfig = VerifyResourceManager.getConfig();
        complexConfig = VerifyResourceManager.getMultiComplexVerifyConfig();
    }

    private void generateSumQuestion() {
        Random random = new Random();
        int x; // 第一个数字，范围 2-3
        int y; // 第二个数字，范围 2-5
        int z; // 第三个数字，范围 4-9

        int product;
        // With these ranges the product lies between 12, from 2 x (2 + 4), and 42, from 3 x (5 +
        // 9). For example, x=3, y=2, z=7 gives 27.
        do {
            x = 2 + random.nextInt(2);  // 2到3
            y = 2 + random.nextInt(4);  // 2到5
            z = 4 + random.nextInt(6);  // 4到9
            product = x * (y + z);
        } while (product < 10 || product > 99);  // 确保结果在两位数范围内

        String question = x + " x ( " + y + " + " + z + " ) = ";
        answer = product;
        // answer is set before the LiveData, so an observer that reads getAnswer sees the new
        // result; setValue must run on the main thread.
        questionLiveData.setValue(question);

        Log.e(TAG, "question:" + question + " answer:" + answer + " x:" + x + " y:" + y + " z:" + z);
    }

    private void generateProductQuestion() {
        Random random = new Random();
        int x; // 第一个数字，范围 1-9
        int y; // 第二个数字，范围 2-9

        int product;
        // Draws repeat until the product has two digits. x=1, y=5 gives 5 and is drawn again,
        // while x=9, y=9 gives 81, the largest possible.
        do {
            x = 1 + random.nextInt(9);  // 1到9
            y = 2 + random.nextInt(8);  // 2到9
            product = x * y;
        } while (product < 10 || product > 99);  // 确保结果在两位数范围内

        String question = x + " x " + y + " = ";
        answer = product;
        questionLiveData.setValue(question);

        Log.e(TAG, "question:" + question + " answer:" + answer + " x:" + x + " y:" + y);
    }

    public int getAnswer() {
        return answer;
    }

    public int[] getNumbers() {
        return numbers;
    }

    public MutableLiveData<String> getQuestionLiveData() {
        return questionLiveData;
    }

    public MutableLiveData<VerifyTitleBean> getTitleLiveData() {
        return titleLiveData;
    }

    /**
     * The order is title, then sound, then a fresh question, so every call also replaces the
     * current question and answer.
     */
    public void loadTitle(int type) {
        VerifyTitleBean bean = dataSource.getTitleBean(type, resConfig.getTitleStringConfig());
        titleLiveData.setValue(bean);

        //播放语音
        playSound(type);

        generateQuestion();
    }

    public void setSpecialMode(boolean specialMode) {
        this.specialMode = specialMode;
    }

    public void generateQuestion() {
        // Difficulty 0 selects the plain product; any other value selects the x ( y + z ) form.
        if (complexConfig.getDifficulty() == 0) {
            generateProductQuestion();
        } else {
            generateSumQuestion();
        }
    }

    public void setRawOverride(int rawOverride) {
        this.rawOverride = rawOverride;
    }
}
