/*
 * Contract for the home page insert: the caller attaches an AdActionListener, checks isLoaded,
 * shows and closes the insert, and forwards pause, resume and audio release. There is no load call
 * here. DEFAULT reports not loaded and shows nothing. It drops the listener it is given and
 * returns null from getActionListener, so a listener set on it is not kept.
 */
package com.tech.bbs.baseservice.plugins.ad

import android.app.Activity

/**
 * The insert shown on the home (welcome) page.
 */
interface IAdWelcomeInsert {
    fun isLoaded(): Boolean
    fun show(): Boolean
    fun close()
    fun getActionListener(): AdActionListener?
    fun setActionListener(actionListener: AdActionListener)
    fun onPause(activity: Activity?)
    fun onResume(activity: Activity?)
    fun releaseAudio()

    /** No welcome insert: nothing loads or shows. */
    object DEFAULT : IAdWelcomeInsert {
        override fun isLoaded(): Boolean = false
        override fun show(): Boolean = false
        override fun close() {}
        override fun getActionListener(): AdActionListener? = null
        override fun setActionListener(actionListener: AdActionListener) {}
        override fun onPause(activity: Activity?) {}
        override fun onResume(activity: Activity?) {}
        override fun releaseAudio() {}
    }
}
