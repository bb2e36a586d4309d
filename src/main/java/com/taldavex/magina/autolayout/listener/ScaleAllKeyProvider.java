package com.taldavex.magina.autolayout.listener;

import androidx.annotation.NonNull;

/**
 * A view that names the auto_scale_all key its sizes are scaled with.
 */
public interface ScaleAllKeyProvider {
    @NonNull
    String getScaleAllKey();
}
