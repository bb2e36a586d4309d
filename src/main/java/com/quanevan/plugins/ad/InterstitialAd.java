/*
 * Adds cancel to the base interstitial contract and supplies a singleton no-op implementation that
 * loads nothing and reports itself not loaded.
 */
package com.quanevan.plugins.ad;

import com.tech.bbs.baseservice.plugins.ad.IAdInterstitial;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings("unused")
public interface InterstitialAd extends IAdInterstitial {

    void cancel();

    final class NoOpInterstitialAd implements InterstitialAd {
        @NotNull
        public static final NoOpInterstitialAd INSTANCE = new NoOpInterstitialAd();

        private NoOpInterstitialAd() {
        }

        @Override
        public void load() {
        }

        @Override
        public boolean isLoaded() {
            return false;
        }

        @Override
        public boolean show(boolean isOpenScene) {
            // Returns false whatever isOpenScene is, so callers see the ad as not shown.
            return false;
        }

        @Override
        public void cancel() {
        }
    }
}
