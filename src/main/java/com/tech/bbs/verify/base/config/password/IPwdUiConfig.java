package com.tech.bbs.verify.base.config.password;

import androidx.annotation.NonNull;

import com.tech.bbs.verify.base.config.IVerifyUiConfig;

/**
 * 密码验证模块 UI 配置接口。
 */
public interface IPwdUiConfig extends IVerifyUiConfig {
    /**
     * 设置、修改密码流程使用的布局资源。
     */
    int getSetModPwdLayoutId(boolean isSetPwd);

    /**
     * 返回设置/确认/修改/忘记密码及校验提示文案。
     */
    @NonNull
    PasswordTitle getTitle();
}
