/*
 * Contract for the ad offered when leaving the app: load it and test isLoaded. Its view is then
 * built in one of two ways: from the media data with close and click views supplied by the caller,
 * or through getThirdView with a String click callback and the ad text. DEFAULT loads nothing and
 * returns false or null from every query, so callers must handle a null view and null data.
 */
package com.tech.bbs.baseservice.plugins.ad

import android.app.Activity
import android.content.Context
import android.view.View
import com.tech.bbs.baseservice.bean.AdMediaBean

/**
 * The ad shown when the player leaves the app.
 */
interface IAdShutdown {
    fun load()
    fun isLoaded(): Boolean
    fun close(applyGame: Context?, isApplyGame: Boolean)
    fun getData(): AdMediaBean?
    fun getView(closeViewList: List<View>, clickViewList: List<View>): View?
    fun getThirdView(onClick: (String) -> Unit, adText: String): View?
    fun onPause(activity: Activity?)
    fun onResume(activity: Activity?)

    /** No shutdown ad: nothing loads and no view is given. */
    object DEFAULT : IAdShutdown {
        override fun load() {}
        override fun isLoaded(): Boolean = false
        override fun close(applyGame: Context?, isApplyGame: Boolean) {}
        override fun getData(): AdMediaBean? = null
        override fun getView(closeViewList: List<View>, clickViewList: List<View>): View? = null
        override fun getThirdView(onClick: (String) -> Unit, adText: String): View? = null
        override fun onPause(activity: Activity?) {}
        override fun onResume(activity: Activity?) {}
    }
}
