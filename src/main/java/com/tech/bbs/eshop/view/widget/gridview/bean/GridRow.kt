/*
 * Holds one packed block of the grid: its size in columns and rows of cells, and the items placed
 * in it. It can also be rebuilt from a Parcel, which it reads as row count, column count and item
 * count, then an index and a GridSize for each item.
 */
package com.tech.bbs.eshop.view.widget.gridview.bean

import android.os.Parcel
import android.os.Parcelable

class GridRow() {
    var columnCount: Int = 0
    var rowCount: Int = 0
    lateinit var items: MutableList<GridItem>

    constructor(columnCount: Int, rowCount: Int, items: MutableList<GridItem>) : this() {
        this.columnCount = columnCount
        this.rowCount = rowCount
        this.items = items
    }

    /**
     * Items rebuilt here have no position, so onBindViewHolder skips them; a null GridSize fails
     * the !! and throws.
     */
    constructor(parcel: Parcel) : this() {
        rowCount = parcel.readInt()
        columnCount = parcel.readInt()
        val size = parcel.readInt()
        items= arrayListOf()
        val cl = GridSize::class.java!!.getClassLoader()
        for (i in 0 until size) {
            val index = parcel.readInt()
            val pair =
                parcel.readParcelable<Parcelable>(cl) as GridSize?
            items.add(GridItem(index, pair!!))
        }
    }

    companion object CREATOR : Parcelable.Creator<GridRow> {
        override fun createFromParcel(source: Parcel): GridRow {
            return GridRow(source)
        }

        override fun newArray(size: Int): Array<GridRow?> {
            return arrayOfNulls(size)
        }
    }
}
