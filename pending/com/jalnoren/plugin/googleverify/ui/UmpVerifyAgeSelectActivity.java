/*
 * Year-picker version of the age check. initData builds year strings from the current year down to
 * MIN_BIRTH_YEAR and inserts a "----" placeholder where the required birth year would sit.
 * initView binds that list to the NumberPicker, starting on the placeholder with confirm disabled.
 * The first real scroll enables confirm, removes the placeholder and rebinds the picker so the
 * same year stays selected, then ignoreChange blocks further rebuilds. Confirm applies the same
 * birth-year range check as the keypad screen, and after a wrong answer resetInput rebuilds the
 * list with the placeholder and disables confirm again.
 */
package com.jalnoren.plugin.googleverify.ui;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.jalnoren.app.App;
import com.jalnoren.plugin.googleverify.R;
import com.jalnoren.plugin.googleverify.UmpVerifyManager;
import com.jalnoren.plugin.googleverify.databinding.UmpVerifyActivityAgeSelectBinding;
import com.jalnoren.plugin.googleverify.ui.widget.NumberPicker;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.utils.BBAnimatorUtil;
import com.taldavex.magina.autolayout.LayoutScaler;
import com.taldavex.magina.autolayout.widget.AutoTextView;

import java.util.ArrayList;
import java.util.List;

import jonathanfinerty.once.Once;

/**
 * 描述：通过滑动方式进行年龄校验
 */
public class UmpVerifyAgeSelectActivity extends BaseUmpVerifyActivity implements View.OnClickListener {

    private UmpVerifyActivityAgeSelectBinding binding;
    /**
     * Set to true once the placeholder is removed, so later value changes skip the rebuild; only
     * resetInput sets it back to false.
     */
    private boolean ignoreChange = false;
    private NumberPicker picker;
    /**
     * Index of the placeholder and the picker's start value; onValueChange removes the entry at
     * this index.
     */
    private int selectedIndex;
    /**
     * 年份选择
     */
    protected final List<String> years = new ArrayList<>();

    /**
     * 年份填充
     */
    private void populateYears() {
        // 计算目标出生年份
        int targetYear = currentYear - age;
        // Cleared first because resetInput calls this again, and the list must not grow.
        years.clear();
        // 出生年份最小是1900年，所以这个作为年份的界线
        for (int i = currentYear; i >= MIN_BIRTH_YEAR; i--) {
            // Before the insert, index i holds currentYear - i. With age 16 the target year sits
            // at index 16, so the placeholder goes there and the year moves to 17. When the target
            // year falls before MIN_BIRTH_YEAR, no placeholder is added and selectedIndex keeps
            // its earlier value.
            years.add(String.valueOf(i));
        }
        // 计算当前选择的下标
        int findIndex = years.indexOf(String.valueOf(targetYear));
        // 检索到年份的下标
        if (findIndex != -1) {
            // 记录初始化页面的下标
            selectedIndex = findIndex;
            // 插入占位项
            years.add(findIndex, "----");
        }
    }

    /**
     * 注册触摸事件
     */
    private void setupTouchListeners() {
        View leftArrow = contentView.findViewById(R.id.ump_verify_ic_arrow_left);
        View rightArrow = contentView.findViewById(R.id.ump_verify_ic_arrow_right);
        View closeIcon = contentView.findViewById(R.id.ump_verify_ic_close);

        leftArrow.setOnTouchListener(new BBAnimatorUtil.OnScaleAndSoundTouchListener());
        rightArrow.setOnTouchListener(new BBAnimatorUtil.OnScaleAndSoundTouchListener());
        closeIcon.setOnTouchListener(new BBAnimatorUtil.OnScaleAndSoundTouchListener());
        // These fields are assigned only here, so this must run before disableConfirm or
        // enableConfirm, whose catch blocks would otherwise hide the null reference.
        confirmText = contentView.findViewById(R.id.ump_verify_ic_btn_txt);
        confirmButton = contentView.findViewById(R.id.ump_verify_ic_btn_conform);
        confirmButton.setOnTouchListener(new BBAnimatorUtil.OnScaleAndSoundTouchListener());
    }

    /**
     * 选择器
     */
    private void configurePicker() {
        // Sizes are design values times LayoutScaler's scale: selected entries use 80 in portrait
        // and 90 in landscape, the others 56 and 68.
        int textSize = App.get().isPortrait ? 80 : 90;
        int largeTextSize = App.get().isPortrait ? 56 : 68;
        picker = contentView.findViewById(R.id.ump_verify_picker);
        picker.setOrientation(0);
        // 去除上下线
        picker.setShowDividers(0);
        // 去除渐变
        picker.setFadingEdgeEnabled(false);
        picker.setMinValue(0);
        picker.setDividerColor(ContextCompat.getColor(this, R.color.transparent));
        // The range 0 to size-1 gives every list entry, the placeholder included, its own picker
        // index.
        picker.setMaxValue(years.size() - 1);
        picker.setDisplayedValues(years.toArray(new String[0]));
        // Starts on the placeholder, or on the earlier selectedIndex when none was inserted.
        picker.setValue(selectedIndex);
        picker.setSelectedTextColor(Color.parseColor("#3E59BE"));
        picker.setSelectedTextSize(textSize * LayoutScaler.getScale());
        picker.setSelectedTypeface(Typeface.DEFAULT_BOLD);
        picker.setTextColor(Color.parseColor("#7D9EED"));
        picker.setTextSize(largeTextSize * LayoutScaler.getScale());
        picker.setTypeface(Typeface.DEFAULT_BOLD);

    }

    /**
     * 当前年龄校验
     */
    private void confirmAge() {
        // 需要对出生年份进行校验
        int index = picker.getValue();
        try {
            LogUtil.d(TAG, "\u5f53\u524d\u9009\u4e2d\u7684\u5e74\u4efd\u662f\uff1a" + years.get(index));
            // With the placeholder selected, parseInt throws and the catch only logs it, so that
            // case neither passes nor counts as an error.
            int inputAge = Integer.parseInt(years.get(index));
            // 年龄校验
            boolean result = currentYear - inputAge >= age && currentYear - inputAge <= MAX_AGE_GAP;
            // A failure goes through onInputError, whose resetInput restores the placeholder and
            // disables confirm.
            if (result) {
                // 将可交互UI隐藏
                hideContent();
                // 通知校验通过
                UmpVerifyManager.getListener().onVerifyResult(this, true, false);
            } else {
                // 校验失败，需要自动恢复
                onInputError();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    protected ImageView confirmButton;
    protected AutoTextView confirmText;

    /**
     * 禁用确认按钮
     */
    protected void disableConfirm() {
        try {
            // Only the button image changes here; the label keeps the colour that enableConfirm
            // set.
            confirmButton.setEnabled(false);
            confirmButton.setImageResource(R.drawable.ump_age_select_btn_disable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 激活
     */
    protected void enableConfirm() {
        try {
            confirmButton.setEnabled(true);
            confirmButton.setImageResource(R.drawable.ump_verify_ic_btn);
            confirmText.setTextColor(Color.parseColor("#FFFFFF"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void resetInput() {
        // 重新响应选择器的变化
        ignoreChange = false;
        // Rebuilding the list and reconfiguring the picker puts back the placeholder and the start
        // position after a wrong answer.
        populateYears();
        configurePicker();
        // 禁用
        disableConfirm();
    }


    @Override
    protected void initData() {
        super.initData();
        // Runs after super.initData, so currentYear and age are already read from the Intent.
        populateYears();
    }

    @Override
    protected int getLineThreshold() {
        // The picker layout switches to the tighter line height at 3 lines.
        return 3;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        if (id == R.id.ump_verify_ic_btn_conform) {
            // 确认按钮
            confirmAge();
        } else if (id == R.id.ump_verify_ic_arrow_left) {
            int value = picker.getValue();
            // Index 0 is the most recent year; these checks keep each one-step move within 0 to
            // years.size()-1.
            if (value > 0) {
                picker.changeValueBy(false, 1);
            }
        } else if (id == R.id.ump_verify_ic_arrow_right) {
            int value = picker.getValue();
            if (value < years.size() - 1) {
                picker.changeValueBy(true, 1);
            }
        } else if (id == R.id.ump_verify_ic_close) {
            // 点击关闭按钮后，通知校验结果
            UmpVerifyManager.getListener().onVerifyResult(this, false, true);
        }
    }


    @Override
    protected View createContentView() {
        binding = UmpVerifyActivityAgeSelectBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Uses contentView and picker, so initView must already have inflated the layout and run
        // configurePicker.
        View leftArrow = contentView.findViewById(R.id.ump_verify_ic_arrow_left);
        View rightArrow = contentView.findViewById(R.id.ump_verify_ic_arrow_right);
        View confirmButton = contentView.findViewById(R.id.ump_verify_ic_btn_conform);
        View closeIcon = contentView.findViewById(R.id.ump_verify_ic_close);

        leftArrow.setOnClickListener(this);
        rightArrow.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        closeIcon.setOnClickListener(this);
        picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {

            @Override
            public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
                logDebug("onValueChange:" + "oldVal =" + oldVal + ",newVal = " + newVal);
                // oldVal == newVal filters out no-op callbacks, and ignoreChange drops every
                // change after the first rebuild.
                if (ignoreChange || oldVal == newVal) {
                    return;
                }
                // 激活点击事件
                enableConfirm();
                // The target string is read before the list changes, because removing the
                // placeholder shifts every later index down by one.
                int index = picker.getValue();
                String target = years.get(index);
                // 进行数据更新
                ignoreChange = true;
                // 占位数据移除
                years.remove(selectedIndex);
                // 就作为当前页面的下标
                index = years.indexOf(target);
                // 数据重新填充
                picker.setDisplayedValues(years.toArray(new String[0]));
                // ignoreChange is already true, so any change callback these calls fire returns
                // early. Example: with the placeholder at 16, a scroll to 17 removes index 16 and
                // moves the target year to 16, where the picker is set. A scroll to 15 keeps index
                // 15.
                picker.setMaxValue(years.size() - 1);
                picker.setValue(index);

            }

        });
    }

    @Override
    protected void initView() {
        super.initView();
        // contentView is assigned first. setupTouchListeners must come before disableConfirm
        // because it assigns confirmButton, and configurePicker uses the list built in initData.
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
        // 触摸事件注册
        setupTouchListeners();
        // 选择数值
        configurePicker();
        // 禁用点击
        disableConfirm();
        // 右上角关闭按钮是否显示
        updateCloseIcon();
    }


}
