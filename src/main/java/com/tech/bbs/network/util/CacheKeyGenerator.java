package com.tech.bbs.network.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tech.android.base.util.LogUtils;
import com.tech.android.util.GsonUtils;

import java.util.TreeMap;

// 缓存键生成
public class CacheKeyGenerator {

    private static final String SEPARATOR = "/";
    private static Gson gson;
    static {
        // Loaded once here; the Object-based methods fetch it again if it is still null.
        gson = GsonUtils.getGson();
    }

    /**
     * Generate api-cache key.
     *
     * @param prefix prefix
     * @param endpoint url path
     * @param query request params
     * @return cache key
     */
    public static String generateKey(String prefix, String endpoint, Object query) {
        // Same result as buildKey. A null query adds nothing; any other query is appended as Gson
        // JSON.
        return buildKey(prefix,endpoint,query);
    }

    /**
     * Builds prefix + "/" + endpoint (without leading and trailing slash),
     * followed by "/" + query.toString() when the query is not empty.
     *
     * @param prefix prefix
     * @param endpoint url path
     * @param query request params
     * @return cache key, or "" when the endpoint is empty
     */
    public static String generateKeyWithQuery(String prefix,String endpoint, TreeMap<String, Object> query) {
        // A null or empty endpoint gives "". The prefix must not be null, because endsWith is
        // called on it.
        if (TextUtils.isEmpty(endpoint)){
            return "";
        }

        // buffer
        StringBuilder key = new StringBuilder();

        // append prefix
        key.append(prefix);
        // check if ends with a slash
        if (!prefix.endsWith("/")) {
            key.append("/");
        }
        // remove a leading slash if present
        if (endpoint.startsWith("/")) {
            // Only one leading slash is removed, so "//a" becomes "/a".
            endpoint = endpoint.substring(1);
        }
        // keep default one slash
        if (!endpoint.endsWith("/")) {
            // Only one trailing slash is dropped, e.g. prefix "api" and endpoint "/user/list/"
            // give "api/user/list".
            key.append(endpoint);
        } else {
            // remove a trailling slash
            key.append(endpoint).deleteCharAt(key.length() - 1);
        }

        // append query
        if (!query.isEmpty()) {
            // query must not be null. TreeMap sorts its keys, so equal maps give the same key in
            // any insertion order, e.g. "api/user/list/{a=1, b=2}".
            key.append("/").append(query);
        }

        LogUtils.logFormatted("CacheKeyGenerator", "Generate cache key=" + key.toString());

        return key.toString();
    }

    /**
     * append query of map
     *
     * @param prefix prefix
     * @param query query
     * @return cache key
     */
    public static String generateKeyFromMap(String prefix, TreeMap<String, Object> query) {
        // The prefix is the only path part here. A leading slash is kept and only one trailing
        // slash is dropped.
        if (TextUtils.isEmpty(prefix)) {
            return "";
        }

        // buffer
        StringBuilder key = new StringBuilder();

        // append prefix
        if (!prefix.endsWith("/")) {
            key.append(prefix);
        } else {
            key.append(prefix).deleteCharAt(key.length() - 1);
        }

        // append query
        if (!query.isEmpty()) {
            key.append("/").append(query);
        }

        LogUtils.logFormatted("CacheKeyGenerator", "Generate cache key=" + key.toString());
        return key.toString();
    }

    /**
     * append query for Object
     *
     * @param prefix prefix
     * @param query query
     * @return cache key
     */
    public static String generateKeyFromObject(String prefix, Object query) {
        if (TextUtils.isEmpty(prefix)) {
            return "";
        }

        // buffer
        StringBuilder key = new StringBuilder();

        // append prefix
        if (!prefix.endsWith("/")) {
            key.append(prefix);
        } else {
            key.append(prefix).deleteCharAt(key.length() - 1);
        }

        // A null query adds no "/", so it gives the same key as the bare prefix.
        if (query != null) {
            if (gson == null) {
                gson = GsonUtils.getGson();
            }
            // append request params
            key.append("/").append(gson.toJson(query));
        }

        LogUtils.logFormatted("CacheKeyGenerator", "Generate cache key=" + key.toString());

        return key.toString();
    }

    /**
     * append request params for
     * endpoint -- path
     * query -- request params
     *
     * @param prefix prefix
     * @param query request params
     * @return cache key
     */
    public static String buildKey(String prefix,String endpoint, Object query) {
        if (TextUtils.isEmpty(endpoint)){
            return "";
        }

        // buffer
        StringBuilder key = new StringBuilder();

        // append prefix
        key.append(prefix);
        // check if ends with a slash
        if (!prefix.endsWith("/")) {
            key.append("/");
        }
        // remove a leading slash if present
        if (endpoint.startsWith("/")) {
            endpoint = endpoint.substring(1);
        }
        // keep default one slash
        if (!endpoint.endsWith("/")) {
            key.append(endpoint);
        } else {
            // remove a trailling slash
            key.append(endpoint).deleteCharAt(key.length() - 1);
        }

        // append query
        if (query != null) {
            if (gson == null) {
                gson = GsonUtils.getGson();
            }
            key.append("/").append(gson.toJson(query));
        }

        LogUtils.logFormatted("CacheKeyGenerator", "Generate cache key=" + key.toString());
        return key.toString();
    }
}
