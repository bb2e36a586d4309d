package com.tech.bbs.pc.base

import android.app.Activity
import com.tech.bbs.baseservice.AppModuleManager

object ParentCenterManager {

    const val moduleName = "SDK_PARENT_CENTER_BASE"

    /**
     * Null when the module is not registered or does not implement IParentCenter. Every call below
     * then does nothing or returns false.
     */
    private fun getParentCenter(): IParentCenter? {
        val module = AppModuleManager.get().getModule(moduleName)
        if (module is IParentCenter) {
            return module
        }
        return null;
    }

    /**
     * 是否支持家长中心
     */
    fun isSupported(): Boolean = getParentCenter()?.isSupport() ?: false

    /**
     * 是否已进入家长中心
     */
    fun isInParentCenter(): Boolean = getParentCenter()?.isInParentCenter() ?: false

    /**
     * @param activity: 进入家长中心需要依赖的activity
     * @param enterInfo:  控制进入家长中心的显示的menu和tab
     */
    fun showParentCenter(activity: Activity, enterInfo: EnterInfo? =null) {
        // With no EnterInfo, the default is built with FROM_HOME, which also resets the shared
        // EnterInfo.currentFrom.
        getParentCenter()?.showParentCenter(activity, enterInfo?:EnterInfo(EnterInfo.ShowFrom.FROM_HOME))
    }
}
