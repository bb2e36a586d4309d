/*
 * Contract for the parent centre insert: load it with a listener, check isLoaded, show it into a
 * given layout, then close it. Pause, resume and audio release are forwarded separately. DEFAULT
 * does nothing on every call and answers false, so a show that follows a load still reports that
 * nothing was shown.
 */
package com.tech.bbs.baseservice.plugins.ad

import android.app.Activity
import android.content.Context
import android.view.ViewGroup

/**
 * The insert of the parent centre.
 */
interface IAdPcInsert {
    fun load(listener: AdActionListener?)
    fun isLoaded(): Boolean
    fun show(layout: ViewGroup?): Boolean
    fun close(context: Context?)
    fun onPause(activity: Activity?)
    fun onResume(activity: Activity?)
    fun releaseAudio()

    /** No parent-centre insert: nothing loads or shows. */
    object DEFAULT : IAdPcInsert {
        override fun load(listener: AdActionListener?) {}
        override fun isLoaded(): Boolean = false
        override fun show(layout: ViewGroup?): Boolean = false
        override fun close(context: Context?) {}
        override fun onPause(activity: Activity?) {}
        override fun onResume(activity: Activity?) {}
        override fun releaseAudio() {}
    }
}
