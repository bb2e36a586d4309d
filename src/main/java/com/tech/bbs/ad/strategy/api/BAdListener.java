package com.tech.bbs.ad.strategy.api;

import com.tech.bbs.ad.core.AdError;
import com.tech.bbs.ad.core.BAdInfo;

/**
 * Events of one placement's ad, as the app sees them: loaded, shown, clicked, closed, failed.
 */
public interface BAdListener {
    void onLoad(BAdInfo bAdInfo);

    void onShow(BAdInfo bAdInfo);

    void onClick(BAdInfo bAdInfo);

    void onClose(BAdInfo bAdInfo);

    void onFail(AdError error);
}
