/*
 * Pairs an ad placement with its placement config. Either may be null, and both are exposed only
 * through read-only getters.
 */
package com.quanevan.plugin.adbase.immersive

import com.tech.bbs.ad.core.bean.AdPlacement
import com.tech.bbs.ad.strategy.api.BPlacementConfig

data class ImmersiveAdDataBean(
    private val adPlacement: AdPlacement?,
    private val adPlacementConfig: BPlacementConfig?,
) {


    fun getPlacement(): AdPlacement? {
        return adPlacement
    }


    fun getConfig(): BPlacementConfig? {
        return adPlacementConfig
    }

}
