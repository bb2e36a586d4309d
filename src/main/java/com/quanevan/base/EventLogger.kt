package com.quanevan.base

import com.tech.bbs.base.proxy.AnalysisManager

/** Records the ad layer's interstitial steps through the app's analytics entry. */
object EventLogger {

    @JvmStatic
    fun logInterstitialPing(adId: String, event: String, tag: String, extra: String) {
        BBLogger.logTagged(tag, event, adId, extra)
        AnalysisManager.recordEvent(tag, event)
    }
}
