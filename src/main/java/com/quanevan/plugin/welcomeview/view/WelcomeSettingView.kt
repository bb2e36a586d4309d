/*
 * Drives the welcome screen's settings popup. A settings button opens the popup together with a
 * mask, and the popup's sound, background-music, reset and parent-center buttons each do their
 * action and then close it. bindViews must run first: it looks up every view, hides the popup and
 * mask, sets the icons from SoundManager and attaches the listeners, and until then every nullable
 * field is null. The sound switches are stored in SoundManager, so the icons are re-read from it
 * on bind, on each opening and on volume callbacks. Each button action records an analytics event
 * under one page id.
 */
package com.quanevan.plugin.welcomeview.view

import android.app.Activity
import android.view.View
import android.widget.ImageView
import com.quanevan.app.App
import com.quanevan.managers.verify.VerifyFactory
import com.quanevan.plugin.welcomeview.R
import com.quanevan.plugin.welcomeview.WelcomeViewManager
import com.quanevan.plugin.welcomeview.common.WelcomeConstants
import com.quanevan.plugin.welcomeview.manager.SoundManager
import com.quanevan.plugin.welcomeview.manager.WelcomeBgmPlayer
import com.tech.bbs.analysis.proxy.AiolosAnalysisManager
import com.tech.bbs.pc.base.EnterInfo
import com.tech.bbs.pc.base.ParentCenterManager
import com.tech.bbs.utils.ClickUtils

/**
 * 欢迎屏幕设置面板视图
 *
 * 职责：
 * - 设置按钮 + 弹出面板的显示/隐藏
 * - 音效开关 / bgm开关 / 重置按钮的交互
 * - 家长中心入口
 */
class WelcomeSettingView : SoundManager.VolumeListener {

    /**
     * Found in the activity layout by bindViews; settingMask is the overlay whose touch closes the
     * popup.
     */
    private var settingButton: View? = null
    private var settingPopup: View? = null
    private var settingMask: MaskView? = null

    // 弹出面板内的按钮
    private var resetButton: ImageView? = null
    private var soundButton: ImageView? = null
    private var bgSoundButton: ImageView? = null
    private var parentCenterButton: ImageView? = null

    /**
     * 绑定视图和事件
     */
    fun bindViews(activity: Activity) {
        settingButton = activity.findViewById(R.id.iv_setting)
        settingPopup = activity.findViewById(R.id.pop_setting_view)
        settingMask = activity.findViewById(R.id.v_setting_mask)

        // These four buttons are searched inside settingPopup, so if the popup view is absent they
        // all stay null and get no listeners.
        resetButton = settingPopup?.findViewById(R.id.iv_reset)
        soundButton = settingPopup?.findViewById(R.id.iv_sound)
        bgSoundButton = settingPopup?.findViewById(R.id.iv_bg_sound)
        parentCenterButton = settingPopup?.findViewById(R.id.iv_parent_center)

        // Popup and mask start hidden and are always shown and hidden together, so the mask covers
        // the screen only while the popup is open.
        settingPopup?.visibility = View.GONE
        settingMask?.visibility = View.GONE

        // 初始化图标状态
        refreshSoundIcons()

        bindListeners(activity)
    }

    // ── 显示/隐藏 ────────────────────────────────────────────────────

    private fun showPopup() {
        settingPopup?.visibility = View.VISIBLE
        settingMask?.visibility = View.VISIBLE
        // Re-reads both switches from SoundManager, because they may have changed while the popup
        // was closed.
        refreshSoundIcons()
    }

    private fun hidePopup() {
        settingPopup?.visibility = View.GONE
        settingMask?.visibility = View.GONE
    }

    // ── 事件监听 ──────────────────────────────────────────────────────

    private fun bindListeners(activity: Activity) {
        settingButton?.setOnClickListener { v -> onSettingClick(v) }
        soundButton?.setOnClickListener { v -> onSoundClick(v) }
        bgSoundButton?.setOnClickListener { v -> onBgSoundClick(v) }
        resetButton?.setOnClickListener { v -> onResetClick(v) }
        parentCenterButton?.setOnClickListener { v -> onParentCenterClick(activity, v) }
        // The mask uses a touch callback rather than a click listener; any touch it reports closes
        // the popup.
        settingMask?.onTouchAction = { onMaskTouch() }
    }

    /** 点击设置按钮：显示弹出面板 */
    private fun onSettingClick(view: View?) {
        showPopup()
    }

    /** 点击音乐按钮：切换音效 */
    private fun onSoundClick(view: View?) {
        // The icon is set from the new value that toggleSound passes back, and only then does the
        // popup close.
        toggleSound { isOpen ->
            updateSoundIcon(isOpen)
        }
        hidePopup()
        AiolosAnalysisManager.getInstance().recordEvent(
            AIOLOS_PAGE_ID,
            "音乐"
        )
    }

    /** 点击BGM按钮：切换背景音乐 */
    private fun onBgSoundClick(view: View?) {
        toggleBgSound { isOpen ->
            updateBgSoundIcon(isOpen)
        }
        hidePopup()
        AiolosAnalysisManager.getInstance().recordEvent(
            AIOLOS_PAGE_ID,
            "bgm"
        )
    }

    /** 点击重置按钮 */
    private fun onResetClick(view: View?) {
        // Taps that ClickUtils treats as a fast double click are dropped before any state changes.
        if (ClickUtils.isFastDoubleClick(view)) return
        // openType is assigned on the shared manager instance before dispatchOpenType is called on
        // that same instance.
        WelcomeViewManager.getInstance().openType = WelcomeConstants.TYPE_4
        WelcomeViewManager.getInstance().dispatchOpenType()
        hidePopup()
        AiolosAnalysisManager.getInstance().recordEvent(
            AIOLOS_PAGE_ID,
            "重置"
        )
    }

    /** 点击家长中心：弹出验证 */
    private fun onParentCenterClick(activity: Activity, view: View?) {
        if (ClickUtils.isFastDoubleClick(view)) return
        // The popup closes before the verification dialog appears. The parent center opens only
        // from the success listener, while the analytics event below is recorded on every accepted
        // click, whatever the verification result.
        hidePopup()
        VerifyFactory.createVerifyBuilder()
            .setTitleKind(10)
            .addSuccessListener {
                openParentCenter()
            }
            .show(activity)
        AiolosAnalysisManager.getInstance().recordEvent(
            AIOLOS_PAGE_ID,
            "家长中心"
        )
    }

    /** 触摸遮罩层：隐藏面板 */
    private fun onMaskTouch() {
        hidePopup()
    }

    // ── 业务操作 ──────────────────────────────────────────────────────

    private fun toggleSound(onComplete: (Boolean) -> Unit) {
        // Flips the stored flag first and then applies it. For example, with sound on (true),
        // newOpen is false, so setSoundOpen(false) and muteSound() run, and onComplete(false)
        // shows the off icon.
        val currentOpen = SoundManager.isSoundOpen()
        val newOpen = !currentOpen
        SoundManager.setSoundOpen(newOpen)
        if (!currentOpen) {
            SoundManager.restoreSystemVolume()
        } else {
            SoundManager.muteSound()
        }
        onComplete(newOpen)
    }

    private fun toggleBgSound(onComplete: (Boolean) -> Unit) {
        val currentOpen = SoundManager.isBgSoundOpen()
        val newOpen = !currentOpen
        SoundManager.setBgSoundOpen(newOpen)
        // Same flow as toggleSound, but the BGM player is resumed or paused instead of the system
        // volume being changed.
        if (!currentOpen) {
            WelcomeBgmPlayer.getInstance().resume()
        } else {
            WelcomeBgmPlayer.getInstance().pause()
        }
        onComplete(newOpen)
    }

    private fun openParentCenter() {
        ParentCenterManager.isInParentCenter()
        // Opens on App's main activity, not on the activity given to bindViews; the !! throws if
        // mainActivity is null at that moment.
        ParentCenterManager.showParentCenter(
            App.getInstance().mainActivity!!,
            EnterInfo(1)
        )
    }

    // ── 图标更新 ──────────────────────────────────────────────────────

    private fun updateSoundIcon(isOpen: Boolean) {
        soundButton?.setImageResource(
            if (isOpen) R.drawable.welcome_icon_sound
            else R.drawable.welcome_icon_sound_off
        )
    }

    private fun updateBgSoundIcon(isOpen: Boolean) {
        bgSoundButton?.setImageResource(
            if (isOpen) R.drawable.welcome_icon_bg_sound
            else R.drawable.welcome_icon_bg_sound_off
        )
    }

    /** 刷新两个音效图标状态 */
    private fun refreshSoundIcons() {
        soundButton?.setImageResource(
            if (SoundManager.isSoundOpen()) R.drawable.welcome_icon_sound
            else R.drawable.welcome_icon_sound_off
        )
        bgSoundButton?.setImageResource(
            if (SoundManager.isBgSoundOpen()) R.drawable.welcome_icon_bg_sound
            else R.drawable.welcome_icon_bg_sound_off
        )
    }

    // ── VolumeListener ────────────────────────────────────────────────

    override fun onVolumeChanged(volume: Int) {
        // The volume argument is not read; the icon follows SoundManager's stored sound flag, so a
        // volume change only resyncs it.
        soundButton?.setImageResource(
            if (SoundManager.isSoundOpen()) R.drawable.welcome_icon_sound
            else R.drawable.welcome_icon_sound_off
        )
    }

    /**
     * Every analytics event from this view uses this page id, with the button's label as the
     * second argument.
     */
    companion object {
        /** 埋点事件ID */
        private const val AIOLOS_PAGE_ID = "qmcysj255"
    }
}
