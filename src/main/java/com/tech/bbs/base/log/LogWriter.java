package com.tech.bbs.base.log;

import android.util.Log;

import java.util.List;

/**
 * Writes the base logger's lines to logcat. The low bits of the level are the Android priority
 * (Log.VERBOSE .. Log.ASSERT); the 0x40 bit marks JSON content.
 */
public final class LogWriter {
    private static final String DEFAULT_TAG = "BBLog";
    private static final int JSON_FLAG = 0x40;

    public static void printText(int level, String tag, String text) {
        Log.println(priority(level), tag(tag), String.valueOf(text));
    }

    public static void printArgs(int level, String tag, Object... args) {
        Log.println(priority(level), tag(tag), join(args));
    }

    /**
     * The tags are written in brackets ahead of the message. apply is the logger's own on/off
     * switch for this line.
     */
    public static void printWithTags(boolean apply, int level, String tag, List<String> tags, Object... args) {
        if (!apply) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        if (tags != null && !tags.isEmpty()) {
            sb.append(tags).append(' ');
        }
        if ((level & JSON_FLAG) != 0) {
            sb.append("json: ");
        }
        sb.append(join(args));
        Log.println(priority(level), tag(tag), sb.toString());
    }

    private static int priority(int level) {
        int p = level & 0x0F;
        return p < Log.VERBOSE || p > Log.ASSERT ? Log.DEBUG : p;
    }

    private static String tag(String tag) {
        return tag == null || tag.isEmpty() ? DEFAULT_TAG : tag;
    }

    private static String join(Object... args) {
        if (args == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        for (Object arg : args) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(arg);
        }
        return sb.toString();
    }
}
