package com.tech.bbs.baseservice.plugins.ad

/**
 * The insert shown after the player stays idle; touches reset its timer.
 */
interface IAdSDKStandbyInsert {
    fun isAllowStandbyAd(isAllow: Boolean?)
    fun isStandbyInsertLoaded(): Boolean
    fun loadStandbyInsert()
    fun resetStandbyTime()
    fun showStandbyInsert()
}
