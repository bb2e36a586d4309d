package com.tech.bbs.ad.strategy.api;

/**
 * Events of a banner placement.
 */
public interface BBannerListener extends BAdListener {
}
