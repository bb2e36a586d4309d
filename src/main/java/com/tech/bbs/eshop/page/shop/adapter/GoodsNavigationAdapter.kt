/*
 * Lays out the goods of one area tab as a horizontal RecyclerView of fixed-size cards. A goods
 * item whose id contains the gift route gets a GoodsNavigationGiftItemView, and any other item
 * gets a plain GoodsNavigationItemView. On bind, each item is tagged with the tab's id and name.
 * Gift cards are collapsed when the shop config does not turn the gift entrance on. Card sizes and
 * margins are in design units, which applyLayout scales to pixels, and the first card gets extra
 * left space while the last gets extra right space.
 */
package com.tech.bbs.eshop.page.shop.adapter

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tech.bbs.eshop.bean.config.EshopGiftConfigBean
import com.tech.bbs.eshop.bean.home.GoodsAreaTab
import com.tech.bbs.eshop.bean.home.GoodsData
import com.tech.bbs.eshop.manager.ShopConfigLoader
import com.tech.bbs.eshop.page.shop.view.GoodsNavigationGiftItemView
import com.tech.bbs.eshop.page.shop.view.GoodsNavigationItemView
import com.tech.bbs.eshop.utils.EshopLogUtil
import com.taldavex.magina.autolayout.AutoLayout
import com.taldavex.magina.autolayout.util.LegacyAutoLayout

/**
 * @Description 作用：商品tab，滑动样式
 */
class GoodsNavigationAdapter(tabData: GoodsAreaTab, action: ShopActionListener) :
    RecyclerView.Adapter<GoodsNavigationAdapter.GoodsNavigationViewHolder>() {
    private val areaTab: GoodsAreaTab
    private val listener: ShopActionListener
    /**
     * View-type codes that getItemViewType returns and onCreateViewHolder reads back; any code
     * other than GiftViewType makes a normal card.
     */
    private val NormalViewType = 0x0001//商品的
    private val GiftViewType = 0x0002//赠送的



    init {
        areaTab = tabData
        listener = action
    }

    fun getGoodsData(position: Int): GoodsData {
        // Positions are adapter positions into areaTab.data, which also gives getItemCount.
        return areaTab.data[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GoodsNavigationViewHolder {
        EshopLogUtil.d("gift","onCreateViewHolder type = ${if (viewType == GiftViewType) "gift" else "goods"}")
        val view: GoodsNavigationItemView
        view = if (viewType == GiftViewType) {
            GoodsNavigationGiftItemView(parent.context, listener)
        } else {
            GoodsNavigationItemView(parent.context, listener)
        }
        return GoodsNavigationViewHolder(view)
    }

    @SuppressLint("WrongConstant")
    fun applyLayout(
        view: View,
        width: Float,
        height: Float,
        left: Float,
        top: Float,
        right: Float,
        bottom: Float
    ) {

        // Existing layout params are reused and changed in place. Only a view with no params yet
        // gets a new RecyclerView.LayoutParams.
        var params: ViewGroup.MarginLayoutParams? = null
        if (view.layoutParams == null) {
            params = RecyclerView.LayoutParams(0, 0)
        } else {
            params = view.layoutParams as RecyclerView.LayoutParams
        }
        // Every size is multiplied by the AutoLayout scale before it is rounded to pixels. For
        // example, a 673-unit width at scale 0.5 asks roundToPx for 336.5.
        val scale = AutoLayout.getScale(null)
        // Zero width or height leaves that dimension as it was, but all four margins are always
        // written.
        if (width != 0f) {
            params.width = LegacyAutoLayout.roundToPx(width * scale)
        }
        if (height != 0f) {
            params.height = LegacyAutoLayout.roundToPx(height * scale)
        }

        params.setMargins(
            LegacyAutoLayout.roundToPx(left * scale),
            LegacyAutoLayout.roundToPx(top * scale),
            LegacyAutoLayout.roundToPx(right * scale),
            LegacyAutoLayout.roundToPx(bottom * scale)
        )
        view.layoutParams = params
    }

    fun applyEdgeMargins(holder: GoodsNavigationViewHolder) {
        //首个布局额外增加左margin，末尾的View额外增加右margin
        if (holder.getAdapterPosition() == 0) {
            // A card is 673 × 561 units. When there is only one item, position 0 matches the first
            // branch, so that card gets the left margin only.
            applyLayout(holder.navigationView, 673f, 561f, 214f, 0f, 0f, 0f)
        } else if (holder.getAdapterPosition() == itemCount - 1) {
            applyLayout(holder.navigationView, 673f, 561f, 0f, 0f, 214f, 0f)
        } else {
            applyLayout(holder.navigationView, 673f, 561f, 0f, 0f, 0f, 0f)
        }
    }

    override fun onBindViewHolder(vh: GoodsNavigationViewHolder, position: Int) {
        val data: GoodsData = getGoodsData(position)
        data.setGroupId(areaTab.areaTabID)
        data.setGroupName(areaTab.areaTabName)
        data.setBanner(false)
        // The local product place is cleared on every bind, so a value left from an earlier use of
        // the item does not carry over.
        data.setLocalProductPlace("")

        // A gift card is hidden when the entrance is off. It still gets a width of 0.1 units and
        // keeps the 214-unit edge margin when it is first or last, so the edge spacing of the row
        // stays the same.
        if(!isGiftEntranceShown() && vh.navigationView is GoodsNavigationGiftItemView){
            vh.navigationView.visibility = View.GONE
            val leftMargin = 214f.takeIf { vh.getAdapterPosition() == 0 } ?: 0f
            val rightMargin = 214f.takeIf { vh.getAdapterPosition() == itemCount - 1 } ?: 0f
            applyLayout(vh.navigationView, 0.1f, 561f, leftMargin, 0f, rightMargin, 0f)
        }else{
            vh.navigationView.visibility = View.VISIBLE
            // Visibility is set again here because view holders are reused, and a gift card that
            // was hidden before may now be shown.
            applyEdgeMargins(vh)
        }
        // Every card in the tab gets the same label, the tab style's header title.
        val labelText: String = areaTab.getStyle().getHeaderTitle()
        vh.bindGoods(data, labelText)
    }



    fun isGiftEntranceShown():Boolean {
        // Returns true only when the config, its gift config and showEntrance == true are all
        // present. A missing config or gift config gives false and writes a log line.
        if(ShopConfigLoader.getInstance().eshopConfig == null){
            EshopLogUtil.d("gift","isShowGift = false configBean is null")
            return false
        }
        if(ShopConfigLoader.getInstance().eshopConfig?.giftConfig == null){
            EshopLogUtil.d("gift","isShowGift = false configBean.getGiftConfig() is null")
            return false
        }
        EshopLogUtil.d("gift","showEntrance is  ${ShopConfigLoader.getInstance().eshopConfig?.giftConfig?.showEntrance}")
        EshopLogUtil.d("gift","isShowGift = ${ShopConfigLoader.getInstance().eshopConfig?.giftConfig?.showEntrance==true}")
        return ShopConfigLoader.getInstance().eshopConfig?.giftConfig?.showEntrance==true
    }

    fun isGiftItem(data:GoodsData):Boolean{
       // A goods item counts as a gift when its id contains the gift route string anywhere.
       return data.id.contains(EshopGiftConfigBean.route)
    }


    override fun getItemCount(): Int {
        return areaTab.data.size
    }


    override fun getItemViewType(position: Int): Int {
        // Called for each position, so the card type follows the item at that position.
        if(isGiftItem(getGoodsData(position))){
            return GiftViewType
        }
        return NormalViewType
    }

    inner class GoodsNavigationViewHolder(val navigationView: GoodsNavigationItemView) :
        RecyclerView.ViewHolder(navigationView){
        fun bindGoods(data: GoodsData, style: String) {
            navigationView.bindStyled(data, style)
        }
    }
}
