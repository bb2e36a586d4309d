/*
 * Holds the free-try config shared by each strategy subclass and defaults canUnlock to true, which
 * the prop strategy overrides with a prop-count check.
 */
package com.tech.bbs.eshop.freetry.imp;

import com.tech.bbs.eshop.bean.GameFreeConfigBean;
import com.tech.bbs.eshop.freetry.interfaces.FreeTryStrategy;

import org.jetbrains.annotations.NotNull;

public abstract class BaseFreeTryImp implements FreeTryStrategy {

    public final GameFreeConfigBean config;

    public BaseFreeTryImp(@NotNull GameFreeConfigBean config) {
        this.config = config;
    }

    @Override
    public boolean canUnlock() {
        return true;
    }

}
