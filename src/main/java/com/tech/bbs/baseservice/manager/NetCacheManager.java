/*
 * Caches network response strings in a BaseSpUtil store that opts into MMKV. Keys are built as
 * module, id and language joined by "$$". With no language given, the current LanguageUtil
 * language is used, so the same module and id are stored separately per language. getKeyList scans
 * every stored key to recover the ids saved for one module and language. Saves on an empty module
 * are dropped, reads return the default and getKeyList returns null.
 */
package com.tech.bbs.baseservice.manager;

import android.text.TextUtils;

import com.tech.bbs.base.sp.BaseSpUtil;
import com.tech.bbs.utils.LanguageUtil;

import java.util.ArrayList;
import java.util.List;

public class NetCacheManager {
    private static NetCacheManager INSTANCE = new NetCacheManager();
    PackNetCacheSp cacheSp = new PackNetCacheSp();

    public static NetCacheManager getInstance() {
        return INSTANCE;
    }

    /**
     * Example: module "news", id "12", language "en" gives "news$$12$$en"; an empty id gives
     * "news$$$$en".
     */
    private String getparam(String module, String id, String languageId) {
        if (TextUtils.isEmpty(id)) {
            return getHeader(module) + getFooter(languageId);
        }
        return getHeader(module) + id + getFooter(languageId);
    }

    private String getHeader(String module) {
        return module + "$$";
    }

    private String getFooter(String languageId) {
        return "$$" + (TextUtils.isEmpty(languageId) ? LanguageUtil.getLanguage() : languageId);
    }

    public void saveData(String module, String id, String data) {
        if (TextUtils.isEmpty(module)) {
            return;
        }
        cacheSp.putString(getparam(module, id, null), data);
    }

    public String getData(String module, String id, String def) {
        if (TextUtils.isEmpty(module)) {
            return def;
        }
        return cacheSp.getString(getparam(module, id, null), def);
    }

    public List<String> getKeyList(String module) {
        return getKeyList(module, null);
    }

    public List<String> getKeyList(String module, String languageId) {
        if (TextUtils.isEmpty(module)) {
            // Returns null, not an empty list, for an empty module or an empty store, so callers
            // must check for both null and an empty list.
            return null;
        }
        // Reads every key in the store, so the cost grows with the whole cache and not just with
        // this module.
        List<String> allKeys = cacheSp.allKeys();

        if (allKeys == null || allKeys.size() == 0) {
            return null;
        }

        List<String> keyList = new ArrayList<>();
        for (String key : allKeys) {
            if (TextUtils.isEmpty(key)) {
                continue;
            }
            String header = getHeader(module);
            // With a null languageId the footer uses the current app language, so only that
            // language's ids are returned.
            String footer = getFooter(languageId);
            if (key.startsWith(header) && key.endsWith(footer)) {
                // For "news$$12$$en" this leaves "12"; an entry saved with an empty id gives an
                // empty string in the list.
                String needKey = key.replace(header, "").replace(footer, "");
                keyList.add(needKey);
            }
        }
        return keyList;
    }

    public void saveData(String module, String id, String languageId, String data) {
        if (TextUtils.isEmpty(module)) {
            return;
        }
        cacheSp.putString(getparam(module, id, languageId), data);
    }

    public String getData(String module, String id, String languageId, String def) {
        if (TextUtils.isEmpty(module)) {
            return def;
        }
        return cacheSp.getString(getparam(module, id, languageId), def);
    }

    /**
     * Inner class; getSpName names the store that holds every key built above.
     */
    class PackNetCacheSp extends BaseSpUtil {

        @Override
        protected boolean userMMKV() {
            return true;
        }

        @Override
        protected String getSpName() {
            return "common_net_cache_manager";
        }
    }
}
