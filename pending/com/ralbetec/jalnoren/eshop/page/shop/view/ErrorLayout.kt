/*
 * Placeholder view that covers content with an icon, a hint and an underlined retry text, shown in
 * an empty or a no-network state. The constructor inflates the layout, and the lazy view lookups
 * then resolve against it. The icon for each state comes from the IErrorRes taken from
 * ShopManager.callback at construction, and local drawables are used when that provider or its
 * field is null. Each show method sets the icon, the hint text and the retry visibility, then
 * makes the layout visible, while hideLayout sets it to GONE.
 */
package com.ralbetec.jalnoren.eshop.page.shop.view

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.ralbetec.jalnoren.eshop.R
import com.ralbetec.jalnoren.eshop.ShopManager
import com.ralbetec.jalnoren.eshop.interfaces.IErrorRes
import com.ralbetec.jalnoren.eshop.interfaces.IEshopErrorLayout
import com.taldavex.magina.autolayout.util.b
import com.taldavex.magina.autolayout.widget.AutoTextView

/**
 * @Desc: 错误视图的占位
 */
class ErrorLayout : RelativeLayout, IEshopErrorLayout {
    /**
     * Resolved on first use, which the constructor holds back until inflate has added these views.
     */
    private val retry: AutoTextView by lazy { findViewById(R.id.retry) as AutoTextView }
    private val iconState by lazy { findViewById<ImageView>(R.id.icon_state) }
    private val hintText by lazy { findViewById<AutoTextView>(R.id.hint_text) }

    /**
     * Fallback empty icon, used only when the provider or its emptyRes is null; showEmptyIcon
     * swaps it.
     */
    private var emptyIconRes = R.drawable.eshop_icon_error
    private var resProvider: IErrorRes? = null

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.layout_error, this)
        retry.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        retry.paint.isAntiAlias = true
        // Consumes clicks so that they don't pass to views beneath the placeholder.
        setOnClickListener {
            // 拦截点击，且不做任何处理
        }
        // Read once at construction; the show methods don't query ShopManager again.
        resProvider = ShopManager.callback.netErrorConfig
    }

    /**
     * Changes only the fallback icon, which shows on the next showEmpty call.
     */
    fun showEmptyIcon() {
        emptyIconRes = R.drawable.eshop_icon_empty
        b.super_(b.do__2, iconState, 335f, 252f)
    }

    /**
     * 显示【没有网络】的提示
     */
    fun showNetErrorHint() {
        iconState.setBackgroundResource(
            resProvider?.errorRes ?: R.drawable.eshop_icon_network_error
        )
        hintText.text = resources.getString(R.string.eshop_net_error)
        retry.visibility = View.VISIBLE
        visibility = View.VISIBLE
    }

    override fun showEmpty() {
        iconState.setBackgroundResource(resProvider?.emptyRes ?: emptyIconRes)
        hintText.text = resources.getString(R.string.eshop_record_empty)
        retry.visibility = View.GONE
        visibility = View.VISIBLE
    }

    /**
     * 显示【没有网络】的提示
     */
    override fun showNetError() {
        iconState.setBackgroundResource(resProvider?.errorRes ?: R.drawable.eshop_icon_network_error)
        hintText.text = resources.getString(R.string.eshop_net_error)
        retry.visibility = View.VISIBLE
        visibility = View.VISIBLE
    }

    override fun hideLayout() {
        visibility = View.GONE
    }

    @Deprecated("弃用")
    fun setOnRetry(listener: View.OnClickListener) {
        retry.setOnClickListener(listener)
    }

    /**
     * Passing null removes the retry listener.
     */
    override fun setOnRetryListener(listener: View.OnClickListener?) {
        retry.setOnClickListener(listener)
    }
}
