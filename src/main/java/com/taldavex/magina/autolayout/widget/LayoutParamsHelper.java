package com.taldavex.magina.autolayout.widget;

import android.view.View;

import com.taldavex.magina.autolayout.AutoLayout;
import com.taldavex.magina.autolayout.ScaleInfo;

/**
 * Shared implementation of {@link ScalableLayoutParams}.
 */
public final class LayoutParamsHelper {
    private LayoutParamsHelper() {
    }

    public static ScaleInfo getScaleInfo(ScalableLayoutParams params, View self) {
        return AutoLayout.of(self);
    }

    /** Scaling is on when a ScaleInfo was there at inflation. */
    public static boolean isScaleEnabled(ScalableLayoutParams params) {
        return params.getScaledWidth() > 0 && params.getScaledHeight() > 0;
    }
}
