/*
 * Static helper that resets a listener by reporting an unfolded state through
 * onFoldChanged(false).
 */
package com.quanevan.listeners;

public final class FoldListenerHelper {
    public static void resetFold(FoldChangeListener listener) {
        listener.onFoldChanged(false);
    }
}
