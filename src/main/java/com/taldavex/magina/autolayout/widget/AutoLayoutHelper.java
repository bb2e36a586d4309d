package com.taldavex.magina.autolayout.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.taldavex.magina.autolayout.R;
import com.taldavex.magina.autolayout.ScaleInfo;
import com.taldavex.magina.autolayout.bean.AutoLayoutInfo;
import com.taldavex.magina.autolayout.listener.ScaleAllKeyProvider;

import java.util.Arrays;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Reads the sizes a layout file gives in px, which are design units, and scales them: the
 * layout params of an auto layout's children, and an auto view's own padding and text size.
 */
public final class AutoLayoutHelper {
    public static final int WIDTH = 0;
    public static final int HEIGHT = 1;
    public static final int MARGIN = 2;
    public static final int MARGIN_LEFT = 3;
    public static final int MARGIN_TOP = 4;
    public static final int MARGIN_RIGHT = 5;
    public static final int MARGIN_BOTTOM = 6;
    public static final int MARGIN_START = 7;
    public static final int MARGIN_END = 8;
    public static final int PADDING = 9;
    public static final int PADDING_LEFT = 10;
    public static final int PADDING_TOP = 11;
    public static final int PADDING_RIGHT = 12;
    public static final int PADDING_BOTTOM = 13;
    public static final int PADDING_START = 14;
    public static final int PADDING_END = 15;
    public static final int TEXT_SIZE = 16;
    public static final int COUNT = 17;

    /** Indexed by the constants above; auto_scale_all comes last. */
    private static final int[] ATTRS = {
            android.R.attr.layout_width, android.R.attr.layout_height,
            android.R.attr.layout_margin, android.R.attr.layout_marginLeft,
            android.R.attr.layout_marginTop, android.R.attr.layout_marginRight,
            android.R.attr.layout_marginBottom, android.R.attr.layout_marginStart,
            android.R.attr.layout_marginEnd, android.R.attr.padding,
            android.R.attr.paddingLeft, android.R.attr.paddingTop,
            android.R.attr.paddingRight, android.R.attr.paddingBottom,
            android.R.attr.paddingStart, android.R.attr.paddingEnd,
            android.R.attr.textSize, R.attr.auto_scale_all};
    /** obtainStyledAttributes wants the ids sorted; POSITIONS maps each constant to its slot. */
    private static final int[] SORTED = ATTRS.clone();
    private static final int[] POSITIONS = new int[ATTRS.length];

    static {
        Arrays.sort(SORTED);
        for (int i = 0; i < ATTRS.length; i++) {
            POSITIONS[i] = Arrays.binarySearch(SORTED, ATTRS[i]);
        }
    }

    /** Layout params already scaled, so that setting them again does not scale twice. */
    private static final Set<ViewGroup.LayoutParams> scaledParams =
            Collections.newSetFromMap(new WeakHashMap<>());

    private AutoLayoutHelper() {
    }

    public static AutoLayoutInfo obtainLayoutInfo(Context context, AttributeSet attrs) {
        AutoLayoutInfo info = new AutoLayoutInfo();
        if (attrs == null) {
            return info;
        }
        TypedArray ta = context.obtainStyledAttributes(attrs, SORTED);
        TypedValue value = new TypedValue();
        for (int i = 0; i < COUNT; i++) {
            int index = POSITIONS[i];
            if (ta.getValue(index, value) && value.type == TypedValue.TYPE_DIMENSION
                    && value.getComplexUnit() == TypedValue.COMPLEX_UNIT_PX) {
                info.setDesignValue(i, TypedValue.complexToFloat(value.data));
            }
        }
        info.scaleAllKey = ta.getString(POSITIONS[COUNT]);
        ta.recycle();
        return info;
    }

    /**
     * Scales the px sizes and margins of a child that the auto layout parent inflates, with the
     * child's auto_scale_all key or else the parent's.
     */
    public static void initLayoutParams(View parent, ViewGroup.LayoutParams params, AttributeSet attrs,
                                        ScaleInfo scale) {
        if (scale == null) {
            return;
        }
        AutoLayoutInfo info = obtainLayoutInfo(parent.getContext(), attrs);
        if (info.scaleAllKey == null && parent instanceof ScaleAllKeyProvider) {
            info.scaleAllKey = ((ScaleAllKeyProvider) parent).getScaleAllKey();
        }
        markScaled(params);
        info.scaleLayoutParams(params, scale.getScale(info.scaleAllKey));
    }

    /** Returns false when the params were scaled before. */
    public static boolean markScaled(ViewGroup.LayoutParams params) {
        return scaledParams.add(params);
    }
}
