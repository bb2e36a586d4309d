/*
 * Plugin contract for vibration: short pulses with an optional amplitude, timed patterns with
 * optional amplitudes and repeat, and cancel.
 */
package com.tech.bbs.baseservice.plugins.interfaces;

/**
 * 振动
 */
public interface IVibrate extends IBasePlugin {

    void longVibration(long[] pattern);

    void longVibration(long[] pattern, double[] amplitudes, boolean repeat);

    void longVibration(long[] pattern, double[] amplitudes);

    void shortVibration(final long vibrationDuration, final double amplitude);

    void shortVibration(final long vibrationDuration);

    void vibrateCancel();
}
