/*
 * Shows text labels that the user toggles on and off. A click flips isSelected on the LabelData
 * object taken from list, redraws every row and then calls listener, so the listener sees the new
 * state in the caller's own objects. Any number of labels can be selected at once.
 */
package com.tech.bbs.ds.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tech.bbs.ds.core.R
import com.tech.bbs.ds.core.databinding.DsAdapterLabelBinding

class LabelAdapter(
    var list: List<LabelData>
) : RecyclerView.Adapter<LabelAdapter.LabelViewHolder>() {

    /** ---------- 数据模型 ---------- */
    data class LabelData(
        var name: String?,
        var isSelected: Boolean = false,
        var isTypeLabel: Boolean = true
    )

    /** ---------- ViewHolder ---------- */
    inner class LabelViewHolder(var binding: DsAdapterLabelBinding) :
        RecyclerView.ViewHolder(binding.root) {
        var data: LabelData? = null
        fun bind(data: LabelData) {
            binding.tvLabel.text = data.name
            // Both branches set colors because holders are recycled: a row showing an unselected
            // label must clear the colors left over from a selected one.
            if (data.isSelected) {
                binding.tvLabel.setTextColor(itemView.context.resources.getColor(R.color.ds_color_label_text_select))
                binding.cardView.setCardBackgroundColor(itemView.context.resources.getColor(R.color.ds_color_label_bg_select))
            } else {
                binding.tvLabel.setTextColor(itemView.context.resources.getColor(R.color.ds_color_label_text))
                binding.cardView.setCardBackgroundColor(itemView.context.resources.getColor(R.color.ds_color_label_bg))
            }

            // The click listener is replaced on every bind, so a recycled card always toggles the
            // label it currently shows.
            binding.cardView.setOnClickListener { handleClick(data, it) }
        }

        private fun handleClick(data: LabelData, view: View) {
            // The LabelData is changed in place, so the state survives rebinding.
            data.isSelected = !data.isSelected
            this@LabelAdapter.notifyDataSetChanged()
            listener?.invoke()
        }
    }

    /** ---------- 回调 ---------- */
    var listener: (() -> Unit)? = null

    /** ---------- 核心回调 ---------- */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LabelViewHolder {
        val binding =
            DsAdapterLabelBinding.inflate(LayoutInflater.from(parent.context))
        return LabelViewHolder(binding)
    }

    override fun getItemCount(): Int = list.size
    override fun onBindViewHolder(holder: LabelViewHolder, position: Int) =
        holder.bind(list[position])

    /** ---------- 扩展接口 ---------- */
    fun updateLabels(list: List<LabelData>) {
        // The new list is kept by reference, not copied, and every row is rebound.
        this.list = list
        notifyDataSetChanged()
    }

}
