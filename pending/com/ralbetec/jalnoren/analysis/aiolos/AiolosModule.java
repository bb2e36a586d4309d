/*
 * Exposes the AiolosAnalysis singleton as an IAnalysisPlatform module named aiolosAnalysis. It has
 * no description and its release does nothing.
 */
package com.ralbetec.jalnoren.analysis.aiolos;

import com.ralbetec.jalnoren.analysis.interfaces.IAnalysisPlatform;
import com.ralbetec.jalnoren.base.BBModule;

public class AiolosModule extends BBModule<IAnalysisPlatform> {

    @Override
    protected IAnalysisPlatform getModuleImpl() {
        return AiolosAnalysis.getInstance();
    }

    @Override
    public String desc() {
        return null;
    }

    @Override
    public String getModuleName() {
        return "aiolosAnalysis";
    }

    @Override
    public int getVersionCode() {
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
        // Depends on AnalysisModule, the module whose getModuleName returns SDK_AnalysisManager.
        return new String[]{"SDK_AnalysisManager"};
    }

}
