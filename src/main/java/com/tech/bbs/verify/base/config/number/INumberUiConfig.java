package com.tech.bbs.verify.base.config.number;

import com.tech.bbs.verify.base.config.IVerifyUiConfig;

/**
 * 数字验证模块 UI 配置接口。
 * 默认配置见 {@link NumberUiDefaults}。
 */
public interface INumberUiConfig extends IVerifyUiConfig {

    /**
     * 获取忘记密码提示UI配置
     */
     NumberBean getForgetConfig();

    /**
     * 获取数字键盘的UI配置
     */
     NumberBean getConfig();
}
