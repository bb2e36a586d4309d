/*
 * Shows goods-area tabs in a RecyclerView, keeps one tab highlighted, and reports clicks both to
 * the caller and to the analytics manager. While nothing is selected, the first tab to be bound
 * becomes the selected one. Later binds restore the highlight from selectedPosition. A click goes
 * through selectPosition, which clears every created view and highlights the view whose layout
 * params carry the clicked adapter position. It then passes the stored position to onTabSelected
 * and records the click.
 */
package com.tech.bbs.eshop.page.shop.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tech.bbs.eshop.ShopManager
import com.tech.bbs.eshop.analyse.SharjahEventManager
import com.tech.bbs.eshop.bean.home.GoodsAreaTab
import com.tech.bbs.eshop.manager.ShopConfigLoader
import com.tech.bbs.eshop.page.shop.view.GoodsNavigationTabItemView

class GoodsTabAdapter(
    val tabs: List<GoodsAreaTab>,
    val onTabSelected: (Int) -> Unit
) : RecyclerView.Adapter<GoodsTabAdapter.TabViewHolder>() {
    /**
     * Holds every view this adapter creates, in creation order. Views are recycled, so
     * selectPosition finds the one bound to a position through its layout params.
     */
    private val tabViews = mutableListOf<GoodsNavigationTabItemView>()
    /**
     * -1 means no tab is selected yet, and the first onBindViewHolder call replaces it with that
     * holder's position.
     */
    private var selectedPosition: Int = -1

    inner class TabViewHolder(val tabView: GoodsNavigationTabItemView) : RecyclerView.ViewHolder(tabView) {
        fun bindData(data: GoodsAreaTab) {
            tabView.setData(data)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabViewHolder {
        val context = parent.context
        val tabView = GoodsNavigationTabItemView(context)
        tabViews.add(tabView)
        return TabViewHolder(tabView)
    }

    override fun onBindViewHolder(holder: TabViewHolder, position: Int) {
        holder.bindData(tabs[position])
        // 尚无选中项时，第一个绑定的标签默认选中
        if (selectedPosition == -1) {
            holder.tabView.showClickedState()
            selectedPosition = holder.adapterPosition
        } else if (position == selectedPosition) {
            holder.tabView.showClickedState()
        } else {
            holder.tabView.showUnclickedState()
        }
        // The position comes from holder.adapterPosition at click time, but the analytics record
        // uses the position captured when the holder was bound.
        holder.tabView.setOnClickListener {
            selectPosition(holder.adapterPosition)
            // This forwards selectedPosition, which equals the clicked position only when that
            // position is in range. Otherwise the previous selection is passed on.
            onTabSelected(selectedPosition)
            recordTabClick(tabs[position])
        }
    }

    override fun getItemCount(): Int {
        return tabs.size
    }

    fun resetViewStates() {
        tabViews.forEach { it.showUnclickedState() }
    }

    fun selectPosition(position: Int) {
        if (position >= 0 && position < tabs.size) {
            // Reselecting the current tab changes nothing, so the views keep their state.
            if (selectedPosition != position) {
                resetViewStates()
                // Only a view that is currently laid out at that position matches. If none does,
                // every tab stays plain until onBindViewHolder highlights the selected one when it
                // is bound.
                tabViews.firstOrNull { (it.layoutParams as? RecyclerView.LayoutParams)?.viewAdapterPosition == position }?.showClickedState()
                selectedPosition = position
            }
        }
    }

    /**
     * Sets style from the tab header title. selectType is 会员 for non-international apps, or 订阅 for
     * international ones with a subscription, and is left out otherwise. After adding a fixed
     * selectStyle, it sends a click event and a click-feedback event, each with its own copy of
     * the map.
     */
    fun recordTabClick(data: GoodsAreaTab) {
        val navEnterBean = ShopConfigLoader.getInstance().eshopConfig
        val sourceFrom: String? = navEnterBean?.sharjahConfig?.sourceDes
        val options: MutableMap<String, String> = HashMap()
        options["style"] = data.style.headerTitle
        if (ShopManager.INSTANCE.isInternationalApp) {
            if (ShopManager.INSTANCE.getCallback().haveSubscribe()) {
                options["selectType"] = "订阅"
            }
        } else {
            options["selectType"] = "会员"
        }
        options["selectStyle"] = "导航栏分栏"
        SharjahEventManager.get().recordNavigationClick(sourceFrom, HashMap(options))
        SharjahEventManager.get().recordNavigationClickFeedback(sourceFrom, HashMap(options))
    }
}
