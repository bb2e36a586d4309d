/*
 * A goods group view without a banner. On construction it inflates its layout and, when the
 * navigation config has at least one style, loads that first style's bgImg into the background
 * image. setData only passes the click listener to the header and ignores the group data.
 */
package com.ralbetec.jalnoren.eshop.page.shop.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import com.ralbetec.jalnoren.eshop.R
import com.ralbetec.jalnoren.eshop.bean.config.NavigationConfigBean
import com.ralbetec.jalnoren.eshop.bean.home.GoodsGroupData
import com.ralbetec.jalnoren.eshop.page.shop.adapter.GoodsClickListener
import com.ralbetec.jalnoren.eshop.utils.ImgUtil

/**
 * Description:无Banner
 */
class GoodsNoBannerView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    BaseGoodsGroupView(context, attrs, defStyleAttr) {
    private var action: GoodsClickListener? = null
    private val headerLazy = lazy { findViewById<HeaderView>(R.id.header_view) }
    private val bgImgLazy = lazy { findViewById<ImageView>(R.id.no_banner_bg) }

    constructor(context: Context) : this(context, null as AttributeSet?)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * action is assigned only after init has run, so it is still null during inflation; it reaches
     * the header later, in setData.
     */
    constructor(context: Context, action: GoodsClickListener) : this(context) {
        this.action = action
    }

    /**
     * init runs after headerLazy and bgImgLazy are created but before the headerView and bgImg
     * delegates below exist. That is why bindBackground reads bgImgLazy.value directly.
     */
    init {
        View.inflate(context, R.layout.eshop_layout_no_banner, this)
        bindBackground()
    }

    /**
     * 绑定背景图片
     */
    fun bindBackground() {
        val configBean = NavigationConfigBean.getNavigationConfigBean()
        val styleCfgBeans = configBean.styleList
        // With a missing or empty style list, the background is left as the layout defines it.
        if (styleCfgBeans != null && styleCfgBeans.isNotEmpty()) {
            ImgUtil.initImage(context, bgImgLazy.value, styleCfgBeans[0].bgImg, true)
        }
    }

    private val headerView by headerLazy
    private val bgImg by bgImgLazy

    override fun hasBanner(): Boolean {
        return false
    }

    override fun setData(data: GoodsGroupData) {
        headerView.setAction(action)
    }
}
