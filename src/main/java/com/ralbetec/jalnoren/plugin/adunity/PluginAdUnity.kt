/*
 * Declares the Unity ad module for the AppModule framework under ModuleNames.AD_Unity, with a
 * description and itself as the module implementation. autoRegister answers with BBHelper's cached
 * main-process flag.
 */
package com.ralbetec.jalnoren.plugin.adunity

import android.content.Context
import com.quanevan.base.AppModule
import com.quanevan.base.constants.ModuleNames
import com.tech.bbs.base.BBHelper

/**
 * Describe: UnityPlugin实现
 */
internal class PluginAdUnity(context: Context?) :
    AppModule<Any?>(context) {

    override fun getModuleName(): String {
        return ModuleNames.AD_Unity
    }


    override fun autoRegister(): Boolean {
        return BBHelper.isMainProcessCached()
    }


    override fun desc(): String {
        return "Unity广告组件"
    }


    override fun getModuleImpl(): Any {
        return this
    }

}
