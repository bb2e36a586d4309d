/*
 * A goods-group banner carousel. setData sizes the pager from the widest image aspect ratio,
 * installs a BannerPagerAdapter, starts at the middle page, builds dot indicators and reports the
 * first item as shown. Page changes move the highlighted dot and report each goods id as shown at
 * most once, tracked in exposedGoodsIds. Auto scrolling uses a java.util.Timer that posts
 * scrollToNext to the UI thread every 4 seconds. It starts on attach, on becoming visible and on
 * touch release, and stops on detach, on hiding and on touch down or move.
 */
package com.ralbetec.jalnoren.eshop.page.shop.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.ralbetec.jalnoren.autolayout.widget.AutoRoundLinearLayout
import com.ralbetec.jalnoren.eshop.R
import com.ralbetec.jalnoren.eshop.analyse.SharjahEventManager
import com.ralbetec.jalnoren.eshop.bean.SharjahEvent
import com.ralbetec.jalnoren.eshop.bean.home.GoodsData
import com.ralbetec.jalnoren.eshop.bean.home.GoodsGroupData
import com.ralbetec.jalnoren.eshop.manager.ConfigManager2
import com.ralbetec.jalnoren.eshop.page.shop.adapter.BannerPagerAdapter
import com.ralbetec.jalnoren.eshop.page.shop.adapter.FixedSpeedScroller
import com.ralbetec.jalnoren.eshop.page.shop.adapter.GoodsActionCallback
import com.ralbetec.jalnoren.eshop.page.shop.bean.BannerItemBean
import com.ralbetec.jalnoren.eshop.utils.ScreenUtil
import com.ralbetec.jalnoren.eshop.utils.UIUtils
import com.taldavex.magina.autolayout.a
import com.taldavex.magina.autolayout.util.b
import java.lang.reflect.Field
import java.util.Timer
import java.util.TimerTask

class GoodsBannerView : BaseGoodsGroupView {
    private val headerViewLazy = lazy { findViewById<HeaderView>(R.id.header_view) }

    private val headerView: HeaderView
        get() {
            return headerViewLazy.value
        }

    private val splitViewLazy = lazy { findViewById<View>(R.id.split_view) }

    private val splitView: View
        get() {
            return splitViewLazy.value
        }
    /**
     * Clamp bounds for the pager height computed in adjustBannerHeight.
     */
    private var maxBannerHeight = 887.0f
    private var minBannerHeight = 160.0f
    private val viewPager: ViewPager
    private val indicatorLayout: LinearLayout
    private var dataSet: GoodsGroupData? = null

    private var timer: Timer? = null
    private var timerTask: TimerTask? = null
    /**
     * Number of goods in the current data. It sets the dot count, the modulo used in
     * onPageSelected and whether isScrollable returns true.
     */
    private var realCount = 0
    private var action: GoodsActionCallback? = null
    /**
     * Goods ids already reported as shown, shared by setData and onPageSelected. No shown code
     * clears it, so each id is recorded once per view instance.
     */
    private var exposedGoodsIds: MutableList<String>? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * inflate must run before the findViewById calls, and the listeners and scroller are installed
     * only once viewPager has been assigned.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.eshop_layout_goods_banner, this)
        viewPager = findViewById(R.id.banner_image)
        indicatorLayout = findViewById(R.id.banner_indicator)
        exposedGoodsIds = mutableListOf()

        setupTouchListener()
        replaceScroller()
        setupPageListener()
    }

    constructor(context: Context, action: GoodsActionCallback) : this(context) {
        this.action = action
    }

    fun createIndicators() {
        // Removing old dots keeps repeated setData calls from piling up indicators.
        if (indicatorLayout.childCount > 0) indicatorLayout.removeAllViews()

        val dotCount = realCount
        for (i in 0 until dotCount) {
            val indicator = AutoRoundLinearLayout(context)
            val size = 18 * a.super_()
            val params = LinearLayout.LayoutParams(size.toInt(), size.toInt())
            // The last dot gets no right margin, so spacing only goes between dots; three dots
            // give two gaps.
            if (i != dotCount - 1) {
                params.rightMargin = (22 * a.super_()).toInt()
            }
            indicator.init(context, null)
            indicator.setRound(size / 2)
            indicator.setBackgroundColor(0x22000000)
            indicator.layoutParams = params
            indicatorLayout.addView(indicator)
        }
        updateIndicator(0)
    }

    fun setupPageListener() {
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // Pager positions can exceed the item count, so they are reduced modulo realCount;
                // with three items, position 7 selects dot 1.
                updateIndicator(position % realCount)
                try {
                    // The same modulo picks the goods item. A null dataSet or an empty list throws
                    // and is only printed.
                    val dataPosition = position % dataSet!!.goodsData.size
                    val goodsData: GoodsData = dataSet!!.goodsData.get(dataPosition)
                    if (exposedGoodsIds != null && exposedGoodsIds!!.indexOf(goodsData.goodsId) == -1) {
                        val sharjahEvent: SharjahEvent = SharjahEvent.CREATE.showV2(goodsData.localProductPlace, goodsData.goodsId, goodsData.goodsName, goodsData.style, "", "")
                        if (exposedGoodsIds != null) {
                            exposedGoodsIds!!.add(goodsData.goodsId)
                        }
                        SharjahEventManager.get().recordHomePageShow(sharjahEvent)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
    }

    override fun isScrollable(): Boolean {
        // A single item disables scrolling.
        return realCount > 1
    }

    fun stopAutoScroll() {
        // Both the timer and the task are cancelled and nulled so startAutoScroll can create fresh
        // ones. With nothing scheduled this does nothing.
        timer?.apply {
            cancel()
            timer = null
        }

        timerTask?.apply {
            cancel()
            timerTask = null
        }
    }

    fun buildBannerItems(data: GoodsGroupData): List<BannerItemBean> =
            data.goodsData.map {
                // img!! throws if any goods item lacks an image; empty URLs are then dropped
                // before building banner items.
                it.goodsDetail.img!!
            }.filter { url ->
                url.length > 0
            }.map { url ->
                BannerItemBean.fromUrl(url)
            }

    fun startAutoScroll() {
        // Stopping first keeps at most one timer per view.
        stopAutoScroll()

        timer = Timer()
        timerTask = object : TimerTask() {
            override fun run() {
                // The timer thread posts the change because the ViewPager is changed on the UI
                // thread.
                post {
                    scrollToNext()
                }
            }
        }
        // The first tick comes 4 s after scheduling, then one every 4 s.
        timer?.schedule(timerTask, 4 * 1000L, 4 * 1000L)
    }

    @SuppressLint("Recycle")
    private fun updateIndicator(position: Int) {
        val count = indicatorLayout.childCount
        for (i in 0 until count) {
            val child = indicatorLayout.getChildAt(i)
            if (i == position) {
                // The selected dot widens to 38 by 18, and the other dots stay 18 by 18.
                UIUtils.setViewWidthAndHeight(child, (38 * a.super_()).toInt(), (18 * a.super_()).toInt())
                child.setBackgroundColor(Color.parseColor("#CCFF5403"))
            } else {
                UIUtils.setViewWidthAndHeight(child, (18 * a.super_()).toInt(), (18 * a.super_()).toInt())
                child.setBackgroundColor(0x22000000)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startAutoScroll()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAutoScroll()
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        // 0 is View.VISIBLE; any other visibility pauses scrolling.
        if (visibility == 0) {
            startAutoScroll()
        } else {
            stopAutoScroll()
        }
    }

    override fun setData(data: GoodsGroupData) {
        headerView.action = action
        adjustBannerHeight(data)
        val adapter = BannerPagerAdapter(data, action)
        // dataSet and realCount are set before the adapter and currentItem, so page callbacks
        // fired from here read the new data.
        dataSet = data
        realCount = data.goodsData.size
        viewPager.adapter = adapter
        // With one item there are no dots and the pager stays at page 0.
        if (adapter.count > 1) {
            // Starting at the middle index leaves pages on both sides; a count of 10 starts at 5.
            viewPager.currentItem = adapter.count / 2
            createIndicators()
        }
        try {
            // Reports the first goods item as shown, using the same exposedGoodsIds check as
            // onPageSelected.
            val data: GoodsData = dataSet!!.goodsData.get(0)
            if (exposedGoodsIds != null && exposedGoodsIds!!.indexOf(data.goodsId) == -1) {
                val sharjahEvent: SharjahEvent = SharjahEvent.CREATE.showV2(data.localProductPlace, data.goodsId, data.goodsName, data.style, "", "")
                if (exposedGoodsIds != null) {
                    exposedGoodsIds!!.add(data.goodsId)
                }
                SharjahEventManager.get().recordHomePageShow(sharjahEvent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val navigatorSpanColor: String = ConfigManager2.getInstance().config.navigatorSpanColor
        try {
            // parseColor throws on a malformed config string; the exception is caught, so the
            // split view keeps its previous color.
            splitView.setBackgroundColor(Color.parseColor(navigatorSpanColor))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setupTouchListener() {
        viewPager.setOnTouchListener(onBannerTouch())
    }

    // Pauses auto scrolling while the user touches the banner
    private fun onBannerTouch(): OnTouchListener = OnTouchListener { _, event ->
        when (event.action) {
            // Restarting on release means the next automatic move comes 4 s after the finger
            // lifts.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> startAutoScroll()
            MotionEvent.ACTION_MOVE -> stopAutoScroll()
            MotionEvent.ACTION_DOWN -> stopAutoScroll()
        }

        // Returning false lets the ViewPager still handle the event and swipe.
        false
    }

    fun adjustBannerHeight(data: GoodsGroupData) {
        var maxRatio = 0.0
        // The largest aspect ratio is used so the tallest image fits the width.
        buildBannerItems(data).forEach {
            if (it.aspectRatio > maxRatio) {
                maxRatio = it.aspectRatio
            }
        }

        // With no banner items, or no ratio above zero, the pager keeps its current size.
        if (maxRatio == 0.0) {
            return
        }

        // Height is the screen width times the ratio, then clamped. A width of 1080 with ratio 0.5
        // gives 540, and ratio 1.0 gives 1080, clamped to 887.
        var layoutHeight = (ScreenUtil.SCREEN_WIDTH_AUTO * maxRatio).toFloat()

        if (layoutHeight > maxBannerHeight) {
            layoutHeight = maxBannerHeight
        } else if (layoutHeight < minBannerHeight) {
            layoutHeight = minBannerHeight
        }

        b.switch_(viewPager, ScreenUtil.SCREEN_WIDTH_AUTO, layoutHeight)
    }

    //切换广告banner
    private fun scrollToNext() {
        // When the callback reports the banner paused, ticks are skipped while the timer keeps
        // running.
        if (action != null && action!!.isBannerPaused()) {
            return
        }
        val currentItem = viewPager.currentItem
        // Only ever moves forward one page, and the modulo in onPageSelected wraps the dot index.
        viewPager.currentItem = currentItem + 1
    }

    fun replaceScroller() {
        val scroller2 = FixedSpeedScroller(context)
        try {
            // Reflection swaps ViewPager's private mScroller for FixedSpeedScroller so page
            // transitions use its speed. If the field is missing or inaccessible, the error is
            // printed and the default scroller stays.
            val scroller: Field = ViewPager::class.java.getDeclaredField("mScroller")
            scroller.isAccessible = true

            val interpolator: Field = ViewPager::class.java.getDeclaredField("sInterpolator")
            interpolator.isAccessible = true

            scroller.set(viewPager, scroller2)
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
    }
}
