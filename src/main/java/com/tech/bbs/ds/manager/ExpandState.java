/*
 * Holds one process-wide expanded flag that starts as true; the flag is static, so every use of
 * instance reads and writes the same value.
 */
package com.tech.bbs.ds.manager;

import org.jetbrains.annotations.NotNull;

public final class ExpandState {
    @NotNull
    public static final ExpandState instance = new ExpandState();
    private static boolean expanded = true;

    private ExpandState() {
    }

    public final boolean isExpanded() {
        return expanded;
    }

    public final void setExpanded(boolean expanded) {
        ExpandState.expanded = expanded;
    }
}
