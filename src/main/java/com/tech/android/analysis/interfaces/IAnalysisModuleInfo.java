/*
 * Pairs a module name with its config, as passed to IBBAnalysis.initModule.
 */
package com.tech.android.analysis.interfaces;

public interface IAnalysisModuleInfo {
    IAnalysisModuleConfig getConfigBuildBean();

    String getModuleName();
}
