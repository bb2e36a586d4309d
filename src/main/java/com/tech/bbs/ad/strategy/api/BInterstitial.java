package com.tech.bbs.ad.strategy.api;

import com.tech.bbs.ad.core.AdParam;

/**
 * A interstitial placement's ad.
 */
public class BInterstitial extends BBaseAd<AdParam.Interstitial, BInterstitialListener> {
}
