package com.tech.bbs.baseservice.plugins.ad

import com.tech.bbs.ad.core.ExtraConfig

/**
 * Settings the base plug-in gives the ad SDK before it starts.
 */
class AdInitHelper private constructor() {

    /** Lets the ad networks run in more than one process (needed beside a Cocos game). */
    fun enableAdMultiProcess(enable: Boolean) {
        ExtraConfig.Csj.enableMultiProcess = enable
    }

    companion object {
        private val INSTANCE = AdInitHelper()

        @JvmStatic
        fun getInstance(): AdInitHelper = INSTANCE
    }
}
