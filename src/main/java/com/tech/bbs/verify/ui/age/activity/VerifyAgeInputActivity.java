/*
 * Lets the user type a birth year on an on-screen digit keypad and passes when the implied age
 * lies between minAge and MAX_AGE_GAP. bindNumberClicks routes the close, digit and delete views
 * to onClick, which forwards each key's view id to VerifyUiAgeInputTextView.inputTxt. That view
 * calls back through OnInputListener, and the text is parsed and checked only when it reports
 * isMax. A wrong or unparsable year goes to onVerifyFailed, whose resetState call clears the input
 * for another try.
 */
package com.tech.bbs.verify.ui.age.activity;

import android.os.Bundle;
import android.view.View;

import com.tech.bbs.utils.BBAnimatorUtil;
import com.tech.bbs.utils.BBSoundUtil;
import com.tech.bbs.verify.base.config.VerifyResultCode;
import com.tech.bbs.verify.base.config.VerifyType;
import com.tech.bbs.verify.base.ui.widget.VerifyUiAgeInputTextView;
import com.tech.bbs.verify.base.util.VerifyLogUtils;
import com.tech.bbs.verify.base.R;

import jonathanfinerty.once.Once;

/**
 * 年龄选择--输入框形式
 */
public class VerifyAgeInputActivity extends BaseUmpVerifyActivity implements View.OnClickListener {
    public VerifyUiAgeInputTextView inputTextView;

    @Override
    protected int getVerifyType() {
        return VerifyType.VERIFY_AGE_INPUT;
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void initialize() {
        super.initialize();
        if (rootView == null) {
            VerifyLogUtils.logDebug("未初始化根布局");
            return;
        }
        bindNumberClicks();
        setupContent();
        addRedAsteriskToTips();
        setupInputLine();
        // inputTextView is assigned only here, after the keys are bound; onClick and resetState
        // both rely on it.
        inputTextView = rootView.findViewById(R.id.verify_ui_age_input_txt);
        inputTextView.setOnInputListener(new VerifyUiAgeInputTextView.OnInputListener() {
            @Override
            public void onInputText(String content, boolean isMax) {
                logDebug("输入的内容：" + content);
                if (isMax) {
                    try {
                        int fullYear = Integer.parseInt(content);
                        // Example: currentYear 2024 and input 2000 give age 24, which passes for
                        // minAge 16; input 2020 gives 4, and a year after 2024 gives a negative
                        // age, so both fail.
                        int age = currentYear - fullYear;
                        if (age >= minAge && age <= MAX_AGE_GAP) {
                            //隐藏起来
                            hideRootView();
                            closeVerify(VerifyResultCode.SUCCESS);
                        } else {
                            onVerifyFailed();
                        }
                    } catch (Exception e) {
                        // Text that does not parse as an int counts as a wrong answer rather than
                        // being ignored.
                        onVerifyFailed();
                    }
                }
            }
        });
        updateCloseIcon();
    }

    public final void setupInputLine() {
        View inputLine = rootView.findViewById(R.id.verify_ui_age_input_line);
        // The line view is optional in the layout; when present it takes its drawable from
        // resBean.
        if (inputLine != null) {
            inputLine.setBackground(resBean.inputLineDraw);
        }
    }

    public final void bindNumberClicks() {
        View close = rootView.findViewById(R.id.verify_ui_age_ic_close);
        close.setOnTouchListener(new BBAnimatorUtil.OnScaleAndSoundTouchListener());
        close.setOnClickListener(this);
        rootView.findViewById(R.id.verify_ui_age_number_one).setOnClickListener(this);
        rootView.findViewById(R.id.verify_ui_age_number_two).setOnClickListener(this);
        rootView.findViewById(R.id.verify_ui_age_number_three).setOnClickListener(this);
        rootView.findViewById(R.id.verify_ui_age_number_four).setOnClickListener(this);
        rootView.findViewById(R.id.verify_ui_age_number_five).setOnClickListener(this);
        rootView.findViewById(R.id.verify_ui_age_number_six).setOnClickListener(this);
        rootView.findViewById(R.id.verify_ui_age_number_seven).setOnClickListener(this);
        rootView.findViewById(R.id.verify_ui_age_number_eight).setOnClickListener(this);
        rootView.findViewById(R.id.verify_ui_age_number_nine).setOnClickListener(this);
        rootView.findViewById(R.id.verify_ui_age_number_zero).setOnClickListener(this);
        rootView.findViewById(R.id.verify_ui_age_number_delete).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The 500 ms throttle also applies to digit keys, so a second tap within that time is
        // dropped.
        if (Once.beenDone(500L, TAG)) return;
        Once.markDone(TAG);
        int viewId = v.getId();
        if (viewId == R.id.verify_ui_age_ic_close) {
            // Closes with CANCEL and then finishes the activity directly.
            closeVerify(VerifyResultCode.CANCEL);
            finish();
        } else {
            BBSoundUtil.get().playClickSound();
            // Every other bound view, a digit or delete, passes its raw view id to the input view.
            inputTextView.inputTxt(viewId);
        }
    }

    @Override
    public int getMaxLineCount() {
        // Content text of four or more lines gets the tighter spacing in setupContent.
        return 4;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void resetState() {
        // Called from onVerifyFailed, so each wrong year leaves an empty input.
        inputTextView.clearInput();
    }

}
