package com.tech.bbs.utils.core;

/**
 * The tag the utils layer logs under.
 */
public class InnerLog {
    private static String tag = "BBUtils";

    public static void setTag(String newTag) {
        if (newTag != null && !newTag.isEmpty()) {
            tag = newTag;
        }
    }
}
