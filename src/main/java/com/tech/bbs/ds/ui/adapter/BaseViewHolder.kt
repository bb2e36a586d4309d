/*
 * Base row holder that keeps the bound item in a plain field and exposes attach and detach hooks
 * that CommonAdapter forwards to it.
 */
package com.tech.bbs.ds.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tech.bbs.ds.core.R

open class BaseViewHolder(view:View) : RecyclerView.ViewHolder(view) {
    private var data:Any? = null
    open fun setData(data:Any?){
        this.data = data
    }
    fun getData() = this.data
    /**
     * Stores data without going through an overridden setData.
     */
    fun setItemData(data:Any?){
        this.data = data
    }
    fun setRecyclerView(recyclerView: RecyclerView){
        itemView.setTag(R.id.ds_adapter_recyclerView, recyclerView)
    }
    open fun onViewAttached() {}
    open fun onViewDetached() {}
}
