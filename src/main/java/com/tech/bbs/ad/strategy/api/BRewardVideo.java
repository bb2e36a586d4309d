/*
 * Turns the event codes BBaseAd's HelperListener sends into BRewardVideoListener calls, already on
 * the main thread because the caller wraps them in runOnUi.
 */
package com.tech.bbs.ad.strategy.api;

import com.tech.bbs.ad.core.AdParam;
import com.tech.bbs.ad.core.BAdInfo;

/**
 * A reward video placement's ad; passes on the video and reward events.
 */
public class BRewardVideo extends BBaseAd<AdParam.RewardVideo, BRewardVideoListener> {

    @Override
    protected void onRewardEvent(int event, BAdInfo info) {
        BRewardVideoListener listener = getListener();
        // Without a listener the reward events are dropped.
        if (listener == null) {
            return;
        }
        switch (event) {
            case EVENT_CACHED:
                listener.onVideoCached(info);
                break;
            case EVENT_SKIP:
                listener.onSkip(info);
                break;
            case EVENT_COMPLETE:
                listener.onVideoComplete(info);
                break;
            case EVENT_REWARD:
                listener.onReward(info);
                break;
            // Codes other than the four defined ones are ignored.
            default:
                break;
        }
    }
}
