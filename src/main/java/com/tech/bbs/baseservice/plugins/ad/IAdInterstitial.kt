package com.tech.bbs.baseservice.plugins.ad

/**
 * The interstitial the game loads and shows.
 */
interface IAdInterstitial {
    fun load()
    fun isLoaded(): Boolean
    fun show(isOpenScene: Boolean): Boolean
}
