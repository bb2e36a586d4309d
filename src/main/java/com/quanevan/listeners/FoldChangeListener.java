/*
 * Callback contract for reset, fold-change and dismiss notifications.
 */
package com.quanevan.listeners;

public interface FoldChangeListener {
    void onReset();

    void onFoldChanged(boolean folded);

    void onDismiss();
}
