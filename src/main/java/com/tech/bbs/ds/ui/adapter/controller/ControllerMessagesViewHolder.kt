/*
 * Binds an ActionController row in a RecyclerView: its key is the title, its value is an optional
 * description, and its params map becomes a nested vertical list of Hint items. The nested
 * CommonAdapter is created once per inner list and kept on that list's tag, so a later bind of the
 * same view only swaps the items instead of building a new adapter. Tapping the row flips the
 * controller's isEnabled flag, which decides whether the expandable panel is shown. Because the
 * flag lives on the data object, the open or closed state is restored when the row is bound again.
 */
package com.tech.bbs.ds.ui.adapter.controller

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tech.bbs.ds.base.controller.ActionController
import com.tech.bbs.ds.base.widget.Hint
import com.tech.bbs.ds.core.databinding.DsAdapterControllerMessagesBinding
import com.tech.bbs.ds.ui.adapter.BaseViewHolder
import com.tech.bbs.ds.ui.adapter.CommonAdapter

class ControllerMessagesViewHolder(private val binding: DsAdapterControllerMessagesBinding) :
    BaseViewHolder(
        binding.root
    ) {
    var adapter: CommonAdapter? = null

    override fun setData(data: Any?) {
        super.setData(data)
        if (data is ActionController) {
            binding.tvName.text = data.key
            // A null or empty value hides the description view, and the visibility is set on every
            // bind because the view may be recycled from another row.
            if (!data.value.isNullOrEmpty()) {
                binding.tvDes.text = data.value
                binding.tvDes.visibility = View.VISIBLE
            } else {
                binding.tvDes.visibility = View.GONE
            }
            // Reuse the adapter cached on the list's tag when the view is recycled
            if (binding.rvContent.tag != null && binding.rvContent.tag is CommonAdapter) {
                adapter = binding.rvContent.tag as (CommonAdapter)
            }

            // Each params entry becomes one Hint of key and value, in the map's iteration order;
            // an empty map yields an empty nested list.
            val datas = ArrayList<Hint>()
            for (key in data.params.keys) {
                datas.add(
                    Hint(
                        key,
                        data.params[key]
                    )
                )
            }

            if(adapter == null) {
                adapter = CommonAdapter(datas)
                binding.rvContent.layoutManager =
                    LinearLayoutManager(binding.rvContent.context, RecyclerView.VERTICAL, false)
                binding.rvContent.adapter = adapter
                binding.rvContent.tag = adapter
            }else {
                adapter!!.updateItems(datas)
            }
            itemView.setOnClickListener { v ->
                data.isEnabled = !data.isEnabled
                setPanelVisible(data.isEnabled)
            }
            setPanelVisible(data.isEnabled)
        }
    }

    fun setPanelVisible(visible: Boolean) {
        binding.llExpand.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
