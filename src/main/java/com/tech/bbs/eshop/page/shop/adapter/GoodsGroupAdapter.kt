/*
 * Shows a list of goods groups in a RecyclerView, picking the row view from each group's
 * viewTypeCode and adding a footer row after the last group. The constructor copies the groups
 * into displayList and works out hasBanner from how many tabs the navigation groups have. When
 * there is no banner, it drops the first type-1 group, and it may then insert an empty header
 * group at index 0. getItemViewType, onCreateViewHolder and onBindViewHolder all index into
 * displayList, so its size and order decide what each row shows.
 */
package com.tech.bbs.eshop.page.shop.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tech.bbs.eshop.bean.home.GoodsGroupData
import com.tech.bbs.eshop.page.shop.view.BaseGoodsGroupView
import com.tech.bbs.eshop.page.shop.view.CommonGoodsView
import com.tech.bbs.eshop.page.shop.view.FootView
import com.tech.bbs.eshop.page.shop.view.GoodsBannerView
import com.tech.bbs.eshop.page.shop.view.GoodsNavigationView
import com.tech.bbs.eshop.page.shop.view.GoodsNoBannerView
import com.tech.bbs.eshop.utils.EshopLogUtil

@Deprecated("弃用，kt代码不好排查问题")
class GoodsGroupAdapter(list: List<GoodsGroupData>, action: ShopActionListener) :
    RecyclerView.Adapter<GoodsGroupAdapter.GoodsGroupViewHolder>() {
    val groupList: List<GoodsGroupData>
    val action: ShopActionListener
    val recycledViewPool: RecyclerView.RecycledViewPool
    /**
     * Set by the constructor from isNavigationCompact. onCreateViewHolder uses it to choose
     * between the navigation row and the banner row for types 0 and 1.
     */
    var hasBanner = true
    var hasHeader = false
    /**
     * Copy of groupList that the constructor edits. All positions are counted in this list, and
     * there is one extra footer row after it.
     */
    private val displayList: ArrayList<GoodsGroupData>

    inner class GoodsGroupViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindData(data: GoodsGroupData) {
            if (itemView is BaseGoodsGroupView) {
                (itemView as BaseGoodsGroupView).setData(data)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GoodsGroupViewHolder {
        EshopLogUtil.test("onCreateViewHolder" + viewType)
        val view: View
        view = when (viewType) {
            // A type-0 row becomes a real GoodsNavigationView only when there is no banner. With a
            // banner it becomes an empty View, and the reverse holds for type 1.
            0 -> if (hasBanner) View(parent.context) else GoodsNavigationView(parent.context, action)
            1 -> if (hasBanner) GoodsBannerView(parent.context, action) else View(parent.context)
            2 -> {
                val goodsView = CommonGoodsView(parent.context, action)
                // Every CommonGoodsView gets the same pool, so child views can be reused across
                // goods rows.
                goodsView.setRecycledViewPool(recycledViewPool)
                goodsView
            }
            3 -> FootView(parent.context, action)
            4 -> GoodsNoBannerView(parent.context, action)
            else -> View(parent.context)
        }
        return GoodsGroupViewHolder(view)
    }

    override fun onBindViewHolder(holder: GoodsGroupViewHolder, position: Int) {
        // The footer row is at position displayList.size and has no group data, so binding is
        // skipped for it.
        if (position < displayList.size) {
            holder.bindData(displayList[position])
        }
    }

    val isNavigationCompact: Boolean
        get() {
            // Returns false as soon as any type-0 group has 3 or more tabs, and true otherwise.
            // For example, navigation groups with 2 and 4 tabs give false.
            var i = 0
            while (i < displayList.size) {
                if (displayList[i].viewTypeCode == 0) {
                    if (displayList[i].areaTab.size >= 3) {
                        return false
                    }
                }
                i++
            }
            return true
        }

    fun removeBannerGroup() {
        for (groupData in displayList) {
            if (groupData.viewTypeCode == 1) {
                displayList.remove(groupData)
                // Only the first type-1 group is removed. Leaving the loop straight after remove
                // also avoids the ConcurrentModificationException that going on with the iteration
                // would throw.
                break
            }
        }
    }

    override fun getItemCount(): Int {
        // The extra row is the footer, which getItemViewType reports as type 3.
        return displayList.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        // The header check runs before the footer check, so position 0 is type 4 whenever a header
        // placeholder was added.
        if (position == 0 && hasHeader) {
            return 4
        }
        if (position == displayList.size) {
            return 3
        }else{
            return displayList[position].viewTypeCode;
        }
    }

    fun addHeaderPlaceholder() {
        // && binds tighter than ||, so a placeholder is added when the list is empty, or when the
        // first shown group is not type 0 and the first original group is not type 1. For example,
        // if the first group is type 2, an empty group is inserted and hasHeader becomes true.
        if (displayList.isEmpty() || displayList[0].viewTypeCode != 0 && groupList[0].viewTypeCode != 1
        ) {
            displayList.add(0, GoodsGroupData())
            hasHeader = true
        }
    }

    init {
        recycledViewPool = RecyclerView.RecycledViewPool()
        groupList = list
        this.action = action
        displayList = ArrayList<GoodsGroupData>(groupList)
        hasBanner = isNavigationCompact
        if (!hasBanner) {
            // Must run before addHeaderPlaceholder, which looks at whichever group is at index 0
            // after the removal.
            removeBannerGroup()
        }
        addHeaderPlaceholder()
    }
}
