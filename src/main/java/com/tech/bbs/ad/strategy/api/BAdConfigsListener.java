package com.tech.bbs.ad.strategy.api;

import com.tech.bbs.ad.core.AdError;
import com.tech.bbs.ad.core.bean.AdPlacement;

import java.util.Map;

/**
 * Receives the placement configuration, keyed by placement id.
 */
public interface BAdConfigsListener {
    void success(Map<Integer, BPlacementConfig> placementConfigs, Map<Integer, AdPlacement> adPlacements);

    void onFail(AdError error);
}
