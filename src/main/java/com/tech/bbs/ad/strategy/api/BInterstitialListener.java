package com.tech.bbs.ad.strategy.api;

/**
 * Events of a interstitial placement.
 */
public interface BInterstitialListener extends BAdListener {
}
