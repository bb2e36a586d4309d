/*
 * Reward video helpers extend this to report events. Load, show, click and close forward to
 * BaseHelper, and load also sends onVideoCached. The verify and complete methods send onReward and
 * onVideoComplete directly, each skipped when the listener is null.
 */
package com.tech.bbs.ad.core.internal.helper;

import android.content.Context;

import com.tech.bbs.ad.core.AdParam;
import com.tech.bbs.ad.core.IAdListener;

/**
 * Base of the networks' reward video helpers; adds the reward (verify) and completion events.
 */
public abstract class BaseRewardVideoHelper extends BaseHelper<AdParam.RewardVideo, IAdListener.RewardVideoListener> {

    public BaseRewardVideoHelper(Context context) {
        super(context);
    }

    protected void callbackRewardVideoLoad(AdParam.RewardVideo param, IAdListener.RewardVideoListener listener) {
        // onLoad goes first and onVideoCached right after, so a listener sees every load also
        // reported as cached.
        callbackLoad(param, listener);
        if (listener != null) {
            listener.onVideoCached(getProviderType(), getBAdInfo());
        }
    }

    protected void callbackRewardVideoShow(AdParam.RewardVideo param, IAdListener.RewardVideoListener listener) {
        callbackShow(param, listener);
    }

    protected void callbackRewardVideoClick(AdParam.RewardVideo param, IAdListener.RewardVideoListener listener) {
        callbackClick(param, listener);
    }

    /** The user earned the reward. */
    protected void callbackRewardVideoVerify(AdParam.RewardVideo param, IAdListener.RewardVideoListener listener) {
        if (listener != null) {
            listener.onReward(getProviderType(), getBAdInfo());
        }
    }

    /**
     * Separate from verify: completion and reward are two events, and nothing here ties one to the
     * other.
     */
    protected void callbackRewardVideoComplete(AdParam.RewardVideo param, IAdListener.RewardVideoListener listener) {
        if (listener != null) {
            listener.onVideoComplete(getProviderType(), getBAdInfo());
        }
    }

    protected void callbackRewardVideoClose(AdParam.RewardVideo param, IAdListener.RewardVideoListener listener) {
        callbackClose(param, listener);
    }
}
