/*
 * Holds a single, eagerly created configuration instance for the privacy agreement component,
 * handed out through getInstance.
 */
package com.tech.bbs.baseservice.plugins.agreement;

/**
 * 隐私协议组件的初始化配置，由 BBPluginHelper.initAgreement 取得
 */
public class AgreementInitConfig {
    private static final AgreementInitConfig INSTANCE = new AgreementInitConfig();

    public static AgreementInitConfig getInstance() {
        return INSTANCE;
    }
}
