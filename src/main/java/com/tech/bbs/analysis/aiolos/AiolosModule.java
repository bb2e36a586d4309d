/*
 * Registers the Aiolos-backed AnalysisService under "aiolosAnalysis", the name
 * AnalysisManager2.getAiolos() looks up, and hands out the AiolosAnalysisImpl singleton.
 */
package com.tech.bbs.analysis.aiolos;

import com.tech.bbs.analysis.interfaces.AnalysisService;
import com.tech.bbs.base.BBModule;

public class AiolosModule extends BBModule<AnalysisService> {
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
        return "4.3.0";
    }

    @Override
    public String desc() {
        return null;
    }

    @Override
    protected AnalysisService getModuleImpl() {
        return AiolosAnalysisImpl.getInstance();
    }

    @Override
    public void release() {

    }

    @Override
    public String[] listDependencies() {
        // Names the module that AnalysisManager2.registerModule adds, so that module is declared
        // as a dependency of this one.
        return new String[]{"SDK_AnalysisManager"};
    }
}
