/*
 * Per-place recommendation processor; all behavior comes from RecommendsProcessor, and
 * applyPlaceConfig simply defers to it.
 */
package com.tech.bbs.wmrecommend.core.operational.logic;

import com.tech.bbs.wmrecommend.core.bean.PlaceConfig;

/**
 * 运营数据,推荐内容处理
 */
public class OperationalLogic extends RecommendsProcessor {
    @Override
    public void applyPlaceConfig(PlaceConfig placeConfig) {
        super.applyPlaceConfig(placeConfig);
    }
}
