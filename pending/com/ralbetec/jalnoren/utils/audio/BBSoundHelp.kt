/*
 * Plays one sound at a time, from a raw resource id or a path, through a single shared
 * MediaPlayer. Each play call releases the previous player and replaces the listener, unless that
 * same tag is already playing, in which case it returns at once. Resource sounds start at once.
 * Path sounds prepare asynchronously and start in the prepared callback. Exceptions are logged and
 * reported to the listener as errors.
 */
package com.ralbetec.jalnoren.utils.audio

import android.media.MediaPlayer
import com.ralbetec.jalnoren.base.AppContextHolder
import com.ralbetec.jalnoren.utils.core.InnerLog

object BBSoundHelp {

    private var mPlayer: MediaPlayer? = null
    /**
     * Resource ids are stored as decimal strings, so an id and a path with the same text count as
     * the same tag.
     */
    private var mCurrentPlayTag: String = ""
    private var mListener: IPlaySoundListener? = null

    private fun handlePlayerLister() {
        mPlayer?.setOnCompletionListener {
            mListener?.playComplete()
        }
        mPlayer?.setOnErrorListener { mp, what, extra ->
            mListener?.playError()
            // Returning false makes MediaPlayer also call the completion listener after an error,
            // so playError can be followed by playComplete.
            false
        }
    }

    private val tag = "BBSoundHelp"

    fun play(id: Int, lister: IPlaySoundListener? = null) {
        try {
            // A matching tag that is paused or finished is not skipped; the player is created
            // again and plays from the start.
            if (mCurrentPlayTag == id.toString() && isPlaying()) {
                return
            }
            reset()
            mListener = lister
            mCurrentPlayTag = id.toString()
            mPlayer = MediaPlayer.create(AppContextHolder.getAppContext(), id)
            mPlayer?.start()
            handlePlayerLister()
            mListener?.playStart()
        } catch (e: Exception) {
            InnerLog.e(e, tag)
            // The listener notified here is the new one if the assignment ran before the
            // exception, otherwise the previous one.
            mListener?.playError()
        }
    }

    private fun reset() {
        mCurrentPlayTag = ""
        mPlayer?.release()
        mPlayer = null
    }

    private fun showLog(msg: String) {
        if (AppContextHolder.isDebug()) {
            InnerLog.log(msg, tag)
        }
    }

    fun isPlaying(): Boolean {
        return mPlayer?.isPlaying == true
    }

    fun pause() {
        try {
            mPlayer?.pause()
        } catch (e: Exception) {
            InnerLog.e(e, tag)
            mListener?.playError()
        }
    }

    fun release() {
        reset()
    }

    /**
     * This only restarts an existing player; after release, or before any play, it does nothing.
     */
    fun resume() {
        try {
            mPlayer?.start()
        } catch (e: Exception) {
            InnerLog.e(e, tag)
            mListener?.playError()
        }
    }

    fun play(path: String, lister: IPlaySoundListener? = null) {
        try {
            if (mCurrentPlayTag == path && isPlaying()) {
                return
            }
            reset()
            mListener = lister
            mCurrentPlayTag = path
            mPlayer = MediaPlayer()
            handlePlayerLister()
            mPlayer?.setDataSource(path)
            mPlayer?.prepareAsync()
            mPlayer?.setOnPreparedListener {
                mListener?.playStart()
                // playStart fires just before start, once preparation has finished.
                mPlayer?.start()
            }
        } catch (e: Exception) {
            InnerLog.e(e, tag)
            mListener?.playError()
        }
    }


    interface IPlaySoundListener {
        fun playComplete()
        fun playError()
        fun playStart()
    }
}
