package com.ralbetec.jalnoren.pc.core

import com.ralbetec.jalnoren.baseservice.AppModuleManager
import com.ralbetec.jalnoren.pc.core.interfaces.IParentCenter

object ParentCenterMgr {
    private fun getParentCenter(): IParentCenter? {
        // Same module name as ParentCenterManager, but cast to the core IParentCenter. If the
        // module does not implement it, both add calls do nothing.
        val obj = AppModuleManager.get().getModule("SDK_PARENT_CENTER_BASE")
        if (obj is IParentCenter) {
            return obj
        }
        return null;
    }

    /**
     * 添加一级fragment
     * @param info
     */
    fun addFragment(info: BaseMenuUnit) {
        getParentCenter()?.addFragment(info)
    }

    /**
     * 添加custom view
     * @param iViewCreator
     */
    fun addView(iViewCreator: BaseViewCreator) {
        getParentCenter()?.addView(iViewCreator)
    }

}
