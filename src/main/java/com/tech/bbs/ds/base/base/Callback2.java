/*
 * Completion callback with one hook for success and one for failure, where the failure hook takes
 * an optional error message. The nested no-op implementation is one shared instance for callers
 * that need no reaction.
 */
package com.tech.bbs.ds.base.base;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface Callback2 {

    void onDone();

    void onFailure(@Nullable String error);

    /**
     * The private constructor and the static initializer make INSTANCE the only object of this
     * class, so callers can share it freely.
     */
    final class NoOpCallback implements Callback2 {
        @NotNull
        public static final Callback2.NoOpCallback INSTANCE;

        @Override
        public void onDone() {
        }

        @Override
        public void onFailure(@Nullable String error) {
        }

        private NoOpCallback() {
        }

        static {
            NoOpCallback instance = new NoOpCallback();
            INSTANCE = instance;
        }
    }
}
