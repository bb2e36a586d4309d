package com.tech.bbs.ds.base

import com.tech.bbs.ds.base.ad.AdSlot
import com.tech.bbs.ds.base.base.AbstractKeyValue
import com.tech.bbs.ds.base.base.PageBase

/**
 * Where the plug-ins hand their debug pages, switches, info rows and ad slots to the debug system.
 */
object DebugSystemLoader {

    @JvmStatic
    fun getModule(): Module = Module

    /** Forwards to DsProxy, which drops the calls while no debug system is set (release builds). */
    object Module {
        fun addPage(page: PageBase) = DsProxy.addPage(page)

        fun registerPage(page: PageBase) = DsProxy.addPage(page)

        fun addController(controller: AbstractKeyValue) = DsProxy.addController(controller)

        fun addInfo(key: String, value: String) = DsProxy.putExtra(key, value)

        fun addSlot(slot: AdSlot) = DsProxy.addAd(slot)
    }
}
