/*
 * Plays e-shop sound effects through two helpers: SoundUtil for the page-enter effect and other
 * async effects, and BBSoundUtil for the click sound. The enter sound plays only when the project
 * config flag allows it. releaseEffect2 frees only the SoundUtil side.
 */
package com.tech.bbs.eshop.manager

import android.content.Context
import android.media.MediaPlayer

import com.tech.bbs.base.proxy.ThreadManager
import com.tech.bbs.eshop.R
import com.tech.bbs.eshop.ShopManager
import com.tech.bbs.utils.SoundUtil
import com.tech.bbs.utils.BBSoundUtil

object EshopSoundManager {

    private var mediaPlayer: MediaPlayer? = null

    /**
     * 释放SoundUtil音效资源
     */
    fun releaseEffect2() {
        try {
            // Any exception is printed and swallowed, so a failed release never reaches the
            // caller.
            SoundUtil.get().releaseEffect()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 异步播放音效
     */
    fun playEffectAsync(soundId: Int, context: Context) {
        try {

            ThreadManager.run { SoundUtil.get().playEffect(soundId) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun playClickSound(context: Context) {
        val soundId = R.raw.eshop_audio_click
        BBSoundUtil.get().playSound(
            soundId
        )
    }

    /**
     * 页面进入时播放音效（根据配置决定）
     */
    fun playEnterSoundIfEnabled(context: Context) {
        if (ShopManager.INSTANCE.callback.customBusiness.projectConfig.isPlayEnterSound) {
            // Goes through the async path, so the flag check is the only work done on the caller's
            // side.
            playEffectAsync(R.raw.eshop_enter_page, context)
        }
    }
}
