package com.tech.bbs.ad.strategy.type;

import com.tech.bbs.ad.core.internal.strategy.base.BaseAdEventListener;

/**
 * Redeclares the base callback so that it documents the event ids this strategy layer acts on.
 */
public interface CommonAdEventListener extends BaseAdEventListener {

    /**
     * 记录广告全链路相关指标
     *
     * @param eventId     2:广告展示，4:广告关闭
     * @param placementId 展示位id
     * @param adUnit      广告单元id
     */
    @Override
    void recordOperatingProcessTime(int eventId, String placementId, String adUnit);
}
