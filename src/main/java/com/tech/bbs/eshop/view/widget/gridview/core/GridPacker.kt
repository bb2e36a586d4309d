/*
 * Packs grid items into rows of a cell grid, where each cell holds -1 when free or the index of
 * the item placed there. Both packers use PlacementHelper for fit tests and placement. They differ
 * in which axis is fixed at maxUnits and which one grows to fit the largest item; when it grows,
 * packing restarts from the first item. packAll calls pack repeatedly and removes each packed
 * row's items from the cache until the cache is empty or a row comes back empty.
 */
package com.tech.bbs.eshop.view.widget.gridview.core

import android.graphics.Point
import com.tech.bbs.eshop.view.widget.gridview.bean.GridItem
import com.tech.bbs.eshop.view.widget.gridview.bean.GridRow

interface GridPacker {
    fun setRotated(rotated: Boolean)
    fun isRotated(): Boolean
    fun canFit(item: GridItem, grid: Array<IntArray>, x: Int, y: Int): Boolean
    fun placeItem(item: GridItem, grid: Array<IntArray>, x: Int, y: Int): Boolean
    fun pack(items: List<GridItem>, maxUnits: Int): GridRow
    fun packAll(cache: MutableList<GridItem>, maxUnits: Int): List<GridRow>
    
    /**
     * Both helpers index grids as grid[row][column], with x as the column count and y as the row
     * count.
     */
    object PlacementHelper {
        // Returns false whenever the item is no wider than x. Otherwise it returns true if column
        // 0 has h consecutive free cells within the first y rows. Example: x = 1, a 2×1 item and
        // an empty 3-row grid give true.
        fun canPlace(packer: GridPacker, item: GridItem, grid: Array<IntArray>, x: Int, y: Int): Boolean {
            val w = item.width; val h = item.height
            if (x >= w) return false
            for (r in 0..y - h) {
                var noCollision = true
                for (dy in 0 until h) {
                    if (grid[r + dy][0] != -1) noCollision = false
                }
                if (noCollision) return true
            }
            return false
        }
        // Scans top-left positions column by column and takes the first one where every covered
        // cell is -1. A collision clears the collected cells, and every later cell of that
        // candidate clears them again, so the list is empty whenever nothing is placed and the
        // grid is left untouched.
        fun placeItem(packer: GridPacker, item: GridItem, grid: Array<IntArray>, x: Int, y: Int): Boolean {
            val w = item.width; val h = item.height
            // An item larger than the grid in either direction cannot be placed anywhere.
            if (w > x || h > y) return false
            var placed = false
            val cells = mutableListOf<Point>()
            for (r in 0..x - w) {
                for (c in 0..y - h) {
                    var noCollision = true
                    for (dx in 0 until w) {
                        for (dy in 0 until h) {
                            if (grid[c + dy][r + dx] == -1 && noCollision) {
                                cells.add(Point(r + dx, c + dy))
                            } else {
                                cells.clear()
                                noCollision = false
                            }
                        }
                    }
                    if (noCollision) { placed = true; break }
                }
                if (placed) break
            }
            // Example: on an empty grid of 4 columns and 2 rows, a 2×1 item lands at r = 0, c = 0
            // and fills grid[0][0] and grid[0][1].
            for (cell in cells) { grid[cell.y][cell.x] = item.index }
            return placed
        }
    }
    
    /**
     * Keeps maxUnits rows and grows the column count (requiredRows) to the widest item it meets.
     */
    class FixedWidthPacker : GridPacker {
        /**
         * When true, pack skips an item that cannot be placed instead of ending the row there.
         */
        private var rotated = false
        override fun setRotated(rotated: Boolean) {
            this.rotated = rotated
        }
        override fun isRotated(): Boolean {
            return rotated
        }
        override fun canFit(item: GridItem, grid: Array<IntArray>, x: Int, y: Int): Boolean {
            return PlacementHelper.canPlace(this, item, grid, x, y)
        }
        override fun placeItem(item: GridItem, grid: Array<IntArray>, x: Int, y: Int): Boolean {
            return PlacementHelper.placeItem(this, item, grid, x, y)
        }
        override fun pack(items: List<GridItem>, maxUnits: Int): GridRow {
            val packedItems = mutableListOf<GridItem>()
            var remainingCells = maxUnits
            var requiredRows = 1
            // Starts with a single column of maxUnits rows, so remainingCells equals maxUnits × 1.
            var grid = Array(maxUnits) { IntArray(1) { -1 } }
            var index = 0
            while (remainingCells > 0 && index < items.size) {
                val item = items[index]
                val cellCount = item.width * item.height
                // If item needs more rows than current grid height, expand and start over
                if (canFit(item, grid, requiredRows, maxUnits)) {
                    // canFit is true only when the item is wider than the current column count, so
                    // requiredRows strictly grows and the restarts are bounded. Example: with
                    // maxUnits = 3, a first item of 2×1 rebuilds the grid as 3 rows × 2 columns
                    // with 6 free cells and starts again from index 0.
                    requiredRows = item.width
                    remainingCells = maxUnits * item.width
                    packedItems.clear()
                    grid = Array(maxUnits) { IntArray(requiredRows) { -1 } }
                    index = 0
                    continue
                }
                // Failing either the cell budget or placement ends the row, unless rotated is set;
                // then the item is skipped and later items are still tried.
                if (remainingCells >= cellCount && placeItem(item, grid, requiredRows, maxUnits)) {
                    remainingCells -= cellCount
                    packedItems.add(item)
                } else if (isRotated()) {
                    index++
                    continue
                } else {
                    break
                }
                index++
            }
            // Spans are computed only on the final grid, because a restart throws away earlier
            // placements.
            for (item in packedItems) item.computeSpan(grid)
            return GridRow(requiredRows, maxUnits, packedItems)
        }
        override fun packAll(cache: MutableList<GridItem>, maxUnits: Int): List<GridRow> {
            val rows = mutableListOf<GridRow>()
            while (cache.isNotEmpty()) {
                val row = pack(cache, maxUnits)
                // An empty row means this pack call placed nothing, and stopping here keeps the
                // loop from running forever on an unchanged cache.
                if (row.items.isEmpty()) break
                // Packed items are removed from the caller's list, so the next pack starts from
                // what is left; remove drops the first equal element.
                for (item in row.items) cache.remove(item)
                rows.add(row)
            }
            return rows
        }
    }
    
    /**
     * Mirrors FixedWidthPacker: maxUnits columns stay fixed and the row count (requiredColumns)
     * grows to the tallest item, checked directly against height instead of through canFit.
     */
    class AdaptiveWidthPacker : GridPacker {
        private var rotated = false
        override fun setRotated(rotated: Boolean) {
            this.rotated = rotated
        }
        override fun isRotated(): Boolean {
            return rotated
        }
        override fun canFit(item: GridItem, grid: Array<IntArray>, x: Int, y: Int): Boolean {
            return PlacementHelper.canPlace(this, item, grid, x, y)
        }
        override fun placeItem(item: GridItem, grid: Array<IntArray>, x: Int, y: Int): Boolean {
            return PlacementHelper.placeItem(this, item, grid, x, y)
        }
        override fun pack(items: List<GridItem>, maxUnits: Int): GridRow {
            val packedItems = mutableListOf<GridItem>()
            var remainingCells = maxUnits
            var requiredColumns = 1
            var grid = Array(1) { IntArray(maxUnits) { -1 } }
            var index = 0
            while (remainingCells > 0 && index < items.size) {
                val item = items[index]
                val cellCount = item.width * item.height
                // Example: with maxUnits = 4, a 1×2 item rebuilds the grid as 2 rows × 4 columns
                // with 8 free cells and restarts from index 0.
                if (requiredColumns < item.height) {
                    packedItems.clear()
                    requiredColumns = item.height
                    remainingCells = maxUnits * requiredColumns
                    grid = Array(requiredColumns) { IntArray(maxUnits) { -1 } }
                    index = 0
                    continue
                }
                if (remainingCells >= cellCount && placeItem(item, grid, maxUnits, requiredColumns)) {
                    remainingCells -= cellCount
                    packedItems.add(item)
                } else if (isRotated()) {
                    index++
                    continue
                } else {
                    break
                }
                index++
            }
            for (item in packedItems) item.computeSpan(grid)
            // Dimensions are passed as (maxUnits, requiredColumns), the reverse order of
            // FixedWidthPacker's GridRow call.
            return GridRow(maxUnits, requiredColumns, packedItems)
        }
        override fun packAll(cache: MutableList<GridItem>, maxUnits: Int): List<GridRow> {
            val rows = mutableListOf<GridRow>()
            while (cache.isNotEmpty()) {
                val row = pack(cache, maxUnits)
                if (row.items.isEmpty()) break
                for (item in row.items) cache.remove(item)
                rows.add(row)
            }
            return rows
        }
    }
}
