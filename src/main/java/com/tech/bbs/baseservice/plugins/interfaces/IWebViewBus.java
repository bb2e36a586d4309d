package com.tech.bbs.baseservice.plugins.interfaces;

import java.util.List;

/**
 * 微媒体网页跳转
 */
public interface IWebViewBus {

    //打开网页导航
    void openWebNavigator(int category);

    //检查列表中的应用是否已安装
    void isAppInstalledForMassData(List<String> pkgList);


}
