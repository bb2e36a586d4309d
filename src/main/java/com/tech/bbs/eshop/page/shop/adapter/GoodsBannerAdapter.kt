/*
 * Turns one goods group into ViewPager pages, one GoodsBannerItemView per goods item, and sends a
 * page click to the listener's onGoodsBuy. The page view is also the key object, so
 * isViewFromObject compares by identity and destroyItem removes that same view.
 */
package com.tech.bbs.eshop.page.shop.adapter

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.tech.bbs.eshop.bean.home.GoodsData
import com.tech.bbs.eshop.bean.home.GoodsGroupData
import com.tech.bbs.eshop.page.shop.view.GoodsBannerItemView

class GoodsBannerAdapter(data: GoodsGroupData, listener: ShopActionListener?) :
    PagerAdapter() {
    val groupData: GoodsGroupData //商品组数据
    val listener: ShopActionListener?
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    /**
     * 获取商品数量
     *
     * @return 商品数量
     */
    val goodsCount: Int
        get() = groupData.goodsData.size

    override fun getCount(): Int {
        // With two or more items the count is size × 1,000,000, so the pager can keep scrolling
        // one way while instantiateItem folds the position back with modulo. For example, 3 items
        // give 3,000,000 pages, and position 3,000,001 shows item 1. With one item there is a
        // single page.
        return if (groupData.goodsData.size > 1) groupData.goodsData.size * 1000000 else 1
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val data: GoodsData =
            groupData.goodsData[position % groupData.goodsData.size]
        // The group id, group name and banner flag are written onto the shared GoodsData object
        // each time one of its pages is built.
        data.setGroupId(groupData.areaID)
        data.setGroupName(groupData.areaName)
        data.setBanner(true)
        val itemView = GoodsBannerItemView(container.context, data)
        itemView.setOnClickListener { v: View? ->
            if (null != listener) {
                listener.onGoodsBuy(data)
            }
        }
        container.addView(itemView)
        return itemView
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    init {
        this.groupData = data
        this.listener = listener
    }
}
