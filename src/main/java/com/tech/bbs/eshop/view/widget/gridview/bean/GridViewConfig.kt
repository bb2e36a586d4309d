/*
 * Holds the settings the adapter reads: rows per block, gap size, one cell's width and height, the
 * choice of packer, and the flag handed to the packer's setRotated.
 */
package com.tech.bbs.eshop.view.widget.gridview.bean

data class GridViewConfig(
    val splitCount: Int = 2,
    val spaceWidth: Int = 20,
    val boxWidth: Int = 200,
    val boxHeight: Int = 200,
    val isHorizontal: Boolean = true,
    val isReordering: Boolean = false
) {
    override fun toString(): String {
        return "GirdViewConfig(splitCount=$splitCount, spaceWidth=$spaceWidth, boxWidth=$boxWidth, boxHeight=$boxHeight, isHorizontal=$isHorizontal, isReordering=$isReordering)"
    }
}
