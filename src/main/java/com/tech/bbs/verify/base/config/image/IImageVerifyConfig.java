package com.tech.bbs.verify.base.config.image;

import androidx.annotation.NonNull;

import com.tech.bbs.verify.base.config.IVerifyUiConfig;
import com.tech.bbs.verify.base.data.VerifyImageDrawableBean;

/**
 * 图片验证模块 UI 配置接口。
 * 默认实现见 {@link ImageVerifyDefaults}。
 */
public interface IImageVerifyConfig extends IVerifyUiConfig {

    /**
     * 返回正确答案的顺序列表。
     * @return 返回一个数组
     */
    int[] getAnswerArray();

    /**
     * 返回选中项数组
     * @return 返回一个数组
     */
    int[] getSelectedArray();

    /**
     * Must never return null; the default implementation returns a new empty bean.
     */
    @NonNull
    VerifyImageDrawableBean getImageDrawableConfig();
}
