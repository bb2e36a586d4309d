package com.taldavex.magina.autolayout.widget;

import android.view.View;

import com.taldavex.magina.autolayout.ScaleInfo;

/**
 * Layout params of an auto layout that keep the screen size in design units taken at inflation.
 */
public interface ScalableLayoutParams {
    int getScaledWidth();

    int getScaledHeight();

    ScaleInfo getScaleInfo(View self);

    boolean isScaleEnabled();
}
