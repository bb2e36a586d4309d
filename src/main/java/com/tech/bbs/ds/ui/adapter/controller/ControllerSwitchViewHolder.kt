/*
 * Binds a ToggleController row, showing the key as the title and the value as an optional
 * description, with a switch that mirrors isChecked and writes the user's changes back to the
 * controller.
 */
package com.tech.bbs.ds.ui.adapter.controller

import android.view.View
import android.widget.CompoundButton
import com.tech.bbs.ds.base.controller.ToggleController
import com.tech.bbs.ds.core.databinding.DsAdapterControllerSwitchBinding
import com.tech.bbs.ds.ui.adapter.BaseViewHolder

class ControllerSwitchViewHolder(private val binding: DsAdapterControllerSwitchBinding) :
    BaseViewHolder(
        binding.root
    ) {
    override fun setData(data: Any?) {
        super.setData(data)
        if (data is ToggleController) {
            binding.tvName.text = data.key

            if (!data.value.isNullOrEmpty()) {
                binding.tvDes.text = data.value
                binding.tvDes.visibility = View.VISIBLE
            } else {
                binding.tvDes.visibility = View.GONE;
            }
            // The old listener is removed first, so that setting the checked state for the newly
            // bound data does not fire it and write into the previously bound controller.
            binding.swi.setOnCheckedChangeListener(null)
            binding.swi.setChecked(data.isChecked)
            binding.swi.setOnCheckedChangeListener(object: CompoundButton.OnCheckedChangeListener{
                override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                    data.isChecked = isChecked
                    binding.swi.isChecked = data.isChecked;
                }
            });
        }
    }
}
