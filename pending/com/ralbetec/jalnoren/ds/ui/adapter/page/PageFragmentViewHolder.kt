/*
 * A row that inflates the widget-button layout and binds nothing beyond the base holder.
 */
package com.ralbetec.jalnoren.ds.ui.adapter.page

import android.view.ViewGroup
import com.ralbetec.jalnoren.ds.R
import com.ralbetec.jalnoren.ds.ui.adapter.BaseViewHolder

internal class PageFragmentViewHolder(parent: ViewGroup) : BaseViewHolder(parent, R.layout.ds_item_widget_button) {
}
