/*
 * Adds show, isOpen, pause and resume to the base reward-video contract. It also provides a
 * singleton no-op implementation for use before a real one is assigned: every boolean query
 * returns false and every action has an empty body, so callers see the ad as unavailable.
 */
package com.quanevan.plugins.ad;

import com.tech.bbs.baseservice.plugins.ad.IAdRewordVideo;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings("unused")
public interface RewardVideoAd extends IAdRewordVideo {

    void show();

    boolean isOpen();

    void pause();

    void resume();

    final class NoOpRewardVideoAd implements RewardVideoAd {
        @NotNull
        public static final NoOpRewardVideoAd INSTANCE = new NoOpRewardVideoAd();

        private NoOpRewardVideoAd() {
        }

        @Override
        public boolean isLoadedWithoutLoad() {
            return false;
        }

        @Override
        public void load() {
        }

        @Override
        public void show() {
        }

        @Override
        public boolean isOpen() {
            return false;
        }

        @Override
        public void pause() {
        }

        @Override
        public void resume() {
        }

        @Override
        public boolean isCanLoad() {
            return false;
        }

        /**
         * The two-flag show overload ignores both the network and binding flags and does nothing.
         */
        @Override
        public void show(boolean isNetEnable, boolean isHaveBinding) {
        }

        @Override
        public boolean isLoaded() {
            return false;
        }

        @Override
        public void releaseAudio() {
        }
    }
}
