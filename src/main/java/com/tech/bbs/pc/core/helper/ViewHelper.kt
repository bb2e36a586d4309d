package com.tech.bbs.pc.core.helper

import com.tech.bbs.pc.core.BaseMenuUnit
import com.tech.bbs.pc.core.manager.ViewMgr

/**
 * 按 tabKey 查找已注册菜单中的 tab 信息
 */
object ViewHelper {

    /**
     * Null when no registered menu unit holds a tab with this key.
     */
    fun getTabFragmentInfo(tabKey: String): BaseMenuUnit.TabFragmentInfo<*>? {
        for (unit in ViewMgr.getMenuFragmentUnitArray()) {
            val info = unit?.getTabInfoList()?.firstOrNull { it.tabKey == tabKey }
            if (info != null) {
                return info
            }
        }
        return null
    }
}
