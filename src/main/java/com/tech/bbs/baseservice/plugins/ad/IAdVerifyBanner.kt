package com.tech.bbs.baseservice.plugins.ad

/**
 * Slot for the banner of the verify page; this app's ad plug-in offers none.
 */
interface IAdVerifyBanner {
    /** The slot when no plug-in fills it. */
    object DEFAULT : IAdVerifyBanner
}
