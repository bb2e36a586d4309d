/*
 * Binds an AdSlot to an expandable card showing its name, an optional description, one button per
 * clickListeners entry and a nested vertical list of its items. Tapping the card flips the slot's
 * isEnabled flag and shows or hides the expand area, so the open state lives on the data object
 * and survives rebinding. The nested CommonAdapter is kept both in a field and in the inner
 * RecyclerView's tag, and it is reused across binds.
 */
package com.tech.bbs.ds.ui.adapter.ad

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.tech.bbs.ds.base.ad.AdSlot
import com.tech.bbs.ds.core.databinding.DsAdapterAdListBinding
import com.tech.bbs.ds.ui.adapter.BaseViewHolder
import com.tech.bbs.ds.ui.adapter.CommonAdapter

class AdGroupViewHolder(private val binding: DsAdapterAdListBinding) : BaseViewHolder(binding.root) {

    private var listAdapter: CommonAdapter? = null

    override fun setData(data: Any?) {
        super.setData(data)
        if (data is AdSlot) {
            binding.tvName.text = data.name
            if (data.describe.isNullOrEmpty()) {
                binding.tvDes.visibility = View.GONE
            } else {
                binding.tvDes.text = data.describe
                binding.tvDes.visibility = View.VISIBLE
            }
            // Buttons are rebuilt on every bind, and clearing them first keeps a recycled holder
            // from stacking the buttons of earlier slots.
            binding.layBtns.removeAllViews()

            data.clickListeners?.forEach {
                val btn = Button(itemView.context).apply {
                    text = it.key
                    setOnClickListener(it.value)
                }
                binding.layBtns.addView(
                    btn,
                    LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                )
            }

            // The adapter is recovered from the tag when one is there, so later binds call
            // updateItems instead of creating a new adapter.
            if (binding.rvContent.tag != null && binding.rvContent.tag is CommonAdapter) {
                listAdapter = binding.rvContent.tag as CommonAdapter
            }

            // Null items become an empty list, so the nested list is cleared rather than left
            // showing the previous slot's rows.
            val items = data.items ?: ArrayList()
            if (listAdapter == null) {
                listAdapter = CommonAdapter(items)
                binding.rvContent.apply {
                    layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                    adapter = listAdapter
                    tag = listAdapter
                }
            } else {
                listAdapter!!.updateItems(items)
            }

            itemView.setOnClickListener {
                data.isEnabled = !data.isEnabled
                setArrowVisible(data.isEnabled)
            }

            // The stored state is applied on every bind because a recycled holder may now show a
            // different slot.
            setArrowVisible(data.isEnabled)
        }
    }

    fun setArrowVisible(visible: Boolean) {
        if (visible) {
            binding.llExpand.visibility = View.VISIBLE
        } else {
            binding.llExpand.visibility = View.GONE
        }

    }
}
