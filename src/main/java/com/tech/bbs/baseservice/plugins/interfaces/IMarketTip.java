/*
 * Plugin contract for a channel tip built from a title, content text and image URL, with two
 * boolean checks a caller can run first to decide whether a tip applies to a source and image.
 */
package com.tech.bbs.baseservice.plugins.interfaces;

import org.jetbrains.annotations.NotNull;

/**
 * 渠道方提示文字
 */
public interface IMarketTip extends IBasePlugin {

    void show(@NotNull final String title, @NotNull final String content, @NotNull final String imgUrl);

    /**
     * Variant of show that also passes the source string the check methods take.
     */
    void show(@NotNull final String title, @NotNull final String content, @NotNull final String imgUrl, @NotNull String source);

    /**
     * 是否显示渠道提示
     *
     * @param source 来源
     * @param imgUrl 图片url
     */
    boolean isShow(@NotNull String source, @NotNull String imgUrl);

    /**
     * 是否显示渠道提示（新的微媒体逻辑）
     */
    boolean isShowForNewWeMediaLogic(@NotNull String source, @NotNull String imgUrl);
}
