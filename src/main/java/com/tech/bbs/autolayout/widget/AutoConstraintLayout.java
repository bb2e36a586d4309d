/*
 * A ConstraintLayout that takes part in AutoLayout scaling. At construction it reads an
 * AutoLayoutInfo from the XML attributes and binds it to this view. That info then supplies the
 * scale for values, rescales this view's own layout params when they are set, and passes its
 * ScaleInfo to the params made for inflated children. Those AutoLayoutParams record the scaled
 * width and height and let AutoLayoutHelper scale the parsed attributes.
 */
package com.tech.bbs.autolayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.taldavex.magina.autolayout.AutoLayout;
import com.taldavex.magina.autolayout.ScaleInfo;
import com.taldavex.magina.autolayout.bean.AutoLayoutInfo;
import com.taldavex.magina.autolayout.listener.ScaleAllKeyProvider;
import com.taldavex.magina.autolayout.widget.AutoLayoutHelper;
import com.taldavex.magina.autolayout.widget.LayoutParamsHelper;
import com.taldavex.magina.autolayout.widget.ScalableLayoutParams;

public class AutoConstraintLayout extends ConstraintLayout implements ScaleAllKeyProvider {
    /**
     * Zero means "not yet computed"; it is reset on detach so the next lookup reads the scale
     * again.
     */
    private float cachedScale;
    private AutoLayoutInfo autoLayoutInfo;

    public AutoConstraintLayout(Context context) {
        this(context, null);
    }

    public AutoConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoConstraintLayout(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);

        initAutoLayout(context, attr);
    }

    private void initAutoLayout(Context context, AttributeSet attr) {
        autoLayoutInfo = AutoLayoutHelper.obtainLayoutInfo(context, attr);
        autoLayoutInfo.bind(this, AutoLayout.of(this));
    }

    public int scaleInt(int value) {
        return scaleValue(null, value);
    }

    public int scaleValue(String scaleAllKey, int value) {
        // The bound info's ScaleInfo is preferred. With a scale of 1.5 and a value of 11 the
        // product is 16.5, which the cast truncates toward zero to 16.
        float scale = autoLayoutInfo == null ? getScale(scaleAllKey) : autoLayoutInfo.getScaleInfo().getScale(scaleAllKey);
        return (int) (scale * value);
    }

    private float getScale(String scaleAllKey) {
        // The first key passed fills the cache, and later calls return that value whatever key
        // they pass, until the view detaches.
        if (cachedScale == 0) {
            cachedScale = AutoLayout.of(this).getScale(scaleAllKey);
        }
        return cachedScale;
    }

    @NonNull
    @Override
    public String getScaleAllKey() {
        String key = autoLayoutInfo.scaleAllKey;
        if (key == null) {
            // Callers get an empty string rather than null when no key was set.
            return "";
        }
        return key;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cachedScale = 0;
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);

        // Skipped while no info is bound; otherwise the info applies its scaling to the params
        // just assigned.
        if (autoLayoutInfo != null) {
            autoLayoutInfo.applyLayoutParams(this, params);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Children receive params that carry this layout's ScaleInfo, or null when no info is
        // bound.
        return new AutoLayoutParams(this, attrs, autoLayoutInfo == null ? null : autoLayoutInfo.getScaleInfo());
    }

    private static class AutoLayoutParams extends ConstraintLayout.LayoutParams
            implements ScalableLayoutParams {

        int scaledWidth;
        int scaledHeight;

        private AutoLayoutParams(View view, AttributeSet attrs, ScaleInfo scale) {
            super(view.getContext(), attrs);

            // Without a ScaleInfo both scaled sizes stay 0.
            if (scale != null) {
                scaledWidth = scale.getScaledWidth();
                scaledHeight = scale.getScaledHeight();
            }

            // Runs after super has parsed the standard constraint attributes, so the helper sees
            // the parsed values.
            AutoLayoutHelper.initLayoutParams(view, this, attrs, scale);
        }

        @Override
        public int getScaledWidth() {
            return scaledWidth;
        }

        @Override
        public int getScaledHeight() {
            return scaledHeight;
        }

        @Override
        public ScaleInfo getScaleInfo(View self) {
            return LayoutParamsHelper.getScaleInfo(this, self);
        }

        @Override
        public boolean isScaleEnabled() {
            return LayoutParamsHelper.isScaleEnabled(this);
        }
    }
}
