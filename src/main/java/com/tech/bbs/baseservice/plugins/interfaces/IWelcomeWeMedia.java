/*
 * Plugin contract for the welcome media flow: it moves on to the next step from a channel string
 * or a WeMediaData, and reports whether the bus image and the logo variants apply.
 */
package com.tech.bbs.baseservice.plugins.interfaces;

import com.tech.bbs.baseservice.bean.WeMediaData;

public interface IWelcomeWeMedia extends IBasePlugin {

    //微媒体（原闪屏）跳转
    void weMediaNext(String channel);

    //微媒体跳转
    void weMediaNext(WeMediaData weMediaData);

    boolean isShow4Logo();

    //是否展示单独的bus
    boolean isShowBus();

    /**
     * 获取bus图片路径
     */
    String getWebBusImagePath();

    //获取bus图片id
    String getWebBusImageId();

    //微媒体存在多个logo配置应用市场
    boolean isExistMultipleLogo();

    //微媒体存在唯一logo配置应用市场
    boolean isExistSingleLogo();
}
