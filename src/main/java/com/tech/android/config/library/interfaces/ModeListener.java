package com.tech.android.config.library.interfaces;

/**
 * Told which kind of config dialog (ConfigType.Kind) is being shown.
 */
public interface ModeListener {

    void onModeChanged(int mode);
}
