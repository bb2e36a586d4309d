/*
 * Hosts a GridAdapter in a RecyclerView laid out as a single scrolling row or column, with spacing
 * added by a decoration. The adapter's onGridReady runs after each setAdapter call and once more
 * after the view's first global layout, so it may run more than once.
 */
package com.ralbetec.jalnoren.eshop.widget.gridview.impl

import android.content.Context
import android.util.AttributeSet
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralbetec.jalnoren.eshop.widget.gridview.core.IGridView

internal class GridRecyclerView : RecyclerView, IGridView<GridAdapter> {

    private var gridAdapter: GridAdapter? = null
    /**
     * Makes the layout manager and spacing decoration come only from the first adapter's config;
     * later adapters reuse them.
     */
    private var initialized = false

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        clipToPadding = false
        clipChildren = false
        viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removed at once so the callback runs only on the first layout.
                viewTreeObserver.removeGlobalOnLayoutListener(this)
                gridAdapter?.onGridReady()
            }
        })
        setHasFixedSize(true)
        isNestedScrollingEnabled = false
        setItemViewCacheSize(20)
    }

    override fun setAdapter(adapter: GridAdapter) {
        this.gridAdapter = adapter
        // The cast to Adapter<*> routes the call to RecyclerView's own setAdapter rather than this
        // override.
        setAdapter(gridAdapter as Adapter<*>)
        if (!initialized) {
            initialized = true
            val gridConfig = adapter.gridConfig
            val orientation = if (gridConfig.horizontal) LinearLayoutManager.HORIZONTAL else LinearLayoutManager.VERTICAL
            val linearLayoutManager = LinearLayoutManager(context, orientation, false)
            linearLayoutManager.initialPrefetchItemCount = 4
            layoutManager = linearLayoutManager
            addItemDecoration(GridSpacingDecoration(gridConfig.spacing, gridConfig.horizontal))
        }
        gridAdapter?.onGridReady()
    }

}
