/*
 * Singleton whose init adds an AdMob debug page to the module returned by DebugSystemLoader. Each
 * init call constructs a new page and passes it to addPage.
 */
package com.quanevan.plugin.admob;

import com.tech.bbs.ds.base.DebugSystemLoader;

import org.jetbrains.annotations.NotNull;

public final class AdMobDebugEntry {
    @NotNull
    public final static AdMobDebugEntry INSTANCE = new AdMobDebugEntry();

    private AdMobDebugEntry() {
    }

    public final void init() {
        registerVersionPage();
    }

    private void registerVersionPage() {
        AdMobDebugPage page = new AdMobDebugPage();
        DebugSystemLoader.getModule().addPage(page);
    }
}
