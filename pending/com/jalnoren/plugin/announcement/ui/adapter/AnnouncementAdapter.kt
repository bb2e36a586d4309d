/*
 * Binds a list of announcements to selectable title rows in a RecyclerView and keeps track of one
 * selected position. A click on a row's background goes through selectItem. That method records
 * the item as shown in AnnouncementStateManager, tells the listener, and rebinds the new and old
 * rows. bind then reads that state to choose the red point, background and text colour.
 * selectedPosition starts at -1, so no row is selected until selectItem is called.
 */
package com.jalnoren.plugin.announcement.ui.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalnoren.plugin.announcement.R
import com.jalnoren.plugin.announcement.bean.AnnouncementItem
import com.jalnoren.plugin.announcement.manager.AnnouncementStateManager
import com.jalnoren.plugin.announcement.manager.AnnouncementStyle

class AnnouncementAdapter(
    private val items: List<AnnouncementItem>,
) : RecyclerView.Adapter<AnnouncementAdapter.RectangleTextViewHolder>() {
    private var listener: OnItemClickListener? = null
    /**
     * -1 means no row is selected; in that case selectItem skips notifying an old row.
     */
    private var selectedPosition: Int = -1

    interface OnItemClickListener {
        fun onItemClick(item: AnnouncementItem)
    }

    fun setListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    inner class RectangleTextViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val titleView: TextView = itemView.findViewById(R.id.tvItemAnnouncementTitle)
        private val backgroundView: ImageView = itemView.findViewById(R.id.ivItemAnnouncementTitleBg)
        private val redPointView: ImageView = itemView.findViewById(R.id.ivItemAnnouncementRedPoint)

        fun bind(item: AnnouncementItem) {
            titleView.text = item.listTitle
            // The red point shows when the state manager reports this configID as not yet shown.
            if (!AnnouncementStateManager.isShown(item.configID)) {
                redPointView.visibility = View.VISIBLE
            } else {
                redPointView.visibility = View.GONE
            }
            // The position is read at bind time. After selectItem rebinds both rows, each row
            // compares itself against the new selectedPosition.
            if (selectedPosition == absoluteAdapterPosition) {
                backgroundView.setImageResource(
                    AnnouncementStyle.selectedIconRes()
                )
                // If the style's colour string fails to parse, for example because it is empty or
                // malformed, the text falls back to black and the bind still completes.
                try {
                    val selectedColorInt =
                        Color.parseColor(AnnouncementStyle.selectedColor())
                    titleView.setTextColor(
                        selectedColorInt
                    )
                } catch (e: Exception) {
                    titleView.setTextColor(Color.BLACK)
                }
            } else {
                backgroundView.setImageResource(
                    AnnouncementStyle.unselectedIconRes()
                )
                try {
                    val unselectedColorInt =
                        Color.parseColor(AnnouncementStyle.unselectedColor())
                    titleView.setTextColor(
                        unselectedColorInt
                    )
                } catch (e: Exception) {
                    titleView.setTextColor(Color.BLACK)
                }
            }
            // The listener is set again on every bind. The holder's position is looked up only
            // when the click happens, so a recycled row reports its current position.
            backgroundView.setOnClickListener {
                onItemViewClick(this)
            }
        }

        private fun onItemViewClick(holder: RectangleTextViewHolder) {
            // A holder that is no longer bound reports RecyclerView.NO_POSITION (-1), which fails
            // the range check in selectItem and is ignored.
            selectItem(holder.absoluteAdapterPosition)
        }

    }

    fun selectItem(position: Int) {
        // Out-of-range positions and clicks on the row that is already selected do nothing, so the
        // listener fires once per change of selection.
        if (position in items.indices) {
            if (position != selectedPosition) {
                val lastSelectedPosition = selectedPosition
                selectedPosition = position
                // Marked shown before the rows are notified, so the rebind of this row already
                // hides its red point.
                AnnouncementStateManager.markShown(items[position].configID)
                listener?.onItemClick(items[position])
                // Example: with row 0 selected, selectItem(2) rebinds row 2 as selected and then
                // row 0 as unselected.
                notifyItemChanged(selectedPosition)
                if (lastSelectedPosition != -1) {
                    notifyItemChanged(lastSelectedPosition)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RectangleTextViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_announcement_title, parent, false)
        return RectangleTextViewHolder(view)
    }

    override fun onBindViewHolder(holder: RectangleTextViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size
}
