/*
 * Shows a confirmation, then reports the outcome through the given result callback.
 */
package com.tech.bbs.ad.core;

public interface IRewardSkip {
    void showConfirm(IRewardSkipResult resultCallback);
}
