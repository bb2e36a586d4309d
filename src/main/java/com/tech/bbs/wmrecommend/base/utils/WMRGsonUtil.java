/*
 * One shared Gson instance for the module: toJson and fromJson delegate to it, and getGson exposes
 * it for any other call.
 */
package com.tech.bbs.wmrecommend.base.utils;

import com.google.gson.Gson;

/**
 * desc : Gson 工具
 */
public class WMRGsonUtil {

    private static final Gson gson = new Gson();

    public static Gson getGson() {
        return gson;
    }

    public static String toJson(Object obj) {
        return gson.toJson(obj);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }
}
