/*
 * Adapts one container for the monitor: it forwards scroll and item events, enumerates children
 * and finds a child by position.
 */
package com.tech.bbs.baseservice.exposure;

import android.util.Pair;
import android.view.View;

import androidx.annotation.NonNull;

public interface ExposureProvider {

    void observe(@NonNull ScrollCallback callback);

    boolean isEmpty();

    boolean detectEnable();

    void foreachChildView(FindViewCallback callback);

    Pair<View, VisibleAware> findChildViewByPosition(int position);
}
