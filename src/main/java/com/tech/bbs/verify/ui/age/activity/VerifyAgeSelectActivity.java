/*
 * Shows a horizontal year picker running from the current year down to 1900. It passes the age
 * check only when the chosen year makes the user at least minAge and at most 200 years old.
 * handleIntent and resetState build the years list, setupPicker gives that list to the picker, and
 * each picker value is an index into it. A "----" placeholder sits at the default year, so the
 * confirm button stays disabled until the first scroll; the change listener then removes the
 * placeholder and re-selects the same year. Arrow, confirm and close clicks all go through
 * onClick, which drops clicks made within 500 ms of the last handled one.
 */
package com.tech.bbs.verify.ui.age.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.taldavex.magina.autolayout.AutoLayout;
import com.taldavex.magina.autolayout.widget.AutoTextView;
import com.tech.bbs.base.proxy.LogUtil;
import com.tech.bbs.utils.BBAnimatorUtil;
import com.tech.bbs.verify.base.R;
import com.tech.bbs.verify.base.config.VerifyResultCode;
import com.tech.bbs.verify.base.config.VerifyType;
import com.tech.bbs.verify.base.ui.widget.NumberPicker;
import com.tech.bbs.verify.base.util.AutoLayoutBuilder;
import com.tech.bbs.verify.base.util.VerifyLogUtils;

import java.util.ArrayList;
import java.util.List;

import jonathanfinerty.once.Once;

public class VerifyAgeSelectActivity extends BaseUmpVerifyActivity implements View.OnClickListener {
    protected ImageView confirmButton;
    /**
     * Index of the "----" placeholder inside years, and the value setupPicker gives the picker;
     * the change listener removes the entry at this index. It keeps its previous value when
     * populateYears inserts no placeholder.
     */
    private int selectedIndex;
    private NumberPicker numberPicker;
    /**
     * Set on the first real change and left true until resetState. So the placeholder is removed
     * only once, and the listener ignores both the change its own setValue may cause and every
     * later scroll.
     */
    private boolean suppressChange = false;
    protected AutoTextView confirmText;
    /**
     * Year strings in descending order, plus the placeholder until the first change; a picker
     * value indexes this list.
     */
    protected final List<String> years = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
    }

    @Override
    protected void handleIntent() {
        super.handleIntent();
        this.populateYears();
    }

    @Override
    protected void initData() {
    }

    private void populateYears() {
        // Example: with minAge 18 the default is the year 18 before currentYear, at index 18,
        // since index 0 holds currentYear and each step goes back one year.
        int defaultPickerYear = this.currentYear - minAge;
        this.years.clear();

        // Descending and inclusive of 1900, so the list has currentYear - 1900 + 1 entries before
        // the placeholder.
        for(int currentYear = this.currentYear; currentYear >= 1900; --currentYear) {
            this.years.add(String.valueOf(currentYear));
        }

        // A "----" placeholder is shown at the default year until the user scrolls
        int startAgeIndex = this.years.indexOf(String.valueOf(defaultPickerYear));
        // indexOf gives -1 when the default year is outside the list, for instance when minAge is
        // above currentYear - 1900; then no placeholder is added and selectedIndex is left as it
        // was.
        if (-1 != startAgeIndex) {
            this.selectedIndex = startAgeIndex;
            // Inserting before the default year shifts it and every older year up one index; in
            // the example the placeholder takes index 18 and the default year moves to 19.
            this.years.add(startAgeIndex, "----");
        }

    }

    @Override
    protected void initialize() {
        super.initialize();
        // Without the root layout none of the views below can be looked up, so setup stops here.
        if (null == rootView) {
            VerifyLogUtils.logDebug("未初始化根布局");
            return;
        }
        View v_age_left_arrow = rootView.findViewById(R.id.verify_ui_age_ic_arrow_left);
        View v_age_right_arrow = rootView.findViewById(R.id.verify_ui_age_ic_arrow_right);
        View v_age_confirm_btn = rootView.findViewById(R.id.verify_ui_age_ic_btn_conform);
        View v_age_enter_btn = rootView.findViewById(R.id.verify_ui_age_ic_close);
        this.numberPicker = this.findViewById(R.id.verify_ui_age_picker);
        v_age_left_arrow.setOnClickListener(this);
        v_age_right_arrow.setOnClickListener(this);
        v_age_confirm_btn.setOnClickListener(this);
        v_age_enter_btn.setOnClickListener(this);
        this.numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                VerifyAgeSelectActivity.this.logDebug("onValueChange:oldVal =" + oldVal + ",newVal = " + newVal);
                // suppressChange is raised below before setValue, so a change event fired by that
                // call returns here instead of removing a second entry.
                if (VerifyAgeSelectActivity.this.suppressChange) {
                    return;
                }

                if (oldVal != newVal) {
                    // First real selection: drop the placeholder and keep the chosen year selected
                    VerifyAgeSelectActivity.this.enableConfirm();
                    int currentValue = VerifyAgeSelectActivity.this.numberPicker.getValue();
                    String value = VerifyAgeSelectActivity.this.years.get(currentValue);
                    VerifyAgeSelectActivity.this.suppressChange = true;
                    // Trace: the placeholder is at 18 and the user scrolls to 19, the default
                    // year. Removing index 18 moves that year back to 18, so newIndex is 18 and
                    // the same year stays selected. A scroll to 17 keeps index 17, because only
                    // later entries shift.
                    VerifyAgeSelectActivity.this.years.remove(VerifyAgeSelectActivity.this.selectedIndex);
                    int newIndex = VerifyAgeSelectActivity.this.years.indexOf(value);
                    VerifyAgeSelectActivity.this.numberPicker.setDisplayedValues(VerifyAgeSelectActivity.this.years.toArray(new String[0]));
                    VerifyAgeSelectActivity.this.numberPicker.setMaxValue(VerifyAgeSelectActivity.this.years.size() - 1);
                    VerifyAgeSelectActivity.this.numberPicker.setValue(newIndex);
                }
            }
        });
        // bindViews must run before disableConfirm, which uses the confirm button it stores.
        // setupPicker reads years, which populateYears must already have filled.
        this.setupContent();
        this.addRedAsteriskToTips();
        this.bindViews();
        this.setupPicker();
        this.disableConfirm();
        this.updateCloseIcon();
    }

    private void bindViews() {
        View leftArrow = this.rootView.findViewById(R.id.verify_ui_age_ic_arrow_left);
        View rightArrow = this.rootView.findViewById(R.id.verify_ui_age_ic_arrow_right);
        View closeButton = this.rootView.findViewById(R.id.verify_ui_age_ic_close);
        // Each touchable view gets its own scale-and-sound touch listener; the click listeners
        // were attached in initialize.
        leftArrow.setOnTouchListener(new BBAnimatorUtil.OnScaleAndSoundTouchListener());
        rightArrow.setOnTouchListener(new BBAnimatorUtil.OnScaleAndSoundTouchListener());
        closeButton.setOnTouchListener(new BBAnimatorUtil.OnScaleAndSoundTouchListener());
        this.confirmText = this.rootView.findViewById(R.id.verify_ui_age_ic_btn_txt);
        this.confirmButton = this.rootView.findViewById(R.id.verify_ui_age_ic_btn_conform);
        this.confirmButton.setOnTouchListener(new BBAnimatorUtil.OnScaleAndSoundTouchListener());
    }

    private void setupPicker() {
        boolean isLandscape = AutoLayoutBuilder.get().isOrientationLandscape(this);
        // Sizes are in layout units and are multiplied by AutoLayout.getScale(); landscape uses
        // the smaller pair.
        int selectedTextSize = isLandscape ? 80 : 90;
        int otherTextSize = isLandscape ? 56 : 68;
        this.numberPicker = this.rootView.findViewById(R.id.verify_ui_age_picker);
        this.numberPicker.setOrientation(NumberPicker.HORIZONTAL);
        this.numberPicker.setShowDividers(NumberPicker.SHOW_DIVIDER_NONE);
        this.numberPicker.setFadingEdgeEnabled(false);
        this.numberPicker.setMinValue(0);
        this.numberPicker.setDividerColor(Color.parseColor("#00000000"));
        // The range 0 to size - 1 covers every entry of years, the placeholder included.
        this.numberPicker.setMaxValue(this.years.size() - 1);
        this.numberPicker.setDisplayedValues(this.years.toArray(new String[0]));
        // Starts on the placeholder when populateYears inserted one.
        this.numberPicker.setValue(this.selectedIndex);
        this.numberPicker.setSelectedTextColor(Color.parseColor("#3E59BE"));
        this.numberPicker.setSelectedTextSize((float)selectedTextSize * AutoLayout.getScale());
        this.numberPicker.setSelectedTypeface(Typeface.DEFAULT_BOLD);
        this.numberPicker.setTextColor(Color.parseColor("#7D9EED"));
        this.numberPicker.setTextSize((float)otherTextSize * AutoLayout.getScale());
        this.numberPicker.setTypeface(Typeface.DEFAULT_BOLD);
    }

    private void confirmAge() {
        int currentValue = this.numberPicker.getValue();

        try {
            LogUtil.d("BaseUmpVerifyActivity", "当前选中的年份是：" + this.years.get(currentValue));
            // If the placeholder is still selected, parseInt throws NumberFormatException; the
            // catch below swallows it and nothing else happens.
            int year = Integer.parseInt(this.years.get(currentValue));
            // Example: with minAge 18, the year 18 before currentYear gives age 18 and passes; the
            // year after it gives 17 and calls onVerifyFailed.
            int age = this.currentYear - year;
            if (age >= minAge && age <= 200) {
                this.hideRootView();
                this.closeVerify(VerifyResultCode.SUCCESS);
            } else {
                this.onVerifyFailed();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Called on the first real picker change; any exception, such as one from a view not yet
     * bound, is printed and swallowed.
     */
    protected void enableConfirm() {
        try {
            this.confirmButton.setEnabled(true);
            this.confirmButton.setImageResource(resBean.btnConfirmEnable);
            this.confirmText.setTextColor(Color.parseColor("#FFFFFF"));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Only the image and the enabled state change; the text color set by enableConfirm is not
     * reset here.
     */
    protected void disableConfirm() {
        try {
            this.confirmButton.setEnabled(false);
            this.confirmButton.setImageResource(resBean.btnConfirmDisable);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void resetState() {
        // Clearing the flag re-arms the listener, because populateYears inserts a fresh
        // placeholder at the default year.
        this.suppressChange = false;
        this.populateYears();
        this.setupPicker();
        this.disableConfirm();
    }

    @Override
    public void onClick(View v) {
        // A click within 500 ms of the last handled one under this tag does nothing; otherwise the
        // tag is marked and the click is handled.
        if (Once.beenDone(500L, "BaseUmpVerifyActivity")) {
        } else {
            Once.markDone("BaseUmpVerifyActivity");
            int id = v.getId();
            if (id == R.id.verify_ui_age_ic_btn_conform) {
                this.confirmAge();
            } else if (id == R.id.verify_ui_age_ic_arrow_left) {
                // Each arrow moves the picker one step and does nothing at its end of the list:
                // index 0 for the left arrow, the last index for the right.
                if (this.numberPicker.getValue() > 0) {
                    this.numberPicker.smoothScroll(false, 1);
                }
            } else if (id == R.id.verify_ui_age_ic_arrow_right) {
                if (this.numberPicker.getValue() < this.years.size() - 1) {
                    this.numberPicker.smoothScroll(true, 1);
                }
            } else if (id == R.id.verify_ui_age_ic_close) {
                this.closeVerify(VerifyResultCode.CANCEL);
            }

        }
    }

    @Override
    protected int getVerifyType() {
        return VerifyType.VERIFY_AGE_SELECT;
    }

    @Override
    protected int getLayoutType() {
        return 3;
    }

    @Override
    public int getMaxLineCount() {
        return 3;
    }
}
