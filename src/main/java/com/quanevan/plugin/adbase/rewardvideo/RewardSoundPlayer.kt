/*
 * Plays short raw-resource prompts through one lazily created MediaPlayer and shows a
 * reward-failure toast. playRawResource launches on the main dispatcher and does all player work
 * while holding lock, as does pausePlayer, so the two never use the player at the same time. A
 * prompt requested while another is still playing is dropped, not queued.
 */
package com.quanevan.plugin.adbase.rewardvideo

import android.content.res.AssetFileDescriptor
import android.media.AudioAttributes
import android.media.MediaPlayer
import com.quanevan.app.App
import com.quanevan.plugin.adbase.R
import com.tech.bbs.utils.LanguageUtil
import com.tech.bbs.utils.ToastUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Reward playback sound helper.
 */
object RewardSoundPlayer {

    private var mediaPlayer: MediaPlayer? = null
    private val lock = Any()

    /**
     * Sound is skipped entirely for the "ms" language; the toast in showRewardFailure is not
     * affected.
     */
    private fun isLanguageAllowed(): Boolean {
        return LanguageUtil.getLanguage() != "ms"
    }

    private fun playRawResource(resId: Int) {
        if (!isLanguageAllowed()) return
        CoroutineScope(Dispatchers.Main).launch {
            synchronized(lock) {
                var afd: AssetFileDescriptor? = null
                try {
                    if (mediaPlayer == null) {
                        mediaPlayer = MediaPlayer()
                        mediaPlayer!!.setAudioAttributes(
                            AudioAttributes.Builder()
                                .setUsage(AudioAttributes.USAGE_MEDIA)
                                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                .build()
                        )
                        // Playback starts only when asynchronous preparation completes, because
                        // this listener is what calls start.
                        mediaPlayer!!.setOnPreparedListener { it.start() }
                    }
                    // reset clears the previous data source so the same player can accept the new
                    // one.
                    if (!mediaPlayer!!.isPlaying) {
                        mediaPlayer!!.reset()
                        afd = App.getInstance().resources.openRawResourceFd(resId)
                        afd?.let {
                            mediaPlayer!!.setDataSource(it.fileDescriptor, it.startOffset, it.length)
                            it.close()
                            mediaPlayer!!.prepareAsync()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    try {
                        mediaPlayer?.release()
                    } catch (e2: Exception) {
                        e2.printStackTrace()
                    }
                    mediaPlayer = null
                }
            }
        }
    }

    fun playNoNetworkSound() {
        playRawResource(R.raw.nonet)
    }

    fun playNotWifiSound() {
        playRawResource(R.raw.not_wifi)
    }

    fun showRewardFailure() {
        ToastUtil.showToastShort(App.getInstance().getString(R.string.reward_failure))
    }

    /**
     * Only a player that is currently playing is paused; an idle or missing player is left alone.
     */
    fun pausePlayer() {
        synchronized(lock) {
            try {
                mediaPlayer?.let {
                    if (it.isPlaying) {
                        it.pause()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
