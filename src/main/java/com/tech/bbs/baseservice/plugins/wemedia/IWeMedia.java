/*
 * Declares calls that report an app's exposure and click by app id, and that move on to the next
 * step with a WeMediaData.
 */
package com.tech.bbs.baseservice.plugins.wemedia;

import com.tech.bbs.baseservice.bean.WeMediaData;
import com.tech.bbs.baseservice.plugins.interfaces.IBasePlugin;

/**
 * 自媒体（推荐应用）组件：曝光、点击和点击后的下一步
 */
public interface IWeMedia extends IBasePlugin {

    void exposureApp(String appId);

    void clickApp(String appId);

    void weMediaNext(WeMediaData data);
}
