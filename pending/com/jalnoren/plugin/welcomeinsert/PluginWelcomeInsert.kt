/*
 * Registers the welcome-insert start step and marks its start and end around the welcome
 * activity's lifetime. initSDK adds WelcomeInsertStartProcess to StartProcessManager. Creating the
 * welcome activity then marks the WelcomeInsert step started, and destroying it marks the step
 * done. Both lifecycle hooks run on every activity but act only for the welcome class.
 */
package com.jalnoren.plugin.welcomeinsert

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.jalnoren.base.AppModule
import com.jalnoren.base.constants.ModuleConstants
import com.jalnoren.plugins.interfaces.IWelcomeInsertModule
import com.jalnoren.plugins.pao.PaoHelper
import com.ralbetec.jalnoren.baseservice.manager.StartProcessManager

/**
 * 描述：入口插屏
 */

class PluginWelcomeInsert(context: Context?) : AppModule<IWelcomeInsertModule>(context), IWelcomeInsertModule {

    override fun desc(): String {
        // Returns the same constant as getModuleName.
        return ModuleConstants.WelcomeInsert
    }

    override fun initSDK() {
        super.initSDK()
        // 注册启动流程
        StartProcessManager.getInstance().addProcess(WelcomeInsertStartProcess())
    }

    override fun getModuleImpl(): IWelcomeInsertModule {
        return this
    }

    override fun getModuleName(): String {
        return ModuleConstants.WelcomeInsert
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        super.onActivityCreated(activity, savedInstanceState)
        // The runtime class is compared for exact equality, so a subclass of the welcome activity
        // does not count.
        if (activity::class.java == PaoHelper.welcomeActivityClass()) {
            // 进入启动页
            StartProcessManager.getInstance().markStart(ModuleConstants.WelcomeInsert)
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        super.onActivityDestroyed(activity)
        // The destroyed activity and a null third argument are passed to markDone under the same
        // WelcomeInsert tag used by markStart.
        if (activity::class.java == PaoHelper.welcomeActivityClass()) {
            // 启动页销毁，标记完成
            StartProcessManager.getInstance().markDone(ModuleConstants.WelcomeInsert, activity, null)
        }
    }

    override fun callbackOnUIThread(): Boolean {
        return true
    }

}
