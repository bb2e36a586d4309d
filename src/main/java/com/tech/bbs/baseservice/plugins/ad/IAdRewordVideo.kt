package com.tech.bbs.baseservice.plugins.ad

/**
 * The reward video the game loads and shows.
 */
interface IAdRewordVideo {
    fun load()
    fun isLoaded(): Boolean
    fun isLoadedWithoutLoad(): Boolean
    fun isCanLoad(): Boolean
    fun show(isNetEnable: Boolean, isHaveBinding: Boolean)
    fun releaseAudio()
}
