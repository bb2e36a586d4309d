/*
 * Draws a picker on its own canvas inside a LinearLayout: three equal slots along the orientation
 * axis show value-1, value and value+1, the middle one in the larger selected paint, with optional
 * dividers around it. Values are integers clamped to [minValue, maxValue]; the text comes from
 * displayedValues indexed by value-minValue, or else is the number itself. Touch handling compares
 * the down and up positions: a drag moves by whole slots, and a tap on a side slot moves one step
 * toward it. Changes from touch and from smoothScroll go through changeValueBy, which clamps,
 * redraws and notifies only on a real change; setValue and the range setters never notify.
 */
package com.tech.bbs.verify.base.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * 数值选择器：显示当前值与两侧相邻的值，拖动或 smoothScroll 按步切换，值变化时回调监听
 */
public class NumberPicker extends LinearLayout {

    /**
     * Number of neighbours drawn on each side. itemSize, the tap mapping and the divider positions
     * all derive from it, giving 2*1+1 = 3 slots.
     */
    private static final int SIDE_COUNT = 1;

    /**
     * Both bounds start at 0, so value stays 0 until a range is set.
     */
    private int minValue;
    private int maxValue;
    private int value;
    private String[] displayedValues;
    private OnValueChangeListener onValueChangeListener;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint();
    private boolean fadingEdgeEnabled = true;

    /**
     * Start coordinate of the current gesture on the orientation axis, written on ACTION_DOWN and
     * read on ACTION_UP.
     */
    private float downPos;

    public NumberPicker(Context context) {
        this(context, null);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A ViewGroup skips onDraw by default, and clearing this flag is what lets the custom
        // drawing run.
        setWillNotDraw(false);
        // With centred alignment, the x passed to drawText is the centre of the text, which
        // matches the slot centres computed in onDraw.
        textPaint.setTextAlign(Paint.Align.CENTER);
        selectedPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(40);
        selectedPaint.setTextSize(48);
        // Colour 0 (fully transparent) is the "no divider" value that onDraw checks before drawing
        // lines.
        dividerPaint.setColor(0);
    }

    public void setOnValueChangedListener(OnValueChangeListener listener) {
        this.onValueChangeListener = listener;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        // The clamp uses the current range, so set min and max first: with the default range 0..0,
        // setValue(5) stores 0. The listener is not called.
        this.value = Math.max(minValue, Math.min(maxValue, value));
        invalidate();
    }

    public void setMinValue(int minValue) {
        // This raises value to the new minimum without telling the listener. The minimum is not
        // checked against maxValue.
        this.minValue = minValue;
        if (value < minValue) {
            value = minValue;
        }
        invalidate();
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        if (value > maxValue) {
            value = maxValue;
        }
        invalidate();
    }

    public void setDisplayedValues(String[] displayedValues) {
        this.displayedValues = displayedValues;
        invalidate();
    }

    public void setFadingEdgeEnabled(boolean fadingEdgeEnabled) {
        this.fadingEdgeEnabled = fadingEdgeEnabled;
        invalidate();
    }

    public void setDividerColor(int color) {
        dividerPaint.setColor(color);
        invalidate();
    }

    public void setSelectedTextColor(int color) {
        selectedPaint.setColor(color);
        invalidate();
    }

    public void setSelectedTextSize(float size) {
        selectedPaint.setTextSize(size);
        invalidate();
    }

    public void setSelectedTypeface(Typeface typeface) {
        selectedPaint.setTypeface(typeface);
        invalidate();
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    public void setTextSize(float size) {
        textPaint.setTextSize(size);
        invalidate();
    }

    public void setTypeface(Typeface typeface) {
        textPaint.setTypeface(typeface);
        invalidate();
    }

    /**
     * 向前（increment=true，值变大）或向后移动 steps 步，越界时停在两端
     */
    public void smoothScroll(boolean increment, int steps) {
        // Example: value 3 in range 0..5 with smoothScroll(true, 4) gives delta +4, which is
        // clamped to 5, and the listener receives (3, 5).
        changeValueBy(increment ? steps : -steps);
    }

    private void changeValueBy(int delta) {
        int newValue = Math.max(minValue, Math.min(maxValue, value + delta));
        // Clamping at an end can leave value as it was, for example when scrolling past maxValue;
        // then there is no redraw and no callback.
        if (newValue == value) {
            return;
        }
        int oldValue = value;
        value = newValue;
        invalidate();
        if (onValueChangeListener != null) {
            onValueChangeListener.onValueChange(this, oldValue, newValue);
        }
    }

    private boolean isHorizontal() {
        return getOrientation() == HORIZONTAL;
    }

    private String textOf(int v) {
        // The index is relative to minValue: with min 1900, displayedValues[0] labels 1900. A null
        // array or an index out of range falls back to the plain number.
        if (displayedValues != null && v - minValue >= 0 && v - minValue < displayedValues.length) {
            return displayedValues[v - minValue];
        }
        return String.valueOf(v);
    }

    private float itemSize() {
        int count = SIDE_COUNT * 2 + 1;
        // Slot length is the width or height divided by three. It is 0 before layout, which
        // onTouchEvent guards against.
        return (isHorizontal() ? getWidth() : getHeight()) / (float) count;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float pos = isHorizontal() ? event.getX() : event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downPos = pos;
                return true;
            case MotionEvent.ACTION_UP:
                float size = itemSize();
                if (size > 0) {
                    // dragging towards the start brings later values in
                    int steps = Math.round((downPos - pos) / size);
                    if (steps != 0) {
                        changeValueBy(steps);
                    } else {
                        // a tap on a side item selects it
                        int tapped = (int) (pos / size) - SIDE_COUNT;
                        changeValueBy(tapped);
                    }
                }
                return true;
            default:
                // Every event is consumed, so the gesture stays with this view. Moves do nothing
                // until release, so the content does not follow the finger.
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = itemSize();
        for (int i = -SIDE_COUNT; i <= SIDE_COUNT; i++) {
            int v = value + i;
            // Neighbours outside the range are skipped, so at minValue the first slot stays empty.
            if (v < minValue || v > maxValue) {
                continue;
            }
            Paint paint = i == 0 ? selectedPaint : textPaint;
            // The paints are shared fields, so alpha is saved and restored. Without the restore,
            // the halving (255 to 127) would compound on every frame.
            int alpha = paint.getAlpha();
            if (i != 0 && fadingEdgeEnabled) {
                paint.setAlpha(alpha / 2);
            }
            // Slot centre along the axis: i=-1 gives size/2, i=0 gives 1.5*size and i=1 gives
            // 2.5*size.
            float center = (i + SIDE_COUNT) * size + size / 2f;
            float x = isHorizontal() ? center : getWidth() / 2f;
            // ascent is negative, so subtracting (descent+ascent)/2 moves the baseline down and
            // centres the glyphs on the slot midpoint.
            float y = (isHorizontal() ? getHeight() / 2f : center)
                    - (paint.descent() + paint.ascent()) / 2f;
            canvas.drawText(textOf(v), x, y, paint);
            paint.setAlpha(alpha);
        }
        // The two lines sit at slot boundaries size*1 and size*2 and frame the middle slot.
        if (dividerPaint.getColor() != 0) {
            if (isHorizontal()) {
                canvas.drawLine(size * SIDE_COUNT, 0, size * SIDE_COUNT, getHeight(), dividerPaint);
                canvas.drawLine(size * (SIDE_COUNT + 1), 0, size * (SIDE_COUNT + 1), getHeight(), dividerPaint);
            } else {
                canvas.drawLine(0, size * SIDE_COUNT, getWidth(), size * SIDE_COUNT, dividerPaint);
                canvas.drawLine(0, size * (SIDE_COUNT + 1), getWidth(), size * (SIDE_COUNT + 1), dividerPaint);
            }
        }
    }

    public interface OnValueChangeListener {
        void onValueChange(NumberPicker picker, int oldVal, int newVal);
    }
}
