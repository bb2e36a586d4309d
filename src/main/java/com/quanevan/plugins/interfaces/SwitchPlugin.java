/*
 * Toggle contract with separate vibration and sound setters and one enabled query.
 */
package com.quanevan.plugins.interfaces;

public interface SwitchPlugin {

    boolean isEnabled();

    void setVibrateEnabled(boolean isEnabled);

    void setSoundEnabled(boolean isEnabled);
}
