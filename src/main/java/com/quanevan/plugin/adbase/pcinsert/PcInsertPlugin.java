/*
 * Singleton ad manager for the PcInsert position, built on BaseAdManager with one
 * PcInsertNativeAd; show and setActionListener both forward to the native ad that getNativeAd
 * returns.
 */
package com.quanevan.plugin.adbase.pcinsert;

import android.view.ViewGroup;

import com.quanevan.plugin.adbase.base.BaseAdManager;
import com.tech.bbs.ad.strategy.api.BNative;
import com.tech.bbs.baseservice.plugins.ad.AdActionListener;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PcInsertPlugin extends BaseAdManager<BNative, PcInsertNativeAd> {

    @NotNull
    public static final PcInsertPlugin INSTANCE = new PcInsertPlugin();

    /**
     * Private, so outside code reaches the manager only through INSTANCE.
     */
    private PcInsertPlugin() {
        super(new PcInsertNativeAd());
    }


    public final void show(@Nullable ViewGroup container) {
        getNativeAd().show(container);
    }


    @Override
    @NotNull
    public String getName() {
        // Same string that PcInsertRenderView reads as its position.
        return "PcInsert";
    }

    /**
     * Passes the listener into the native ad's load call rather than storing it here.
     */
    public final void setActionListener(@Nullable AdActionListener listener) {
        getNativeAd().load(listener);
    }
}
