/*
 * Two-outcome result for a skip confirmation: confirm or cancel.
 */
package com.tech.bbs.ad.core;

public interface IRewardSkipResult {
    void confirm();

    void cancel();
}
