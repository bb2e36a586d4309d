/*
 * Sends all JSON parsing and writing through one shared default Gson; Gson instances are
 * thread-safe, so the static one serves every caller.
 */
package com.tech.bbs.ad.core.internal.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Gson in one place for the ad SDK.
 */
public final class JsonUtil {
    private static final Gson GSON = new Gson();

    private JsonUtil() {
    }

    /**
     * The Type form covers generic targets such as lists, which a Class can't express.
     */
    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
