/*
 * Shows a group of goods as an auto-scrolling image banner with a row of dot indicators below it.
 * setData sizes the pager from the items' image aspect ratios, installs a GoodsBannerAdapter,
 * starts in the middle of its pages when it has more than one, and rebuilds the dots. Each page
 * selection is mapped back to a real item with modulo; that item's dot is highlighted, and a show
 * event is recorded once per goods id, tracked in goodsIds. A Timer posts page advances to the UI
 * thread; it runs while the view is attached and its window is visible, and it pauses while the
 * banner is touched.
 */
package com.tech.bbs.eshop.page.shop.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout

import androidx.viewpager.widget.ViewPager

import com.taldavex.magina.autolayout.AutoLayout
import com.taldavex.magina.autolayout.util.LegacyAutoLayout
import com.tech.bbs.autolayout.widget.AutoRoundLinearLayout
import com.tech.bbs.eshop.R
import com.tech.bbs.eshop.analyse.SharjahEventManager
import com.tech.bbs.eshop.bean.SharjahEvent
import com.tech.bbs.eshop.bean.home.GoodsData
import com.tech.bbs.eshop.bean.home.GoodsGroupData
import com.tech.bbs.eshop.manager.ShopConfigLoader
import com.tech.bbs.eshop.page.shop.adapter.FixedDurationScroller
import com.tech.bbs.eshop.page.shop.adapter.GoodsBannerAdapter
import com.tech.bbs.eshop.page.shop.adapter.ShopActionListener
import com.tech.bbs.eshop.page.shop.bean.BannerItemBean
import com.tech.bbs.eshop.page.shop.bean.ViewConstant
import com.tech.bbs.eshop.utils.ScreenUtil
import com.tech.bbs.eshop.utils.UIUtils

import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask

class GoodsBannerView : BaseGoodsGroupView {
    private val headerView by lazy { findViewById<HeaderView>(R.id.header_view) }
    private val splitView by lazy { findViewById<View>(R.id.banner_split_line) }

    private val bannerImgView: ViewPager
    private val layoutIndicator: LinearLayout
    private var timer: Timer? = null
    private var timerTask: TimerTask? = null
    /**
     * True only after setData has seen more than one goods item, because realCount stays 0 until
     * then.
     */
    override fun isAvailable(): Boolean {
        return realCount > 1
    }

    private var realCount = 0
    private var dataSet: GoodsGroupData? = null
    /**
     * Bounds, in auto-layout units, that adjustHeight clamps the banner height into.
     */
    private var maxHeight = 887f
    private var minHeight = 160f
    /**
     * Items whose image URL is empty are skipped, so the result can be shorter than goodsData and
     * can be empty.
     */
    private fun buildBannerItems(data: GoodsGroupData): List<BannerItemBean> {
        val list: ArrayList<BannerItemBean> = ArrayList()
        data.goodsData.forEach { item: GoodsData ->
            val imgUrl = item.goodsDetail.img
            if (imgUrl.isNotEmpty()) {
                list.add(BannerItemBean.fromUrl(imgUrl))
            }
        }
        return list
    }

    private var goodsIds: MutableList<String>? = null

    constructor(context: Context) : this(context, null) {}
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {}
    /**
     * Inflation has to run before the findViewById calls so that the non-null pager and indicator
     * fields can be assigned; the touch, scroller and page listeners are then attached to that
     * pager.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflate(context, R.layout.eshop_layout_goods_banner, this)
        bannerImgView = findViewById(R.id.banner_image)
        layoutIndicator = findViewById(R.id.banner_indicator)
        goodsIds = mutableListOf()
        setupTouchListener()
        setupScroller()
        initPageListener()
    }

    private var action: ShopActionListener? = null

    /**
     * action is assigned only after the delegated constructor has finished, so it is still null
     * during inflation; setData later passes it to the header and the adapter.
     */
    constructor(context: Context, action: ShopActionListener) : this(context) {
        this.action = action
    }

    @SuppressLint("Recycle")
    private fun updateIndicator(index: Int) {
        val count = layoutIndicator.childCount
        var view: View
        for (i in 0 until count) {
            view = layoutIndicator.getChildAt(i)
            if (i == index) {
                UIUtils.setViewWidthAndHeight(
                    view,
                    (38 * AutoLayout.getScale()).toInt(),
                    (18 * AutoLayout.getScale()).toInt()
                )
                view.setBackgroundColor(Color.parseColor("#CCFF5403"))
            } else {
                UIUtils.setViewWidthAndHeight(
                    view,
                    (18f * AutoLayout.getScale()).toInt(),
                    (18f * AutoLayout.getScale()).toInt()
                )
                view.setBackgroundColor(0x22000000)
            }
        }
    }

    /**
     * Uses the largest aspect ratio among items that have images. With ratios 0.5 and 0.8 and a
     * width of 750, 750 * 0.8 = 600, which lies inside 160..887; a ratio of 2.0 would give 1500,
     * clamped to 887.
     */
    private fun adjustHeight(data: GoodsGroupData) {
        val bannerItems = buildBannerItems(data)
        var aspectRatio = 0.0
        for (item in bannerItems) {
            val aspectRatioItem = item.aspectRatio
            if (aspectRatioItem > aspectRatio) {
                aspectRatio = aspectRatioItem
            }
        }
        // No usable image (empty list or all ratios 0) leaves the pager size unchanged.
        if (aspectRatio == 0.0) {
            return
        }
        val currentHeight = (ScreenUtil.SCREEN_WIDTH_AUTO * aspectRatio).toFloat()
        // Keep the banner height within the allowed range
        val targetHeight: Float = if (currentHeight > maxHeight) {
            maxHeight
        } else if (currentHeight < minHeight) {
            minHeight
        } else {
            currentHeight
        }
        LegacyAutoLayout.setSizeWithUnit(bannerImgView, ScreenUtil.SCREEN_WIDTH_AUTO, targetHeight)
    }

    /**
     * Creates one round dot per real item, clearing the old dots first so that a repeated setData
     * does not append to them.
     */
    private fun rebuildIndicators() {
        if (layoutIndicator.childCount > 0)
            layoutIndicator.removeAllViews()
        for(i in 0 until realCount) {
            val view = AutoRoundLinearLayout(context)
            val dotSize = 18 * AutoLayout.getScale()
            val lp = LinearLayout.LayoutParams(dotSize.toInt(), dotSize.toInt())
            // Every dot except the last gets a right margin, so there is no trailing gap after the
            // row.
            if (i != realCount - 1) {
                lp.rightMargin = (22 * AutoLayout.getScale()).toInt()


            }
            view.init(context, null)
            view.setRound(dotSize / 2)
            view.setBackgroundColor(0x22000000)
            view.layoutParams = lp
            layoutIndicator.addView(view)
        }
        updateIndicator(0)
    }

    private fun initPageListener() {
        bannerImgView.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // position % realCount maps the adapter position to a dot: with 3 items, position 7
            // selects dot 1.
            override fun onPageSelected(position: Int) {
                updateIndicator(position % getRealCountOf(this@GoodsBannerView))
                // A null dataSet or a bad index is caught and printed here instead of crashing the
                // listener.
                try {
                    val realIndex = position % getDataSet(this@GoodsBannerView)!!.goodsData.size
                    val item: GoodsData =
                        getDataSet(this@GoodsBannerView)!!.goodsData[realIndex]
                    // Report each banner item only once
                    if (getGoodsIds(this@GoodsBannerView)?.indexOf(item.goodsId) == -1) {
                        val event = SharjahEvent.CREATE.showV2(
                            item.localProductPlace,
                            item.goodsId,
                            item.goodsName,
                            item.style,
                            "",
                            ""
                        )
                        getGoodsIds(this@GoodsBannerView)?.let { it.add(item.goodsId) }
                        SharjahEventManager.get().recordHomePageShow(event)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    /**
     * Stopping first ensures that repeated attach or visibility callbacks leave at most one
     * running timer.
     */
    private fun startAutoScroll() {
        stopAutoScroll()
        timer = Timer()
        timerTask = object : TimerTask() {
            override fun run() {
                // TimerTask runs on the Timer's background thread, so post moves the page change
                // onto the UI thread.
                post { advanceBanner(this@GoodsBannerView) }
            }
        }
        // The first advance and every later one both wait AUTO_JUMP_TIME.
        timer?.schedule(timerTask, ViewConstant.AUTO_JUMP_TIME, ViewConstant.AUTO_JUMP_TIME)
    }

    /**
     * A cancelled Timer cannot be scheduled again, so both references are cleared and
     * startAutoScroll creates new ones.
     */
    private fun stopAutoScroll() {
        if (timer != null) {
            timer!!.cancel()
            timer = null
        }
        if (timerTask != null) {
            timerTask!!.cancel()
            timerTask = null
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupTouchListener() {
        bannerImgView.setOnTouchListener { targetView, ev ->
            handleTouch(
                this,
                targetView,
                ev
            )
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

    /**
     * Stops scrolling while the window is hidden and resumes it when the window becomes visible
     * again, apart from attach and detach.
     */
    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        if (visibility == View.VISIBLE) {
            startAutoScroll()
        } else {
            stopAutoScroll()
        }
    }

    /**
     * The page advances only when action is null or isLoggedIn() does not return true.
     */
    private fun scrollToNext() {
        if (action?.isLoggedIn() == true) {

        } else {
            bannerImgView.setCurrentItem(bannerImgView.currentItem + 1)
        }
    }

    // Swap the ViewPager's internal scroller via reflection
    private fun setupScroller() {
        val scroller = FixedDurationScroller(context)
        try {
            val viewpager = ViewPager::class.java
            val scrollerField = viewpager.getDeclaredField("mScroller")
            scrollerField.isAccessible = true
            val interpolatorField = viewpager.getDeclaredField("sInterpolator")
            interpolatorField.isAccessible = true
            // Only mScroller is replaced; a missing or inaccessible field is printed, and the
            // pager keeps its default scroller.
            scrollerField[bannerImgView] = scroller
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
    }

    /**
     * dataSet and realCount are set before the adapter and the current item, because setting
     * currentItem can fire onPageSelected, which reads both.
     */
    override fun setData(data: GoodsGroupData) {
        headerView.setAction(action)
        adjustHeight(data)
        val adapter = GoodsBannerAdapter(data,action)
        dataSet = data
        realCount = data.goodsData.size
        bannerImgView.adapter = adapter
        if (adapter.count > 1) {
            // Starting at half of adapter.count leaves pages on both sides, so the user can swipe
            // either way. With one page or none, the old dots are not rebuilt.
            bannerImgView.currentItem = adapter.count / 2
            rebuildIndicators()
        }
        try {
            // Reports the first item directly, because a banner with a single page never fires
            // onPageSelected. An empty goodsData throws here and is caught.
            val item = getDataSet(this)!!.goodsData[0]
            if (getGoodsIds(this)?.indexOf(item.goodsId) == -1) {
                val event = SharjahEvent.CREATE.showV2(
                    item.localProductPlace,
                    item.goodsId,
                    item.goodsName,
                    item.style,
                    "",
                    ""
                )
                getGoodsIds(this)?.let { it.add(item.goodsId) }
                SharjahEventManager.get().recordHomePageShow(event)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // A color string that Color.parseColor rejects is printed, and the split line keeps its
        // previous background.
        val color = ShopConfigLoader.getInstance().getCommonConfig().navigatorSpanColor
       try{
           splitView.setBackgroundColor(Color.parseColor(color))
       }catch (e:Exception){
           e.printStackTrace()
       }

    }

    companion object {
        private fun getDataSet(view: GoodsBannerView): GoodsGroupData? {
            return view.dataSet
        }

        private fun getRealCountOf(view: GoodsBannerView): Int {
            return view.realCount
        }

        private fun getGoodsIds(view: GoodsBannerView): MutableList<String>? {
            return view.goodsIds
        }

        /**
         * Lets the timer's posted runnable reach the private scrollToNext.
         */
        private fun advanceBanner(view: GoodsBannerView) {
            view.scrollToNext()
        }

        // Pause auto-scroll while the banner is touched, resume on release
        private fun handleTouch(
            view: GoodsBannerView,
            target: View,
            event: MotionEvent
        ): Boolean {
            when (event.action) {
                MotionEvent.ACTION_MOVE -> view.stopAutoScroll()
                MotionEvent.ACTION_DOWN -> view.stopAutoScroll()
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> view.startAutoScroll()
            }
            // Returning false leaves the event unconsumed, so the ViewPager still handles swipes.
            return false
        }
    }
}
