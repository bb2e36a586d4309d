package com.tech.bbs.ds.ui.window

/**
 * Saved state of one debug window; DebugConfig stores it as JSON under "window_" + its key.
 */
class DsWindowConfig
