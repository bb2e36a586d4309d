/*
 * Resolves verify layout ids from an IVerifyUiConfig.
 */
package com.tech.bbs.verify.base.config;

/**
 * 根据 {@link IVerifyUiConfig} 获取配置
 */
final public class UiConfigHelper {

    public static int getDefaultLayoutId(IVerifyUiConfig uiConfig, boolean isVertical) {
        return 0;
    }

    /**
     * Calls the one-argument overload, so only isVertical affects the result.
     */
    public static int getVerifyLayoutId(IVerifyUiConfig uiConfig, boolean isVertical, boolean isChange) {
        return uiConfig.getVerifyLayoutId(isVertical);
    }

}
