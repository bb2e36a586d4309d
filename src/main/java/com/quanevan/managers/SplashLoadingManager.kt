/*
 * Shows a full-screen loading overlay on the main activity during startup and decides when to
 * remove it. showLoadingForTag resets the flags and may start a timed banner phase through
 * AdPlugins.tertiaryAd. After that, setGameLoad, hideLoading and onResume each re-run
 * checkLoadingEnd. That check moves loadState from STATE_SPLASH_BANNER_END to STATE_PROCESS_END,
 * reporting currentTag to StartProcessManager, and then to STATE_NONE, where realHideLoading
 * detaches the overlay.
 */
package com.quanevan.managers

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.quanevan.app.App
import com.quanevan.app.AppGlobal
import com.quanevan.base.BBLogger
import com.quanevan.plugins.ad.AdPlugins
import com.quanevan.plugins.facade.MagicViewFacade
import com.quanevan.utils.UIUtil2
import com.quanevan.widgets.loading.BBLoadingLayout
import com.tech.bbs.base.BBHelper
import com.tech.bbs.baseservice.manager.StartProcessManager
import com.tech.bbs.utils.HandlerUtil
import java.lang.ref.SoftReference

object SplashLoadingManager {

    @Retention(AnnotationRetention.SOURCE)
    annotation class SplashState {
        companion object {
            const val STATE_NONE = "none"
            const val STATE_SHOW_SPLASH_BANNER = "show_splash_banner"
            const val STATE_SPLASH_BANNER_END = "splash_banner_end"
            const val STATE_PROCESS_END = "process_end"
        }
    }

    /**
     * Cleared once the overlay is removed, so the next show builds a new layout.
     */
    private var loadingLayoutRef: SoftReference<BBLoadingLayout>? = null
    private var gameLoaded = false
    private var gameStarted = false
    private var currentTag = ""
    /**
     * While false, checkLoadingEnd returns without advancing, and onResume re-runs the check.
     */
    private var resumed = true
    private var loadState = SplashState.STATE_NONE

    private fun showLoadingLayout() {
        // A cached layout is reused only while it is still attached; otherwise a new one is added
        // to the main activity and read back from the reference.
        val loading = loadingLayoutRef?.get()?.takeIf { it.parent != null }
            ?: run {
                createLoadingLayout()
                loadingLayoutRef?.get()
            }
        loading?.showLoading()
        AppGlobal.flagH = true
        MagicViewFacade.refreshHomePage()
    }

    private fun createLoadingLayout() {
        // Throws if no main activity is set, and the view stays GONE until showLoading is called.
        val activity = App.getInstance().mainActivity!!
        val loading = BBLoadingLayout(activity).apply {
            visibility = View.GONE
        }
        activity.addContentView(
            loading,
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        loadingLayoutRef = SoftReference(loading)
    }

    @Synchronized
    private fun checkLoadingEnd() {
        log("checkLoadingEnd, isResume=$resumed, curState=$loadState, isGameLoad=$gameLoaded，isGameStart=$gameStarted")
        if (!resumed) return
        // Example without a banner: setGameLoad moves the state to STATE_PROCESS_END and marks the
        // tag done, then hideLoading moves it to STATE_NONE and hides the overlay. If hideLoading
        // came first, the recursive call below does both steps in one pass.
        when (loadState) {
            // Nothing advances here; the delayed task in showLoadingForTag moves the state on.
            SplashState.STATE_SHOW_SPLASH_BANNER -> {
            }

            SplashState.STATE_SPLASH_BANNER_END -> {
                if (gameLoaded) {
                    loadState = SplashState.STATE_PROCESS_END
                    StartProcessManager.getInstance()
                        .markDone(currentTag, App.getInstance().mainActivity, null)
                    if (gameStarted) {
                        checkLoadingEnd()
                    }
                }
            }

            SplashState.STATE_PROCESS_END -> {
                if (gameStarted) {
                    // Setting STATE_NONE first sends later checks to the else branch, so the
                    // overlay is hidden once per cycle.
                    loadState = SplashState.STATE_NONE
                    realHideLoading()
                }
            }

            else -> {
            }
        }
    }

    private fun realHideLoading() {
        log("realHideLoading")
        HandlerUtil.runOnUiThread {
            val loading = loadingLayoutRef?.get()
            if (loading != null) {
                loading.hideLoading()
                loading.parent?.let {
                    (it as ViewGroup).removeView(loading)
                }
                loadingLayoutRef = null
            }
            // Counterpart of the onActivityStop call made in showLoadingForTag.
            App.getInstance().mainActivity?.toString()?.let {
                AdPlugins.tertiaryAd.onActivityStart(it)
            }
            AdPlugins.tertiaryAd.destroy()
            AppGlobal.flagH = false
            MagicViewFacade.refreshMagicView()
        }
    }

    private fun log(msg: String) {
        if (BBHelper.isDebugMode()) {
            BBLogger.logTagged("startup_flow", msg, "splash_game_loading")
        }
    }

    fun hideLoading() {
        log("hideLoading")
        // Set at once, while the check itself is posted to the UI thread.
        gameStarted = true
        UIUtil2.runOnUiThread {
            checkLoadingEnd()
        }
    }

    fun onPause() {
        log("onPause")
        resumed = false
    }

    fun onResume() {
        log("onResume")
        resumed = true
        checkLoadingEnd()
    }

    fun setGameLoad() {
        log("setGameLoad")
        UIUtil2.runOnUiThread {
            gameLoaded = true
            checkLoadingEnd()
        }
    }

    fun postShowLoading() {
        HandlerUtil.runOnUiThread {
            log("showLoading")
            showLoadingLayout()
        }
    }

    fun showLoadingForTag(tag: String): Boolean {
        loadState = SplashState.STATE_NONE
        gameLoaded = false
        gameStarted = false
        currentTag = tag
        log("showLoading，tag=$tag")
        val shownSplash = AdPlugins.tertiaryAd.isActivityAllowed(null)
        if (shownSplash) {
            loadState = SplashState.STATE_SHOW_SPLASH_BANNER
            HandlerUtil.runOnUiThread {
                if (AppGlobal.flagF) {
                    showLoadingLayout()
                }
                val activity = App.getInstance().mainActivity
                // getAdHeight() is scaled by 1000, so a value of 3 gives a delay of 3000.
                val delayTime = AdPlugins.tertiaryAd.getAdHeight() * 1000L
                log("showLoading，showAd，delayTime:$delayTime")
                AdPlugins.tertiaryAd.onActivityStop(activity.toString())
                HandlerUtil.postTaskDelay(
                    {
                        log("showLoading，showAd，end")
                        loadState = SplashState.STATE_SPLASH_BANNER_END
                        checkLoadingEnd()
                    },
                    delayTime
                )
            }
        } else {
            if (AppGlobal.flagF) {
                showLoadingLayout()
            }
            // Without a banner phase the state is ready at once, so only setGameLoad and
            // hideLoading remain.
            loadState = SplashState.STATE_SPLASH_BANNER_END
        }
        return shownSplash
    }
}
