/*
 * Holds a static getShowParams that returns null whatever its arguments.
 */
package com.tech.bbs.baseservice.homepage;

import java.util.Map;

public final class HomePageShowParams {
    public static Map getShowParams(OnHomePageShowListener showListener, boolean isFirst) {
        return null;
    }
}
