package com.tech.bbs.baseservice.plugins.ad

/**
 * Slot for the rest-time native ad; this app's ad plug-in offers none.
 */
interface IAdRestNative {
    /** The slot when no plug-in fills it. */
    object DEFAULT : IAdRestNative
}
