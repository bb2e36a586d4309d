/*
 * Declares the Unity ad module for the app's module system and returns itself as its
 * implementation.
 */
package com.jalnoren.plugin.adunity

import android.content.Context
import com.jalnoren.base.AppModule
import com.jalnoren.base.constants.ModuleNames
import com.ralbetec.jalnoren.base.EnvConfig

/**
 * Unity广告组件
 */
class PluginAdUnity(context: Context?) : AppModule<Any>(context) {

    override fun getModuleName(): String {
        return ModuleNames.AD_Unity
    }

    override fun desc(): String {
        return "Unity广告组件"
    }

    /**
     * The module registers itself automatically only when the environment config enables Unity
     * ads.
     */
    override fun autoRegister(): Boolean {
        return EnvConfig.isAdUnityEnabled()
    }

    override fun getModuleImpl(): Any {
        return this
    }

}
