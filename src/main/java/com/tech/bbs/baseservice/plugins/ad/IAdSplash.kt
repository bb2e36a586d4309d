package com.tech.bbs.baseservice.plugins.ad

/**
 * Slot for the splash ad; this app's ad plug-in offers none.
 */
interface IAdSplash {
    /** The slot when no plug-in fills it. */
    object DEFAULT : IAdSplash
}
