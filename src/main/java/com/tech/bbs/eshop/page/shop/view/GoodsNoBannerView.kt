/*
 * A goods-group view with no banner, showing only a header and a background image. The background
 * comes from the first style in NavigationConfigBean when the view is constructed, not from the
 * group data. setData only passes the stored listener to the header, and isAvailable always
 * returns false.
 */
package com.tech.bbs.eshop.page.shop.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import com.tech.bbs.eshop.R
import com.tech.bbs.eshop.bean.config.NavigationConfigBean
import com.tech.bbs.eshop.bean.home.GoodsGroupData
import com.tech.bbs.eshop.page.shop.adapter.ShopActionListener
import com.tech.bbs.eshop.utils.ImgUtil

/**
 * 无 banner 的商品组，显示[HeaderView]和背景图
 */
class GoodsNoBannerView : BaseGoodsGroupView {

    private val bgImageLazy = lazy { findViewById<ImageView>(R.id.no_banner_bg) }
    private val bgImageView get() = bgImageLazy.value

    private val headerViewLazy = lazy { findViewById<HeaderView>(R.id.header_view) }
    private val headerView get() = headerViewLazy.value

    private var action: ShopActionListener? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {

        View.inflate(getContext(), R.layout.eshop_layout_no_banner, this)
        // Runs once at construction, so the background does not follow later config changes or
        // setData calls.
        loadBannerImage()
    }

    /**
     * The listener is stored after the chained constructor has run and reaches the header only
     * when setData runs.
     */
    constructor(context: Context, listener: ShopActionListener) : this(context) {
        action = listener
    }

    fun loadBannerImage() {

        val navigationConfigBean =
            NavigationConfigBean.getNavigationConfigBean()

        val styleBeans = navigationConfigBean.styleList

        // A null or empty style list keeps the layout's own background.
        if (styleBeans == null ||
            styleBeans.isEmpty()
        ) {
            return
        }

        ImgUtil.initImage(
            context,
            bgImageView,
            styleBeans[0].bgImg,
            true
        )
    }

    override fun setData(data: GoodsGroupData) {
        headerView.setAction(action)
    }

    override fun isAvailable(): Boolean {
        return false
    }
}
