package com.tech.bbs.ad.strategy.api;

import com.tech.bbs.ad.core.AdParam;

/**
 * A banner placement's ad.
 */
public class BBanner extends BBaseAd<AdParam.Banner, BBannerListener> {
}
