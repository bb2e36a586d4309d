package com.tech.bbs.analysis;

import com.tech.bbs.analysis.core.AnalysisManager2;
import com.tech.bbs.analysis.core.BuildConfig;
import com.tech.bbs.base.BBModule;
import com.tech.bbs.base.analytics.EventTracker;

/**
 * Registered as SDK_AnalysisManager. AiolosModule lists this exact string as its dependency, so
 * the two must change together.
 */
public class AnalysisModule extends BBModule<EventTracker> {
    @Override
    public String getModuleName() {
        return "SDK_AnalysisManager";
    }

    @Override
    public int getVersionCode() {
        return BuildConfig.sdkVersionCode;
    }

    @Override
    public String getVersionName() {
        return "4.3.2";
    }

    @Override
    public String desc() {
        return null;
    }

    @Override
    protected EventTracker getModuleImpl() {
        return AnalysisManager2.getInstance();
    }

    @Override
    public void release() {
    }

    @Override
    public String[] listDependencies() {
        return new String[0];
    }
}
