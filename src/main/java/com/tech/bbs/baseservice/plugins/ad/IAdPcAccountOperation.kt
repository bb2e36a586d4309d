package com.tech.bbs.baseservice.plugins.ad

/**
 * Slot for the parent centre's account operation ad; this app's ad plug-in offers none.
 */
interface IAdPcAccountOperation {
    /** The slot when no plug-in fills it. */
    object DEFAULT : IAdPcAccountOperation
}
