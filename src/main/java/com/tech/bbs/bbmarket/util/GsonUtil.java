package com.tech.bbs.bbmarket.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Holds two shared Gson instances, which are safe to reuse across threads.
 */
public class GsonUtil {

    /**
     * 有空缺时转换
     */
    public static final Gson gsonWithNulls = createGson(true);

    /**
     * 标准转换
     */
    public static final Gson gsonDefault = createGson(false);

    /**
     * This instance omits null fields when writing. It is the one used to parse market silent
     * data.
     */
    public static Gson getDefaultGson() {
        return gsonDefault;
    }

    /**
     * Create gson gson.
     *
     * @param serializeNulls the serialize nulls
     * @return the gson
     */
    public static Gson createGson(boolean serializeNulls) {
        GsonBuilder builder = new GsonBuilder();
        if (serializeNulls) {
            builder.serializeNulls();
        }
        return builder.create();
    }


    /**
     * From json t.
     *
     * @param <T>   the type parameter
     * @param json  the json
     * @param clazz the clazz
     * @return the t
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        // serializeNulls only affects writing, so parsing here behaves the same as with
        // gsonDefault.
        return gsonWithNulls.fromJson(json, clazz);
    }

    /**
     * With emitNulls true, null fields are written as JSON null. With false, they are dropped.
     */
    public static String toJson(Object src, boolean emitNulls) {
        Gson gson = emitNulls ? gsonWithNulls : gsonDefault;
        return gson.toJson(src);
    }

    public static String toJsonWithNulls(Object src) {
        return toJson(src, true);
    }
}
