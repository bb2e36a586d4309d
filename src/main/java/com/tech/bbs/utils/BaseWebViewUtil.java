package com.tech.bbs.utils;

import com.tech.bbs.base.BBHelper;

/**
 * What the app's web views tell the pages they load.
 */
public class BaseWebViewUtil {
    private static final String JS_INTERFACE_NAME = "BBJsBridge";

    /**
     * The name pages call native functions under, window.BBJsBridge.
     */
    public static String getJsInterfaceName() {
        return JS_INTERFACE_NAME;
    }

    /**
     * Appended to the system user agent: this app's package and version.
     */
    public static String getWebViewUserAgent() {
        return " BBApp/" + BBHelper.getPackageName4() + "/" + BBHelper.getVersionName();
    }
}
