/*
 * Adapter for the dialog's title list, keeping at most one selected position. The selected row
 * gets the theme's click background and primary text color, other rows the normal background and
 * secondary color, and each row shows a red point when RedPointManager says it needs one. A
 * selection comes either from a tap on a row's background or from setSelectedPosition called by
 * the dialog. It marks that item's red point read, notifies the listener and rebinds the new and
 * old rows.
 */
package com.quanevan.plugin.announcement.ui.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quanevan.plugin.announcement.R
import com.quanevan.plugin.announcement.bean.AnnouncementItem
import com.quanevan.plugin.announcement.manager.AnnouncementTheme
import com.quanevan.plugin.announcement.manager.RedPointManager

class AnnouncementAdapter(announcementList: List<AnnouncementItem>) :
    RecyclerView.Adapter<AnnouncementAdapter.RectangleTextViewHolder>() {
    private val items: List<AnnouncementItem> = announcementList
    private var listener: OnItemSelectedListener? = null
    /**
     * -1 means nothing is selected; it changes only through setSelectedPosition.
     */
    private var selectedPosition = -1

    public fun setSelectedPosition(pos: Int) {
        // Out-of-range positions and the current selection are ignored, so the listener fires once
        // per real change. With rows 0..2 and 1 selected, calling with 1 or 3 does nothing, while
        // 2 marks item 2 read, notifies, and rebinds rows 2 and 1.
        if (pos in items.indices && pos != selectedPosition) {
            val lastSelectedPosition = selectedPosition
            selectedPosition = pos
            // Called before the rows are rebound, so bindItem's needsRedPoint check sees whatever
            // RedPointManager reports after the read.
            RedPointManager.markRedPointRead(items[pos].configID)
            listener?.onItemSelected(items[pos])
            notifyItemChanged(selectedPosition)
            // No old row to refresh on the first selection.
            if (lastSelectedPosition != -1) {
                notifyItemChanged(lastSelectedPosition)
            }
        }
    }

    override fun onBindViewHolder(holder: RectangleTextViewHolder, position: Int) {
        holder.bindItem(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RectangleTextViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_announcement_title, parent, false)
        return RectangleTextViewHolder(view)
    }

    public fun setOnItemSelectedListener(listener: OnItemSelectedListener) {
        this.listener = listener
    }

    override fun getItemCount(): Int = items.size

    interface OnItemSelectedListener {
        fun onItemSelected(data: AnnouncementItem)
    }

    inner class RectangleTextViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private val title: TextView = itemView.findViewById(R.id.tvItemAnnouncementTitle)
        private val background: ImageView = itemView.findViewById(R.id.ivItemAnnouncementTitleBg)
        private val redPoint: ImageView = itemView.findViewById(R.id.ivItemAnnouncementRedPoint)

        private fun handleClick(view: View) {
            // absoluteAdapterPosition is RecyclerView.NO_POSITION (-1) when the holder is not
            // bound, and the range check in setSelectedPosition then ignores the tap.
            setSelectedPosition(absoluteAdapterPosition)
        }

        fun bindItem(data: AnnouncementItem) {
            title.text = data.listTitle
            if (RedPointManager.needsRedPoint(data.configID)) {
                redPoint.visibility = View.VISIBLE
            } else {
                redPoint.visibility = View.GONE
            }
            // Compares against the holder's current position, so a rebind after a selection change
            // updates the highlight.
            if (selectedPosition == absoluteAdapterPosition) {
                background.setImageResource(AnnouncementTheme.INSTANCE.getDialogTitleItemClickBgRes())
                // Color.parseColor throws on a string it cannot parse, and the title then falls
                // back to black.
                try {
                    title.setTextColor(Color.parseColor(AnnouncementTheme.INSTANCE.getPrimaryColor()))
                } catch (exception: Exception) {
                    title.setTextColor(Color.BLACK)
                }
            } else {
                background.setImageResource(AnnouncementTheme.INSTANCE.getDialogTitleItemNormalBgRes())
                try {
                    title.setTextColor(Color.parseColor(AnnouncementTheme.INSTANCE.getSecondaryColor()))
                } catch (exception: Exception) {
                    title.setTextColor(Color.BLACK)
                }
            }
            // Only the background image takes taps, and its listener is set again on every bind.
            background.setOnClickListener { handleClick(it) }
        }
    }
}
