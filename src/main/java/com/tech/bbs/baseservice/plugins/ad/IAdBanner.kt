package com.tech.bbs.baseservice.plugins.ad

import android.app.Activity

/**
 * The banner slot the game adds and removes.
 */
interface IAdBanner {
    fun isCanLoad(): Boolean
    fun isGameAddBanner(): Boolean
    fun setGameAddBanner(gameAddBanner: Boolean)
    fun show(activity: Activity?): Boolean
    fun remove(activity: Activity?)
    fun removeAll()
    fun reset() {}
    fun destroy() {}
}
