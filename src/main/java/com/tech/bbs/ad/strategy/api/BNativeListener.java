package com.tech.bbs.ad.strategy.api;

/**
 * Events of a native placement.
 */
public interface BNativeListener extends BAdListener {
}
