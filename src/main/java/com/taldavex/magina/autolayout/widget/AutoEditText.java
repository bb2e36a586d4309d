/*
 * An EditText that reads design-unit sizes from its attributes and, when constructed, scales its
 * own padding and text size with the ScaleInfo for its current orientation. It scales its width,
 * height and margins whenever layout params are set.
 */
package com.taldavex.magina.autolayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.taldavex.magina.autolayout.AutoLayout;
import com.taldavex.magina.autolayout.bean.AutoLayoutInfo;
import com.taldavex.magina.autolayout.listener.ScaleAllKeyProvider;

/**
 * EditText whose px text size and padding are design units scaled to the screen.
 */
public class AutoEditText extends EditText implements ScaleAllKeyProvider {
    private final AutoLayoutInfo autoLayoutInfo;

    public AutoEditText(Context context) {
        this(context, null);
    }

    public AutoEditText(Context context, AttributeSet attrs) {
        // Chains to the three-argument constructor with the platform edit text style, so the
        // default EditText look is kept.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public AutoEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        autoLayoutInfo = AutoLayoutHelper.obtainLayoutInfo(context, attrs);
        autoLayoutInfo.bind(this, AutoLayout.of(this));
    }

    @NonNull
    @Override
    public String getScaleAllKey() {
        return autoLayoutInfo == null || autoLayoutInfo.scaleAllKey == null ? "" : autoLayoutInfo.scaleAllKey;
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        // The null check covers calls that arrive before the constructor assigns autoLayoutInfo.
        if (autoLayoutInfo != null) {
            autoLayoutInfo.applyLayoutParams(this, params);
        }
    }
}
