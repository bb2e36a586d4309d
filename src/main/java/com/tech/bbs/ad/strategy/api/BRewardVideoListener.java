package com.tech.bbs.ad.strategy.api;

import com.tech.bbs.ad.core.BAdInfo;

/**
 * Events of a reward video placement; onReward means the user earned the reward.
 */
public interface BRewardVideoListener extends BAdListener {
    void onVideoCached(BAdInfo bAdInfo);

    void onSkip(BAdInfo bAdInfo);

    void onVideoComplete(BAdInfo bAdInfo);

    void onReward(BAdInfo bAdInfo);
}
