/*
 * A RecyclerView that shows the items of a GridAdapter in a single-direction linear list with a
 * GridItemDecoration, and tells the adapter when its layout is ready. Its first setAdapter call
 * fixes the orientation and decoration from that adapter's config. The adapter's onLayoutReady
 * runs on every setAdapter call and once more after the first global layout pass, so an adapter
 * may receive it more than once.
 */
package com.ralbetec.jalnoren.eshop.view.widget.gridview.impl

import android.content.Context
import android.util.AttributeSet
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralbetec.jalnoren.eshop.view.widget.gridview.core.GridHost

class GridRecyclerView(
    context: Context, attrs: AttributeSet?
) : RecyclerView(context, attrs), GridHost<GridAdapter> {

    /**
     * Read by the one-shot global layout listener, so that listener reaches whichever adapter was
     * set last; null until setAdapter runs.
     */
    private var adapter: GridAdapter? = null
    /**
     * Once set to true it stays true, so a later adapter never replaces the layout manager or adds
     * a second decoration.
     */
    private var layoutReady = false

    init {
        clipToPadding = false
        clipChildren = false
        // The listener removes itself on its first callback, so it fires once; if no adapter is
        // set by then, nothing is notified.
        viewTreeObserver?.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                viewTreeObserver.removeGlobalOnLayoutListener(this)
                adapter?.onLayoutReady()
            }
        })
        setHasFixedSize(true)
        isNestedScrollingEnabled = false
        setItemViewCacheSize(20)
    }

    override fun setAdapter(adapter: GridAdapter) {
        this.adapter = adapter
        super.setAdapter(adapter)
        // The layout manager and item decoration are only installed for the first adapter
        if (!layoutReady) {
            layoutReady = true
            // Orientation comes from the first adapter's config only; a later adapter with a
            // different horizontal flag keeps the first orientation.
            val horizontal = adapter.config().horizontal
            val manager = LinearLayoutManager(
                context,
                if (horizontal) LinearLayoutManager.HORIZONTAL else LinearLayoutManager.VERTICAL,
                false
            )
            manager.initialPrefetchItemCount = 4
            layoutManager = manager

            val spacing = adapter.config().spanCount
            addItemDecoration(GridItemDecoration(spacing, horizontal))
        }
        // This runs after super.setAdapter and any layout manager install, so the adapter is
        // already attached when it is told layout is ready.
        adapter.onLayoutReady()
    }
}
