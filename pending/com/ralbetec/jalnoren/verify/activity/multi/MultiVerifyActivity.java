/*
 * Runs a multiplication check. The view model publishes a question of two digits and six candidate
 * answers as LiveData, and the observers draw them as digit images. Tapping a candidate shows it
 * as the user's pick, colours it at once and grades it after 300 ms. A correct pick records the
 * unlock time, finishes with result 1 and notifies ResultManager. A wrong pick shows a toast and
 * loads a new question until errorCount reaches the configured maximum, which locks, finishes with
 * 0 and notifies 0, while close and back report -1 after cancelling any pending grade.
 */
package com.ralbetec.jalnoren.verify.activity.multi;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.ralbetec.jalnoren.verify.R;
import com.ralbetec.jalnoren.verify.activity.ViewModelActivity;
import com.ralbetec.jalnoren.verify.base.analytics.AnalyticsManager;
import com.ralbetec.jalnoren.verify.base.config.VerifyConfig;
import com.ralbetec.jalnoren.verify.base.result.ResultManager;
import com.ralbetec.jalnoren.verify.base.utils.ThreadUtils;
import com.ralbetec.jalnoren.verify.base.utils.ToastUtils;
import com.ralbetec.jalnoren.verify.utils.OrientationUtils;

public class MultiVerifyActivity extends ViewModelActivity<MultiVerifyViewModel> implements View.OnClickListener{
    public static final String TAG2="MultiVerifyActivity";
    /**
     * 正在执行动画和更新结果中不接受用户点击
     */
    public boolean isProcessing=false;

    /**
     * 失败次数
     */
    public int errorCount=0;

    public String inputText="";

    /**
     * Created when the activity is constructed, so delayed grading runs on the constructing
     * thread's looper. Close and back clear every pending callback on it, so a queued grade cannot
     * run after the user leaves.
     */
    public Handler handler=new Handler();

    /**
     * 传入的参数
     */
    //标题
    public String title;
    //验证类型
    public int verifyType;
    //标题样式
    public int titleKind=0;
    //requestCode
    public int requestCode;

    //=======================UI控件===================
    public View closeButton;

    /**
     * These show question[0] and question[1] directly as single digits. They are not split into
     * tens and ones like the answers are.
     */
    public ImageView questionTens;
    public ImageView questionOnes;

    /**
     * These show the tens and ones digits of the candidate the user picked. They are hidden again
     * whenever a new answer set arrives.
     */
    public ImageView userResultTens;
    public ImageView userResultOnes;

    /**
     * These are the digit images for the six candidates, filled by showResults in the order of the
     * answer array.
     */
    public ImageView result1Tens;
    public ImageView result1Ones;
    public ImageView result2Tens;
    public ImageView result2Ones;
    public ImageView result3Tens;
    public ImageView result3Ones;
    public ImageView result4Tens;
    public ImageView result4Ones;
    public ImageView result5Tens;
    public ImageView result5Ones;
    public ImageView result6Tens;
    public ImageView result6Ones;

    /**
     * These are the tappable containers for the six candidates. onClick maps resultN_layout to
     * answer[N-1], so their order must match showResults.
     */
    public View result1Layout;
    public View result2Layout;
    public View result3Layout;
    public View result4Layout;
    public View result5Layout;
    public View result6Layout;

    public RelativeLayout rootLayout;

    public TextView titleView;


    @Override
    public int getLayoutId(){
        // The layout is chosen by the orientation at creation time. Both layouts must define every
        // id looked up in initViews.
        return OrientationUtils.getInstance().isLandscape(MultiVerifyActivity.this)?
                R.layout.verify_activity_multi : R.layout.verify_activity_multi_portrait;
    }

    @Override
    public void initIntentParams(){
        title=getIntent().getStringExtra("TITLE");
        // These defaults apply when an extra is absent: verify type 1, title kind 0 and request
        // code 272.
        verifyType=getIntent().getIntExtra("VERIFY_TYPE",1);
        titleKind=getIntent().getIntExtra("TITLE_KIND",0);
        requestCode=getIntent().getIntExtra("REQUEST_CODE",272);
    }

    @Override
    public void initViews(){
        closeButton=findViewById(R.id.close);

        questionTens=(ImageView)findViewById(R.id.question_number1);
        questionOnes=(ImageView)findViewById(R.id.question_number2);

        userResultTens=(ImageView)findViewById(R.id.user_result1);
        userResultOnes=(ImageView)findViewById(R.id.user_result2);

        result1Tens=(ImageView)findViewById(R.id.result1_number1);
        result1Ones=(ImageView)findViewById(R.id.result1_number2);

        result2Tens=(ImageView)findViewById(R.id.result2_number1);
        result2Ones=(ImageView)findViewById(R.id.result2_number2);

        result3Tens=(ImageView)findViewById(R.id.result3_number1);
        result3Ones=(ImageView)findViewById(R.id.result3_number2);

        result4Tens=(ImageView)findViewById(R.id.result4_number1);
        result4Ones=(ImageView)findViewById(R.id.result4_number2);

        result5Tens=(ImageView)findViewById(R.id.result5_number1);
        result5Ones=(ImageView)findViewById(R.id.result5_number2);

        result6Tens=(ImageView)findViewById(R.id.result6_number1);
        result6Ones=(ImageView)findViewById(R.id.result6_number2);

        result1Layout=findViewById(R.id.result1_layout);
        result2Layout=findViewById(R.id.result2_layout);
        result3Layout=findViewById(R.id.result3_layout);
        result4Layout=findViewById(R.id.result4_layout);
        result5Layout=findViewById(R.id.result5_layout);
        result6Layout=findViewById(R.id.result6_layout);

        rootLayout=(RelativeLayout) findViewById(R.id.rlRoot);

        // The question and pick digits start in the verify_question colour. Later,
        // updateResultColors and checkAnswer recolour the pick digits per grade.
        questionTens.setColorFilter(ContextCompat.getColor(getApplicationContext(),R.color.verify_question));
        questionOnes.setColorFilter(ContextCompat.getColor(getApplicationContext(),R.color.verify_question));
        userResultTens.setColorFilter(ContextCompat.getColor(getApplicationContext(),R.color.verify_question));
        userResultOnes.setColorFilter(ContextCompat.getColor(getApplicationContext(),R.color.verify_question));

        titleView=(TextView)findViewById(R.id.title);

        result1Layout.setOnClickListener(this);
        result2Layout.setOnClickListener(this);
        result3Layout.setOnClickListener(this);
        result4Layout.setOnClickListener(this);
        result5Layout.setOnClickListener(this);
        result6Layout.setOnClickListener(this);

        closeButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // Pending grading is dropped first, so a delayed check cannot report a second
                // result after this cancel.
                handler.removeCallbacksAndMessages(null);
                ResultManager.getInstance().notifyResult(requestCode,-1,null);
                AnalyticsManager.getInstance().trackClose(verifyType,requestCode,titleKind);
                setResult(-1);
                finish();
            }
        });
    }

    @Override
    public void observeData(){
        viewModel.getQuestionData().observe(this, new Observer<int[]>() {
            @Override
            public void onChanged(int[] question) {
                // Each question value is used as an index into the digit images. For example, 7
                // and 8 show the images at indices 7 and 8.
                questionTens.setImageResource(viewModel.getDigitImages()[question[0]]);
                questionOnes.setImageResource(viewModel.getDigitImages()[question[1]]);
            }
        });

        viewModel.getAnswerData().observe(this, new Observer<int[]>() {
            @Override
            public void onChanged(int[] answer) {
                // Every new answer set redraws all six candidates and hides the previous pick.
                showResults(answer);
            }
        });
    }

    @Override
    public void loadData(){
        updateTitle();

        // Difficulty is set from verifyType before the first question is requested.
        viewModel.setDifficulty(verifyType);
        viewModel.nextQuestion();

        AnalyticsManager.getInstance().trackStart(verifyType,requestCode,titleKind);
    }

    @Override
    public void onBackPressed(){
        handler.removeCallbacksAndMessages(null);
        ResultManager.getInstance().notifyResult(requestCode,-1,null);
        AnalyticsManager.getInstance().trackClose(verifyType,requestCode,titleKind);
        setResult(-1);
        finish();
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored while a grade is pending or until onResume clears the flag.
        if(isProcessing){
            return;
        }
        // The answer is null until the view model publishes its first set, so early taps do
        // nothing.
        int[] answer=viewModel.getAnswerData().getValue();
        if(answer==null){
            return;
        }

        if(v.getId()==R.id.result1_layout){
            showUserAnswer(answer[0]);

        }else if(v.getId()==R.id.result2_layout){
            showUserAnswer(answer[1]);

        }else if(v.getId()==R.id.result3_layout){
            showUserAnswer(answer[2]);

        }else if(v.getId()==R.id.result4_layout){
            showUserAnswer(answer[3]);

        }else if(v.getId()==R.id.result5_layout){
            showUserAnswer(answer[4]);

        }else if(v.getId()==R.id.result6_layout){
            showUserAnswer(answer[5]);
        }
    }

    @Override
    public void onResume(){
        super.onResume();
        AnalyticsManager.getInstance().trackPage("验证框");
        //重置标记
        ThreadUtils.postDelayed(new Runnable(){
            @Override
            public void run(){
                isProcessing=false;
            }
        },500);
    }


    /**
     * 显示验证结果
     */
    public final void showResults(int[] answer){
        // Each answer splits into a tens index (/10) and a ones index (%10). For example, 56 gives
        // indices 5 and 6, and 7 gives 0 and 7. Values from 0 to 99 keep both indices within 0..9.
        result1Tens.setImageResource(viewModel.getDigitImages()[answer[0]/10]);
        result1Ones.setImageResource(viewModel.getDigitImages()[answer[0]%10]);

        result2Tens.setImageResource(viewModel.getDigitImages()[answer[1]/10]);
        result2Ones.setImageResource(viewModel.getDigitImages()[answer[1]%10]);

        result3Tens.setImageResource(viewModel.getDigitImages()[answer[2]/10]);
        result3Ones.setImageResource(viewModel.getDigitImages()[answer[2]%10]);

        result4Tens.setImageResource(viewModel.getDigitImages()[answer[3]/10]);
        result4Ones.setImageResource(viewModel.getDigitImages()[answer[3]%10]);

        result5Tens.setImageResource(viewModel.getDigitImages()[answer[4]/10]);
        result5Ones.setImageResource(viewModel.getDigitImages()[answer[4]%10]);

        result6Tens.setImageResource(viewModel.getDigitImages()[answer[5]/10]);
        result6Ones.setImageResource(viewModel.getDigitImages()[answer[5]%10]);

        // The pick from the previous question is hidden until the user taps again.
        userResultTens.setVisibility(View.GONE);
        userResultOnes.setVisibility(View.GONE);
    }

    /**
     * 显示用户选择结果
     * @param answer 答案
     */
    public final void showUserAnswer(int answer){
        // The pick uses the same tens and ones split as showResults, so 56 shows the digits 5 and
        // 6.
        userResultTens.setImageResource(viewModel.getDigitImages()[answer/10]);
        userResultOnes.setImageResource(viewModel.getDigitImages()[answer%10]);
        userResultTens.setVisibility(View.VISIBLE);
        userResultOnes.setVisibility(View.VISIBLE);

        // The value is passed on for grading; it is the candidate's number, not its position.
        checkAnswer(answer);
    }

    /**
     * 判断选择的答案是否正确
     */
    public final void checkAnswer(final int answer){
        //显示用户结果的颜色
        updateResultColors(answer);


        // The flag is set after the immediate recolour and before the delayed grade, so no second
        // tap can queue another check.
        isProcessing=true;
        handler.postDelayed(new Runnable(){
            @Override
            public void run(){
                // These early returns skip the reset at the end, so isProcessing stays true until
                // the next onResume clears it.
                if(viewModel == null){
                    return;
                }

                int[] question=viewModel.getQuestionData().getValue();
                if(question==null){
                    return;
                }
                // The count rises before the comparison, so a correct pick also counts. Because a
                // correct pick finishes the activity, every earlier increment came from a wrong
                // pick.
                errorCount++;
                // The expected answer is the product of the two question digits. For example, 7
                // and 8 need 56.
                if(question[0]*question[1]==answer){
                    userResultTens.setColorFilter(
                            ContextCompat.getColor(getApplicationContext(),R.color.verify_question));
                    userResultOnes.setColorFilter(
                            ContextCompat.getColor(getApplicationContext(),R.color.verify_question));

                    AnalyticsManager.getInstance().trackSuccess(verifyType,requestCode,titleKind);
                    //解锁成功
                    AnalyticsManager.getInstance().trackUnlock(verifyType, requestCode, titleKind);
                    // The result code is set before finish so the caller receives 1. ResultManager
                    // is notified afterwards with the same value.
                    setResult(1);
                    VerifyConfig.get().setLastUnLockTime(System.currentTimeMillis());
                    // This extra analytics event is sent only for request code 276.
                    if (requestCode == 276){
                        AnalyticsManager.getInstance().trackGoogle();
                    }
                    finish();
                    ResultManager.getInstance().notifyResult(requestCode,1,null);
                }else{
                    userResultTens.setColorFilter(ContextCompat.getColor(getApplicationContext(),R.color.verify_result));
                    userResultOnes.setColorFilter(ContextCompat.getColor(getApplicationContext(),R.color.verify_result));

                    ToastUtils.show(getApplicationContext(), R.string.verify_google_check_failed);
                    AnalyticsManager.getInstance().trackFailure(verifyType,requestCode,titleKind);

                    // The lock triggers once the count reaches the maximum. With a maximum of 3,
                    // the third wrong pick locks, results in 0 and closes.
                    if(errorCount>=VerifyConfig.get().getMaxErrorTime()){
                        AnalyticsManager.getInstance().trackLock(verifyType,requestCode,titleKind);
                        ToastUtils.showLong(getApplicationContext(), R.string.verify_fail_lock_tip);
                        VerifyConfig.ipcLock();
                        setResult(0);
                        finish();
                        ResultManager.getInstance().notifyResult(requestCode,0,null);
                    }else{
                        // A new question makes the view model publish fresh data. The observers
                        // then redraw the question and candidates and hide the wrong pick.
                        if (viewModel != null)
                            viewModel.nextQuestion();
                    }
                }
                // This reached only after a full grade; the early returns above skip it.
                isProcessing= false;
            }
        },300L);
    }


    /**
     * 更新标题
     */
    public final void updateTitle(){
        TextView title;
        // For title kind 0 the cached titleView is used. Any other kind looks up the same id again
        // and sets the text only for kinds 1, 2 and 8, leaving other kinds unchanged.
        if(titleKind!=0){
            title=(TextView)findViewById(R.id.title);
            if(titleKind!=1 && titleKind!=2 && titleKind!=8){
                return;
            }
        }else{
            title=titleView;
        }

        title.setText(R.string.verify_google_title_parent);
    }

    /**
     * 根据检查结果，设置结果的颜色
     */
    public final void updateResultColors(int answer){
        // This checks the same product as checkAnswer so the pick is coloured immediately rather
        // than after the 300 ms delay. With no question, the colours are left as they were.
        int[] question=viewModel.getQuestionData().getValue();
        if(question==null){
            return;
        }
        if(question[0]*question[1]==answer){
            userResultTens.setColorFilter(ContextCompat.getColor(getApplicationContext(),R.color.verify_question));
            userResultOnes.setColorFilter(ContextCompat.getColor(getApplicationContext(),R.color.verify_question));
        }else{
            userResultTens.setColorFilter(ContextCompat.getColor(getApplicationContext(),R.color.verify_result));
            userResultOnes.setColorFilter(ContextCompat.getColor(getApplicationContext(),R.color.verify_result));
        }
    }
}
