package com.tech.bbs.eshop.view.widget.gridview.bean

class GridItem(val index: Int, val item: GridSize) {
    var position: LayoutData? = null

    val height: Int
        get() = item.height
    val width: Int
        get() = item.width


    // Locates this item's block of cells in the grid and records its origin, its span
    // and whether another cell follows it to the right and below.
    fun computeSpan(grid: Array<IntArray>) {
        // Example grid [[0,0,1],[0,0,2]] with index 0: the first hit is (0,0) and the last hit in
        // the scan is (1,1), so the span is 2x2. The flags are (true, false) because column 2 lies
        // to the right and nothing lies below.
        for (y in grid.indices) {
            for (x in grid[y].indices) {
                val value = grid[y][x]
                if (value != index) continue
                var spanX = 1
                var spanY = 1
                for (yy in y until grid.size) {
                    for (xx in x until grid[yy].size) {
                        // The span runs to the last matching cell, so each item's cells must form
                        // one rectangle. If index is absent, position stays null.
                        if (grid[yy][xx] == value) {
                            spanX = xx - x + 1
                            spanY = yy - y + 1
                        }
                    }
                }
                position = LayoutData(x, y)
                position!!.setSpan(spanX, spanY)
                position!!.setFlags(x + spanX != grid[y].size, y + spanY != grid.size)
                return
            }
        }
    }
}
