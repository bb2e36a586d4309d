/*
 * The free-try strategy for items with no free option. It reports TYPE_NONE, is unsupported,
 * cannot play under any config key, and its unlock reports failure.
 */
package com.tech.bbs.eshop.freetry.imp;

import com.tech.bbs.eshop.bean.GameFreeConfigBean;
import com.tech.bbs.eshop.freetry.interfaces.FreeTryStrategy.FreeTryType;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function1;

/**
 * A goods item without free try: it is only bought, never played or unlocked for free.
 */
public class ShopItemFreeTry extends BaseFreeTryImp {

    public ShopItemFreeTry(@NotNull GameFreeConfigBean config) {
        super(config);
    }

    @Override
    public int getType() {
        return FreeTryType.TYPE_NONE;
    }

    @Override
    public boolean isSupported() {
        return false;
    }

    @Override
    public boolean canPlay(String configKey) {
        return false;
    }

    @Override
    public void unlock(String configKey, String unlockTag, Function1<Boolean, Void> result) {
        // The callback runs synchronously with false before unlock returns, and the config key and
        // tag are ignored.
        result.invoke(false);
    }
}
