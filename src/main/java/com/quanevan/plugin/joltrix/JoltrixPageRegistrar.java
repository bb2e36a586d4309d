/*
 * Keeps one shared instance, and its register method adds a newly built, empty debug page to the
 * debug system module.
 */
package com.quanevan.plugin.joltrix;

import com.tech.bbs.ds.base.DebugSystemLoader;

import org.jetbrains.annotations.NotNull;

// 这是一个单例类
public final class JoltrixPageRegistrar {

    @NotNull
    public static final JoltrixPageRegistrar INSTANCE = new JoltrixPageRegistrar();


    private JoltrixPageRegistrar() {}


    // 注册跃次元调试页
    private void registerJoltrixPage() {
        DebugSystemLoader.getModule().registerPage(new JoltrixPage());
    }

    /**
     * Each call builds a new page and registers it.
     */
    public final void register() {

        this.registerJoltrixPage();
    }
}
