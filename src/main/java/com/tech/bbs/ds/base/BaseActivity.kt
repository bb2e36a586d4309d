/*
 * Base activity that memoizes findViewById results per id in a map. Ids that are not found are not
 * cached, so they are looked up again on the next call.
 */
package com.tech.bbs.ds.base

import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

open class BaseActivity : AppCompatActivity() {
    private val viewCache = mutableMapOf<Int, View>()

    // Looks a view up by id once and keeps it for later calls
    open fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById<View>(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun finish() {
        super.finish()
    }

    /**
     * Needed after the content view is replaced; otherwise views from the old layout keep being
     * returned.
     */
    open fun clearViewCache() {
        viewCache.clear()
    }
}
