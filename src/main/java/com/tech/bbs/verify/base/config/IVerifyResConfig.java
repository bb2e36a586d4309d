/*
 * Resource source for verification screens: a layout per type and orientation, colors, keypad
 * numbers, titles, drawables, sounds, a resource prefix and an optional password UI config.
 */
package com.tech.bbs.verify.base.config;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tech.bbs.verify.base.config.password.IPwdUiConfig;
import com.tech.bbs.verify.base.data.VerifyImageDrawableBean;
import com.tech.bbs.verify.base.data.bean.VerifyColorBean;
import com.tech.bbs.verify.base.data.bean.VerifySoundConfigBean;
import com.tech.bbs.verify.base.data.bean.VerifyTitleStringBean;

/**
 * 定义通用资源配置
 */
public interface IVerifyResConfig {

    // 设置资源布局
    int getLayoutId(int type, boolean isVertical);

    // 设置颜色资源
    @NonNull
    VerifyColorBean getColorConfig();

    // 设置数字键盘
    @NonNull
    int[] getNumberArray();

    // 设置文本资源
    @NonNull
    VerifyTitleStringBean getTitleStringConfig();

    // 设置 Drawable
    @NonNull
    VerifyImageDrawableBean getImageDrawableConfig();

    // 设置声音
    @NonNull
    VerifySoundConfigBean getSoundConfig();

    /**
     * Has no nullness annotation, unlike the getters above it.
     */
    String getResPrefix();

    /**
     * May return null, so callers must handle a missing password UI config.
     */
    @Nullable
    IPwdUiConfig getPwdUiConfig();
}
