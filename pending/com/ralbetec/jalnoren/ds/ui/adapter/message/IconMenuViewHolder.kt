/*
 * Binds a menu entry with a name and an icon in one of two modes: a checkable entry that flips its
 * state on each tap and recolors itself, or a plain entry tinted white that forwards taps to its
 * own onClick. The toggle state lives on the data object, so rebinding a recycled row restores the
 * right colors. CheckableIconItem is tested first, so an object that is both types always takes
 * the checkable path.
 */
package com.ralbetec.jalnoren.ds.ui.adapter.message

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.ralbetec.jalnoren.ds.R
import com.ralbetec.jalnoren.ds.data.CheckableIconItem
import com.ralbetec.jalnoren.ds.data.IconItem
import com.ralbetec.jalnoren.ds.ui.adapter.BaseViewHolder

 class IconMenuViewHolder(parent: ViewGroup) : BaseViewHolder(parent, R.layout.ds_adapter_icon_menu)  {
    override fun setItem(data: Any?) {
        super.setItem(data)
        if (data is CheckableIconItem) {
            itemView.findViewById<TextView>(R.id.tvName).text = data.name
            itemView.findViewById<AppCompatImageView>(R.id.ivIcon).setImageResource(data.iconRes)
            // The colors are applied from the stored flag on every bind, because a recycled row
            // may still carry the previous item's tint.
            updateCheckState(data.isChecked)
            itemView.setOnClickListener { view -> onMenuItemClick(data, view) }
        } else if (data is IconItem) {
            itemView.findViewById<TextView>(R.id.tvName).text = data.name
            itemView.findViewById<AppCompatImageView>(R.id.ivIcon).setImageResource(data.iconRes)
            // Plain icons are always tinted white; they have no checked colors.
            itemView.findViewById<AppCompatImageView>(R.id.ivIcon).drawable.setTint(Color.WHITE)
            itemView.setOnClickListener { view -> onIconItemClick(data, view) }
        }
    }

    /**
     * Checked and unchecked states each use one color resource for both the icon tint and the
     * label text, so the two always match.
     */
    private fun updateCheckState(checked: Boolean) {
        if (checked) {
            val color = itemView.resources.getColor(R.color.ds_color_icon_menu_check)
            itemView.findViewById<AppCompatImageView>(R.id.ivIcon).drawable.setTint(color)
            itemView.findViewById<TextView>(R.id.tvName).setTextColor(color)
        } else {
            val color = itemView.resources.getColor(R.color.ds_color_icon_menu)
            itemView.findViewById<AppCompatImageView>(R.id.ivIcon).drawable.setTint(color)
            itemView.findViewById<TextView>(R.id.tvName).setTextColor(color)
        }
    }

    private fun onMenuItemClick(o: Any, view: View) {
        if (o is CheckableIconItem) {
            // The flag is flipped first, the view is recolored from it, and only then is the
            // item's callback told the new state; the callback therefore sees the same value the
            // row shows.
            o.isChecked = !o.isChecked
            updateCheckState(o.isChecked)
            o.onCheckedChanged(o.isChecked)
        }
    }

    private fun onIconItemClick(o: Any, view: View) {
        if (o is IconItem) {
            o.onClick()
        }
    }
}
