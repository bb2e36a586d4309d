/*
 * Hosts a horizontal RecyclerView of navigation goods over a background image and lets a caller
 * page through it forward and backward. The data constructor stores the action and position
 * callbacks before calling setData, because setupAdapter builds the adapter with action and
 * installs the layout manager that the scroll and position checks later cast and read. While
 * scrolling, the first visible position is reported to navigationCallback. scrollForward and
 * scrollBackward consult isAtEnd and isAtStart, so they can tell the caller when no move is
 * possible.
 */
package com.ralbetec.jalnoren.eshop.page.shop.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ralbetec.jalnoren.eshop.R
import com.ralbetec.jalnoren.eshop.bean.home.GoodsAreaTab
import com.ralbetec.jalnoren.eshop.manager.ConfigManager
import com.ralbetec.jalnoren.eshop.manager.ImageLoader
import com.ralbetec.jalnoren.eshop.page.shop.adapter.GoodsActionCallback
import com.ralbetec.jalnoren.eshop.page.shop.adapter.GoodsNavigationAdapter

class GoodsNavigationListView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseGoodsTabView(context, attrs, defStyleAttr) {

    constructor(
        context: Context, data: GoodsAreaTab,action: GoodsActionCallback?,
        navigationCallback: GoodsNavigationView.PositionListener?,
    ) : this(context) {
        // Must be set before setData, since setupAdapter uses action!! and throws
        // NullPointerException when it is null.
        this.action = action
        this.navigationCallback = navigationCallback
        setData(data)
        loadBackground(data)
    }

    private val goodsList: RecyclerView by lazy {
        findViewById(R.id.goods_list)
    }
    private val backgroundView: ImageView by lazy {
        findViewById(R.id.iv_content_background)
    }

    var action: GoodsActionCallback? = null
    var navigationCallback: GoodsNavigationView.PositionListener? = null

    init {
        inflate(context, R.layout.eshop_layout_goods_navigation_list, this)
    }

    fun loadBackground(data: GoodsAreaTab?) {
        val globalBgImg = ConfigManager.instance.getStyleConfig().bgImg
        // A non-empty bgImg in the tab's style fieldData takes precedence over the global style
        // background.
        val styleBgImg = data?.style?.fieldData?.get("bgImg")
        if (!styleBgImg.isNullOrEmpty()) {
            ImageLoader.loadImage(backgroundView, styleBgImg)
        } else {
            ImageLoader.loadImage(backgroundView, globalBgImg)
        }
    }

    override fun setData(data: GoodsAreaTab) {
        setupAdapter(data)
    }

    /**
     * Always reports that no refresh is needed.
     */
    override fun needsRefresh(): Boolean {
        return false
    }

    fun setupAdapter(data: GoodsAreaTab) {
        val adapter = GoodsNavigationAdapter(data, action!!)
        this.goodsList.adapter = adapter
        // Horizontal and not reversed; the paging methods below cast the layout manager to
        // LinearLayoutManager, so they fail if called before this has run.
        this.goodsList.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // 添加滚动监听
        this.goodsList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Reports the first visible item position on every scroll step.
                val manager = recyclerView.layoutManager as LinearLayoutManager
                // The reported value can be -1 (RecyclerView.NO_POSITION) when no item is visible.
                navigationCallback?.onPositionChanged(manager.findFirstVisibleItemPosition())
            }
        })
    }

    fun isAtStart(): Boolean {
        var atStart = false
        if (goodsList.adapter != null) {
            val layoutManager = goodsList.layoutManager as LinearLayoutManager
            val pos = layoutManager.findFirstVisibleItemPosition()
            // Also true for -1 when no item is visible; false whenever no adapter is set.
            if (pos <= 0) {
                atStart = true
            }
        }
        return atStart
    }

    fun scrollForward(pageSize: Int): Boolean {
        val layoutManager = this.goodsList.layoutManager as LinearLayoutManager
        val pos: Int = layoutManager.findLastVisibleItemPosition()
        val adapter = this.goodsList.adapter
        if (adapter != null) {
            // Returns false only when already at the end; with no adapter it returns true without
            // scrolling.
            if (isAtEnd())
                return false
            var nextPos = pos + pageSize
            // Clamps to the last item: last visible 7, pageSize 5 and 10 items give 12, which is
            // clamped to 9. The negative check catches Int overflow of pos + pageSize.
            if (nextPos >= adapter.itemCount || nextPos < 0) {
                //移动到最后一个
                nextPos = adapter.itemCount - 1
            }
            this.goodsList.smoothScrollToPosition(nextPos)
        }
        return true
    }

    fun isAtEnd(): Boolean {
        var atEnd = false
        val adapter = goodsList.adapter
        if (adapter != null) {
            val layoutManager = goodsList.layoutManager as LinearLayoutManager
            val lastPosition = layoutManager.findLastVisibleItemPosition()
            // With zero items itemCount - 1 is -1, so an empty list counts as being at the end.
            if (lastPosition >= adapter.itemCount - 1) {
                atEnd = true
            }
        }
        return atEnd
    }

    fun scrollBackward(pageSize: Int): Boolean {
        val layoutManager = this.goodsList.layoutManager as LinearLayoutManager
        val pos: Int = layoutManager.findFirstVisibleItemPosition()
        val adapter = this.goodsList.adapter
        if (adapter != null) {
            if (isAtStart())
                return false
            // First visible 3 with pageSize 5 gives -2, which is clamped to 0; the upper-bound
            // check only matters for a negative pageSize.
            var prevPos = pos - pageSize
            if (prevPos >= adapter.itemCount || prevPos < 0) {
                //移动到第一个
                prevPos = 0
            }
            this.goodsList.smoothScrollToPosition(prevPos)
        }
        return true
    }
}
