package com.tech.bbs.eshop.page.shop.view

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.tech.bbs.eshop.bean.home.GoodsAreaTab

abstract class BaseGoodsTabView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    RelativeLayout(context, attrs, defStyleAttr) {

    private var tabData: GoodsAreaTab? = null

    fun getData(): GoodsAreaTab? = tabData

    /**
     * Overrides should call super, otherwise getData keeps returning the previous tab. It is null
     * before the first setData.
     */
    open fun setData(data: GoodsAreaTab) {
        tabData = data
    }

    abstract fun isAvailable(): Boolean
}
