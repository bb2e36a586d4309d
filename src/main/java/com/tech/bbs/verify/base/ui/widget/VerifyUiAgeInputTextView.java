/*
 * Collects up to four digits from a custom keypad. Callers pass the id of the key view that was
 * clicked, and that id is mapped to a digit or treated as delete. Typed characters are kept in a
 * StringBuilder, and refresh copies it into four inflated TextViews, one per position, leaving the
 * rest blank. The listener hears about each appended digit only; deletions and clearInput do not
 * notify it.
 */
package com.tech.bbs.verify.base.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tech.bbs.verify.base.R;
import com.tech.bbs.verify.base.databinding.BaseVerifyAgeInputTextViewBinding;

/**
 * 年龄输入框：四位数字（出生年份），由数字键盘的按键 id 输入，输满四位时回调 isMax=true
 */
public class VerifyUiAgeInputTextView extends FrameLayout {

    /**
     * content never grows past this length, and refresh shows only as many positions as there are
     * TextViews in digits.
     */
    public static final int MAX_LENGTH = 4;

    private final StringBuilder content = new StringBuilder();
    private final TextView[] digits;
    private OnInputListener onInputListener;

    public VerifyUiAgeInputTextView(Context context) {
        this(context, null);
    }

    public VerifyUiAgeInputTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        BaseVerifyAgeInputTextViewBinding binding =
                BaseVerifyAgeInputTextViewBinding.inflate(LayoutInflater.from(context), this, true);
        // Array order is display order: the first TextView shows the first typed digit.
        digits = new TextView[]{binding.verifyUiAgeInputTxt1, binding.verifyUiAgeInputTxt2,
                binding.verifyUiAgeInputTxt3, binding.verifyUiAgeInputTxt4};
    }

    public void setOnInputListener(OnInputListener onInputListener) {
        this.onInputListener = onInputListener;
    }

    public String getContent() {
        return content.toString();
    }

    /**
     * 按数字键盘上被点击的 view id 输入一位数字或删除一位；输满后不再接受数字
     */
    public void inputTxt(int viewId) {
        if (viewId == R.id.verify_ui_age_number_delete) {
            // Delete on empty input is ignored and does not refresh.
            if (content.length() > 0) {
                content.deleteCharAt(content.length() - 1);
                refresh();
            }
            return;
        }
        int digit = digitOf(viewId);
        // Unknown ids (digitOf gives -1) and digits typed once the input is full are both ignored
        // without a callback.
        if (digit < 0 || content.length() >= MAX_LENGTH) {
            return;
        }
        // append(int) adds the decimal text; each digit is 0..9, so this is exactly one character.
        content.append(digit);
        refresh();
        if (onInputListener != null) {
            onInputListener.onInputText(content.toString(), content.length() == MAX_LENGTH);
        }
    }

    public void clearInput() {
        // Empties the input and blanks every position; the listener is not told.
        content.setLength(0);
        refresh();
    }

    private void refresh() {
        for (int i = 0; i < digits.length; i++) {
            digits[i].setText(i < content.length() ? String.valueOf(content.charAt(i)) : "");
        }
    }

    private static int digitOf(int viewId) {
        // The array index is the digit itself: the zero key sits at index 0 and the nine key at
        // index 9. The array is rebuilt on every call.
        int[] ids = {R.id.verify_ui_age_number_zero, R.id.verify_ui_age_number_one,
                R.id.verify_ui_age_number_two, R.id.verify_ui_age_number_three,
                R.id.verify_ui_age_number_four, R.id.verify_ui_age_number_five,
                R.id.verify_ui_age_number_six, R.id.verify_ui_age_number_seven,
                R.id.verify_ui_age_number_eight, R.id.verify_ui_age_number_nine};
        for (int i = 0; i < ids.length; i++) {
            if (ids[i] == viewId) {
                return i;
            }
        }
        return -1;
    }

    public interface OnInputListener {
        void onInputText(String content, boolean isMax);
    }
}
