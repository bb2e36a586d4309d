/*
 * Callback contract for fold-state changes and whether the receiver adapts to folding.
 */
package com.quanevan.interfaces;

public interface FoldStateListener {
    void onFoldChange(boolean isFold);

    boolean isAdaptFold();
}
