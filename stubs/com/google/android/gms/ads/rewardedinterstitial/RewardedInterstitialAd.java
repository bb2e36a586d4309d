// Stand-in for Google Mobile Ads (not served): a rewarded interstitial that shows the placeholder
// screen and grants its reward when the user closes it.
package com.google.android.gms.ads.rewardedinterstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public class RewardedInterstitialAd extends FullScreenAd {
    private RewardedInterstitialAd(String adUnitId) {
        super(adUnitId);
    }

    /**
     * The reward here is always 1 of type "reward"; the real SDK reports the amount and type set
     * for the ad unit.
     */
    public static void load(Context context, String adUnitId, AdRequest request, RewardedInterstitialAdLoadCallback callback) {
        answer(context, adUnitId, request, callback, new RewardedInterstitialAd(adUnitId));
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        showPlaceholder(activity, () -> {
            if (listener != null) {
                listener.onUserEarnedReward(new RewardItem() {
                    @Override
                    public int getAmount() {
                        return 1;
                    }

                    @Override
                    public String getType() {
                        return "reward";
                    }
                });
            }
        });
    }
}
