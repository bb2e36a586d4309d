/*
 * Settings a module reads: app key, channel, debug and pre-init flags.
 */
package com.tech.android.analysis.interfaces;

public interface IAnalysisModuleConfig {
    String getAppKey();
    String getChannel();
    boolean isDebugMode();
    boolean isPreInit();
}
