/*
 * Lets the user pick a birth year on a horizontal NumberPicker and passes when the implied age
 * lies between minAge and MAX_AGE_GAP. handleIntent builds the year list once currentYear and
 * minAge are known, initialize wires the arrow, confirm and close views and formats the picker,
 * and onConfirm checks the picked entry. The years list, selectedIndex and hasChanged are shared
 * state: a "----" placeholder sits at selectedIndex until the first scroll removes it and enables
 * confirm. A failed check leads to resetState, which rebuilds the list, the picker and the
 * disabled button.
 */
package com.ralbetec.jalnoren.verify.ui.age.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.utils.BBAnimatorUtil;
import com.ralbetec.jalnoren.verify.base.ui.widget.NumberPicker;
import com.ralbetec.jalnoren.verify.base.util.AutoLayoutBuilder;
import com.ralbetec.jalnoren.verify.base.util.VerifyLogUtils;
import com.ralbetec.jalnoren.verify.ui.age.R;
import com.taldavex.magina.autolayout.AutoLayoutScale;
import com.taldavex.magina.autolayout.widget.AutoTextView;

import java.util.ArrayList;
import java.util.List;

import jonathanfinerty.once.Once;

/**
 * 类型选择进行UMP验证
 */
public class VerifyAgeSelectActivity extends BaseUmpVerifyActivity implements View.OnClickListener {
    public NumberPicker yearPicker;
    /**
     * Set on the first real scroll so the placeholder is removed only once; resetState clears it
     * when the placeholder is put back.
     */
    public boolean hasChanged = false;
    /**
     * Years from currentYear down to MIN_YEAR as strings, newest first, plus the "----"
     * placeholder while hasChanged is false; picker indexes map straight into this list.
     */
    public final List<String> years = new ArrayList<>();
    public ImageView confirmButton;
    public AutoTextView confirmText;
    /**
     * Index of the placeholder; it keeps its previous value when no placeholder could be inserted.
     */
    public int selectedIndex;

    @Override
    public int getVerifyType() {
        return 8;
    }

    @Override
    public void handleIntent() {
        // super.handleIntent sets currentYear and minAge, which initYearList reads, so it must run
        // first.
        super.handleIntent();
        initYearList();
    }

    @Override
    public void initialize() {
        super.initialize();
        // rootView is set by super.initialize, which inflates the ViewStub for the current
        // orientation.
        if (rootView == null) {
            VerifyLogUtils.logDebug("未初始化根布局");
            return;
        }
        View arrowLeft = rootView.findViewById(R.id.verify_ui_age_ic_arrow_left);
        View arrowRight = rootView.findViewById(R.id.verify_ui_age_ic_arrow_right);
        View btnConfirm = rootView.findViewById(R.id.verify_ui_age_ic_btn_conform);
        View close = rootView.findViewById(R.id.verify_ui_age_ic_close);
        yearPicker = findViewById(R.id.verify_ui_age_picker);
        arrowLeft.setOnClickListener(this);
        arrowRight.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        close.setOnClickListener(this);
        yearPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                logDebug("onValueChange:oldVal =" + oldVal + ",newVal = " + newVal);
                // Only the first change of value acts: it reads the year under the new position
                // before the list shifts, removes the placeholder, then moves the picker to that
                // year's new index. Example with currentYear 2024 and minAge 16: the placeholder
                // is at 16 and "2008" at 17; scrolling to 17 picks "2008", which after removal is
                // at 16, so the picker is set to 16, while scrolling to 15 keeps "2009" at 15.
                if (!hasChanged && oldVal != newVal) {
                    enableConfirmButton();
                    int value = yearPicker.getValue();
                    String trueYear = years.get(value);
                    hasChanged = true;
                    years.remove(selectedIndex);
                    int newIndex = years.indexOf(trueYear);
                    yearPicker.setDisplayedValues(years.toArray(new String[0]));
                    yearPicker.setMaxValue(years.size() - 1);
                    yearPicker.setValue(newIndex);
                }
            }
        });
        // bindButtonsTouch must run before disableConfirmButton because it assigns confirmButton
        // and confirmText; in the other order the disable call would hit null and be swallowed by
        // its catch.
        setupContent();
        addRedAsteriskToTips();
        bindButtonsTouch();
        setupYearPicker();
        disableConfirmButton();
        updateCloseIcon();
    }

    public final void initYearList() {
        // Example: currentYear 2024 and minAge 16 give 2008; the loop lists 2024 down to 1900 (125
        // entries), "2008" is found at 16 and "----" is inserted there, pushing 2008 to 17.
        int selectYear = currentYear - minAge;
        years.clear();
        for (int i = currentYear; i >= MIN_YEAR; i--) {
            years.add(String.valueOf(i));
        }
        int indexOf = years.indexOf(String.valueOf(selectYear));

        // When the year falls outside the list, for example minAge above currentYear - MIN_YEAR,
        // no placeholder is added and selectedIndex is left as it was.
        if (indexOf != -1) {
            selectedIndex = indexOf;
            years.add(selectedIndex, "----");
        }

    }

    public final void setupYearPicker() {
        boolean landscape = AutoLayoutBuilder.get().isOrientationLandscape(this);
        // Text sizes are in layout units, scaled by AutoLayoutScale.getUnitSize() below; landscape
        // uses the smaller pair.
        int selectedSize = landscape ? 80 : 90;
        int unSelectedSize = landscape ? 56 : 68;
        yearPicker = rootView.findViewById(R.id.verify_ui_age_picker);
        //设置水平样式
        yearPicker.setOrientation(LinearLayout.HORIZONTAL);
        //设置无分割线
        yearPicker.setShowDividers(LinearLayout.SHOW_DIVIDER_NONE);
        //去掉渐变
        yearPicker.setFadingEdgeEnabled(false);
        yearPicker.setMinValue(0);
        yearPicker.setDividerColor(Color.parseColor("#00000000"));
        // Range and labels come from the current years list, so this must run after initYearList
        // and again whenever the list is rebuilt.
        yearPicker.setMaxValue(years.size() - 1);
        yearPicker.setDisplayedValues(years.toArray(new String[0]));
        // Starts on the placeholder so no real year is preselected.
        yearPicker.setValue(selectedIndex);
        //选择字体设置
        yearPicker.setSelectedTextColor(Color.parseColor("#3E59BE"));
        yearPicker.setSelectedTextSize(selectedSize * AutoLayoutScale.getUnitSize());
        yearPicker.setSelectedTypeface(Typeface.DEFAULT_BOLD);
        //普通字体设置
        yearPicker.setTextColor(Color.parseColor("#7D9EED"));
        yearPicker.setTextSize(unSelectedSize * AutoLayoutScale.getUnitSize());
        yearPicker.setTypeface(Typeface.DEFAULT_BOLD);
    }

    public final void bindButtonsTouch() {
        View arrowLeft = rootView.findViewById(R.id.verify_ui_age_ic_arrow_left);
        View arrowRight = rootView.findViewById(R.id.verify_ui_age_ic_arrow_right);
        View close = rootView.findViewById(R.id.verify_ui_age_ic_close);
        arrowLeft.setOnTouchListener(new BBAnimatorUtil.OnScaleAndSoundTouchListener());
        arrowRight.setOnTouchListener(new BBAnimatorUtil.OnScaleAndSoundTouchListener());
        close.setOnTouchListener(new BBAnimatorUtil.OnScaleAndSoundTouchListener());
        confirmText = rootView.findViewById(R.id.verify_ui_age_ic_btn_txt);
        confirmButton = rootView.findViewById(R.id.verify_ui_age_ic_btn_conform);
        confirmButton.setOnTouchListener(new BBAnimatorUtil.OnScaleAndSoundTouchListener());
    }

    @Override
    public void onClick(View v) {
        // Clicks arriving within 500 ms of the last one marked under TAG are dropped.
        if (Once.beenDone(500L, TAG)) return;
        Once.markDone(TAG);
        int viewId = v.getId();
        if (viewId == R.id.verify_ui_age_ic_btn_conform) {
            onConfirm();
        } else if (viewId == R.id.verify_ui_age_ic_arrow_left) {
            // The guards keep each arrow from scrolling past the ends of the list: left only above
            // index 0, right only below the last index.
            if (yearPicker.getValue() > 0) {
                yearPicker.smoothScroll(false, 1);
            }
        } else if (viewId == R.id.verify_ui_age_ic_arrow_right) {
            if (yearPicker.getValue() < (years.size() - 1)) {
                yearPicker.smoothScroll(true, 1);
            }
        } else if (viewId == R.id.verify_ui_age_ic_close) {
            closeVerify(-1);
        }
    }

    public final void onConfirm() {
        int value = yearPicker.getValue();
        try {
            // With the placeholder still selected, parsing "----" throws and the catch only prints
            // the trace, so nothing closes.
            String selectedYear = years.get(value);
            LogUtil.d(TAG, "当前选中的年份是：" + selectedYear);
            int finalSelectedYear = Integer.parseInt(selectedYear);
            int age = currentYear - finalSelectedYear;
            // Example: currentYear 2024 and picked 2000 give age 24, which passes for minAge 16;
            // picking 2010 gives 14 and goes to onVerifyFailed, which resets this picker through
            // resetState.
            if (age >= minAge && age <= MAX_AGE_GAP) {
                //隐藏起来
                hideRootView();
                closeVerify(1);
            } else {
                onVerifyFailed();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public int getMaxLineCount() {
        // Content text with at least this many lines gets the tighter line spacing in
        // setupContent.
        return 3;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void enableConfirmButton() {
        try {
            confirmButton.setEnabled(true);
            // Failures such as a null confirmButton or resBean are printed and ignored, leaving
            // the button as it was.
            confirmButton.setImageResource(resBean.btnConfirmEnable);
            confirmText.setTextColor(Color.parseColor("#FFFFFF"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void disableConfirmButton() {
        try {
            confirmButton.setEnabled(false);
            confirmButton.setImageResource(resBean.btnConfirmDisable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void resetState() {
        // Called from onVerifyFailed after a wrong year: clearing hasChanged and rebuilding the
        // list puts the placeholder back, so the next first scroll removes it again.
        hasChanged = false;
        initYearList();
        setupYearPicker();
        disableConfirmButton();
    }


}
