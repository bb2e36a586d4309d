/*
 * Portrait variant opened when orientation is 1. It overrides only the view lookup, keeping
 * results in its own map rather than the parent's.
 */
package com.tech.bbs.agreement.core.activity

import android.view.View

class AgreementPermissionConfirmationPortraitActivity : AgreementPermissionConfirmationActivity() {
    private var portraitViewCache: HashMap<Int, View?>? = null

    override fun findCachedView(id: Int): View? {
        val cache = portraitViewCache ?: HashMap<Int, View?>().also { portraitViewCache = it }
        var view = cache[id]
        // Null lookups are stored but retried on the next call.
        if (view == null) {
            view = findViewById<View>(id)
            cache[id] = view
        }
        return view
    }

    override fun clearViewCache() {
        portraitViewCache?.clear()
    }
}
