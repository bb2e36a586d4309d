package com.tech.bbs.utils;

import android.content.Context;
import android.text.TextUtils;

import com.tech.bbs.base.BBHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Text helpers.
 */
public class StringUtil {

    public static String getString(int resId) {
        Context context = BBHelper.getApplicationContext();
        return context == null ? "" : context.getString(resId);
    }

    /**
     * The last path segment of a path or URL, without its query: ".../a/b.png?x=1" gives "b.png".
     */
    public static String getFileName(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        String text = path;
        int query = text.indexOf('?');
        if (query >= 0) {
            text = text.substring(0, query);
        }
        int slash = text.lastIndexOf('/');
        return slash >= 0 ? text.substring(slash + 1) : text;
    }

    /**
     * How many times target occurs in text, without overlaps.
     */
    public static int getNumberOfSpecifiedString(String text, String target) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(target)) {
            return 0;
        }
        int count = 0;
        int index = text.indexOf(target);
        while (index >= 0) {
            count++;
            index = text.indexOf(target, index + target.length());
        }
        return count;
    }

    /**
     * Splits at each separator and drops empty parts: "/data/data/x" by "/" gives [data, data, x].
     */
    public static String[] split(String text, String separator) {
        List<String> parts = new ArrayList<>();
        if (!TextUtils.isEmpty(text)) {
            for (String part : text.split(java.util.regex.Pattern.quote(separator))) {
                if (!part.isEmpty()) {
                    parts.add(part);
                }
            }
        }
        return parts.toArray(new String[0]);
    }
}
