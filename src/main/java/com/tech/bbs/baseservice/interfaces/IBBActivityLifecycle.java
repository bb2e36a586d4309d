/*
 * Callbacks for the Android activity lifecycle events, passed to
 * IBBActivityLifecycleManager.addListener and to the ActivityLifecycleDispatcher methods.
 */
package com.tech.bbs.baseservice.interfaces;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface IBBActivityLifecycle {

    void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle);

    void onActivityStarted(@NonNull Activity activity);

    void onActivityResumed(@NonNull Activity activity);

    void onActivityPaused(@NonNull Activity activity);

    void onActivityStopped(@NonNull Activity activity);

    void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle);

    void onActivityDestroyed(@NonNull Activity activity);
}
