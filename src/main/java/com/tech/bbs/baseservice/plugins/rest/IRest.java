/*
 * Plugin contract for the rest feature: showing or first entering the rest page, asking whether a
 * rest period is active, and fetching rest stories.
 */
package com.tech.bbs.baseservice.plugins.rest;

import com.tech.bbs.baseservice.plugins.interfaces.IBasePlugin;

public interface IRest extends IBasePlugin {

    /**
     * 尝试显示Rest页面
     */
    void showRest();

    /**
     * 首次进入Rest页面
     */
    void firstToRest();

    /**
     * 当前是否在休息期间
     *
     * @return true/false
     */
    boolean isInRest();

    /**
     * 下载休息故事
     */
    void downloadRestStory();
}
