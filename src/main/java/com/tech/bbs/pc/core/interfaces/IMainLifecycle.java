/*
 * Callbacks through which a component follows the host's lifecycle; each one receives a non-null
 * Context.
 */
package com.tech.bbs.pc.core.interfaces;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * 绑定宿主生命周期
 */
public interface IMainLifecycle {
    void onCreate(@NonNull Context context);

    void onStop(@NonNull Context context);

    void onDestroy(@NonNull Context context);

    void onPause(@NonNull Context context);

    void onResume(@NonNull Context context);
}
