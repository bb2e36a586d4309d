/*
 * Subclass of AgreementTitleActivity that keeps its own lazily created map from view id to the
 * view found for that id.
 */
package com.ralbetec.jalnoren.agreement.core.activity

import android.view.View

class AgreementTitlePortraitActivity : AgreementTitleActivity() {
    private var viewCache: HashMap<Int, View?>? = null

    override fun findCachedView(id: Int): View? {
        val cache = viewCache ?: HashMap<Int, View?>().also { viewCache = it }
        var view = cache[id]
        // A missing or null entry triggers a fresh findViewById, so ids with no view are looked up
        // again on each call.
        if (view == null) {
            view = findViewById<View>(id)
            cache[id] = view
        }
        return view
    }

    override fun clearViewCache() {
        viewCache?.clear()
    }
}
