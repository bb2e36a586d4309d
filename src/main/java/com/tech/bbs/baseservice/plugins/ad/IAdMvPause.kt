package com.tech.bbs.baseservice.plugins.ad

/**
 * Slot for the ad that pauses the music video; this app's ad plug-in offers none.
 */
interface IAdMvPause {
    /** The slot when no plug-in fills it. */
    object DEFAULT : IAdMvPause
}
