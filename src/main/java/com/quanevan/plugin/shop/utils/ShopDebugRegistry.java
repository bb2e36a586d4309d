/*
 * Singleton entry point for the shop debug page. Calling register builds a ShopDebugPage and adds
 * it to DebugSystemLoader's module.
 */
package com.quanevan.plugin.shop.utils;

import com.tech.bbs.ds.base.DebugSystemLoader;

import org.jetbrains.annotations.NotNull;

/**
 * description：矩阵商城调试页面注册器
 */
public final class ShopDebugRegistry {
    @NotNull
    public static final ShopDebugRegistry INSTANCE = new ShopDebugRegistry();

    private ShopDebugRegistry() {
    }

    private void addDebugPage() {
        ShopDebugPage debugPage = new ShopDebugPage();
        DebugSystemLoader.getModule().addPage(debugPage);
    }

    /**
     * Every call adds a newly built ShopDebugPage to the module.
     */
    public void register() {
        addDebugPage();
    }
}
