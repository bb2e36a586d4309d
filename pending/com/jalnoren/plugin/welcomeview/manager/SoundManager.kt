/*
 * Keeps the sound switches and a saved music-stream level in one shared-preferences file. It mutes
 * the music stream after saving the current level, and it can later restore that level. Once a
 * listener is added, it watches system volume broadcasts for the music stream. It rewrites the
 * sound flag to match whether the volume is above zero, then forwards the level to weakly held
 * listeners. On app foreground and background changes, it mutes or restores the stream, but only
 * while sound is disabled.
 */
package com.jalnoren.plugin.welcomeview.manager

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import com.jalnoren.app.App
import com.ralbetec.android.base.util.SharedPreferencesUtil
import com.ralbetec.jalnoren.base.manager.ForegroundStateManager
import java.lang.ref.WeakReference

object SoundManager : ForegroundStateManager.ForegroundListener {

    interface VolumeChangeListener {
        fun onVolumeChanged(volumn: Int)
    }


    private const val soundKey = "SP_KEY_SOUND"
    private const val bgSoundKey = "SP_KEY_BG_SOUND"
    private const val systemVolumeKey = "SP_KEY_SYSTEM_VOLUME"
    private val audioManager =
        App.getContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager

    /**
     * Created lazily by addVolumeChangeListener. Weak references let listeners be collected
     * without removal calls, and cleared entries are pruned during dispatch.
     */
    private var listeners: MutableList<WeakReference<VolumeChangeListener>>? = null
    /**
     * Stays non-null once set, so startListeningVolumnChange registers at most one receiver.
     */
    private var volumeReceiver: BroadcastReceiver? = null

    private fun saveSystemVolume(volime: Int) {
        getPreferences().putInt(systemVolumeKey, volime)
    }

    private fun dispatchVolumeChanged(volumn: Int) {
        // Every volume change overwrites the stored sound flag. For example, 0 turns sound off and
        // 3 turns it on, so raising the volume re-enables sound.
        setSoundEnabled(volumn > 0)
        listeners?.let {
            val iterator = it.iterator()
            while (iterator.hasNext()) {
                val element = iterator.next()
                val value = element.get()
                // The listener has been garbage-collected, and removing it through the iterator
                // avoids a concurrent-modification error during the walk.
                if (value == null) {
                    iterator.remove()
                } else {
                    value.onVolumeChanged(volumn)
                }
            }
        }
    }

    private fun getPreferences(): SharedPreferencesUtil {
        return SharedPreferencesUtil.getInstance("SP_WELCOME_FILE_NAME")
    }

    private fun getSystemVolume(): Int {
        // Falls back to 0 when muteSound has never saved a level, so a restore would leave the
        // stream silent.
        return getPreferences().getInt(systemVolumeKey, 0)
    }

    private fun startListeningVolumnChange() {
        if (volumeReceiver == null) {
            volumeReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    intent?.let {
                        if (it.action == "android.media.VOLUME_CHANGED_ACTION") {
                            val streamType = it.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", -1)
                            // Only music-stream changes are dispatched, and the level is read
                            // again from AudioManager instead of from the intent.
                            if (streamType == AudioManager.STREAM_MUSIC) {
                                val streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                                dispatchVolumeChanged(streamVolume)
                            }
                        }
                    }
                }
            }
            val filter = IntentFilter("android.media.VOLUME_CHANGED_ACTION")
            App.getContext().registerReceiver(volumeReceiver, filter)
        }
    }

    fun muteSound() {
        // Save before zeroing, or a later restore would bring back 0; a level already at 0 is not
        // saved.
        val currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        if (currentVolume > 0) {
            saveSystemVolume(currentVolume)
        }
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0)
    }

    fun setBgSoundEnabled(isOpen: Boolean) {
        getPreferences().putBoolean(bgSoundKey, isOpen)
    }

    override fun onProcessStateChanged(isForeground: Boolean) {

    }

    override fun onAppStateChanged(isForeground: Boolean) {
        // The volume is touched only while sound is disabled. Coming to the foreground mutes the
        // music stream, and going to the background puts back the saved level.
        if (!SoundManager.isSoundEnabled()) {
            if (isForeground) {
                muteSound()
            } else {
                restoreSystemVolume()
            }
        }
    }

    fun isBgSoundEnabled(): Boolean {
        // Treated as enabled until a value has been stored.
        return getPreferences().getBoolean(bgSoundKey, true)
    }


    fun isSoundEnabled(): Boolean {
        // Treated as enabled until a value has been stored, either explicitly or by a volume
        // change.
        return getPreferences().getBoolean(soundKey, true)
    }


    fun setSoundEnabled(isOpen: Boolean) {
        getPreferences().putBoolean(soundKey, isOpen)
    }

    fun addVolumeChangeListener(volumnChangeListener: VolumeChangeListener?) {
        if (listeners == null) {
            listeners = mutableListOf<WeakReference<VolumeChangeListener>>()
        }
        // Runs on every add but registers the receiver only once. A null listener still starts
        // listening, yet nothing is added to the list.
        startListeningVolumnChange()
        listeners?.let {
            volumnChangeListener ?: return
            it.add(WeakReference(volumnChangeListener))
        }
    }


    fun restoreSystemVolume() {
        // Writes back the level last saved by muteSound, and flag 0 asks for no volume UI or
        // sound.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, getSystemVolume(), 0)
    }

    /**
     * Applies the stored preference immediately instead of waiting for a foreground change.
     */
    fun muteIfSoundDisabled() {
        if (!isSoundEnabled()) {
            muteSound()
        }
    }
}
