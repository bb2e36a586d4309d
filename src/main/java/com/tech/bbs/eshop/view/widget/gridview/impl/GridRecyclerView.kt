/*
 * A RecyclerView that takes its scroll direction and item spacing from the GridViewImpl adapter's
 * config. It asks that adapter to refresh whenever an adapter is set and once more after the
 * view's first layout pass.
 */
package com.tech.bbs.eshop.view.widget.gridview.impl

import android.content.Context
import android.util.AttributeSet
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tech.bbs.eshop.view.widget.gridview.core.AdapterBinder

class GridRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs),
    AdapterBinder<GridViewImpl> {
    private var adapter: GridViewImpl? = null
    override fun setAdapter(adapter: GridViewImpl) {
        this.adapter = adapter
        super.setAdapter(adapter)
        // The layout manager and decoration are built only for the first adapter, so later
        // adapters keep the first orientation and spacing.
        if (!layoutInitialized) {
            layoutInitialized = true
            val isHorizontal = adapter.getConfig().isHorizontal
            val layoutManager = LinearLayoutManager(context,
                if (isHorizontal) HORIZONTAL else VERTICAL, false
            )
            layoutManager.setInitialPrefetchItemCount(4)
            setLayoutManager(layoutManager)
            addItemDecoration(GridItemDecoration(adapter.getConfig().spaceWidth, isHorizontal))
        }
        this.adapter?.refresh()
    }

    private var layoutInitialized = false

    init {
        setClipToPadding(false); setClipChildren(false)
        viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself, so this refresh runs only once, on the first global
                // layout.
                viewTreeObserver.removeGlobalOnLayoutListener(this)
                adapter?.refresh()
            }
        })
        setHasFixedSize(true); setNestedScrollingEnabled(false); setItemViewCacheSize(20)
    }
}
