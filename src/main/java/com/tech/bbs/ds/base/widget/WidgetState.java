/*
 * Mutable holder for a widget's label, start and end times, an action, a hint and an enabled flag.
 * Each accessor only reads or writes its own field, with no validation and no checks across
 * fields.
 */
package com.tech.bbs.ds.base.widget;

import org.jetbrains.annotations.Nullable;

public final class WidgetState {
    @Nullable
    private String label;
    /**
     * Start and end times are plain longs that default to zero, and nothing here requires the end
     * to come after the start.
     */
    private long startTime;
    private long endTime;
    /**
     * The action is only stored here; no method of this class runs it.
     */
    @Nullable
    private Runnable action;
    @Nullable
    private String hint;
    /**
     * Defaults to false until setEnabled(true) is called.
     */
    private boolean enabled;

    @Nullable
    public final String getLabel() {
        return this.label;
    }

    public final void setLabel(@Nullable String label) {
        this.label = label;
    }

    public final long getStartTime() {
        return this.startTime;
    }

    public final void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Nullable
    public final Runnable getAction() {
        return this.action;
    }

    public final void setAction(@Nullable Runnable action) {
        this.action = action;
    }

    @Nullable
    public final String getHint() {
        return this.hint;
    }

    public final void setHint(@Nullable String hint) {
        this.hint = hint;
    }

    public final long getEndTime() {
        return this.endTime;
    }

    public final void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
