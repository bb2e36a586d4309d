package com.tech.bbs.baseservice.plugins.ad

/**
 * Slot for the self-media ad; this app's ad plug-in offers none.
 */
interface IAdWeMedia {
    /** The slot when no plug-in fills it. */
    object DEFAULT : IAdWeMedia
}
