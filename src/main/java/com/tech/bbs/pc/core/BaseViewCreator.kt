package com.tech.bbs.pc.core

import android.content.Context
import android.view.View
import com.tech.bbs.pc.core.interfaces.IMainLifecycle

/**
 * Lifecycle callbacks are empty by default, so subclasses override only what they need. createView
 * may return null.
 */
abstract class BaseViewCreator : IMainLifecycle {
    abstract fun createView(context: Context): View?

    override fun onCreate(context: Context) {
    }

    override fun onResume(context: Context) {
    }

    override fun onPause(context: Context) {
    }

    override fun onStop(context: Context) {
    }

    override fun onDestroy(context: Context) {
    }
}
