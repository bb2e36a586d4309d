package com.tech.bbs.baseservice.plugins.interfaces;

import org.jetbrains.annotations.NotNull;

/**
 * 渠道信息
 */
public interface ITTChannel extends IBasePlugin {

    /**
     * 获取渠道号
     */
    @NotNull
    String getChannel();

}
