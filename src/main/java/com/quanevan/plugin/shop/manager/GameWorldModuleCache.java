/*
 * Keeps a list of game-world module IDs in memory and in PersistentCache as a JSON string array.
 * The singleton reads the stored list once, on construction. saveModules replaces both copies only
 * when GooglePlayFacade reports a VIP subscription. getModules hands back the live list, which
 * GoogleAccountDataSource appends to its purchased modules.
 */
package com.quanevan.plugin.shop.manager;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.quanevan.plugins.facade.GooglePlayFacade;
import com.google.gson.reflect.TypeToken;
import com.tech.android.base.util.PersistentCache;
import com.tech.bbs.base.proxy.JsonUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * @desc 游戏世界模块缓存
 */
public class GameWorldModuleCache {
    private static volatile GameWorldModuleCache instance;
    private final String spKey = "sp_key_module_gameworld";
    private final List<String> modules = new ArrayList<>();

    private GameWorldModuleCache() {
        // Construction fails if an instance is already set, so getInstance is the route to the
        // single instance.
        if (instance != null) {
            throw new RuntimeException("Use get() to create instance!");
        }
        load();
    }

    public static GameWorldModuleCache getInstance() {
        if (instance == null) {
            synchronized (GameWorldModuleCache.class) {
                if (instance == null) {
                    instance = new GameWorldModuleCache();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化数据
     */
    private void load() {
        String json = PersistentCache.getDefault().getString(spKey, "");
        // An empty stored string, or JSON that parses to null or to an empty list, leaves the list
        // empty.
        if (!TextUtils.isEmpty(json)) {
            Type type = TypeToken.getParameterized(List.class, String.class).getType();
            List<String> temporary = JsonUtil.fromJson(json, type);
            if (temporary != null && !temporary.isEmpty()) {
                modules.addAll(temporary);
            }
        }
    }

    /**
     * 保存数据
     */
    public void saveModules(@NonNull List<String> innerModules) {
        // 仅在满足订阅条件时以最新下发的模块覆盖缓存
        if (GooglePlayFacade.INSTANCE.hasSubscribeVip()) {
            modules.clear();
            modules.addAll(innerModules);
            // The stored JSON is rewritten from the in-memory list after it is replaced, so both
            // copies match.
            PersistentCache.getDefault().putString(spKey, JsonUtil.toJson(modules));
        }
    }

    /**
     * 获取模块列表
     */
    public List<String> getModules() {
        return modules;
    }
}
