/*
 * Helpers that route the shorter IVibrate calls to the fullest overloads, passing -1.0 as the
 * amplitude for short pulses and null amplitudes with repeat false for patterns.
 */
package com.tech.bbs.baseservice.plugins.interfaces;

/**
 * IVibrate 的默认实现
 */
public final class VibrateUtil {

    public static void shortVibration(IVibrate vibrate, long vibrationDuration) {
        vibrate.shortVibration(vibrationDuration, -1.0);
    }

    public static void longVibration(IVibrate vibrate, long[] pattern) {
        vibrate.longVibration(pattern, null, false);
    }

    public static void longVibrationWithAmplitudes(IVibrate vibrate, long[] pattern, double[] amplitudes) {
        vibrate.longVibration(pattern, amplitudes, false);
    }
}
