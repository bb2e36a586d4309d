package com.taldavex.magina.autolayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.taldavex.magina.autolayout.AutoLayout;
import com.taldavex.magina.autolayout.bean.AutoLayoutInfo;
import com.taldavex.magina.autolayout.listener.ScaleAllKeyProvider;

/**
 * TextView whose px text size and padding are design units scaled to the screen.
 */
public class AutoTextView extends TextView implements ScaleAllKeyProvider {
    private final AutoLayoutInfo autoLayoutInfo;

    public AutoTextView(Context context) {
        this(context, null);
    }

    public AutoTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public AutoTextView(Context context, AttributeSet attrs, int defStyleAttr) {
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
        if (autoLayoutInfo != null) {
            autoLayoutInfo.applyLayoutParams(this, params);
        }
    }
}
