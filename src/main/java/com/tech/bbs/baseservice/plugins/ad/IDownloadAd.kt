package com.tech.bbs.baseservice.plugins.ad

/**
 * Slot for the download ad; this app's ad plug-in offers none.
 */
interface IDownloadAd {
    /** The slot when no plug-in fills it. */
    object DEFAULT : IDownloadAd
}
