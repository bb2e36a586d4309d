/*
 * Builds a new GridLayout from the held context, with no attributes, on each create call.
 */
package com.tech.bbs.eshop.view.widget.gridview.pool

import android.content.Context
import android.widget.GridLayout

class GridLayoutFactory(private val context: Context) : ObjectFactory<GridLayout> {
    override fun create(): GridLayout {
        return GridLayout(context, null)
    }
}
