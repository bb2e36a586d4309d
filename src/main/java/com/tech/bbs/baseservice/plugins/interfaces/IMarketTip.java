package com.tech.bbs.baseservice.plugins.interfaces;

import org.jetbrains.annotations.l;

/**
 * 渠道方提示文字
 */
public interface IMarketTip extends IBasePlugin {

    /**
     * Overload without source; use the four-argument form to pass one.
     */
    void show(@l final String title, @l final String content, @l final String imgUrl);

    /**
     * source is the same kind of value that isShow and isShowForNewWeMediaLogic take.
     */
    void show(@l final String title, @l final String content, @l final String imgUrl, @l String source);

    /**
     * 是否显示渠道提示
     *
     * @param source 来源
     * @param imgUrl 图片url
     */
    boolean isShow(@l String source, @l String imgUrl);

    /**
     * 是否显示渠道提示（新的微媒体逻辑）
     */
    boolean isShowForNewWeMediaLogic(@l String source, @l String imgUrl);
}
