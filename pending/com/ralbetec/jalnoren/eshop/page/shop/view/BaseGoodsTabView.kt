/*
 * Base RelativeLayout for one goods area tab: setData stores the tab that getData returns, which
 * is null before the first setData, while each subclass decides isValid.
 */
package com.ralbetec.jalnoren.eshop.page.shop.view

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.ralbetec.jalnoren.eshop.bean.home.GoodsAreaTab

abstract class BaseGoodsTabView : RelativeLayout {
    private var goodsTab: GoodsAreaTab? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr)

    fun getData(): GoodsAreaTab? = goodsTab
    /**
     * Overrides should call super so that getData keeps returning the latest tab.
     */
    open fun setData(data: GoodsAreaTab) {
        goodsTab = data
    }

    abstract fun isValid(): Boolean
}
