/*
 * Adds nothing to DefaultDataProcessor; its override only calls the inherited initPlaceConfig.
 */
package com.tech.bbs.wmrecommend.core.defaultdata.logic;

import com.tech.bbs.wmrecommend.core.bean.PlaceConfig;

public class SimpleDefaultDataProcessor extends DefaultDataProcessor {

    @Override
    public void initPlaceConfig(PlaceConfig config) {
        super.initPlaceConfig(config);
    }
}
