/*
 * Callback contract for ad lifecycle events: show, click, click analysis, close and render
 * failure, each given the ad's BAdInfo, plus timing records keyed by operating type.
 */
package com.tech.bbs.ad.core.internal.strategy.base;

import com.tech.bbs.ad.core.AdError;
import com.tech.bbs.ad.core.BAdInfo;

public interface BaseAdEventListener {
    void recordOperatingProcessTime(int operatingType, String label, String detail);

    void onShow(BAdInfo bAdInfo);

    void onClickAnalysis(BAdInfo bAdInfo);

    void onClick(BAdInfo bAdInfo);

    void onClose(BAdInfo bAdInfo);

    void onRenderFail(BAdInfo bAdInfo, AdError adError);
}
