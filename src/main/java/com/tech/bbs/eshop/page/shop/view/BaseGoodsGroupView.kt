/*
 * Abstract RelativeLayout base for goods-group views; it holds no state, and subclasses supply
 * setData for a GoodsGroupData and isAvailable.
 */
package com.tech.bbs.eshop.page.shop.view

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.tech.bbs.eshop.bean.home.GoodsGroupData

abstract class BaseGoodsGroupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    abstract fun setData(data: GoodsGroupData)

    abstract fun isAvailable(): Boolean
}
