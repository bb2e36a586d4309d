/*
 * Remembers the latest price reported for each ad unit id and also copies it onto the AdUnit. Both
 * methods are synchronized on the single instance, and a second record for the same id replaces
 * the first.
 */
package com.tech.bbs.ad.strategy.manager.limit;

import com.tech.bbs.ad.core.bean.AdPlacement;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the last show price (eCPM) each ad unit reported.
 */
public final class AdSourceRequestManager {
    private static final AdSourceRequestManager INSTANCE = new AdSourceRequestManager();

    private final Map<String, Float> prices = new HashMap<>();

    private AdSourceRequestManager() {
    }

    public static AdSourceRequestManager getInstance() {
        return INSTANCE;
    }

    public synchronized void recordAdPrice(AdPlacement.AdUnit adUnit, float price) {
        if (adUnit == null || adUnit.getUnitId() == null) {
            return;
        }
        prices.put(adUnit.getUnitId(), price);
        adUnit.setPrice(price);
    }

    /**
     * Null for an id never recorded.
     */
    public synchronized Float getAdPrice(String unitId) {
        return prices.get(unitId);
    }
}
