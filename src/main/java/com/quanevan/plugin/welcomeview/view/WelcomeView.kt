/*
 * Builds the welcome page as an overlay on the given activity and removes it again. showWelcome
 * inflates the layout and adds it over the activity's content. It then fills the images, wires the
 * settings, announcement, gift icon, recommendations and right-bottom ad, sets the new-tag badges
 * and the two entry clicks, starts the music and reports the start step done. An entry click
 * records the choice in WelcomeViewManager and calls intoGame2, which removes the overlay and lets
 * the manager dispatch it.
 */
package com.quanevan.plugin.welcomeview.view

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.quanevan.plugin.welcomeview.WelcomeViewManager
import com.quanevan.plugin.welcomeview.common.WelcomeConstants
import com.quanevan.plugin.welcomeview.databinding.WelcomeviewBinding
import com.quanevan.plugin.welcomeview.manager.GoogleCustomIconEnterManager
import com.quanevan.plugin.welcomeview.manager.LoadingImageProvider
import com.quanevan.plugin.welcomeview.manager.SoundManager
import com.quanevan.plugin.welcomeview.manager.WelcomeBgmPlayer
import com.quanevan.plugins.facade.RateFacade
import com.tech.bbs.base.BBHelper
import com.tech.bbs.base.proxy.LogUtil
import com.tech.bbs.baseservice.manager.StartProcessManager
import com.tech.bbs.baseservice.plugins.helper.BizAdBaseHelper
import com.tech.bbs.utils.ClickUtils

/**
 * 欢迎页：盖在游戏上的首页，进入游戏 / 商店、设置面板、公告、评价、推荐和自定义图标都挂在这里。
 */
class WelcomeView {

    /**
     * Non-null exactly while the page is attached: showWelcome returns early when it is set, and
     * intoGame2 clears it.
     */
    private var binding: WelcomeviewBinding? = null
    private val settingView = WelcomeSettingView()
    private val announcementView = AnnouncementView()
    private val recommendationControl = RecommendationControl()

    fun showWelcome(activity: Activity?) {
        // A second call while the page is up adds nothing and does not mark the start step again.
        if (binding != null) {
            return
        }
        if (activity == null) {
            // Main is not up yet: the start goes on to open it, and the page comes up over it from
            // PluginWelcomeView.onHomePageCreate.
            StartProcessManager.getInstance().markDone(WelcomeConstants.MODULE_TAG, BBHelper.getTopActivity(), null)
            return
        }
        LogUtil.i(WelcomeConstants.MODULE_TAG, "showWelcome")
        val viewBinding = WelcomeviewBinding.inflate(activity.layoutInflater)
        binding = viewBinding
        activity.addContentView(
            viewBinding.root,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        // A provider bitmap that is null leaves whatever image the layout itself sets.
        LoadingImageProvider.welcomeBackground?.let { viewBinding.ivWelcomeBg.setImageBitmap(it) }
        LoadingImageProvider.girlBitmap?.let { viewBinding.ivGirl.setImageBitmap(it) }
        LoadingImageProvider.titleBitmap?.let { viewBinding.ivMainLogo.setImageBitmap(it) }
        LoadingImageProvider.robotBitmap?.let { viewBinding.ivRobot.setImageBitmap(it) }

        settingView.bindViews(activity)
        SoundManager.addListener(settingView)
        announcementView.setupView(viewBinding.root)
        GoogleCustomIconEnterManager(viewBinding.ivGift)
        recommendationControl.attachTo(viewBinding.rlRightBottom)
        // The right-bottom ad loads with the insert ads at start; one not ready yet is asked for again.
        val rightBottomAd = BizAdBaseHelper.getInstance().welcomeActivity()
        // When the ad is not loaded, only a load is started; this method does not come back to
        // show it.
        if (rightBottomAd.isLoaded()) rightBottomAd.show(activity, viewBinding.rlRightBottom) else rightBottomAd.load()

        val manager = WelcomeViewManager.getInstance()
        // shouldShow is read once here, so a tag changed later by a config check shows only on the
        // next showWelcome.
        viewBinding.ivGameNewTag.visibility = if (manager.gameNewShowTag.shouldShow()) View.VISIBLE else View.GONE
        viewBinding.ivShopNewTag.visibility = if (manager.shopNewShowTag.shouldShow()) View.VISIBLE else View.GONE
        viewBinding.rlToGame.setOnClickListener { v -> onEnterClick(activity, v, WelcomeConstants.TYPE_1) }
        viewBinding.rlToShop.setOnClickListener { v -> onEnterClick(activity, v, WelcomeConstants.TYPE_2) }

        if (RateFacade.canShowRateInWelcome()) {
            viewBinding.ivRate.visibility = View.VISIBLE
            viewBinding.ivRate.setOnClickListener { RateFacade.showRateDialog("欢迎页") }
        }

        WelcomeBgmPlayer.getInstance().startPlayback()
        // The welcome page is on screen: the start chain goes on to the next step (the home pop-ups).
        StartProcessManager.getInstance().markDone(WelcomeConstants.MODULE_TAG, activity, null)
    }

    private fun onEnterClick(activity: Activity, view: View, type: Int) {
        // Fast repeat taps on the same view are dropped before any state changes.
        if (ClickUtils.isFastDoubleClick(view)) return
        // Any type other than TYPE_1, which here can only be TYPE_2, marks the shop tag as seen.
        if (type == WelcomeConstants.TYPE_1) {
            WelcomeViewManager.getInstance().gameNewShowTag.markShown()
        } else {
            WelcomeViewManager.getInstance().shopNewShowTag.markShown()
        }
        // Set before intoGame2 because dispatchOpenType reads openType.
        WelcomeViewManager.getInstance().openType = type
        intoGame2(activity)
    }

    /**
     * 离开欢迎页进入游戏：移除欢迎页、停 bgm，并把 openType 告诉游戏层。
     */
    fun intoGame2(activity: Activity?) {
        val viewBinding = binding
        // Cleared first so that a later showWelcome can build the page again, even if the removal
        // below finds no parent.
        binding = null
        recommendationControl.hide()
        // A root that is already detached has no parent and is skipped.
        viewBinding?.root?.let { (it.parent as? ViewGroup)?.removeView(it) }
        WelcomeViewManager.getInstance().dispatchOpenType()
    }
}
