package com.tech.bbs.utils;

import android.text.TextUtils;

import com.tech.bbs.base.BBHelper;

/**
 * The distribution channel of this build, from the manifest.
 */
public class ChannelUtil {

    /**
     * The channel code, meta-data UMENG_CHANNEL.
     */
    public static String getChannel() {
        return BBHelper.getMetaString("UMENG_CHANNEL", "");
    }

    /**
     * The channel code with the merged channels folded in: A020 counts as A003, A015 as A006.
     */
    public static String getModificationChannel() {
        String channel = getChannel();
        if ("A020".equals(channel)) {
            return "A003";
        }
        if ("A015".equals(channel)) {
            return "A006";
        }
        return channel;
    }

    /**
     * Builds for smart speakers, meta-data CHANNEL_TYPE "speakers".
     */
    public static boolean isSpeakersChannel() {
        return TextUtils.equals(BBHelper.getMetaString("CHANNEL_TYPE", ""), "speakers");
    }
}
