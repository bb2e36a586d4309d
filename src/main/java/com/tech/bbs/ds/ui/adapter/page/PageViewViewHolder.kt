/*
 * A row holder whose setData only hands the data to BaseViewHolder.
 */
package com.tech.bbs.ds.ui.adapter.page

import android.view.ViewGroup
import com.tech.bbs.ds.ui.adapter.BaseViewHolder

class PageViewViewHolder(parent: ViewGroup) : BaseViewHolder(parent) {

    override fun setData(data: Any?) {
        super.setData(data)
    }
}
