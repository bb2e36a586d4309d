/*
 * Exposes the AnalysisManager singleton as the IAnalytics module named SDK_AnalysisManager, which
 * is the name AiolosModule lists as its dependency. The module has no description, no dependencies
 * and nothing to release.
 */
package com.ralbetec.jalnoren.analysis;

import com.ralbetec.jalnoren.analysis.core.AnalysisManager;
import com.ralbetec.jalnoren.base.BBModule;
import com.ralbetec.jalnoren.base.analytics.IAnalytics;

public class AnalysisModule extends BBModule<IAnalytics> {

    @Override
    protected IAnalytics getModuleImpl() {
        return AnalysisManager.getInstance();
    }

    @Override
    public String desc() {
        return null;
    }

    @Override
    public String getModuleName() {
        return "SDK_AnalysisManager";
    }

    @Override
    public int getVersionCode() {
        // Takes the version code from the build config, while the version name is a fixed string.
        return BuildConfig.sdkVersionCode;
    }

    @Override
    public String getVersionName() {
        return "3.1.0";
    }

    @Override
    public void release() {

    }

    @Override
    public String[] listDependencies() {
        return new String[0];
    }

}
