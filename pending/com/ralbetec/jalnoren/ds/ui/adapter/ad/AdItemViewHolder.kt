/*
 * Shows an AdItem's message in the item layout. Data of any other type leaves the view unchanged.
 */
package com.ralbetec.jalnoren.ds.ui.adapter.ad

import android.view.ViewGroup
import android.widget.TextView
import com.ralbetec.jalnoren.ds.R
import com.ralbetec.jalnoren.ds.base.ad.AdItem
import com.ralbetec.jalnoren.ds.ui.adapter.BaseViewHolder

class AdItemViewHolder(parent: ViewGroup) : BaseViewHolder(parent, R.layout.ds_adapter_ad_item) {
    override fun setItem(data: Any?) {
        super.setItem(data)
        if (data is AdItem){
            itemView.findViewById<TextView>(R.id.tvMessage).text = data.message
        }
    }
}
