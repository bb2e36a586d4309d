/*
 * Stateless singleton with no members besides its eagerly created INSTANCE; the private
 * constructor prevents any other instance.
 */
package com.tech.bbs.ds.binding;

import org.jetbrains.annotations.NotNull;

public final class Bindings {
    @NotNull
    public static final Bindings INSTANCE;

    private Bindings() {
    }

    static {
        Bindings instance = new Bindings();
        INSTANCE = instance;
    }
}
