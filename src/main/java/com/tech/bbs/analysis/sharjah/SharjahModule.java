/*
 * Exposes the shared SharjahAnalyzer as this module's EventRecorder under the name
 * sharjahAnalysis, the same key SharjahBootstrap.registerModule uses. It declares a dependency on
 * SDK_AnalysisManager; release does nothing and desc returns null.
 */
package com.tech.bbs.analysis.sharjah;

import com.tech.bbs.base.BBModule;
import com.tech.bbs.base.interfaces.EventRecorder;

public class SharjahModule extends BBModule<EventRecorder> {
    @Override
    protected EventRecorder getModuleImpl() {
        return SharjahAnalyzer.getInstance();
    }

    @Override
    public void release() {

    }

    @Override
    public String desc() {
        return null;
    }

    @Override
    public String getModuleName() {
        return "sharjahAnalysis";
    }

    @Override
    public int getVersionCode() {
        return BuildConfig.sdkVersionCode;
    }

    @Override
    public String getVersionName() {
        return "4.3.0";
    }

    @Override
    public String[] listDependencies() {
        return new String[]{"SDK_AnalysisManager"};
    }
}
