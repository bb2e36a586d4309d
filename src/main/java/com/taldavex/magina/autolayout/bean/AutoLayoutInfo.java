/*
 * Holds one view's design-unit sizes, indexed by AutoLayoutHelper constants and NaN when unset,
 * and turns them into pixels with the ScaleInfo scale times the factor for the auto_scale_all key.
 * bind must come first: it stores the ScaleInfo and scales padding and text size.
 * applyLayoutParams needs that stored ScaleInfo before it scales width, height and margins. Unset
 * values keep the view's or params' current numbers.
 */
package com.taldavex.magina.autolayout.bean;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldavex.magina.autolayout.ScaleInfo;
import com.taldavex.magina.autolayout.util.LegacyAutoLayout;
import com.taldavex.magina.autolayout.widget.AutoLayoutHelper;

import java.util.Arrays;

/**
 * The design-unit sizes one view's attributes give, and the ScaleInfo the view is bound to.
 */
public class AutoLayoutInfo {
    /**
     * A null key gives a factor of 1 in ScaleInfo.getScale.
     */
    public String scaleAllKey;
    /** NaN where the attribute is absent or not in px. */
    private final float[] values = new float[AutoLayoutHelper.COUNT];
    private ScaleInfo scaleInfo;

    public AutoLayoutInfo() {
        // NaN marks a value as unset, so a design value of zero still counts as a real size.
        Arrays.fill(values, Float.NaN);
    }

    public void setDesignValue(int index, float value) {
        values[index] = value;
    }

    public ScaleInfo getScaleInfo() {
        return scaleInfo;
    }

    /** Keeps the ScaleInfo and scales the view's own padding and text size. */
    public void bind(View view, ScaleInfo scaleInfo) {
        this.scaleInfo = scaleInfo;
        float scale = scaleInfo.getScale(scaleAllKey);
        // -1 signals that no all-sides padding was given; when one is set, it overrides the
        // per-side and start/end values.
        int all = scaled(AutoLayoutHelper.PADDING, scale, -1);
        if (all >= 0) {
            view.setPadding(all, all, all, all);
        } else {
            view.setPadding(scaled(AutoLayoutHelper.PADDING_LEFT, scale, view.getPaddingLeft()),
                    scaled(AutoLayoutHelper.PADDING_TOP, scale, view.getPaddingTop()),
                    scaled(AutoLayoutHelper.PADDING_RIGHT, scale, view.getPaddingRight()),
                    scaled(AutoLayoutHelper.PADDING_BOTTOM, scale, view.getPaddingBottom()));
            // setPaddingRelative runs only when start or end is given, and it reuses the top and
            // bottom that were just set.
            if (!Float.isNaN(values[AutoLayoutHelper.PADDING_START]) || !Float.isNaN(values[AutoLayoutHelper.PADDING_END])) {
                view.setPaddingRelative(scaled(AutoLayoutHelper.PADDING_START, scale, view.getPaddingStart()),
                        view.getPaddingTop(),
                        scaled(AutoLayoutHelper.PADDING_END, scale, view.getPaddingEnd()),
                        view.getPaddingBottom());
            }
        }
        // Text size is set in raw pixels; on a 1280x720 screen the scale is min(1280/1920,
        // 720/1080) ≈ 0.667, so 36 design units become 24 px.
        if (view instanceof TextView && !Float.isNaN(values[AutoLayoutHelper.TEXT_SIZE])) {
            ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, values[AutoLayoutHelper.TEXT_SIZE] * scale);
        }
    }

    /**
     * Scales the view's own px size and margins when its params did not come from an auto layout
     * parent, as for the root of a layout file.
     */
    public void applyLayoutParams(View view, ViewGroup.LayoutParams params) {
        // Nothing is scaled before bind has set a ScaleInfo, or when AutoLayoutHelper.markScaled
        // returns false.
        if (scaleInfo == null || params == null || !AutoLayoutHelper.markScaled(params)) {
            return;
        }
        scaleLayoutParams(params, scaleInfo.getScale(scaleAllKey));
    }

    public void scaleLayoutParams(ViewGroup.LayoutParams params, float scale) {
        params.width = scaled(AutoLayoutHelper.WIDTH, scale, params.width);
        params.height = scaled(AutoLayoutHelper.HEIGHT, scale, params.height);
        if (!(params instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) params;
        // Integer.MIN_VALUE rather than -1 marks an unset uniform margin, because margins may be
        // negative; a set uniform margin overrides every side.
        int all = scaled(AutoLayoutHelper.MARGIN, scale, Integer.MIN_VALUE);
        if (all != Integer.MIN_VALUE) {
            lp.setMargins(all, all, all, all);
            return;
        }
        lp.leftMargin = scaled(AutoLayoutHelper.MARGIN_LEFT, scale, lp.leftMargin);
        lp.topMargin = scaled(AutoLayoutHelper.MARGIN_TOP, scale, lp.topMargin);
        lp.rightMargin = scaled(AutoLayoutHelper.MARGIN_RIGHT, scale, lp.rightMargin);
        lp.bottomMargin = scaled(AutoLayoutHelper.MARGIN_BOTTOM, scale, lp.bottomMargin);
        // Start and end margins are written only when given, so an unset one keeps the params' own
        // value.
        if (!Float.isNaN(values[AutoLayoutHelper.MARGIN_START])) {
            lp.setMarginStart(scaled(AutoLayoutHelper.MARGIN_START, scale, 0));
        }
        if (!Float.isNaN(values[AutoLayoutHelper.MARGIN_END])) {
            lp.setMarginEnd(scaled(AutoLayoutHelper.MARGIN_END, scale, 0));
        }
    }

    /**
     * Returns fallback for an unset index; otherwise the design value times scale, rounded by
     * LegacyAutoLayout.roundToPx.
     */
    private int scaled(int index, float scale, int fallback) {
        float value = values[index];
        return Float.isNaN(value) ? fallback : LegacyAutoLayout.roundToPx(value * scale);
    }
}
