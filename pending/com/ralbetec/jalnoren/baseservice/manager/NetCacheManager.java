/*
 * Stores and reads string values in one preference store, and tags each entry with a module and a
 * locale. Every read and write builds a flat key of the form module$$key$$locale through getparam,
 * getHeader and getFooter. getKeyList reverses this by scanning all stored keys for the module
 * prefix and the locale suffix. An empty module makes reads return the default, makes writes do
 * nothing and makes key listing return null. A missing locale falls back to the current language
 * from LanguageUtil, so the same call can reach a different entry after the app language changes.
 */
package com.ralbetec.jalnoren.baseservice.manager;

import android.text.TextUtils;

import com.ralbetec.jalnoren.base.sp.SpEditor;
import com.ralbetec.jalnoren.utils.LanguageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 网络数据缓存类
 */
public class NetCacheManager {
    /**
     * The single store behind every read, write and key scan; all entries live under the name
     * common_net_cache_manager.
     */
    PackNetCacheSp cacheSp = new PackNetCacheSp();
    /**
     * Created eagerly when the class loads, so all callers share one store instance.
     */
    private static NetCacheManager INSTANCE = new NetCacheManager();

    /**
     * 获取单例对象
     */
    public static NetCacheManager getInstance() {
        return INSTANCE;
    }

    /**
     * 获取缓存数据
     *
     * @param module 模块名
     * @param key    键值
     * @param def    默认值
     * @return 缓存数据
     */
    public String getData(String module, String key, String def) {
        //模块名为空
        if (TextUtils.isEmpty(module)) {
            return def;
        }
        // Passes a null locale, so getFooter substitutes the current language; def comes back when
        // nothing is stored under the built key.
        return cacheSp.getString(getparam(module, key, null), def);
    }

    /**
     * 获取缓存数据
     *
     * @param module 模块名
     * @param key    键值
     * @param def    默认值
     * @return 缓存数据
     */
    public String getData(String module, String key, String locale, String def) {
        //模块名为空
        if (TextUtils.isEmpty(module)) {
            return def;
        }
        return cacheSp.getString(getparam(module, key, locale), def);
    }

    /**
     * 获取对应前缀的Key列表
     */
    public List<String> getKeyList(String module) {
        // A null locale here lists keys for the current language only, not for every locale.
        return getKeyList(module, null);
    }

    /**
     * 获取对应前缀的Key列表
     */
    public List<String> getKeyList(String module, String locale) {

        //模块名为空
        if (TextUtils.isEmpty(module)) {
            return null;
        }
        //获取所有的key
        List<String> totalKeyList = cacheSp.allKeys();
        //判空
        if (totalKeyList == null || totalKeyList.size() == 0) {
            // Null rather than an empty list when the store holds no keys at all; an empty list is
            // returned below when keys exist but none match.
            return null;
        }
        //结果Key列表
        List<String> resultKeyList = new ArrayList<>();
        for (String key : totalKeyList) {
            //Key为空
            if (TextUtils.isEmpty(key)) {
                continue;
            }
            String startkey = getHeader(module);
            String endkey = getFooter(locale);
            //完全匹配
            if (key.startsWith(startkey) && key.endsWith(endkey)) {
                // Strips prefix and suffix to recover the caller's key. Example: module home,
                // locale en, stored key home$$banner$$en gives banner; an entry saved with an
                // empty key gives an empty string.
                String finalkey = key.replace(startkey, "").replace(endkey, "");
                resultKeyList.add(finalkey);
            }
        }
        return resultKeyList;
    }

    /**
     * 缓存数据
     *
     * @param module 模块名
     * @param key    键值
     * @param data   数据
     */
    public void saveData(String module, String key, String data) {
        //模块名为空
        if (TextUtils.isEmpty(module)) {
            return;
        }
        cacheSp.putString(getparam(module, key, null), data);
    }

    /**
     * 缓存数据
     *
     * @param module 模块名
     * @param key    键值
     * @param data   数据
     */
    public void saveData(String module, String key, String locale, String data) {
        //模块名为空
        if (TextUtils.isEmpty(module)) {
            return;
        }
        cacheSp.putString(getparam(module, key, locale), data);
    }

    /**
     * 拼装
     */
    private String getparam(String module, String key, String locale) {
        String param = "";
        if (TextUtils.isEmpty(key)) {
            // An empty or null key still yields a usable entry such as home$$$$en, so a module can
            // hold one keyless value per locale.
            param = getHeader(module) + getFooter(locale);
        } else {
            param = getHeader(module) + key + getFooter(locale);
        }
        return param;
    }

    /**
     * 获取Key前缀
     *
     * @param module 模块名
     */
    private String getHeader(String module) {
        return module + "$$";
    }

    /**
     * 获取Key后缀
     *
     * @param locale 本地化
     */
    private String getFooter(String locale) {
        // 防止locale 是个空对象.....
        if (TextUtils.isEmpty(locale)) {
            locale = LanguageUtil.getLanguage();
        }
        // Example: locale null with a current language of en gives $$en; the language is read
        // again on every call.
        return "$$" + locale;
    }

    /**
     * 网络缓存保存SP
     */
    class PackNetCacheSp extends SpEditor {

        @Override
        protected String getSpName() {
            return "common_net_cache_manager";
        }

        @Override
        protected boolean userMMKV() {
            return true;
        }
    }
}
