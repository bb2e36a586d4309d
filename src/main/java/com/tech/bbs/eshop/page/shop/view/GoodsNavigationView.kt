/*
 * Shows a goods group as a tab strip above a ViewPager of goods pages, with left and right paging
 * buttons and a header. setData drives setup: it builds the pager adapter, wires tabs and pager to
 * each other, binds the buttons, stores the navigation style index in ShopConfigLoader and loads
 * the button images for that style. Tab taps move the pager. Each page change then updates the
 * selected tab, currentPage and the button state. The buttons first scroll the current list page
 * and switch pages only when that list cannot move. Button state is either dimmed at the ends or
 * hidden on sub-navigation pages.
 */
package com.tech.bbs.eshop.page.shop.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.tech.bbs.eshop.R
import com.tech.bbs.eshop.bean.home.GoodsGroupData
import com.tech.bbs.eshop.manager.ShopConfigLoader
import com.tech.bbs.eshop.manager.ShopImageHelper
import com.tech.bbs.eshop.page.shop.adapter.GoodsTabPagerAdapter
import com.tech.bbs.eshop.page.shop.adapter.ShopActionListener
import com.tech.bbs.utils.BBSoundUtil
import com.tech.bbs.utils.HandlerUtil

class GoodsNavigationView : BaseGoodsGroupView {

    var action: ShopActionListener? = null

    private val tabViewLazy = lazy { findViewById<GoodsNavigationTabView>(R.id.tabview) }
    val tabView: GoodsNavigationTabView get() = tabViewLazy.value

    private val giftViewLazy = lazy { findViewById<ViewPager>(R.id.gift_list_vp) }
    private val giftView get() = giftViewLazy.value

    private var adapter: GoodsTabPagerAdapter? = null

    private val leftButtonLazy = lazy { findViewById<ImageView>(R.id.gift_list_to_left) }
    private val leftButton get() = leftButtonLazy.value

    private val rightButtonLazy = lazy { findViewById<ImageView>(R.id.gift_list_to_right) }
    private val rightButton get() = rightButtonLazy.value

    private val headerViewLazy = lazy { findViewById<HeaderView>(R.id.header_view) }
    private val headerView get() = headerViewLazy.value

    /**
     * Index last reported by onPageSelected; it stays 0 until the first page change, and isAtStart
     * and isAtEnd check it before asking the page itself.
     */
    private var currentPage = 0

    // 交给 adapter，回调时刷新左右按钮状态
    private val buttonCallback =
        object : TabSelectCallback {

            // The position is unused; refreshButtons reads the pager's current item itself.
            override fun onTabSelected(position: Int) {
                refreshButtons()
            }
        }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {

        // Inflating here, where the other constructors chain, means every lazy findViewById above
        // finds its child.
        View.inflate(getContext(), R.layout.eshop_layout_goods_navigation, this)
    }

    @SuppressLint("SetTextI18n")
    constructor(context: Context, action: ShopActionListener) : this(context) {
        this.action = action
    }

    override fun isAvailable(): Boolean {
        return false
    }

    fun applyNavigationStyle(styleType: Int) {
        val navigationConfig =
            ShopConfigLoader.get().getNavigationConfig(styleType)

        // An empty image value keeps whatever image the layout gives the button.
        if (!TextUtils.isEmpty(navigationConfig.leftPageBtn)) {
            ShopImageHelper.loadImage(
                leftButton,
                navigationConfig.leftPageBtn
            )
        }

        if (!TextUtils.isEmpty(navigationConfig.rightPageBtn)) {
            ShopImageHelper.loadImage(
                rightButton,
                navigationConfig.rightPageBtn
            )
        }
    }

    fun initPager(data: GoodsGroupData) {
        adapter =
            GoodsTabPagerAdapter(
                data = data,
                action = action,
                tabCallback = buttonCallback
            )
        // Keeps up to five pages on each side of the current one alive instead of destroying them.
        giftView.offscreenPageLimit = 5
        giftView.adapter = adapter
        giftView.addOnPageChangeListener(
            object : ViewPager.OnPageChangeListener {

                override fun onPageScrollStateChanged(state: Int) {}

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

                // Runs for swipes and for setCurrentItem calls from tab taps or the arrow buttons;
                // currentPage is stored before refreshNavigationState so the end checks see the
                // new index.
                override fun onPageSelected(position: Int) {
                    tabView.selectTab(position)
                    currentPage = position
                    refreshNavigationState()
                    BBSoundUtil.get().playSound(R.raw.eshop_audio_click)
                }
            }
        )
        tabView.setData(data)
        // Tab taps jump without animation; the resulting onPageSelected does the rest of the
        // update.
        tabView.setCallback {
                giftView.setCurrentItem(it, false)
            }
    }

    /**
     * Returns false before initPager has created the adapter.
     */
    fun isSubNavigationPage(): Boolean {
        val currentItem = giftView.currentItem
        val pagerAdapter = adapter ?: return false
        return pagerAdapter.getTabView(currentItem) is SubNavigationListView
    }

    /**
     * Alpha 0 with clicks off makes the buttons invisible while they keep their layout space.
     */
    fun hideButtons() {
        leftButton.alpha = 0f
        leftButton.isClickable = false

        rightButton.alpha = 0f
        rightButton.isClickable = false
    }

    fun bindButtonClicks() {
        rightButton.setOnClickListener { goToNextPage() }

        leftButton.setOnClickListener { goToPreviousPage() }

        headerView.setAction(action)
    }

    /**
     * Start means the first page and, if that page is a GoodsNavigationListView, its list also at
     * its start; any other page type counts as at start, and no adapter gives false.
     */
    fun isAtStart(): Boolean {
        if (currentPage != 0) {
            return false
        }

        val currentItem = giftView.currentItem
        val pagerAdapter = adapter ?: return false

        val tabView = pagerAdapter.getTabView(currentItem)

        return when (tabView) {
            is GoodsNavigationListView -> {
                tabView.isAtStart()
            }

            else -> {
                true
            }
        }
    }

    fun isAtEnd(): Boolean {
        // With a null adapter the right side is null, so this returns false. With 4 pages, only
        // currentPage 3 gets past this check.
        if (currentPage != adapter?.count?.minus(1)) {
            return false
        }

        val currentItem = giftView.currentItem
        val pagerAdapter = adapter ?: return false

        val tabView = pagerAdapter.getTabView(currentItem)

        return when (tabView) {
            is GoodsNavigationListView -> {
                tabView.isAtEnd()
            }

            else -> {
                true
            }
        }
    }

    fun goToPreviousPage() {
        val currentItem = giftView.currentItem
        val pagerAdapter = adapter ?: return
        val tabView = pagerAdapter.getTabView(currentItem)

        // The list is scrolled back by 3 first; only when scrollLeft reports no movement and a
        // previous page exists does the pager step back. Other page types ignore the button.
        when (tabView) {
            is GoodsNavigationListView -> {
                val moved =
                    tabView.scrollLeft(3)

                if (!moved &&
                    giftView.currentItem > 0
                ) {
                    giftView.setCurrentItem(
                        currentItem - 1,
                        false
                    )
                }
            }

            else -> Unit
        }
    }

    fun goToNextPage() {
        val currentItem = giftView.currentItem
        val pagerAdapter = adapter ?: return
        val tabView = pagerAdapter.getTabView(currentItem)

        // Mirror of goToPreviousPage: scroll the list forward by 3, else step to the next page if
        // one exists.
        when (tabView) {
            is GoodsNavigationListView -> {
                val moved =
                    tabView.scrollRight(3)

                if (!moved &&
                    giftView.currentItem < pagerAdapter.count - 1
                ) {
                    giftView.setCurrentItem(
                        currentItem + 1,
                        false
                    )
                }
            }

            else -> Unit
        }
    }

    /**
     * Buttons at an end are dimmed to half alpha and made unclickable rather than hidden.
     */
    fun refreshButtons() {
        if (isAtStart()) {
            leftButton.alpha = 0.5f
            leftButton.isClickable = false
        } else {
            leftButton.alpha = 1f
            leftButton.isClickable = true
        }

        if (isAtEnd()) {
            rightButton.alpha = 0.5f
            rightButton.isClickable = false
        } else {
            rightButton.alpha = 1f
            rightButton.isClickable = true
        }
    }

    /**
     * Sub-navigation pages hide both buttons; every other page gets the dimmed or active state.
     */
    fun refreshNavigationState() {
        if (isSubNavigationPage()) {
            hideButtons()
        } else {
            refreshButtons()
        }
    }

    /**
     * A missing styleModule gives style 0, and a non-numeric one makes toInt throw. For example,
     * "2" stores index 2 and loads style 2's button images.
     */
    override fun setData(data: GoodsGroupData) {
        // 初始化商品组
        initPager(data)
        // 按钮绑定
        bindButtonClicks()
        // 解析 navigation 的 styleModule
        val styleModule =
            data.style
                .fieldData
                .get("styleModule") as String?
        val navigationStyle =
            styleModule?.toInt() ?: 0
        // 保存 NavigationStyle index
        ShopConfigLoader.get().styleIndex = navigationStyle
        // 根据 style 设置翻页按钮图片
        applyNavigationStyle(navigationStyle)

        // This must run after bindButtonClicks, because setOnClickListener makes the buttons
        // clickable again. It runs 100 ms later through HandlerUtil rather than inside this call.
        HandlerUtil.postTaskDelay(
            {
                refreshNavigationState()
            },
            100L
        )
    }

    /**
     * Implemented by buttonCallback and given to GoodsTabPagerAdapter.
     */
    interface TabSelectCallback {

        fun onTabSelected(tabId: Int)
    }
}
