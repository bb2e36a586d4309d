package com.tech.bbs.baseservice.constants;

import com.tech.bbs.utils.BBPathUtil;

/**
 * File roots of the base service, read from BBPathUtil once Utils has set it up.
 */
public class BBFilePath {

    /**
     * The app's external files directory with a trailing "/", or "" before BBPathUtil.init.
     */
    public static String getSDCARD_SELF_PATH() {
        return BBPathUtil.Companion.getSDCARD_SELF_PATH();
    }
}
