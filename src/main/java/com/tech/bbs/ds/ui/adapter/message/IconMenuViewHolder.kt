/*
 * Binds an icon menu cell to either a toggle component or a plain component, setting its name and
 * icon from the item. Toggle items are tinted by their enabled state and flip that state on tap.
 * Plain items are tinted white and hand taps and touches to the component. ToggleComponent is
 * tested first, so an item of both types takes only the toggle branch.
 */
package com.tech.bbs.ds.ui.adapter.message

import android.graphics.Color
import com.tech.bbs.ds.core.R
import com.tech.bbs.ds.data.Component
import com.tech.bbs.ds.data.ToggleComponent
import com.tech.bbs.ds.ui.adapter.BaseViewHolder
import com.tech.bbs.ds.ui.widget.IconMenuLayout

class IconMenuViewHolder(val iconMenuLayout: IconMenuLayout) :
    BaseViewHolder(iconMenuLayout) {

    override fun setData(any: Any?) {
        super.setData(any)
        if (any is ToggleComponent) {
            val tvName = iconMenuLayout.binding.tvName
            tvName.text = any.name
            iconMenuLayout.binding.ivIcon.setImageResource(any.id)
            // 初始化当前状态
            updateCheckState(this, any.isEnabled())
            itemView.setOnClickListener {
                // 切换开关状态
                any.setEnabled(!any.isEnabled())
                updateCheckState(this, any.isEnabled())
                any.applyEnabled(any.isEnabled())
            }
        } else if (any is Component) {
            val tvName = iconMenuLayout.binding.tvName
            tvName.text = any.name
            iconMenuLayout.binding.ivIcon.setImageResource(any.id)
            iconMenuLayout.binding.ivIcon.drawable.setTint(Color.WHITE)
            itemView.setOnClickListener{
                any.onBind()
            }
            itemView.setOnTouchListener(any.onTouchListener)
            // clickListener is invoked once at bind time with the cell view, not when the cell is
            // tapped.
            any.clickListener?.invoke(itemView)
        }
    }

    private fun updateCheckState(holder: IconMenuViewHolder, enabled: Boolean) {
        // When enabled, the check color is used for both the icon tint and the label text; when
        // disabled, the normal menu color is used for both.
        if (enabled) {
            val checkColor = holder.itemView.resources.getColor(R.color.ds_color_icon_menu_check)
            holder.iconMenuLayout.binding.ivIcon.drawable.setTint(checkColor)
            holder.iconMenuLayout.binding.tvName.setTextColor(checkColor)
        } else {
            val iconMenuColor = holder.itemView.resources.getColor(R.color.ds_color_icon_menu)
            holder.iconMenuLayout.binding.ivIcon.drawable.setTint(iconMenuColor)
            holder.iconMenuLayout.binding.tvName.setTextColor(iconMenuColor)
        }
    }

}
