/*
 * Keypad version of the age check: the digit and delete keys route through onClick to the
 * UmpInputTextView, which reports each change back through its listener. Once the widget marks the
 * entry complete, the text is parsed as a birth year and checked against the required age and
 * MAX_AGE_GAP. A pass hides the content and reports success; anything else goes to onInputError,
 * which clears the widget through resetInput. initView must run before initListener, because the
 * click bindings look up views in the contentView it inflates.
 */
package com.jalnoren.plugin.googleverify.ui;

import android.os.Bundle;
import android.view.View;

import com.jalnoren.app.App;
import com.jalnoren.plugin.googleverify.R;
import com.jalnoren.plugin.googleverify.UmpVerifyManager;
import com.jalnoren.plugin.googleverify.databinding.UmpVerifyActivityAgeInputBinding;
import com.jalnoren.plugin.googleverify.ui.widget.UmpInputTextView;
import com.ralbetec.jalnoren.autolayout.extensions.shape.ShapeBuilder;
import com.ralbetec.jalnoren.utils.BBAnimatorUtil;
import com.ralbetec.jalnoren.utils.BBSoundUtil;

import jonathanfinerty.once.Once;

/**
 * 描述：通过输入方式进行年龄校验
 */
public class UmpVerifyAgeInputActivity extends BaseUmpVerifyActivity implements View.OnClickListener {

    /**
     * Holds both orientation stubs; only the one matching the current orientation is inflated, and
     * it becomes contentView.
     */
    private UmpVerifyActivityAgeInputBinding binding;
    private UmpInputTextView inputView;

    /**
     * 设置下划线的颜色
     */
    private void setupUnderline() {
        // Skipped silently when the inflated layout has no underline view.
        View lineView = contentView.findViewById(R.id.ump_verify_input_line);
        if (lineView != null) {
            ShapeBuilder
                    .create()
                    .radius(2.0F)
                    .solidColorRes(R.color.ump_input_under_line)
                    .into(lineView);
        }
    }

    /**
     * 注册点击事件
     */
    private void bindClickListeners() {
        // Only the close icon gets the scale-and-sound touch listener; the keys use plain clicks,
        // and their sound is played in onClick.
        View closeIcon = contentView.findViewById(R.id.ump_verify_ic_close);
        closeIcon.setOnTouchListener(new BBAnimatorUtil.OnScaleAndSoundTouchListener());
        closeIcon.setOnClickListener(this);

        contentView.findViewById(R.id.umpNumberLayoutOne).setOnClickListener(this);
        contentView.findViewById(R.id.umpNumberLayoutTwo).setOnClickListener(this);
        contentView.findViewById(R.id.umpNumberLayoutThree).setOnClickListener(this);
        contentView.findViewById(R.id.umpNumberLayoutFour).setOnClickListener(this);
        contentView.findViewById(R.id.umpNumberLayoutFive).setOnClickListener(this);
        contentView.findViewById(R.id.umpNumberLayoutSix).setOnClickListener(this);
        contentView.findViewById(R.id.umpNumberLayoutSeven).setOnClickListener(this);
        contentView.findViewById(R.id.umpNumberLayoutEight).setOnClickListener(this);
        contentView.findViewById(R.id.umpNumberLayoutNine).setOnClickListener(this);
        contentView.findViewById(R.id.umpNumberLayoutZero).setOnClickListener(this);
        contentView.findViewById(R.id.umpNumberLayoutDelete).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // 这里进行去抖动检验，需要采用时间戳的方式
        if (Once.beenDone(500L, TAG)) {
            return;
        } else {
            Once.markDone(TAG);
        }
        int id = v.getId();
        // Reports a closed, unverified result and then finishes; getListener is not null-checked
        // here, so a listener must already be stored.
        if (id == R.id.ump_verify_ic_close) {
            // 点击关闭按钮后，通知校验结果
            UmpVerifyManager.getListener().onVerifyResult(this, false, true);
            // 界面关闭
            finish();
        } else {
            // 按键音效
            BBSoundUtil.get().playClickSound();
            // 数字按钮点击
            inputView.inputKey(id);
        }
    }

    @Override
    protected View createContentView() {
        binding = UmpVerifyActivityAgeInputBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // 交互
        bindClickListeners();
    }


    @Override
    protected void initView() {
        super.initView();
        // The orientation picks the stub; every setup call below looks up views in the result, so
        // this assignment must come first.
        if (App.get().isPortrait) {
            // 竖屏
            contentView = binding.portraitStub.inflate();
        } else {
            // 横屏
            contentView = binding.landscapeStub.inflate();
        }
        // 适配文本
        setupContentText();
        // 添加必填*的标记
        addRequiredMarker();
        // 下划线
        setupUnderline();
        inputView = contentView.findViewById(R.id.ump_verify_input_txt);
        inputView.setOnInputListener(new UmpInputTextView.OnInputListener() {
            @Override
            public void onInputChanged(String input, boolean complete) {
                logDebug("\u8f93\u5165\u7684\u5185\u5bb9\uff1a" + input);
                // Incomplete input is only logged; the check waits until the widget reports the
                // entry complete.
                if (complete) {
                    // 转为int的类型
                    try {
                        int inputAge = Integer.parseInt(input);
                        // 年龄校验
                        boolean result = currentYear - inputAge >= age && currentYear - inputAge <= MAX_AGE_GAP;
                        if (result) {
                            // 将可交互UI隐藏
                            hideContent();
                            // 通知校验通过
                            UmpVerifyManager.getListener().onVerifyResult(UmpVerifyAgeInputActivity.this, true, false);
                        } else {
                            // 校验失败，需要自动恢复
                            onInputError();
                        }
                    } catch (Exception e) {
                        // Input that cannot be parsed also counts as a wrong answer, so it shakes
                        // and resets.
                        e.printStackTrace();
                        onInputError();
                    }
                }
            }
        });
        updateCloseIcon();
    }

    @Override
    protected int getLineThreshold() {
        // The keypad layout switches to the tighter line height at 4 lines.
        return 4;
    }

    @Override
    protected void resetInput() {
        // Clears what has been typed after a wrong answer.
        inputView.resetInput();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

}
