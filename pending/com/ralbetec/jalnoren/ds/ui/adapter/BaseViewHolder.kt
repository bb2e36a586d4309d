/*
 * RecyclerView holder that inflates the given layout into its parent without attaching it. It
 * keeps one untyped data item and can tag its item view with the owning RecyclerView. setItem is
 * the overridable setter, while setData is final.
 */
package com.ralbetec.jalnoren.ds.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ralbetec.jalnoren.ds.R

open class BaseViewHolder(parent: ViewGroup, resourceId: Int) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(resourceId, parent, false)
) {
    private var data: Any? = null
    open fun setItem(data: Any?) {
        this.data = data
    }
    fun setData(data: Any?) {
        this.data = data
    }
    fun getData(): Any? {
        return data
    }
    fun setRecyclerView(recyclerView: RecyclerView) {
        itemView.setTag(R.id.ds_adapter_recyclerView, recyclerView)
    }
}
