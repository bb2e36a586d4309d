/*
 * Shows a horizontal strip of navigation tabs over a coloured bar and a backdrop rounded at the
 * bottom, with a shadow layout behind the backdrop. setData passes the group data to applyConfig,
 * which paints the container from the index config, rebuilds the tab list and adapter, and then
 * paints the bar and backdrop with the navigator span colour. Tab taps go from GoodsTabAdapter's
 * onTabSelected to the callback registered through setCallback, while selectTab sets the selection
 * from outside. On each measure pass the shadow layout is resized to match the backdrop.
 */
package com.tech.bbs.eshop.page.shop.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout
import com.tech.bbs.eshop.R
import com.tech.bbs.eshop.bean.home.GoodsAreaTab
import com.tech.bbs.eshop.bean.home.GoodsGroupData
import com.tech.bbs.eshop.manager.ShopConfigLoader
import com.tech.bbs.eshop.page.shop.adapter.GoodsTabAdapter
import com.tech.bbs.eshop.utils.ColorUtils
import java.util.LinkedList

class GoodsNavigationTabView(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : BaseGoodsGroupView(
    context, attributeSet, defStyleAttr
) {

    override fun isAvailable() = false

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    /**
     * The lazy view properties declared below resolve only on first access, after this inflation
     * has added the children.
     */
    init {
        // this连接view，相当于setContentView(R.layout.);
        View.inflate(getContext(), R.layout.eshop_layout_goods_navigation_tab, this)
    }

    private val tabRv by lazy { findViewById<RecyclerView>(R.id.tab_rv) }
    private val tabBgBar by lazy { findViewById<LinearLayout>(R.id.tab_bg_bar) }
    private val tabBgRl by lazy { findViewById<AutoRelativeLayout>(R.id.tab_bg_rl) }
    private val tabBgShadowRl by lazy { findViewById<AutoRelativeLayout>(R.id.tab_bg_shadow_rl) }
    private val container by lazy { findViewById<AutoRelativeLayout>(R.id.container) }
    /**
     * adapter stays null until setTabs runs, so selectTab does nothing before the first setData.
     */
    private var adapter: GoodsTabAdapter? = null

    private fun setBgColor(color: Int) {
        tabBgBar.setBackgroundColor(color)
        setRoundedBackground(tabBgRl, color)

        // The shadow always gets the fixed navigation_tab_shadow colour, whatever colour is passed
        // in.
        setRoundedBackground(tabBgShadowRl, ContextCompat.getColor(context, R.color.navigation_tab_shadow))
    }

    fun selectTab(index: Int) {
        adapter?.selectPosition(index)
    }

    /**
     * This defaults to a no-op, so taps are ignored until a callback is set. The adapter lambda
     * reads this field when a tap happens, so a callback set after setTabs still receives taps.
     */
    private var callback: (index: Int) -> Unit = {}

    fun setCallback(callback: (index: Int) -> Unit) {
        this.callback = callback
    }

    /**
     * Each call builds a new drawable, so the backdrop and the shadow never share one, and only
     * the bottom corners are rounded, by 50 pixels.
     */
    fun setRoundedBackground(view: View, color: Int) {
        val drawable = GradientDrawable()
        drawable.setColor(color)
        drawable.cornerRadii = floatArrayOf(
            0f, 0f,  // 左上角
            0f, 0f,  // 右上角
            50F, 50F,  // 右下角
            50F, 50F
        )

        view.background = drawable
    }

    fun applyConfig(data: GoodsGroupData) {
        try {
            // An exception while reading or converting the index background colour is printed, the
            // container keeps its previous background, and the tabs are still set.
            val bgColor = ShopConfigLoader.get3().getCommonConfig().indexConfig?.bgColor
            container.setBackgroundColor(ColorUtils.getNaviBgColor(bgColor))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val areaTab = data.areaTab
        setTabs( areaTab)
        val navigatorSpanColor = ShopConfigLoader.get3().getCommonConfig().navigatorSpanColor
        // If converting the span colour or painting throws, the bar and backdrop are painted white
        // instead.
        try {
            setBgColor(ColorUtils.getNaviTagColor(navigatorSpanColor))
        } catch (e: Exception) {
            e.printStackTrace()
            setBgColor(Color.WHITE)
        }
    }

    fun setTabs(list: List<GoodsAreaTab>) {
        // Copying into a LinkedList gives the adapter its own list, separate from the caller's.
        val list = LinkedList(list)
        // Each call replaces the adapter, so any selection held by the previous adapter is no
        // longer used.
        adapter = GoodsTabAdapter(
            list,
            onTabSelected = { position ->
                callback.invoke(position)
            }
        )
        tabRv.adapter = adapter
        tabRv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    fun syncShadowSize() {
        val params = tabBgShadowRl.layoutParams

        // These are tabBgRl's sizes from its last layout, and both are 0 before the first layout.
        params.width = tabBgRl.width
        params.height = tabBgRl.height

        tabBgShadowRl.layoutParams = params
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // This runs after the children are measured, so the shadow follows changes in the
        // backdrop's size; assigning layoutParams also requests another layout.
        syncShadowSize()
    }

    /**
     * Every data update rebuilds the tabs and repaints from the current config.
     */
    override fun setData(data: GoodsGroupData) {
        applyConfig(data)
    }

}
