package com.tech.bbs.baseservice.plugins.ad

/**
 * Slot for the video patch ad; this app's ad plug-in offers none.
 */
interface IAdVideoPatch {
    /** The slot when no plug-in fills it. */
    object DEFAULT : IAdVideoPatch
}
