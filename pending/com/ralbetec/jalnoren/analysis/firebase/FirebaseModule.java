/*
 * Registers the firebaseAnalysis module with the base module framework, giving its name, version,
 * one dependency and the object that BBModule exposes as its AnalysisModuleApi.
 */
package com.ralbetec.jalnoren.analysis.firebase;

import com.ralbetec.jalnoren.analysis.interfaces.AnalysisModuleApi;
import com.ralbetec.jalnoren.base.BBModule;

/**
 * 功能块注册声明
 */

public class FirebaseModule extends BBModule<AnalysisModuleApi> {

    /**
     * 功能块名字
     *
     * @return 功能块名字
     */
    @Override
    public String getModuleName() {
        return "firebaseAnalysis";
    }

    /**
     * 功能块版本名
     *
     * @return 功能块版本名
     */
    @Override
    public String getVersionName() {
        return "3.1.0";
    }

    /**
     * 功能块版本号
     *
     * @return 功能块版本号
     */
    @Override
    public int getVersionCode() {
        // The version code comes from the generated build configuration, while the version name
        // above is a fixed literal, so changing one does not change the other.
        return BuildConfig.sdkVersionCode;
    }

    @Override
    public String desc() {
        return null;
    }

    /**
     * 功能块依赖的Module
     *
     * @return 功能块依赖的Module
     */
    @Override
    public String[] listDependencies() {
        // A single dependency, referred to by name rather than by type.
        return new String[]{
                "SDK_AnalysisManager"
        };
    }

    @Override
    protected AnalysisModuleApi getModuleImpl() {
        // The implementation is fetched from AnalysisProvider on each call rather than held in a
        // field of this module.
        return AnalysisProvider.getManager();
    }

    @Override
    public void release() {

    }
}
