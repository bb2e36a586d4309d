package com.tech.bbs.bbnetwork.util;

import com.tech.bbs.bbnetwork.header.AppBusinessXXTeaHeader;
import com.tech.bbs.network.util.ProjectHelper;

import java.util.Map;

/**
 * App identity for the business API: the platform value given to NetworkManager.init (sent as
 * Accept-I18N) and the ids and channel from the app's meta-data.
 */
public final class AppInfoUtil {

    private static volatile String initParam;

    private AppInfoUtil() {
    }

    public static void setInitParam(String param) {
        initParam = param;
    }

    public static String getAcceptI18n() {
        return initParam;
    }

    public static long getProductId() {
        return ProjectHelper.getBusinessProductId();
    }

    public static int getBusinessProductId() {
        return (int) ProjectHelper.getBusinessProductId();
    }

    public static int getBaseProjectId() {
        return (int) ProjectHelper.getBaseProjectId();
    }

    public static String getChannelCode() {
        return ProjectHelper.getChannelCode();
    }

    /**
     * The headers a WebView page sends to the business API.
     */
    public static Map<String, String> getWebViewHeaderInfo() {
        return AppBusinessXXTeaHeader.getInstance().getWebHeaderMap();
    }
}
