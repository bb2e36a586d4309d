/*
 * RecyclerView adapter for toggleable labels. Each row shows a label name and colors its text and
 * card according to the selected flag. Tapping a card flips that flag on the shared LabelData,
 * rebinds every row with notifyDataSetChanged, and then calls clickCallback so the owner can react
 * to the new selection. updateLabels swaps the whole list and redraws the same way.
 */
package com.ralbetec.jalnoren.ds.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.ralbetec.jalnoren.ds.R

class LabelAdapter(list: List<LabelData>) :
    RecyclerView.Adapter<LabelAdapter.LabelViewHolder>() {

    /**
     * The LabelData objects are the caller's own instances, so selection toggles show up in the
     * caller's list too.
     */
    var labels: List<LabelData> = list
    var clickCallback: (() -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LabelViewHolder {
        return LabelViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.ds_adapter_label, parent, false)
        )
    }

    fun updateLabels(list: List<LabelData>) {
        this.labels = list
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: LabelViewHolder, position: Int) {
        holder.bindLabel(labels[position])
    }

    override fun getItemCount(): Int {
        return labels.size
    }

    data class LabelData(var name: String?, var isSelected: Boolean = false, var isTypeLabel:Boolean = true) {
        fun getTitle(): String? {
            return name
        }

        fun isLabelType(): Boolean{
            return isTypeLabel
        }
    }

    /**
     * Inner so the click listener can reach the adapter's notifyDataSetChanged and clickCallback.
     */
    inner class LabelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var label: LabelData? = null

        fun bindLabel(data: LabelData) {
            itemView.findViewById<TextView>(R.id.tvLabel).text = data.getTitle()
            // Both branches set text and background colors, because a recycled holder would
            // otherwise keep the colors of its previous label.
            if (data.isSelected) {
                itemView.findViewById<TextView>(R.id.tvLabel).setTextColor(itemView.context.resources.getColor(R.color.ds_color_label_text_select))
                itemView.findViewById<CardView>(R.id.cardView).setCardBackgroundColor(itemView.context.resources.getColor(R.color.ds_color_label_bg_select))
            } else {
                itemView.findViewById<TextView>(R.id.tvLabel).setTextColor(itemView.context.resources.getColor(R.color.ds_color_label_text))
                itemView.findViewById<CardView>(R.id.cardView).setCardBackgroundColor(itemView.context.resources.getColor(R.color.ds_color_label_bg))
            }

            // Each bind replaces the listener with one that captures the current data, so a
            // recycled row toggles the right label.
            itemView.findViewById<CardView>(R.id.cardView).setOnClickListener {
                data.isSelected = !data.isSelected
                notifyDataSetChanged()
                clickCallback?.invoke()
            }
        }
    }
}
