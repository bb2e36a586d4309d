package com.tech.bbs.ad.core.internal.showrevenue;

import androidx.annotation.NonNull;

import org.jetbrains.annotations.NotNull;

/**
 * 底层广告场景数据汇报接口
 */
public interface IShowRevenueCallback {

    /**
     * 汇报价格
     *
     * @param NetWorkFirmId    渠道id
     * @param EcpmPrecisionType 价格类型
     * @param RealPrice        真实价格
     */
    void trackAdExposeRevenue(@NonNull String NetWorkFirmId, int EcpmPrecisionType, @NotNull String RealPrice);
}
