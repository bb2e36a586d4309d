/*
 * Forwards menu fragments and custom view creators to ViewMgr unchanged; it adds no logic of its
 * own.
 */
package com.tech.bbs.pc.core

import com.tech.bbs.pc.core.manager.ViewMgr

object ParentCenterConfigManager {

    /**
     * 添加一级fragment
     * @param info
     */
    fun addFragment(info: BaseMenuUnit) {
        ViewMgr.addFragment(info)
    }

    /**
     * 添加custom view
     * @param iViewCreator
     */
    fun addView(iViewCreator: BaseViewCreator) {
        ViewMgr.addViewCreator(iViewCreator)
    }

}
