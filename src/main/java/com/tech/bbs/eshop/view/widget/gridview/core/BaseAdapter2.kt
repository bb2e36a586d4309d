/*
 * Shows a list of data items in a RecyclerView where each entry is a whole GridLayout block
 * holding one GridRow of cells. refresh clears the rows and starts LoadRowsTask. That task gets
 * the item count and each item's size from the subclass on a background thread, packs the items
 * into rows with a GridPacker, and appends the rows when it finishes. onBindViewHolder returns the
 * block's old item holders to per-view-type ObjectPools, then lays out a view for each item at its
 * cell span. Clicks reach the listener through the ViewState tag on each item view.
 */
package com.tech.bbs.eshop.view.widget.gridview.core

import android.annotation.SuppressLint
import android.database.CursorIndexOutOfBoundsException
import android.os.AsyncTask
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.GridLayout
import androidx.recyclerview.widget.RecyclerView
import com.tech.bbs.eshop.utils.UIUtils
import com.tech.bbs.eshop.view.widget.gridview.bean.GridItem
import com.tech.bbs.eshop.view.widget.gridview.bean.GridRow
import com.tech.bbs.eshop.view.widget.gridview.bean.GridSize
import com.tech.bbs.eshop.view.widget.gridview.bean.GridViewConfig
import com.tech.bbs.eshop.view.widget.gridview.bean.OnItemActionListener
import com.tech.bbs.eshop.view.widget.gridview.pool.ObjectPool

abstract class BaseAdapter2 : RecyclerView.Adapter<BaseAdapter2.GridViewHolder>(), View.OnClickListener,
    View.OnLongClickListener {
    /**
     * Null until applyConfig runs; getConfig uses defaults until then.
     */
    private var config: GridViewConfig? = null
    /**
     * Keyed by adapter position. onPostExecute fills keys 0, 1, 2 in packing order, so the map's
     * size is also the item count.
     */
    private val rows: MutableMap<Int, GridRow> = HashMap()
    /**
     * Item holders waiting for reuse, with one pool for each string returned by getViewType.
     */
    private var viewPools: MutableMap<String, ObjectPool<ItemViewHolder>> = LinkedHashMap()
    private var listener: OnItemActionListener? = null
    private var loadTask: LoadRowsTask? = null
    /**
     * Chosen once, on first use, from isHorizontal and kept afterwards, even if a later config
     * changes that flag.
     */
    private var layoutStrategy: GridPacker? = null

    /**
     * Clears the block and sizes it to its cell grid; with the default config, a width of 2 cells
     * gives calcWidth(2) = 420.
     */
    fun setupLayout(width: Int, rowCount: Int, gridLayout: GridLayout): GridLayout {
        gridLayout.removeAllViews()
        gridLayout.clipChildren = false
        gridLayout.clipToPadding = false
        gridLayout.layoutParams = AbsListView.LayoutParams(
            AbsListView.LayoutParams.WRAP_CONTENT,
            AbsListView.LayoutParams.MATCH_PARENT
        )
        gridLayout.columnCount = width
        gridLayout.rowCount = rowCount
        gridLayout.useDefaultMargins = false
        UIUtils.setViewWidthAndHeight(gridLayout, calcWidth(width), calcHeight(rowCount))
        return gridLayout
    }

    fun setListener(action: OnItemActionListener) {
        this.listener = action
    }

    final override fun getItemCount(): Int {
        return rows.size
    }

    fun applyConfig(config: GridViewConfig, view: View) {
        this.config = config
        UIUtils.setViewHeight(view, calcHeight(config.splitCount))
    }

    override fun onBindViewHolder(holder: GridViewHolder, position: Int) {
        Log.d(TAG, "onBindViewHolder($position)")
        val row = rows[position]
        if (row != null) {
            val copy: MutableList<GridItem> =
                ArrayList(row.items)
            // This must run before setupLayout removes the children, because the holders can only
            // be found through the ViewState tags on the current children.
            for (i in 0 until holder.gridLayout.childCount) {
                val state = holder.gridLayout.getChildAt(i).tag as? ViewState ?: continue
                viewPools[state.viewType]?.recycle(state.viewHolder)
            }
            val gridLayout = setupLayout(row.columnCount, row.rowCount, holder.gridLayout)
            // Each pass removes the head of the copy, so the list shrinks even when an item is
            // skipped or fails.
            while (copy.isNotEmpty()) {
                try {
                    val target = copy.first()
                    copy.remove(target)
                    val cellPosition = target.position
                    // Items the packer never gave a position get no view.
                    if (cellPosition == null) continue
                    val index = target.index
                    val viewType = getViewType(index)
                    if (!viewPools.containsKey(viewType)) {
                        viewPools[viewType] = ObjectPool()
                    }
                    // Reuses a pooled holder of the same view type if one exists; otherwise the
                    // subclass creates a new one.
                    var viewHolder = viewPools[viewType]?.obtain()
                    if (viewHolder == null) {
                        viewHolder = createItemViewHolder(holder.gridLayout, index)
                    }
                    bindItemViewHolder(holder.gridLayout, viewHolder, index)
                    val convertView = viewHolder.itemView
                    val gridLayoutLayoutParams = GridLayout.LayoutParams(
                        GridLayout.spec(cellPosition.y, cellPosition.rowSpan),
                        GridLayout.spec(cellPosition.x, cellPosition.columnSpan)
                    )
                    // Gaps go only on the right and bottom, one full spaceWidth each, depending on
                    // the cell's locked and selected flags.
                    gridLayoutLayoutParams.setMargins(
                        0,
                        0,
                        if (cellPosition.locked) getConfig().spaceWidth else 0,
                        if (cellPosition.selected) getConfig().spaceWidth else 0
                    )
                    convertView.setLayoutParams(gridLayoutLayoutParams)
                    // With the default config, a 2 by 1 item measures 420 by 200.
                    UIUtils.setViewWidthAndHeight(
                        convertView,
                        calcWidth(target.width),
                        calcHeight(target.height)
                    )
                    convertView.tag = ViewState(viewType, target, viewHolder)
                    convertView.setOnClickListener(this)
                    convertView.setOnLongClickListener(this)
                    // A pooled view may still belong to another block, and adding a view that has
                    // a parent throws, so it is detached first.
                    if (convertView.parent != null) {
                        val parent = convertView.parent as ViewGroup
                        parent.removeView(convertView)
                    }
                    gridLayout.addView(convertView)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Cells plus the gaps between them: 3 rows at 200 with a gap of 20 give 600 + 40 = 640; a
     * count of 0 gives minus one gap.
     */
    fun calcHeight(rowCount: Int): Int {
        return getConfig().boxHeight * rowCount + getConfig().spaceWidth * (rowCount - 1)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GridViewHolder {
        Log.d(TAG, "onCreateViewHolder()")
        val context = parent.context;
        val gridLayout = GridLayout(context)
        return GridViewHolder(gridLayout)
    }

    /**
     * viewType receives the data index here, not the string from getViewType.
     */
    abstract fun createItemViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder
    abstract fun bindItemViewHolder(
        parent: ViewGroup,
        holder: ItemViewHolder,
        position: Int
    )

    /**
     * Every position parameter here is a data index, not an adapter position.
     */
    abstract fun getViewType(position: Int): String
    abstract fun getDataCount(): Int
    abstract fun getItemSize(position: Int): GridSize
    @SuppressLint("NotifyDataSetChanged")
    fun refresh() {
        // Cancelling keeps a stale load from appending its rows later, since a cancelled AsyncTask
        // does not run onPostExecute.
        if (loadTask != null && !loadTask?.isCancelled!!) {
            loadTask?.cancel(true)
        }
        // The list is emptied and shown empty at once, and stays blank until the new task
        // finishes.
        rows.clear()
        notifyDataSetChanged()
        loadTask = LoadRowsTask()
        loadTask?.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR)
    }

    /**
     * Set as each item view's tag, linking the view to its pool key, its grid item for clicks, and
     * the holder to recycle.
     */
    inner class ViewState internal constructor(
        val viewType: String,
        val item: GridItem,
        val viewHolder: ItemViewHolder
    )

    // Collects the items in the background and packs them into rows.
    inner class LoadRowsTask : AsyncTask<Void, Void, List<GridRow>>() {
        override fun doInBackground(vararg params: Void): List<GridRow> {
            val dataset: MutableList<GridItem> =
                ArrayList()
            // This runs off the main thread, so getDataCount and getItemSize must be safe to call
            // there.
            for (i in 0 until this@BaseAdapter2.getDataCount()) {
                try {
                    val item = GridItem(i, this@BaseAdapter2.getItemSize(i))
                    dataset.add(item)
                } catch (e: CursorIndexOutOfBoundsException) {
                    e.printStackTrace()
                }
            }
            // The shared packer's rotation flag is reset before each packing; splitCount, the row
            // count applyConfig sizes the view for, goes to packAll.
            this@BaseAdapter2.getLayoutStrategy().setRotated(getConfig().isReordering)
            return this@BaseAdapter2.getLayoutStrategy()
                .packAll(dataset, this@BaseAdapter2.getConfig().splitCount)
        }

        @SuppressLint("NotifyDataSetChanged")
        override fun onPostExecute(items: List<GridRow>) {
            for (row in items) {
                // Each row takes the next free key, so it is appended after any rows already
                // present.
                this@BaseAdapter2.rows[this@BaseAdapter2.getItemCount()] = row
            }
            this@BaseAdapter2.notifyDataSetChanged()
        }
    }

    fun getConfig(): GridViewConfig {
        return config ?: GridViewConfig()
    }

    fun calcWidth(width: Int): Int {
        return getConfig().boxWidth * width + getConfig().spaceWidth * (width - 1)
    }


    /**
     * The listener gets the data index of the tapped item, not the adapter position.
     */
    override fun onClick(view: View) {
        if (listener != null) {
            val state = view.tag as ViewState
            listener?.onItemClick(state.item.index, view)
        }
    }

    override fun onLongClick(view: View): Boolean {
        // With no listener, returning false leaves the long press unhandled.
        if (listener == null) return false
        val state = view.tag as ViewState
        return listener?.onItemLongClick(state.item.index, view) ?: false
    }

    fun getLayoutStrategy(): GridPacker {
         if (layoutStrategy == null){
             layoutStrategy = if (getConfig().isHorizontal){
                 GridPacker.FixedWidthPacker()
             } else {
                 GridPacker.AdaptiveWidthPacker()
             }
         }
        // The fallback applies only if the field is still null, which the branch above rules out.
        return layoutStrategy ?: GridPacker.FixedWidthPacker()
    }
    class GridViewHolder internal constructor(itemView: GridLayout) :
        RecyclerView.ViewHolder(itemView) {
        val gridLayout: GridLayout
            get() = itemView as GridLayout
    }

    /**
     * Subclasses supply these for single items; this adapter pools them by view type instead of
     * RecyclerView.
     */
    abstract class ItemViewHolder internal constructor(itemView: View) :
        RecyclerView.ViewHolder(itemView)

    companion object {
        private const val TAG = "BaseAdapter"
    }
}
