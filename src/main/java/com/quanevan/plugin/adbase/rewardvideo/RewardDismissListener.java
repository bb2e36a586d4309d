/*
 * Reward video dismiss callback, passing on the isAward flag.
 */
package com.quanevan.plugin.adbase.rewardvideo;

public interface RewardDismissListener {
    void onDismiss(boolean isAward);
}
