/*
 * Binds a ResettableController row with a title, a description, a reset button and an expandable
 * list of options built from the controller's params map. TagAdapter lists the map's keys, shows
 * each key's value underneath, and draws the entry whose position equals the controller's version
 * in the custom colours. Tapping an option passes its position, key and value to handleEvent and
 * redraws the list, and the reset button calls onReset and redraws in the same way. The adapter is
 * kept on the inner list's tag and reused on later binds, and tapping the row toggles isEnabled to
 * show or hide the options.
 */
package com.tech.bbs.ds.ui.adapter.controller

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tech.bbs.ds.base.BaseAdapter
import com.tech.bbs.ds.base.controller.ResettableController
import com.tech.bbs.ds.core.R
import com.tech.bbs.ds.core.databinding.DsAdapterControllerRadioButtonBinding
import com.tech.bbs.ds.ui.adapter.BaseViewHolder

class ControllerRadioButtonViewHolder(private val binding: DsAdapterControllerRadioButtonBinding) :
    BaseViewHolder(binding.root) {
    var tagAdapter: TagAdapter? = null
    lateinit var radioDatas: Map<String, String>

    override fun setData(data: Any?) {
        super.setData(data)
        if (data is ResettableController) {
            // params is read as a String-to-String map, and the key order of this map fixes the
            // option positions that handleEvent and version refer to.
            radioDatas = data.params as Map<String, String>
            binding.tvName.text = data.key
            binding.tvDes.text = data.value

            // Reuse the adapter cached on the list's tag when the view is recycled
            if (binding.rvRadio.tag != null && binding.rvRadio.tag is BaseAdapter<*>) {
                tagAdapter = binding.rvRadio.tag as TagAdapter
            }

            if(tagAdapter == null) {
                tagAdapter = TagAdapter(radioDatas)
                tagAdapter!!.controller = data
                binding.rvRadio.layoutManager =
                    LinearLayoutManager(binding.rvRadio.context, RecyclerView.VERTICAL, false)
                binding.rvRadio.adapter = tagAdapter
                binding.rvRadio.tag = tagAdapter
            }else {
                tagAdapter!!.updateData(radioDatas,data)
            }
            binding.btnReset.setOnClickListener { v ->
                data.onReset()
                tagAdapter?.notifyDataSetChanged()
            }
            itemView.setOnClickListener { v ->
                data.isEnabled = !data.isEnabled
                setTagsVisible(data.isEnabled)
            }
            setTagsVisible(data.isEnabled)
        }
    }

    fun setTagsVisible(visible: Boolean) {
        binding.llExpand.visibility = if (visible) View.VISIBLE else View.GONE
    }

    class TagAdapter(radioDatas: Map<String, String>) :
        BaseAdapter<String>(R.layout.ds_adapter_controller_radio_button_item, radioDatas.keys.toMutableList()) {
        var radioDatas = radioDatas;
        var controller: ResettableController? = null;
        override fun bindItem(holder: BaseViewHolder, item: String) {
            holder.itemView.setOnClickListener { v ->
                controller?.handleEvent(holder.layoutPosition, item, radioDatas[item] ?: "")
                notifyDataSetChanged()
            }
            holder.itemView.findViewById<TextView>(R.id.tvItemName)!!.text = item
            holder.itemView.findViewById<TextView>(R.id.tvItemDes)!!.text = radioDatas[item]

            // With no controller every row uses the normal colours; otherwise only the row at
            // index version is highlighted, so version 2 marks the third key.
            if (controller == null || holder.layoutPosition != (controller!!.version)) {
                holder.itemView.findViewById<TextView>(R.id.tvItemName)!!
                    .setTextColor(holder.itemView.resources.getColor(R.color.ds_color_text1))
                holder.itemView.findViewById<TextView>(R.id.tvItemDes)!!
                    .setTextColor(holder.itemView.resources.getColor(R.color.ds_color_text2))

            } else {
                holder.itemView.findViewById<TextView>(R.id.tvItemName)!!
                    .setTextColor(holder.itemView.resources.getColor(R.color.ds_color_text_custom1))
                holder.itemView.findViewById<TextView>(R.id.tvItemDes)!!
                    .setTextColor(holder.itemView.resources.getColor(R.color.ds_color_text_custom2))
            }
        }

        fun updateData(radioDatas : Map<String,String>,controllerRadioButton : ResettableController){
            this.radioDatas = radioDatas;
            updateItems(radioDatas.keys.toMutableList())
            controller = controllerRadioButton;
        }
    }
}
