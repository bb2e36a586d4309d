/*
 * Logs under a caller-given tag through android.util.Log, mostly gated by
 * WMRBaseConfig.isShowLog(). The d, e and i wrappers and error() go through logInfo, which drops
 * empty messages and passes the rest to processLength to be split into pieces of at most 3500
 * characters. json() first serializes its objects with the shared Gson. printJson() pretty-prints
 * a JSON string between START and END border lines. stack() asks a MessageSource for its text only
 * when logging is on.
 */
package com.tech.bbs.wmrecommend.base;

import android.text.TextUtils;
import android.util.Log;

import com.tech.bbs.wmrecommend.base.utils.WMRGsonUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WMRLog {
    public static void d(String tag, String content) {
        logInfo("d", tag, content);
    }

    public static void e(String tag, String content) {
        logInfo("e", tag, content);
    }

    /**
     * Combines the arguments into "method:<method>,content:<content>" and sends that through
     * logInfo with type "i".
     */
    public static void error(String tag, String method, String content) {
        logInfo("i", tag, "method:" + method + ",content:" + content);
    }

    public static void i(String tag, String content) {
        logInfo("i", tag, content);
    }

    /**
     * objs is a varargs array, so Gson emits a JSON array. For example, json(tag, "p=", a, b) logs
     * "p=" followed by an array of a and b. The isShowLog check comes first, so nothing is
     * serialized when logging is off.
     */
    public static void json(String tag, String prefix, Object... objs) {
        if (WMRBaseConfig.isShowLog()) {
            String json = WMRGsonUtil.getGson().toJson(objs);
            if (!TextUtils.isEmpty(json)) {
                logInfo("i", tag, prefix + json);
            }
        }
    }

    private static void logInfo(String type, String tag, String msg) {
        if (WMRBaseConfig.isShowLog() && !TextUtils.isEmpty(msg)) {
            processLength(type, tag, msg);
        }
    }

    /**
     * Trims the message, then walks it in 3500-character windows. An 8000-character message gives
     * pieces starting at 0, 3500 and 7000, with lengths 3500, 3500 and 1000. Each piece is trimmed
     * again, so whitespace at a cut is lost. remainingLength holds the full length, so the final
     * piece is the one where i + 3500 reaches or passes it.
     */
    private static void processLength(String type, String tag, String msg) {
        msg = msg.trim();
        int max = 3500;
        for (int i = 0; i < msg.length(); i += max) {
            int remainingLength = msg.length();
            String subMsg = remainingLength > i + max ? msg.substring(i, i + max) : msg.substring(i);
            switch (type) {
                case "d":
                    subMsg = subMsg.trim();
                    Log.d(tag, subMsg);
                    break;
                case "i":
                    subMsg = subMsg.trim();
                    Log.i(tag, subMsg);
                    break;
                case "w":
                    subMsg = subMsg.trim();
                    Log.w(tag, subMsg);
                    break;
                // Type "e" and any unrecognised type are logged at error level here.
                default:
                    subMsg = subMsg.trim();
                    Log.e(tag, subMsg);
                    break;
            }
        }
    }

    public static final String LINE_SEPARATOR = System.getProperty("line.separator");


    /**
     * Not gated by isShowLog. Text starting with { or [ is parsed and re-indented by 4 spaces; any
     * other text, or text that fails to parse, is logged as given. The head string and message are
     * split on the platform line separator, and each line is logged at info level between the
     * border lines, without the 3500-character chunking.
     */
    public static void printJson(String tag, String headString, String msg) {
        String message;
        try {
            if (msg.startsWith("{")) {
                JSONObject jsonObject = new JSONObject(msg);
                message = jsonObject.toString(4);
            } else if (msg.startsWith("[")) {
                JSONArray jsonArray = new JSONArray(msg);
                message = jsonArray.toString(4);
            } else {
                message = msg;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            message = msg;
        }
        printLine(tag, true);
        message = headString + LINE_SEPARATOR + message;
        String[] lines = message.split(LINE_SEPARATOR);
        for (String line : lines) {
            Log.i(tag, line);
        }
        printLine(tag, false);
    }

    /**
     * 打印方框的头或尾
     *
     * @param isTop 是否是顶部的横线
     */
    private static void printLine(String tag, boolean isTop) {
        if (isTop) {
            Log.i(tag, "\u2554\u2550\u2550\u2550\u2550START\u2550\u2550\u2550\u2550");
        } else {
            Log.i(tag, "\u255a\u2550\u2550\u2550\u2550END\u2550\u2550\u2550\u2550");
        }
    }

    /**
     * Lets stack() put off building a possibly costly message until it is known to be logged.
     */
    public interface MessageSource {
        String getMessage();
    }

    /**
     * Logs at error level through processLength without checking isShowLog, so it prints even when
     * logging is switched off. Only empty or null content is skipped.
     */
    public static void t(String tag, String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        processLength("e", tag, content);
    }

    /**
     * getMessage() is called only when logging is on and source is non-null. Its result goes to
     * d(), which checks the switch again and drops empty text.
     */
    public static void stack(String tag, MessageSource source) {
        if (WMRBaseConfig.isShowLog() && source != null) {
            d(tag, source.getMessage());
        }
    }
}
