/*
 * Declares a settable enabled flag plus separate active and available queries.
 */
package com.tech.android.base.module;

public interface BooleanSwitch {
    void setEnabled(boolean enabled);

    boolean isEnabled();

    boolean isActive();

    boolean isAvailable();
}
