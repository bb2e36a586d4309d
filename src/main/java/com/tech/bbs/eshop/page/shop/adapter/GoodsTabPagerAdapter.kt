/*
 * Makes one ViewPager page per area tab of a goods group. A subscribe tab gets a
 * SubNavigationListView, and any other tab gets a GoodsNavigationListView. When the shop config
 * has subscribe navigation settings, the constructor first puts a subscribe tab at index 0, so
 * getCount and every position already include it. Live page views are kept in tabViews by
 * position, so callers can reach them through getTabView until destroyItem drops them.
 */
package com.tech.bbs.eshop.page.shop.adapter

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.tech.bbs.eshop.bean.config.SubscribeNavigationBean
import com.tech.bbs.eshop.bean.home.GoodsAreaTab
import com.tech.bbs.eshop.bean.home.GoodsGroupData
import com.tech.bbs.eshop.bean.home.GoodsGroupStyle
import com.tech.bbs.eshop.manager.ShopConfigLoader
import com.tech.bbs.eshop.page.shop.view.BaseGoodsTabView
import com.tech.bbs.eshop.page.shop.view.GoodsNavigationListView
import com.tech.bbs.eshop.page.shop.view.GoodsNavigationView
import com.tech.bbs.eshop.page.shop.view.SubNavigationListView

/**
 * @Description 作用：分区tab样式适配器
 */
class GoodsTabPagerAdapter(
    data: GoodsGroupData,
    action: ShopActionListener?,
    tabCallback: GoodsNavigationView.TabSelectCallback?
) :
    PagerAdapter() {
    val groupData //商品组数据
            : GoodsGroupData
    private val listener: ShopActionListener?
    val callback: GoodsNavigationView.TabSelectCallback?
    private val tabViews: MutableMap<Int, BaseGoodsTabView> = HashMap()
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
        // The entry is removed only if it still points to the view being destroyed, so a newer
        // view stored at that position stays in the map.
        if (tabViews[position] === `object`) tabViews.remove(position)
    }

    override fun getCount(): Int {
        // Includes the subscribe tab when addSubscribeTab inserted one.
        return groupData.getAreaTab().size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val tab: GoodsAreaTab = groupData.getAreaTab()[position]
        val contentView: BaseGoodsTabView
        if (groupData.getAreaTab()[position].isSubTab) {
            contentView = SubNavigationListView(container.context, tab, listener, callback)
            // tabViews maps each live page to its view, and destroyItem removes it.
            tabViews[position] = contentView
        } else {
            contentView = GoodsNavigationListView(container.context, tab, listener, callback)
            tabViews[position] = contentView
            // 拦截点击，避免穿透
            contentView.setOnClickListener { }
        }
        container.addView(contentView)
        return contentView
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    fun getTabView(position: Int): BaseGoodsTabView? {
        // Returns null for an index with no live page: out of range, not yet instantiated, or
        // destroyed.
        return tabViews[position]
    }

    init {
        // The groupData property is set from addSubscribeTab, so any subscribe tab is already in
        // the list before the pager first asks for the count.
        groupData = addSubscribeTab(data)
        listener = action
        callback = tabCallback
    }

    /**
     * Inserts into the list that getAreaTab() returns and gives back the same data object. When
     * there is no subscribe config, the data passes through unchanged.
     */
    fun addSubscribeTab(data: GoodsGroupData): GoodsGroupData {
        val subscribeModel: SubscribeNavigationBean? = ShopConfigLoader.getInstance().subscribeNavigation
        if (subscribeModel != null) {
            val tabList: MutableList<GoodsAreaTab> = data.getAreaTab()
            val subscribeTab: GoodsAreaTab = GoodsAreaTab()
            subscribeTab.isSubTab = true
            val style: GoodsGroupStyle = GoodsGroupStyle()
            style.setHeaderShow(3)
            style.setHeaderTitle(subscribeModel.getTitle())
            val fieldData: MutableMap<String, String> = HashMap()
            // The selected colour and both icons come from the subscribe config. The selected text
            // colour is fixed to white.
            fieldData["selectedBgColor"] = subscribeModel.getSelectedBgColor()
            fieldData["selectedTxtColor"] = "#FFFFFF"
            fieldData["selectedIcon"] = subscribeModel.getSelectIcon()
            style.setFieldData(fieldData)
            style.setHeaderIco(subscribeModel.getUnselectIcon())
            subscribeTab.setStyle(style)
            // Putting the tab at index 0 moves every original tab one position to the right in the
            // pager.
            tabList.add(0, subscribeTab)
        }
        return data
    }
}
