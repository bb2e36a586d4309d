package com.tech.bbs.baseservice.plugins.interfaces;

import org.jetbrains.annotations.NotNull;

/**
 * Sentry 错误日志
 */
public interface ISentry extends IBasePlugin {

    /**
     * 捕获lua层错误
     */
    void caughtLuaError(@NotNull String error);

    /**
     * 捕获u3d层错误
     */
    void caughtU3dError(@NotNull String error);
}
