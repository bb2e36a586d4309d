/*
 * Hosts a paged goods navigation: a ViewPager of pages from NavigationPagerAdapter, a tab strip
 * kept in step with it, a header and left/right paging buttons. setData does the setup in order:
 * it builds the adapter, wires tab and button clicks, applies the configured button images, then
 * refreshes the buttons after a short delay. On page selection currentPosition is set before the
 * buttons are recomputed, because the blocking checks read that field. Buttons are hidden on a
 * SubNavigationListView page; otherwise a button is dimmed and made unclickable on the first or
 * last page when that page reports it blocked.
 */
package com.ralbetec.jalnoren.eshop.page.shop.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.ralbetec.jalnoren.eshop.R
import com.ralbetec.jalnoren.eshop.bean.home.GoodsGroupData
import com.ralbetec.jalnoren.eshop.manager.ConfigManager2
import com.ralbetec.jalnoren.eshop.manager.ImageLoader
import com.ralbetec.jalnoren.eshop.page.shop.adapter.GoodsActionCallback
import com.ralbetec.jalnoren.eshop.page.shop.adapter.NavigationPagerAdapter
import com.ralbetec.jalnoren.utils.BBSoundUtil
import com.ralbetec.jalnoren.utils.HandlerUtil

class GoodsNavigationView : BaseGoodsGroupView {
    val tabView by lazy { findViewById<GoodsNavigationTabView>(R.id.tab_view) }
    private val giftView by lazy { findViewById<ViewPager>(R.id.gift_view) }
    private val leftButton by lazy { findViewById<ImageView>(R.id.left_button) }
    private val headerView by lazy{  findViewById<HeaderView>(R.id.header_view)  }
    private val rightButton by lazy { findViewById<ImageView>(R.id.right_button) }

    /**
     * Null until setupPager runs; while it is null the page checks return early or report "not
     * blocked".
     */
    private var adapter: NavigationPagerAdapter? = null
    /**
     * Read only when setupPager and bindClickListeners run, so it must be set before setData;
     * later changes do not reach the adapter or the header.
     */
    var action: GoodsActionCallback? = null
    private val pageListener = PageListener(this)
    /**
     * Updated only in onPageSelected; starting at 0 means the first page is assumed before any
     * selection.
     */
    private var currentPosition = 0

    interface PositionListener {
        fun onPositionChanged(position: Int)
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflate(getContext(),R.layout.eshop_layout_goods_navigation,this)
    }

    @SuppressLint("SetTextI18n")
    constructor(context: Context, action: GoodsActionCallback) : this(context) {
        this.action = action
    }


    fun hideButtons() {
        // updateButtonStates restores alpha and clickability whenever it runs later.
        leftButton.alpha = 0f
        leftButton.isClickable = false
        rightButton.alpha = 0f
        rightButton.isClickable = false
    }

    /**
     * Pages forward without animation only when the current page is a GoodsNavigationListView that
     * cannot scroll forward by 3, and never past count - 1; for any other page type nothing
     * happens here.
     */
    fun goNext() {
        val index = giftView.currentItem
        val adapter = adapter ?: return
        val tabView = adapter.tabAt(index)

        if (tabView is GoodsNavigationListView && !tabView.canScrollNext(3)) {
            if (giftView.currentItem >= adapter.count - 1) {
                return
            }
            giftView.setCurrentItem(
                index + 1,
                false
            )
        }
    }

    /**
     * Same rule as goNext in the other direction, never going below index 0.
     */
    fun goPrevious() {
        val index = giftView.currentItem
        val adapter = adapter ?: return
        val tabView = adapter.tabAt(index)

        if (tabView is GoodsNavigationListView && !tabView.canScrollPrevious(3)) {
            if (giftView.currentItem <= 0) {
                return
            }
            giftView.setCurrentItem(
                index - 1,
                false
            )
        }
    }

    fun bindClickListeners() {
        rightButton.setOnClickListener {
            goNext()
        }
        leftButton.setOnClickListener {
            goPrevious()
        }
        // Hands the current action to the header so its back button can call it.
        headerView.action = action
    }

    fun setupPager(data: GoodsGroupData) {
        adapter = NavigationPagerAdapter(data, action, pageListener).also {
            giftView.offscreenPageLimit = 5
            giftView.adapter = it
        }
        giftView.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Fires for swipes and for setCurrentItem from buttons and tabs; currentPosition must
            // be set before updateButtons, since isLeftBlocked and isRightBlocked compare against
            // it.
            override fun onPageSelected(position: Int) {
                tabView.selectTab(position)
                
                // Track current position for button logic
                currentPosition = position
                
                updateButtons()
                
                BBSoundUtil.get().playSound(R.raw.eshop_audio_click)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        tabView.apply {
            setData(data)
            setCallback {
                // A tab click jumps without animation; the resulting onPageSelected then syncs
                // tabs and buttons.
                giftView.setCurrentItem(it, false)
            }
        }
    }

    override fun isHighlightEnabled(): Boolean {
        return false
    }

    /**
     * 设置数据
     */
    override fun setData(data: GoodsGroupData) {
        setupPager(data)
        bindClickListeners()
        // "2" gives style module 2 and a missing entry gives 0; the value is stored in
        // ConfigManager2 and picks the button images.
        val styleModuleStr = data.style.fieldData["styleModule"] as String?
        val styleModule = styleModuleStr?.toInt() ?: 0
        ConfigManager2.get().styleModule = styleModule
        applyNavigationStyle(styleModule)

        HandlerUtil.postTaskDelay({ updateButtons() }, 100)
    }
    
    fun updateButtons() {
        // Skip button logic entirely for leaf navigation (SubNavigationListView)
        val shouldSkipButtonLogic = isSubNavigation()
        
        if (shouldSkipButtonLogic) {
            hideButtons()
            return
        }
        updateButtonStates()
    }
    
    /**
     * Reports false while no adapter exists.
     */
    fun isSubNavigation(): Boolean {
        val index = giftView.currentItem
        val adapter = adapter ?: return false
        val view = adapter.tabAt(index)
        return view is SubNavigationListView
    }
    
    /**
     * Blocked buttons stay visible at half alpha but unclickable; unblocked ones are fully opaque
     * and clickable.
     */
    fun updateButtonStates() {
        // Check left button blocking
        val shouldBlockLeftButton = isLeftBlocked()
        if (shouldBlockLeftButton) {
            leftButton.alpha = 0.5f
            leftButton.isClickable = false
        } else {
            leftButton.alpha = 1f
            leftButton.isClickable = true
        }

        // Check right button blocking
        val shouldBlockRightButton = isRightBlocked()
        if (shouldBlockRightButton) {
            rightButton.alpha = 0.5f
            rightButton.isClickable = false
        } else {
            rightButton.alpha = 1f
            rightButton.isClickable = true
        }

    }

    fun isLeftBlocked(): Boolean {
        // Only the first page can block the left button: there a GoodsNavigationListView decides
        // by its own isLeftBlocked, and any other page type blocks.
        val onFirstTab = currentPosition == 0
        if (!onFirstTab) {
            return false
        }
        val index = giftView.currentItem
        val adapter = adapter ?: return false
        val view = adapter.tabAt(index)
        if (view is GoodsNavigationListView) {
            return view.isLeftBlocked
        }
        return true
    }

    fun isRightBlocked(): Boolean {
        // With 4 pages the last index is 3, so position 3 counts as last; with an empty adapter
        // the target is -1 and never matches. The same list-view rule as on the left then applies.
        val onLastTab = currentPosition == (adapter?.let { it.count - 1 } ?: 0)
        if (!onLastTab) {
            return false
        }
        val index = giftView.currentItem
        val adapter = adapter ?: return false
        val view = adapter.tabAt(index)
        if (view is GoodsNavigationListView) {
            return view.isRightBlocked
        }
        return true
    }

    fun applyNavigationStyle(styleModule: Int) {
        val bean = ConfigManager2.get().getNavigationConfig(styleModule)
        // Each image is replaced only for a non-empty URL; otherwise the button keeps its layout
        // image.
        if (!TextUtils.isEmpty(bean.leftPageBtn)) {
            ImageLoader.load(leftButton, bean.leftPageBtn)
        }
        if (!TextUtils.isEmpty(bean.rightPageBtn)) {
            ImageLoader.load(rightButton, bean.rightPageBtn)
        }
    }
}
