package com.tech.bbs.baseservice.plugins.ad

/**
 * Slot for the parent centre's exit insert; this app's ad plug-in offers none.
 */
interface IAdPcExitInsert {
    /** The slot when no plug-in fills it. */
    object DEFAULT : IAdPcExitInsert
}
