/*
 * RelativeLayout counterpart of the auto linear layout. At construction its px attributes are read
 * into an AutoLayoutInfo bound to this view and its AutoLayout scale, inflated children get their
 * px sizes and margins scaled by AutoLayoutHelper, and setting its own params passes them on to
 * the info.
 */
package com.taldavex.magina.autolayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.taldavex.magina.autolayout.AutoLayout;
import com.taldavex.magina.autolayout.bean.AutoLayoutInfo;
import com.taldavex.magina.autolayout.listener.ScaleAllKeyProvider;

/**
 * RelativeLayout whose children's px sizes and margins, and its own padding, are design units scaled to the
 * screen.
 */
public class AutoRelativeLayout extends RelativeLayout implements ScaleAllKeyProvider {
    private AutoLayoutInfo autoLayoutInfo;

    public AutoRelativeLayout(Context context) {
        this(context, null);
    }

    public AutoRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /** Runs from the constructor; subclasses that override it call super first. */
    public void init(Context context, AttributeSet attrs) {
        // attrs is null when the view is built from code with the one-argument constructor; the
        // info is then empty and has no scale-all key.
        autoLayoutInfo = AutoLayoutHelper.obtainLayoutInfo(context, attrs);
        autoLayoutInfo.bind(this, AutoLayout.of(this));
    }

    @NonNull
    @Override
    public String getScaleAllKey() {
        // The empty-string fallback keeps the @NonNull contract, and it is the key that children
        // without their own auto_scale_all key end up with.
        return autoLayoutInfo == null || autoLayoutInfo.scaleAllKey == null ? "" : autoLayoutInfo.scaleAllKey;
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        // Skipped while the info is unset, which is the case for any call made before init has
        // run.
        if (autoLayoutInfo != null) {
            autoLayoutInfo.applyLayoutParams(this, params);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        LayoutParams params = super.generateLayoutParams(attrs);
        // Runs for every child parsed from XML. The helper marks the params as scaled before it
        // scales them, and does nothing when the scale info is null.
        AutoLayoutHelper.initLayoutParams(this, params, attrs, autoLayoutInfo == null ? null : autoLayoutInfo.getScaleInfo());
        return params;
    }
}
