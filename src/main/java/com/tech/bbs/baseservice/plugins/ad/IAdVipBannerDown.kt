package com.tech.bbs.baseservice.plugins.ad

/**
 * Slot for the lower VIP banner; this app's ad plug-in offers none.
 */
interface IAdVipBannerDown {
    /** The slot when no plug-in fills it. */
    object DEFAULT : IAdVipBannerDown
}
