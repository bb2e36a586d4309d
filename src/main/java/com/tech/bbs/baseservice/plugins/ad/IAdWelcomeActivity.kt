package com.tech.bbs.baseservice.plugins.ad

import android.app.Activity
import android.view.ViewGroup

/**
 * The ad in the home page's right-bottom corner.
 */
interface IAdWelcomeActivity {
    fun load()
    fun isLoaded(): Boolean
    fun show(activity: Activity?, parent: ViewGroup?): Boolean
    fun show(activity: Activity?, parent: ViewGroup?, adFitType: String): Boolean

    /** No right-bottom ad: nothing loads or shows. */
    object DEFAULT : IAdWelcomeActivity {
        override fun load() {}
        override fun isLoaded(): Boolean = false
        override fun show(activity: Activity?, parent: ViewGroup?): Boolean = false
        override fun show(activity: Activity?, parent: ViewGroup?, adFitType: String): Boolean = false
    }
}
