/*
 * Static API-click entry points that act as inert defaults: handleApiClick does nothing,
 * getComplianceListener returns null, and both the enabled and blocked checks return false
 * whatever callback is passed.
 */
package com.tech.bbs.ad.core;

public final class ApiClickHelper {
    /** API点击处理入口 */
    public static void handleApiClick(AdConfig.IApiClickCallBack callBack, Object meta) {
        // 默认实现 - 不执行任何操作
    }

    /** 获取合规监听器 */
    public static AdConfig.INativeComplianceListener getComplianceListener(AdConfig.IApiClickCallBack callBack) {
        return null;
    }

    /** 默认返回 false */
    public static boolean isApiClickEnabled(AdConfig.IApiClickCallBack callBack) {
        return false;
    }

    /** 默认返回 false */
    public static boolean isApiClickBlocked(AdConfig.IApiClickCallBack callBack) {
        return false;
    }
}
