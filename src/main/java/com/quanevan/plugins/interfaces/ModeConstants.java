/*
 * Defines the mode values 0, 1 and 2 twice: once as interface constants and once as static fields
 * of the nested ModeHolder class. MODE_HOLDER exposes one shared ModeHolder instance.
 */
package com.quanevan.plugins.interfaces;

import org.jetbrains.annotations.NotNull;

public interface ModeConstants {
    int MODE_FIRST = 0;
    int MODE_SECOND = 1;
    int MODE_THIRD = 2;

    /**
     * 模式常量类
     */
        final class ModeHolder {
        /**
         * These mirror the interface constants above, so keep both sets equal.
         */
        public static final int MODE_FIRST = 0;
        public static final int MODE_SECOND = 1;
        public static final int MODE_THIRD = 2;

        private ModeHolder() {
            // Prevent instantiation
        }

        // 静态内部类单例
        static final ModeHolder INSTANCE = new ModeHolder();
    }

    // 提供访问单例的方式
    @NotNull
    ModeHolder MODE_HOLDER = ModeHolder.INSTANCE;
}
