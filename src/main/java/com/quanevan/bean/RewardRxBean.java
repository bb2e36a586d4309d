package com.quanevan.bean;

/**
 * Wraps a single isReward flag that is set at construction.
 */
public class RewardRxBean {

    public static String TAG = "RewardRxBean";
    public boolean isReward;

    public RewardRxBean(boolean isReward) {
        this.isReward = isReward;
    }
}
