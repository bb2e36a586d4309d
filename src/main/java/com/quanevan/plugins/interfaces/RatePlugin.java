/*
 * Extends IRate with rating-dialog entry points: theme setup, showing the dialog by route or deep
 * link, eligibility checks for several places, feedback posting and an in-app rating request.
 */
package com.quanevan.plugins.interfaces;

import com.quanevan.bean.RateDialogThemeBean;
import com.tech.bbs.baseservice.plugins.interfaces.IRate;

public interface RatePlugin extends IRate {
    /**
     * Posts feedback as three strings: issue type, extra detail and issue info.
     */
    void postFeedback(String issueType, String issueExtra, String issueInfo);
    /** 初始化主题样式*/
    void initTheme(RateDialogThemeBean rateThemeEntity);
    /** 展示Rate的入口方法 */
    void showRateDialog(String currentRoute);
    /** 从跳转路由进入展示Rate弹窗 */
    void showRateDialogFromRoute(String homeDeepLink,String currentRoute,String deepLinkJson);
    /** 是否可以弹出RATE框*/
    boolean canShowRateDialog();
    /** 是否可展示欢迎页初始化Rate的样式*/
    boolean canShowRateInWelcomePage();
    /**
     * Eligibility check for window links, alongside canShowRateDialog and the welcome page check.
     */
    boolean canShowRateDialogInWindowLinks();
    void googleRateInApp(String deepLink, String sourcePage);
}
