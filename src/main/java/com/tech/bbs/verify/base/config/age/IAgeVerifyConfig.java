/*
 * Age verification UI config: adds a getter for the verification result and redeclares the layout
 * lookup from the base UI config.
 */
package com.tech.bbs.verify.base.config.age;

import com.tech.bbs.verify.base.config.IVerifyUiConfig;
import com.tech.bbs.verify.base.data.bean.VerifyAgeResBean;

/**
 * 年龄验证模块 UI 配置接口。
 */
public interface IAgeVerifyConfig extends IVerifyUiConfig {

    @Override
    int getVerifyLayoutId(boolean isVertical, boolean isShowForgetPwd);

    /**
     * 返回年龄验证结果。
     */
    VerifyAgeResBean getResBean();
}
