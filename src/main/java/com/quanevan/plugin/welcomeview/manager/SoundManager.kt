/*
 * Keeps the welcome page's sound switches in a named PersistentCache and sets the music stream
 * volume from them. With sound switched off, muting first saves the current music volume, and
 * restoring writes that saved level back. The foreground callback switches between the two, so the
 * volume is zeroed only while the app is in front. Adding the first non-null listener registers a
 * volume-change receiver. Each later music-stream change updates the sound switch and reaches the
 * live listeners, which are held weakly and pruned once cleared.
 */
package com.quanevan.plugin.welcomeview.manager

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import com.quanevan.app.App
import com.tech.android.base.util.PersistentCache
import com.tech.bbs.base.manager.ForegroundStateManager
import java.lang.ref.WeakReference

/**
 * desc   : 欢迎页音量管理工具
 */
object SoundManager : ForegroundStateManager.StateListener {

    private val KEY_SOUND: String = "SP_KEY_SOUND"
    private val KEY_BG_SOUND: String = "SP_KEY_BG_SOUND"
    private val KEY_SYSTEM_VOLUME: String = "SP_KEY_SYSTEM_VOLUME"
    /**
     * Looked up from the application instance when the object is first used.
     */
    private val audioManager: AudioManager =
        App.getInstance().getSystemService(Context.AUDIO_SERVICE) as AudioManager

    /**
     * Created lazily in addListener; weak entries let a listener with no other references be
     * dropped at the next dispatch.
     */
    private var volumeListeners: MutableList<WeakReference<VolumeListener>>? = null
    private var volumeReceiver: BroadcastReceiver? = null

    private fun getPreferences(): PersistentCache {
        // Each call fetches the named cache again, and all keys here share this one name.
        return PersistentCache.getNamed("SP_WELCOME_FILE_NAME")
    }

    fun applySoundSetting() {
        // Only muting happens here; an open switch does not restore any volume.
        if (!isSoundOpen()) {
            muteSound()
        }
    }
    /**
     * The music volume is saved before it is zeroed, so restoreSystemVolume can bring it back;
     * a level already at 0 is not saved.
     */
    fun muteSound() {
        val systemVolume: Int = audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC) ?: 0
        if (systemVolume > 0) {
            saveSystemVolume(systemVolume)
        }
        audioManager?.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0)
    }

    fun restoreSystemVolume() {
        // Falls back to 0 when nothing was saved, so restoring without an earlier mute of a
        // nonzero volume sets music to 0.
        val lastVolume: Int = getSavedSystemVolume()
        audioManager?.setStreamVolume(AudioManager.STREAM_MUSIC, lastVolume, 0);
    }

    fun isBgSoundOpen(): Boolean {
        // Both switches default to true when never stored.
        return getPreferences().getBoolean(KEY_BG_SOUND, true);
    }

    fun setBgSoundOpen(open: Boolean) {
        getPreferences().putBoolean(KEY_BG_SOUND, open);
    }

    fun isSoundOpen(): Boolean {
        return getPreferences().getBoolean(KEY_SOUND, true);
    }


    fun setSoundOpen(open: Boolean) {
        getPreferences().putBoolean(KEY_SOUND, open);
    }

    private fun saveSystemVolume(volume: Int) {
        getPreferences().putInt(KEY_SYSTEM_VOLUME, volume);
    }

    private fun getSavedSystemVolume(): Int {
        return getPreferences().getInt(KEY_SYSTEM_VOLUME, 0);
    }

    /**
     * 注册音量变化监听
     */
    private fun startListeningVolumnChange() {

        // The null check keeps the receiver registered at most once, however many listeners are
        // added.
        if (volumeReceiver == null) {
            volumeReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    // Ignores other broadcasts and, below, every stream but music; the stream
                    // extra defaults to -1, which never equals STREAM_MUSIC.
                    if (intent == null || intent.action != "android.media.VOLUME_CHANGED_ACTION") {
                        return
                    }
                    val streamType = intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", -1);
                    if (streamType != AudioManager.STREAM_MUSIC) {
                        return
                    }

                    // Reads the live music volume rather than a value from the intent.
                    val currentVolume: Int = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                    dispatchVolume(currentVolume)
                }
            }
            val filter: IntentFilter = IntentFilter("android.media.VOLUME_CHANGED_ACTION")
            App.getInstance().registerReceiver(volumeReceiver, filter)
        }
    }

    private fun dispatchVolume(volume: Int) {
        // The switch follows the volume before listeners hear of it: level 0 stores false, while
        // level 1 or above stores true.
        setSoundOpen(volume > 0)
        val iterator: MutableIterator<WeakReference<VolumeListener>>? =
            volumeListeners?.iterator()
        // The comparison with true ends the loop at once when the list was never created.
        while (iterator?.hasNext() == true) {
            val listener: VolumeListener? = iterator.next().get()
            if (listener == null) {
                iterator.remove()
            } else {
                listener.onVolumeChanged(volume)
            }
        }
    }

    fun addListener(listener: VolumeListener?) {
        if (volumeListeners == null) {
            volumeListeners = ArrayList()
        }
        // A null listener still creates the list but starts no receiver.
        if (listener != null) {
            volumeListeners?.add(WeakReference(listener))
            startListeningVolumnChange()
        }
    }

    override fun onAppForegroundStateChange(isForeground: Boolean) {
        // Acts only with sound switched off: coming to the foreground mutes, and going to the
        // background restores the saved level.
        if (!isSoundOpen()) {
            if (isForeground) {
                muteSound();
            } else {
                restoreSystemVolume();
            }
        }
    }

    override fun onProcessForegroundStateChange(isForeground: Boolean) {
    }

    interface VolumeListener {
        fun onVolumeChanged(volume: Int)
    }
}
