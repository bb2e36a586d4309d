/*
 * Holds a module's name and its configuration object. The setters fill these fields, and the
 * IAnalysisModuleInfo getters return whatever was last set, or null if nothing was set. No value
 * is checked or copied on the way in or out.
 */
package com.tech.android.analysis.bean;

import com.tech.android.analysis.interfaces.IAnalysisModuleConfig;
import com.tech.android.analysis.interfaces.IAnalysisModuleInfo;

public class AnalysisModuleInfo implements IAnalysisModuleInfo {
    private String moduleName;// 模块名称
    private IAnalysisModuleConfig iAnalysisModuleConfig;// 配置类

    @Override
    public IAnalysisModuleConfig getConfigBuildBean() {
        return iAnalysisModuleConfig;
    }

    @Override
    public String getModuleName() {
        return moduleName;
    }

    /**
     * 设置配置类
     */
    public void setConfigBuildBean(IAnalysisModuleConfig iAnalysisModuleConfig) {
        this.iAnalysisModuleConfig = iAnalysisModuleConfig;
    }

    /**
     * 设置模块名称
     */
    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

}
