package com.tech.bbs.ad.strategy.api;

import com.tech.bbs.ad.core.AdParam;

/**
 * A native placement's ad.
 */
public class BNative extends BBaseAd<AdParam.Base, BNativeListener> {
}
