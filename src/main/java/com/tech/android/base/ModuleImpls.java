package com.tech.android.base;

public final class ModuleImpls {

    // No implementation is created here; always returns null.
    public static Object createImpl(Module m) {
        return null;
    }

}
