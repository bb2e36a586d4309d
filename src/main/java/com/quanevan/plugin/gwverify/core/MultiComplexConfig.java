/*
 * Holds the form (multi-complex) verification difficulty and layout choice for the framework.
 * Callers set the difficulty first, then init() injects this singleton into VerifyResourceManager.
 */
package com.quanevan.plugin.gwverify.core;

import com.tech.bbs.verify.base.config.UiConfigHelper;
import com.tech.bbs.verify.base.config.multicomplex.IMultiComplexVerifyConfig;
import com.tech.bbs.verify.base.manager.VerifyResourceManager;

public class MultiComplexConfig implements IMultiComplexVerifyConfig {
    private static volatile MultiComplexConfig instance;
    /**
     * Defaults to 1 unless setDifficulty changes it; PluginGwVerify sets 0 before init.
     */
    private int difficulty = 1;//默认难度

    public static MultiComplexConfig get() {
        if (instance == null) {
            synchronized (MultiComplexConfig.class) {
                if (instance == null) {
                    instance = new MultiComplexConfig();
                }
            }
        }
        return instance;
    }

    /**
     * 验证难度
     */
    @Override
    public int getDifficulty() {
        return difficulty;
    }

    @Override
    public int getVerifyLayoutId(boolean isVertical) {
        return UiConfigHelper.getDefaultLayoutId(this, isVertical);
    }

    /**
     * 设置好难度后，进行注入
     */
    public void init() {
        // The framework reads the difficulty through this instance.
        VerifyResourceManager.injectMultiComplexVerifyConfig(this);//注入到框架使用
    }

    public void setDifficulty(int difficulty) {
        this.difficulty = difficulty;
    }

    /**
     * Both layout variants delegate to UiConfigHelper, passing this instance and the flags
     * unchanged.
     */
    @Override
    public int getVerifyLayoutId(boolean isVertical, boolean isInputFromSelect) {
        //UI页面布局id
        return UiConfigHelper.getVerifyLayoutId(this, isVertical, isInputFromSelect);
    }
}
