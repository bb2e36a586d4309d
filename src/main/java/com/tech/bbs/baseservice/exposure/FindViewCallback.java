/*
 * Receives each child a provider enumerates, with its position and optional aware handlers.
 */
package com.tech.bbs.baseservice.exposure;

import android.view.View;

import androidx.annotation.NonNull;

public interface FindViewCallback {
    void onItemViewFound(@NonNull View itemView, int position, VisibleAware visibleAware, NestVisibleAware nestVisibleAware);
}
