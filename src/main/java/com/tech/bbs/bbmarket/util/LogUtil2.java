/*
 * Writes messages to android.util.Log, splitting long text into 3500-character segments. Most
 * entry points go through logIfEnabled, which prints only when the static debugEnabled flag is set
 * and the message is non-empty; the flag starts false. logErrorNonEmpty ignores the flag and
 * prints at error level whenever the message has text.
 */
package com.tech.bbs.bbmarket.util;

import android.text.TextUtils;
import android.util.Log;

public class LogUtil2 {
    public static boolean debugEnabled;

    public static void logDebug(String tag, String msg) {
        logIfEnabled("d", tag, msg);
    }

    public static void logError(String tag, String msg) {
        logIfEnabled("e", tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        logIfEnabled("i", tag, msg);
    }

    public static void logErrorNonEmpty(String tag, String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        printLogChunks("e", tag, msg);
    }

    public static void logInfoWithMethod(String tag, String method, String content) {
        logIfEnabled("i", tag, "method:" + method + ",content:" + content);
    }

    public static void logIfEnabled(String level, String tag, String msg) {
        if (!debugEnabled || TextUtils.isEmpty(msg)) {
            return;
        }
        printLogChunks(level, tag, msg);
    }

    public static void printLogChunks(String level, String tag, String msg) {
        // msg must be non-null because of trim(); both callers return early on null or empty text
        // first.
        String trimmed = msg.trim();
        // Example: an 8000-character trimmed message prints as segments 0–3500, 3500–7000 and
        // 7000–8000, and each segment is trimmed again, so whitespace at a cut is dropped.
        for (int i = 0; i < trimmed.length(); i += 3500) {
            int end = i + 3500;
            String segment = trimmed.length() <= end
                    ? trimmed.substring(i)
                    : trimmed.substring(i, end);
            // Only "d", "w" and "i" have their own level; any other string, "e" included, logs as
            // error.
            switch (level) {
                case "d":
                    Log.d(tag, segment.trim());
                    break;
                case "w":
                    Log.w(tag, segment.trim());
                    break;
                case "i":
                    Log.i(tag, segment.trim());
                    break;
                default:
                    Log.e(tag, segment.trim());
                    break;
            }
        }
    }
}
