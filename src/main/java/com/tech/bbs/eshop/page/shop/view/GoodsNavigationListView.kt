/*
 * Shows one tab's navigation goods as a horizontal RecyclerView strip backed by
 * GoodsNavigationAdapter, over a background image. The data constructor stores both callbacks
 * before calling setData, which builds the adapter, then loads the background. scrollLeft and
 * scrollRight page by a given count from the first or last visible position and return false when
 * already at that edge. Each scroll event passes the adapter's item count to the tab listener.
 */
package com.tech.bbs.eshop.page.shop.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tech.bbs.eshop.R
import com.tech.bbs.eshop.bean.home.GoodsAreaTab
import com.tech.bbs.eshop.manager.ShopConfigLoader
import com.tech.bbs.eshop.manager.ShopImageHelper
import com.tech.bbs.eshop.page.shop.adapter.GoodsNavigationAdapter
import com.tech.bbs.eshop.page.shop.adapter.ShopActionListener

class GoodsNavigationListView : BaseGoodsTabView {

    var callback: ShopActionListener? = null
    private var listener: GoodsNavigationView.TabSelectCallback? = null

    private val goodsList: RecyclerView by lazy {
        findViewById(R.id.gift_rv)
    }

    private val backgroundView: ImageView by lazy {
        findViewById(R.id.gift_list_bg)
    }

    constructor(context: Context) : this(context,null)

    constructor(context: Context, attrs:AttributeSet?) : this(context,attrs,0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context,attrs,defStyleAttr) {
        inflate(getContext(), R.layout.eshop_layout_goods_navigation_list,this)
    }

    /**
     * This constructor calls super directly instead of delegating, so it inflates the layout
     * itself and must assign callback before setData, because setupAdapter asserts it non-null.
     */
    constructor(context: Context,data:GoodsAreaTab,callback: ShopActionListener?,listener:GoodsNavigationView.TabSelectCallback?): super(context){
        inflate(getContext(), R.layout.eshop_layout_goods_navigation_list,this)
        this.callback = callback
        this.listener = listener
        setData(data)
        updateBackground(data)
    }

    override fun isAvailable(): Boolean {
        return false
    }

    fun setupAdapter(tabData:GoodsAreaTab) {
        // Throws if callback is still null when this runs.
        val goodsAdapter = GoodsNavigationAdapter(tabData,callback!!)
        goodsList.adapter = goodsAdapter
        goodsList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        goodsList.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The value passed on is the total item count, not a position, and it is sent on
                // every scroll step.
                listener?.onTabSelected(goodsAdapter.itemCount)
            }
        })
    }

    fun scrollLeft(count:Int):Boolean{
        val firstVisibleItemPosition = (goodsList.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        goodsList.adapter?.let { adapter->
            if (isAtStart()) {
                return false
            }
            // Example: first visible 5 and count 3 give 2; first visible 2 and count 3 give -1,
            // clamped to 0. With no adapter nothing scrolls, yet true is returned.
            val scrollPosition = firstVisibleItemPosition - count
            val move = if(scrollPosition < adapter.itemCount && scrollPosition >=0) scrollPosition else 0
            goodsList.smoothScrollToPosition(move)
        }
        return true
    }

    fun scrollRight(count:Int):Boolean{
        val lastVisibleItemPosition = (goodsList.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
        goodsList.adapter?.let { adapter->
            if (isAtEnd()) {
                return false
            }
            val scrollPosition = lastVisibleItemPosition + count
            // Example: last visible 7, count 3, itemCount 9 gives 10, which is out of range, so
            // the scroll goes to 8.
            val move = if(scrollPosition < adapter.itemCount && scrollPosition >=0) scrollPosition else adapter.itemCount - 1
            goodsList.smoothScrollToPosition(move)
        }
        return true
    }

    fun isAtStart():Boolean{
        if(goodsList.adapter!=null){
            val firstVisibleItemPosition = (goodsList.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
            // NO_POSITION (-1), returned when nothing is laid out, also counts as the start.
            if(firstVisibleItemPosition<=0){
                return true
            }
        }
        return false
    }

    fun isAtEnd():Boolean{
        if(goodsList.adapter!=null){
            val lastVisibleItemPosition = (goodsList.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
            // With an empty adapter the bound is -1, so a last position of -1 reads as the end.
            if(lastVisibleItemPosition >= goodsList.adapter!!.itemCount - 1){
                return true
            }
        }
        return false
    }

    override fun setData(data: GoodsAreaTab) {
        setupAdapter(data)
    }

    fun updateBackground(data:GoodsAreaTab?){
        val defaultBgImg = ShopConfigLoader.getInstance().getCurrentNavigation().bgImg
        // A null tab, style or missing bgImg key falls through to the current navigation's default
        // background.
        val tabBgImg = data?.style?.fieldData?.get("bgImg")
        if(tabBgImg.isNullOrEmpty()){
            ShopImageHelper.loadImage(backgroundView,defaultBgImg)
        }else{
            ShopImageHelper.loadImage(backgroundView,tabBgImg)
        }
    }

}
