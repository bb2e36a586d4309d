/*
 * Holds the welcome page's shared state as one eagerly built instance: the openType chosen when
 * the page is left, the module json and the two new-feature tags. WelcomeView sets openType and
 * calls dispatchOpenType, which asks the engine to enter the game. As an EngineListener, this
 * class then pauses or resumes the welcome music when the engine reports entering the game or
 * going back home.
 */
package com.quanevan.plugin.welcomeview

import com.quanevan.plugin.welcomeview.bean.GameNewShowTag
import com.quanevan.plugin.welcomeview.bean.ShopNewShowTag
import com.quanevan.plugin.welcomeview.common.WelcomeConstants
import com.quanevan.plugin.welcomeview.manager.WelcomeBgmPlayer
import com.tech.bbs.base.proxy.LogUtil
import com.tech.bbs.baseservice.engine.EngineListener
import com.tech.bbs.baseservice.engine.EngineManager
import com.tech.bbs.baseservice.impl.ConfigManager

/**
 * 欢迎页状态：离开欢迎页的方式（openType）、切换模块时带来的 module json，以及引擎生命周期的监听。
 * openType: 1 进入游戏，2 进入商店，3 从其他模块切入游戏世界，4 重置，5 回到欢迎页。
 */
class WelcomeViewManager private constructor() : EngineListener {

    /**
     * Stays TYPE_1 until an entry click or goBackToHomePage changes it; dispatchOpenType reads it.
     */
    var openType: Int = WelcomeConstants.TYPE_1

    private var moduleJson: String? = null

    val gameNewShowTag = GameNewShowTag()
    val shopNewShowTag = ShopNewShowTag()

    fun setModuleJson(json: String?) {
        moduleJson = json
    }

    fun registerEngineListener() {
        EngineManager.addListener(this)
    }

    /**
     * The new-feature tags follow the config: read what is stored now, and check again after every
     * config request.
     */
    fun requestConfig() {
        gameNewShowTag.loadFromStorage()
        shopNewShowTag.loadFromStorage()
        // Each call registers another callback, so calling requestConfig twice runs both tag
        // checks twice after every config request.
        ConfigManager.getInstance().addRequestCallback {
            gameNewShowTag.checkConfig()
            shopNewShowTag.checkConfig()
        }
    }

    /**
     * 离开欢迎页：除重置（TYPE_4）外，通知引擎进入游戏。
     */
    fun dispatchOpenType() {
        LogUtil.i(WelcomeConstants.MODULE_TAG, "dispatchOpenType $openType $moduleJson")
        // Example: an openType of 4 (reset) is only logged, while 1, 2, 3 or 5 each call
        // EngineManager.intoGame.
        if (openType != WelcomeConstants.TYPE_4) {
            EngineManager.intoGame()
        }
    }

    override fun intoGame() {
        WelcomeBgmPlayer.getInstance().setState(WelcomeBgmPlayer.STATE_IN_GAME)
        WelcomeBgmPlayer.getInstance().pause()
    }

    override fun goBackToHomePage() {
        // Marks the return home, so a later dispatchOpenType reads 5 unless an entry click
        // overwrites it first.
        openType = WelcomeConstants.TYPE_5
        WelcomeBgmPlayer.getInstance().setState(WelcomeBgmPlayer.STATE_PLAYING)
        WelcomeBgmPlayer.getInstance().resume()
    }

    companion object {
        private val instance = WelcomeViewManager()

        @JvmStatic
        fun getInstance(): WelcomeViewManager = instance
    }
}
