package com.tech.bbs.baseservice.plugins.ad

/**
 * Slot for the rest-time ad; this app's ad plug-in offers none.
 */
interface IAdRest {
    /** The slot when no plug-in fills it. */
    object DEFAULT : IAdRest
}
