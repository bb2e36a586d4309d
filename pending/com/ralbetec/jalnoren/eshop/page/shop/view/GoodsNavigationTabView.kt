/*
 * Shows a horizontal strip of navigation tabs over a rounded background with a shadow layer
 * beneath it. bindData first colours the outer container from the index config, then builds the
 * tab list, then colours the tab bar from the navigator span colour. Tab taps go through the
 * adapter to a replaceable callback, and selectTab passes a chosen position back to the adapter.
 * On every measure pass the shadow layer is resized to match the background.
 */
package com.ralbetec.jalnoren.eshop.page.shop.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralbetec.jalnoren.eshop.R
import com.ralbetec.jalnoren.eshop.bean.home.GoodsAreaTab
import com.ralbetec.jalnoren.eshop.bean.home.GoodsGroupData
import com.ralbetec.jalnoren.eshop.manager.ConfigManager2
import com.ralbetec.jalnoren.eshop.page.shop.adapter.NavigationTabAdapter
import com.ralbetec.jalnoren.eshop.utils.ColorUtils
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout
import java.util.LinkedList

class GoodsNavigationTabView : BaseGoodsGroupView {
    override fun isHighlightEnabled() = false

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        View.inflate(this.context, R.layout.eshop_layout_goods_navigation_tab, this)
    }

    private val tabRv by lazy { findViewById<RecyclerView>(R.id.rv_navi_tabs) }
    private val tabBgBar by lazy { findViewById<LinearLayout>(R.id.ll_tab_bg_bar) }
    /**
     * The `!!` makes a missing view fail on first access here rather than later at use.
     */
    private val tabBgRl by lazy { findViewById<AutoRelativeLayout>(R.id.al_tab_bg_rl)!! }
    private val tabBgShadowRl by lazy { findViewById<AutoRelativeLayout>(R.id.al_tab_bg_shadow_rl)!! }
    private val container by lazy { findViewById<AutoRelativeLayout>(R.id.al_navi_container)!! }

    private fun setBgColor(@ColorInt bgColor: Int) {
        tabBgBar.setBackgroundColor(bgColor)
        // The bar gets a flat colour, while the background and its shadow get shapes rounded only
        // at the bottom.
        setRoundedBackground(tabBgRl, bgColor)
        setRoundedBackground(
            tabBgShadowRl,
            ContextCompat.getColor(
                context,
                R.color.navigation_tab_shadow
            )
        )
    }

    private var adapter: NavigationTabAdapter? = null

    fun bindTabs(areaTabList: List<GoodsAreaTab>) {
        // The adapter gets its own copy, so later changes to the caller's list do not reach it.
        val list = LinkedList<GoodsAreaTab>(areaTabList)
        adapter = NavigationTabAdapter(list) { position ->
            callback(position)
        }
        tabRv.adapter = adapter
        tabRv.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    }

    private var callback: ((position: Int) -> Unit) = {}

    fun setCallback(callback: (position: Int) -> Unit) {
        this.callback = callback
    }

    /**
     * The sizes are copied after super.onMeasure, from the background's size as of its latest
     * layout; before the first layout that size is 0.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        updateShadowSize()
    }

    // Keeps the shadow layer the same size as the tab background
    fun updateShadowSize() {
        val layoutParams: ViewGroup.LayoutParams = tabBgShadowRl.layoutParams
        layoutParams.width = tabBgRl.width
        layoutParams.height = tabBgRl.height
        tabBgShadowRl.layoutParams = layoutParams
    }

    fun selectTab(position: Int) {
        // Does nothing until bindTabs has created an adapter.
        adapter?.selectTab(position)
    }

    override fun setData(data: GoodsGroupData) {
        // Everything is bound straight from the group data, without calling the superclass
        // setData.
        bindData(data)
    }

    fun setRoundedBackground(view: View, @ColorInt color: Int) {
        val bgShape = GradientDrawable()
        bgShape.setColor(color)
        bgShape.cornerRadii =
            floatArrayOf(0F, 0F, 0F, 0F, 50F, 50F, 50F, 50F)
        view.background = bgShape
    }

    fun bindData(data: GoodsGroupData) {
        try {
            // A failure in reading or converting the container colour is printed and ignored, so
            // the tabs are still bound.
            var bgColor =
                ConfigManager2.getInstance().getCommonConfig().getIndexConfig()?.bgColor

            container.setBackgroundColor(ColorUtils.getNaviBgColor(bgColor))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        bindTabs(data.areaTab)
        var bgColor =
            ConfigManager2.getInstance().getCommonConfig().getNavigatorSpanColor()

        try {
            setBgColor(bgColor = ColorUtils.getNaviTagColor(bgColor))
        } catch (e: Exception) {
            // If the span colour cannot be converted or applied, the bar falls back to white, and
            // setBgColor runs a second time with that colour.
            e.printStackTrace();
            setBgColor(Color.parseColor("#FFFFFFFF"))
        }
    }
}
