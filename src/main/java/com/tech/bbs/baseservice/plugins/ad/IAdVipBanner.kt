package com.tech.bbs.baseservice.plugins.ad

/**
 * Slot for the VIP banner; this app's ad plug-in offers none.
 */
interface IAdVipBanner {
    /** The slot when no plug-in fills it. */
    object DEFAULT : IAdVipBanner
}
