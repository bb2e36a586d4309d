/*
 * Binds a ControllerSwitch to a title, an optional description and a switch whose checked state
 * mirrors data.isOn. Toggling the switch writes the new state back to the item, so the state
 * survives recycling.
 */
package com.ralbetec.jalnoren.ds.ui.adapter.controller

import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import com.ralbetec.jalnoren.ds.R
import com.ralbetec.jalnoren.ds.base.controller.ControllerSwitch
import com.ralbetec.jalnoren.ds.ui.adapter.BaseViewHolder
import kotlinx.android.synthetic.main.ds_adapter_controller_switch.view.*

/**
 * 按钮开关控制框样式
 *
 */
class ControllerSwitchViewHolder(parent: ViewGroup) : BaseViewHolder(parent, R.layout.ds_adapter_controller_switch) {
    override fun setItem(data: Any?) {
        super.setItem(data)
        if (data is ControllerSwitch) {
            itemView.tvName.text = data.title
            if (data.desc.isNullOrEmpty()) {
                itemView.tvDes.visibility = View.GONE
            } else {
                itemView.tvDes.text = data.desc
                itemView.tvDes.visibility = View.VISIBLE
            }
            // 先解绑旧监听，避免复用时回写到上一条数据
            itemView.swi.setOnCheckedChangeListener(null)
            // The state is set while no listener is attached, so binding never triggers
            // onCheckedChange or writes back to any item.
            itemView.swi.isChecked = data.isOn
            itemView.swi.setOnCheckedChangeListener { buttonView, isChecked ->
                this@ControllerSwitchViewHolder.onCheckedChange(data, this, buttonView, isChecked)
            }
        }
    }

    private fun onCheckedChange(
        o: ControllerSwitch,
        holder: ControllerSwitchViewHolder,
        buttonView: CompoundButton?,
        isChecked: Boolean
    ) {
        // The item takes the user's choice. Setting the switch to the value it already holds does
        // not notify the listener again, because CompoundButton only notifies when its state
        // changes.
        o.isOn = isChecked
        itemView.swi.isChecked = o.isOn
    }
}
