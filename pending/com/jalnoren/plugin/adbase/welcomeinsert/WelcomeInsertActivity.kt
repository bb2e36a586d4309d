/*
 * Hosts the welcome-page interstitial ad and forwards pause, resume and back-navigation to
 * WelcomeInsert.presenter. Skip, next-page, back press and fold change all go through one finish
 * routine. That routine runs at most once: it notifies the presenter, posts to
 * "StartWindowsLinksManger" whether the window chain continues or breaks, and closes the activity.
 */
package com.jalnoren.plugin.adbase.welcomeinsert

import android.view.View
import com.jalnoren.base.BaseAppActivity
import com.jalnoren.plugin.adbase.R
import com.jalnoren.plugin.adbase.utils.AdEventTracker
import com.ralbetec.jalnoren.utils.RxBus

/**
 * 欢迎页插屏广告容器
 */
class WelcomeInsertActivity : BaseAppActivity(), WelcomeInsertCallback {

    /**
     * 防止重复执行结束流程
     */
    private var finished = false

    override fun onSkip() {
        finishWelcomeInsert(false, false)
    }

    override fun onNextPage() {
        finishWelcomeInsert(false, true)
    }

    /**
     * When isToNextPage is true it posts "finish_welcome_insert_window"; when false (skip) it
     * posts "break_welcome_window_chain". finish() is skipped on back press because
     * super.onBackPressed closes the activity.
     */
    private fun finishWelcomeInsert(isBackPressed: Boolean, isToNextPage: Boolean) {
        if (!finished) {
            finished = true
            WelcomeInsert.presenter.onFinish(this)
            RxBus.get().post(
                "StartWindowsLinksManger",
                if (isToNextPage) "finish_welcome_insert_window" else "break_welcome_window_chain",
            )
            if (!isBackPressed) {
                finish()
            }
        }
    }

    /**
     * 总是适配折叠屏
     */
    override fun isAdaptFold(): Boolean = true

    override fun createContentView(): View {
        return View.inflate(this, R.layout.adbase_activity_welcome_insert, null)
    }

    override fun onBackPressed() {
        // A back press counts as continuing to the next page.
        finishWelcomeInsert(true, true)
        super.onBackPressed()
    }

    /**
     * Any fold change, in either direction, ends the insert as a next-page exit.
     */
    override fun onFoldChange(isChangeToPad: Boolean) {
        onNextPage()
    }

    override fun onPause() {
        super.onPause()
        WelcomeInsert.presenter.onPause(this)
        // Each pause also reports an event to AdEventTracker.
        AdEventTracker.tracker.track(4)
    }

    override fun onResume() {
        super.onResume()
        WelcomeInsert.presenter.onResume(this)
    }

    override fun onBackNavigate() {
        super.onBackNavigate()
        WelcomeInsert.presenter.onBackNavigate(this, this)
    }
}
