/*
 * Error view for embedded web pages. It inflates base_layout_error into itself and shows the same
 * network message for both the no-network and the empty-data cases, switching its own visibility.
 */
package com.quanevan.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.quanevan.R
import com.quanevan.plugins.facade.LoadingFacade
import com.quanevan.utils.AppTypeUtil
import com.tech.bbs.baseservice.module.webview.BaseWebErrorLayout

/**
 * 内嵌网页-加载错误提示
 */
class BBErrorLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseWebErrorLayout(context, attrs, defStyleAttr) {

    init {
        View.inflate(context, R.layout.base_layout_error, this)
    }

    /**
     * 显示错误信息
     */
    override fun showNoNet() {
        // Only tablets or the game world app swap the icon for the shop error image. A missing
        // view throws through !!.
        if (AppTypeUtil.isTablet() || AppTypeUtil.isGameWorldApp()) {
            findViewById<ImageView>(R.id.ivIcon)!!
                .setBackgroundResource(LoadingFacade.getShopErrorNetResId())
        }
        findViewById<TextView>(R.id.tvDes)!!.setText(R.string.setting_net)
        this.visibility = View.VISIBLE
    }

    /**
     * 显示空数据
     */
    override fun showEmpty() {
        // Empty data reuses the no-network icon and text.
        showNoNet()
    }

    /**
     * 隐藏视图
     */
    override fun hideLayout() {
        this.visibility = View.GONE
    }

    override fun hideBackView() {
        // 无返回按钮
    }

    override fun setBackOnClickListener(listener: OnClickListener) {
        // 无返回按钮
    }
}
