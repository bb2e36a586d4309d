/*
 * Portrait variant opened by the launcher when orientation is 1. It keeps view lookups in its own
 * map instead of the parent's.
 */
package com.tech.bbs.agreement.core.activity

import android.view.View

class AgreementConfirmationPortraitActivity : AgreementConfirmationActivity() {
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
