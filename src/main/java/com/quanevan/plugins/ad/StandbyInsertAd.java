/*
 * Adds isStandbyAllowed to the base standby-insert contract and provides a singleton no-op
 * implementation whose loaded and allowed queries both return false.
 */
package com.quanevan.plugins.ad;

import com.tech.bbs.baseservice.plugins.ad.IAdSDKStandbyInsert;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressWarnings("unused")
public interface StandbyInsertAd extends IAdSDKStandbyInsert {

    boolean isStandbyAllowed();

    final class NoOpStandbyInsertAd implements StandbyInsertAd {
        @NotNull
        public static final NoOpStandbyInsertAd INSTANCE = new NoOpStandbyInsertAd();

        private NoOpStandbyInsertAd() {
        }

        @Override
        public void isAllowStandbyAd(@Nullable Boolean isAllow) {
        }

        @Override
        public boolean isStandbyInsertLoaded() {
            return false;
        }

        @Override
        public void loadStandbyInsert() {
        }

        @Override
        public void resetStandbyTime() {
        }

        @Override
        public void showStandbyInsert() {
        }

        @Override
        public boolean isStandbyAllowed() {
            return false;
        }
    }
}
