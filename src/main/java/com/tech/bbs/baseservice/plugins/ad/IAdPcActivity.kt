package com.tech.bbs.baseservice.plugins.ad

/**
 * Slot for the parent centre's activity ad; this app's ad plug-in offers none.
 */
interface IAdPcActivity {
    /** The slot when no plug-in fills it. */
    object DEFAULT : IAdPcActivity
}
