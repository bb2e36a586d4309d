package com.tech.bbs.verify.base.config.multicomplex;

import com.tech.bbs.verify.base.config.IVerifyUiConfig;

/**
 * 多重验证模块 UI 配置接口。
 * 默认实现见 {@link MultiComplexVerifyDefaults}。
 */
public interface IMultiComplexVerifyConfig extends IVerifyUiConfig {
    /**
     * The only values getDifficulty is expected to return; the default is DIFFICULTY_NORMAL.
     */
    int DIFFICULTY_SIMPLE = 0;
    int DIFFICULTY_NORMAL = 1;

    /**
     * 0:简单 1:正常
     */
    int getDifficulty();
}
