package com.tech.bbs.baseservice.plugins.ad

/**
 * Slot for the VIP activity entry; this app's ad plug-in offers none.
 */
interface IAdVipActivityEntry {
    /** The slot when no plug-in fills it. */
    object DEFAULT : IAdVipActivityEntry
}
