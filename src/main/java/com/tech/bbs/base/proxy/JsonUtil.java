/*
 * Static Gson helpers: one default instance for parsing and compact output and one pretty-printing
 * instance for toJsonFormat, each created on first use. Parsing returns null for a null
 * JsonElement or a null or empty string instead of calling Gson.
 */
package com.tech.bbs.base.proxy;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

public class JsonUtil {
    static Gson formatGson;
    static Gson gson;

    private static void ensureGsonFormatInit() {
        if (formatGson == null) {
            //json format printer
            formatGson = new GsonBuilder().setPrettyPrinting().create();
        }
    }

    private static void ensureGsonInit() {
        if (gson == null) {
            //json default
            gson = new Gson();
        }
    }

    public static <T> T fromJson(JsonElement json, Class<T> type) {
        if (json != null) {
            ensureGsonInit();
            return gson.fromJson(json, type);
        }
        return null;
    }

    /**
     * Serializes with the default instance; Gson writes a null input as the text null.
     */
    public static String toJson(Object src) {
        ensureGsonInit();
        return gson.toJson(src);
    }

    public static String toJsonFormat(Object src) {
        ensureGsonFormatInit();
        return formatGson.toJson(src);
    }

    public static <T> T fromJson(JsonElement json, Type type) {
        if (json != null) {
            ensureGsonInit();
            return gson.fromJson(json, type);
        }
        return null;
    }

    public static <T> T fromJson(String jsonStr, Class<T> type) {
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        ensureGsonInit();
        // String targets get the raw input back unparsed, so a quoted JSON string such as "hi"
        // keeps its quotes.
        if (type == String.class) {
            return (T) jsonStr;
        }
        return gson.fromJson(jsonStr, type);
    }

    /**
     * Unlike the Class overload there is no String shortcut here, so a String Type is parsed by
     * Gson.
     */
    public static <T> T fromJson(String jsonStr, Type type) {
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        ensureGsonInit();
        return gson.fromJson(jsonStr, type);
    }
}
