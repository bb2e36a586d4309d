/*
 * Binds an AdResult row by showing its message, and any other data type leaves the text unchanged.
 */
package com.tech.bbs.ds.ui.adapter.ad

import com.tech.bbs.ds.base.ad.AdResult
import com.tech.bbs.ds.core.databinding.DsAdapterAdItemBinding
import com.tech.bbs.ds.ui.adapter.BaseViewHolder

class AdItemViewHolder(private val binding: DsAdapterAdItemBinding) : BaseViewHolder(binding.root) {

    override fun setData(data: Any?) {
        super.setData(data)
        if(data is AdResult<*>){
            binding.tvMessage.text = data.message
        }
    }

}
