package com.tech.bbs.baseservice.plugins.ad

/**
 * Slot for the home page's recommendation; this app's ad plug-in offers none.
 */
interface IAdWelcomeRecommend {
    /** The slot when no plug-in fills it. */
    object DEFAULT : IAdWelcomeRecommend
}
