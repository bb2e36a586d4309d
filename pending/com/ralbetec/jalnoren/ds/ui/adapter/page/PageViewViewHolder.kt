/*
 * A row with the widget-button layout whose setItem adds nothing to the base binding.
 */
package com.ralbetec.jalnoren.ds.ui.adapter.page

import android.view.ViewGroup
import com.ralbetec.jalnoren.ds.R
import com.ralbetec.jalnoren.ds.ui.adapter.BaseViewHolder

internal class PageViewViewHolder(parent: ViewGroup) : BaseViewHolder(parent, R.layout.ds_item_widget_button) {
    override fun setItem(data: Any?) {
        super.setItem(data)
    }
}
