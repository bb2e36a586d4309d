/*
 * A four-slot PIN entry widget. inputKey maps a key view id through keyLabels to a digit or a
 * delete, updates pinBuilder, and repaints the matching slot through updateBox. It then tells the
 * listener after a short delay. Slot i is textViews[i] paired with underlineViews[i]: a filled
 * slot gets fillBackground and the digit, and a cleared slot gets normalBackground and empty text.
 * The two lists are filled at construction, emptied on detach and refilled on attach, so slot
 * updates reach the views only while the widget is attached.
 */
package com.jalnoren.plugin.googleverify.ui.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jalnoren.plugin.googleverify.R;
import com.jalnoren.plugin.googleverify.databinding.UmpLayoutInputTextViewBinding;
import com.ralbetec.jalnoren.autolayout.extensions.shape.ShapeDrawableBuilder;
import com.ralbetec.jalnoren.utils.HandlerUtil;
import com.taldavex.magina.autolayout.widget.AutoLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 4 位验证码输入组件
 */
public class UmpInputTextView extends AutoLinearLayout {

    public interface OnInputListener {
        /**
         * 输入的验证码发生变化
         *
         * @param pinCode    验证码
         * @param isComplete true:代表输入完成
         */
        void onInputChanged(String pinCode, boolean isComplete);
    }

    /**
     * Maps each key view id to the label it enters. The digits are appended, and "D" stands for
     * delete; ids not in the map give null, which inputKey drops as empty.
     */
    private static Map<Integer, String> keyLabels = new HashMap<>();

    static {
        keyLabels.put(R.id.umpNumberLayoutOne, "1");
        keyLabels.put(R.id.umpNumberLayoutTwo, "2");
        keyLabels.put(R.id.umpNumberLayoutThree, "3");
        keyLabels.put(R.id.umpNumberLayoutFour, "4");
        keyLabels.put(R.id.umpNumberLayoutFive, "5");
        keyLabels.put(R.id.umpNumberLayoutSix, "6");
        keyLabels.put(R.id.umpNumberLayoutSeven, "7");
        keyLabels.put(R.id.umpNumberLayoutEight, "8");
        keyLabels.put(R.id.umpNumberLayoutNine, "9");
        keyLabels.put(R.id.umpNumberLayoutZero, "0");
        keyLabels.put(R.id.umpNumberLayoutDelete, "D");
    }

    private UmpLayoutInputTextViewBinding binding;
    private final List<TextView> textViews = new ArrayList<>();
    private final List<View> underlineViews = new ArrayList<>();
    /**
     * Shared by all four underlines: normalBackground marks an empty slot and fillBackground a
     * filled one. Both are built once in initViews.
     */
    private GradientDrawable normalBackground;
    private GradientDrawable fillBackground;
    /**
     * Holds the digits typed so far, never more than four. Its length is also the index of the
     * next slot to fill.
     */
    private StringBuilder pinBuilder;
    private OnInputListener inputListener;

    public UmpInputTextView(Context context) {
        this(context, null);
    }

    public UmpInputTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UmpInputTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        context.obtainStyledAttributes(attrs, R.styleable.UmpInputTextView, 0, 0).recycle();
        pinBuilder = new StringBuilder();
        // Inflated with attach set to true, so the layout's views become children of this widget
        // and the binding fields exist before addSlots reads them.
        binding = UmpLayoutInputTextViewBinding.inflate(LayoutInflater.from(getContext()), this, true);
        normalBackground = ShapeDrawableBuilder.create()
                .solidColorRes(R.color.ump_input_under_line_normal)
                .cornerRadius(5)
                .build();
        fillBackground = ShapeDrawableBuilder.create()
                .solidColorRes(R.color.ump_input_under_line_fill)
                .cornerRadius(5)
                .build();
        binding.line1.setBackground(normalBackground);
        binding.line2.setBackground(normalBackground);
        binding.line3.setBackground(normalBackground);
        binding.line4.setBackground(normalBackground);
        addSlots();
    }

    private void addSlots() {
        textViews.add(binding.text1);
        textViews.add(binding.text2);
        textViews.add(binding.text3);
        textViews.add(binding.text4);
        underlineViews.add(binding.line1);
        underlineViews.add(binding.line2);
        underlineViews.add(binding.line3);
        underlineViews.add(binding.line4);
    }

    /**
     * 重置输入
     */
    public void resetInput() {
        binding.line1.setBackground(normalBackground);
        binding.line2.setBackground(normalBackground);
        binding.line3.setBackground(normalBackground);
        binding.line4.setBackground(normalBackground);
        binding.text1.setText("");
        binding.text2.setText("");
        binding.text3.setText("");
        binding.text4.setText("");
        pinBuilder = new StringBuilder();
    }


    /**
     * 输入
     */
    public void inputKey(int keyId) {
        // Once four digits are held, every key, delete included, is ignored until resetInput
        // replaces the builder.
        if (pinBuilder.length() >= 4) {
            return;
        }
        String key = keyLabels.get(keyId);
        if (TextUtils.isEmpty(key)) {
            return;
        }
        boolean isDelete = TextUtils.equals("D", key);
        int index;
        boolean clear;
        if (isDelete) {
            // Delete on an empty PIN changes nothing and notifies no one.
            if (TextUtils.isEmpty(pinBuilder)) {
                return;
            }
            clear = true;
            // Delete clears the last slot: with "12" held, index is 1, the builder becomes "1" and
            // slot 1 is emptied.
            index = pinBuilder.length() - 1;
            pinBuilder.deleteCharAt(index);
        } else {
            clear = false;
            // A digit fills the next free slot: with "12" held and key "7", index is 2 and the
            // builder becomes "127".
            index = pinBuilder.length();
            pinBuilder.append(key);
        }
        updateBox(key, index, clear);
        if (null != inputListener) {
            // The runnable reads pinBuilder when it runs after a delay of 50, not at key time, so
            // it reports whatever the builder holds then. isComplete is true only at length 4.
            HandlerUtil.postTaskDelay(new Runnable() {
                @Override
                public void run() {
                    inputListener.onInputChanged(pinBuilder.toString(), pinBuilder.length() == 4);
                }
            }, 50);
        }
    }

    public void setOnInputListener(OnInputListener inputListener) {
        this.inputListener = inputListener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Refills only when empty, so the first attach after construction does not add each slot a
        // second time.
        if (textViews.isEmpty()) {
            addSlots();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // While detached both lists are empty, so updateBox calls throw inside its try and
        // change no view until the view is attached again.
        textViews.clear();
        underlineViews.clear();
    }

    /**
     * index is 0 to 3 here because inputKey keeps the builder at four characters or fewer. Any
     * exception is printed and not rethrown.
     */
    private void updateBox(String key, int index, boolean clear) {
        try {
            View uv = underlineViews.get(index);
            TextView textView = textViews.get(index);
            if (clear) {
                uv.setBackground(normalBackground);
                textView.setText("");
            } else {
                uv.setBackground(fillBackground);
                textView.setText(key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
