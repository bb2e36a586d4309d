/*
 * Binds a ControllerRadioButton as a card with a title, a description, a reset button and an
 * expandable vertical list of options. Each row shows one key of data.options, with its value as
 * the subtitle. The nested TagAdapter is kept in the list's tag and reused through updateData,
 * which also points it at the current controller. Tapping a row reports its position, key and
 * value to the controller's onItemSelected and then redraws every row, so only the row at
 * controller.selectedPosition gets the highlight colours. Reset calls the controller's reset and
 * redraws, and tapping the card toggles isUnfold.
 */
package com.ralbetec.jalnoren.ds.ui.adapter.controller

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralbetec.jalnoren.ds.R
import com.ralbetec.jalnoren.ds.base.BaseAdapter
import com.ralbetec.jalnoren.ds.base.BaseViewHolder as BaseHolder
import com.ralbetec.jalnoren.ds.base.controller.ControllerRadioButton
import com.ralbetec.jalnoren.ds.ui.adapter.BaseViewHolder
import kotlinx.android.synthetic.main.ds_adapter_controller_radio_button.view.*
import kotlinx.android.synthetic.main.ds_adapter_controller_radio_button_item.view.*

/**
 * 单选控制框样式
 *
 */
class ControllerRadioButtonViewHolder(parent: ViewGroup) :
    BaseViewHolder(parent, R.layout.ds_adapter_controller_radio_button) {
    var tagAdapter: TagAdapter? = null
    // Assigned at the start of each bind of a ControllerRadioButton; reading it before the first
    // such bind throws.
    lateinit var radioDatas: Map<String, String>
    override fun setItem(data: Any?) {
        super.setItem(data)
        if (data is ControllerRadioButton) {
            radioDatas = data.options
            val text1: TextView = itemView.tvName
            text1.text = data.title
            itemView.tvDes.text = data.desc
            // 复用已绑定在列表上的适配器
            if (itemView.rvRadio.tag != null && itemView.rvRadio.tag is BaseAdapter<*>) {
                tagAdapter = itemView.rvRadio.tag as TagAdapter
            }
            if (tagAdapter == null) {
                // First bind: the adapter is built from the option keys and tied to this
                // controller, then the layout manager, adapter and tag are attached once.
                tagAdapter = TagAdapter(radioDatas)
                tagAdapter!!.controller = data
                itemView.rvRadio.layoutManager =
                    LinearLayoutManager(itemView.rvRadio.context, LinearLayoutManager.VERTICAL, false)
                itemView.rvRadio.adapter = tagAdapter
                itemView.rvRadio.tag = tagAdapter
            } else {
                // Reuse path: the keys, values and controller are replaced, so clicks and
                // highlighting follow the newly bound item.
                tagAdapter!!.updateData(radioDatas, data)
            }
            // Both listeners are replaced on each bind and capture the current item, so a recycled
            // holder acts on what it now shows.
            itemView.btnReset.setOnClickListener { v ->
                this@ControllerRadioButtonViewHolder.onResetClick(
                    data,
                    this,
                    v
                )
            }
            itemView.setOnClickListener { v ->
                this@ControllerRadioButtonViewHolder.onItemClick(
                    data,
                    this,
                    v
                )
            }
            updateExpand(data.isUnfold)
        }
    }

    fun updateExpand(isUnfold: Boolean) {
        itemView.llExpand.visibility = if (isUnfold) View.VISIBLE else View.GONE
    }

    private fun onResetClick(o: ControllerRadioButton, holder: ControllerRadioButtonViewHolder, view: View) {
        o.reset()
        // Redraws every row so the highlight is recomputed from the controller's selection after
        // reset.
        holder.tagAdapter?.notifyDataSetChanged()
    }

    private fun onItemClick(o: ControllerRadioButton, holder: ControllerRadioButtonViewHolder, view: View) {
        o.isUnfold = !o.isUnfold
        holder.updateExpand(o.isUnfold)
    }

    // Keys are listed in the map's iteration order, and that order defines the positions passed to
    // onItemSelected and compared with selectedPosition.
    class TagAdapter(radioDatas: Map<String, String>) :
        BaseAdapter<String>(
            R.layout.ds_adapter_controller_radio_button_item,
            radioDatas.keys.toMutableList()
        ) {
        var radioDatas: Map<String, String>
        var controller: ControllerRadioButton? = null
        override fun convert(holder: BaseHolder, item: String) {
            holder.itemView.setOnClickListener { v: View? ->
                controller?.let { c ->
                    val pos = holder.layoutPosition
                    c.onItemSelected(
                        pos, item,
                        radioDatas[item] ?: ""
                    )
                }
                // A full refresh is needed because the previously highlighted row must also lose
                // its colours; it runs even when no controller is set.
                notifyDataSetChanged()
            }
            holder.itemView.tvItemName.text = item
            holder.itemView.tvItemDes.text = radioDatas[item]
            val layoutPosition = holder.layoutPosition
            // With a selectedPosition of 1, only the second row gets the card_16dp_super
            // background and the custom text colours; all other rows get the default colours. With
            // no controller, every row uses the default colours.
            if (controller != null && layoutPosition == controller!!.selectedPosition) {
                holder.itemView.cardView.setCardBackgroundColor(
                    holder.itemView.resources.getColor(R.color.ds_color_card_16dp_super)
                )
                holder.itemView.tvItemName.setTextColor(
                    holder.itemView.resources.getColor(R.color.ds_color_text_custom1)
                )
                holder.itemView.tvItemDes.setTextColor(
                    holder.itemView.resources.getColor(R.color.ds_color_text_custom2)
                )
            } else {
                holder.itemView.cardView.setCardBackgroundColor(
                    holder.itemView.resources.getColor(R.color.ds_color_card_2dp_super)
                )
                holder.itemView.tvItemName.setTextColor(
                    holder.itemView.resources.getColor(R.color.ds_color_text1)
                )
                holder.itemView.tvItemDes.setTextColor(
                    holder.itemView.resources.getColor(R.color.ds_color_text2)
                )
            }
        }

        fun updateData(radioDatas: Map<String, String>, controllerRadioButton: ControllerRadioButton) {
            // The map is replaced before the keys, so rows bound from the new keys look up their
            // values in the matching map.
            this.radioDatas = radioDatas
            setData(radioDatas.keys.toMutableList())
            controller = controllerRadioButton
        }

        /**
         * radioDatas has no initializer, so this block gives it the constructor's map, while the
         * same map's keys seed the base adapter's list.
         */
        init {
            this.radioDatas = radioDatas
        }
    }
}
