/*
 * Hosts the shop home page, which is a vertical RecyclerView of goods groups with a VIP bottom
 * bar, a scroll-to-top button and swipe-gesture hints. onCreate first records the entry source and
 * builds the loading and error views and the event listener, then starts the domestic or
 * international load through GoodsDetailManager. On success, setGoodsData builds the adapter from
 * GoodsDetailManager.goodsPageData and arranges snapping and the bottom bar. Hints follow the
 * broadcasts that MonitorManager sends. closeReason is set by each close path and reported to
 * ShopManager's callback in onDestroy, while initialized decides whether finish or onDestroy
 * unregisters the receiver and releases the monitor.
 */
package com.ralbetec.jalnoren.eshop.page.shop

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.ralbetec.android.base.util.SpUtil
import com.ralbetec.jalnoren.base.manager.NetChangeManager
import com.ralbetec.jalnoren.base.proxy.JsonUtil
import com.ralbetec.jalnoren.baseservice.template.BaseActivity
import com.ralbetec.jalnoren.eshop.R
import com.ralbetec.jalnoren.eshop.ShopManager
import com.ralbetec.jalnoren.eshop.analyse.EshopAioManager
import com.ralbetec.jalnoren.eshop.analyse.SharjahEventManager
import com.ralbetec.jalnoren.eshop.bean.EshopConfigBean
import com.ralbetec.jalnoren.eshop.bean.SharjahEvent
import com.ralbetec.jalnoren.eshop.bean.config.EshopVipConfigBean
import com.ralbetec.jalnoren.eshop.bean.home.GoodsGroupData
import com.ralbetec.jalnoren.eshop.bean.home.GoodsPageData
import com.ralbetec.jalnoren.eshop.databinding.ActivityEshopBinding
import com.ralbetec.jalnoren.eshop.detail.ui.ProductDetailPresenter
import com.ralbetec.jalnoren.eshop.feature.di.EShopDependencies
import com.ralbetec.jalnoren.eshop.feature.domain.model.EntrySource
import com.ralbetec.jalnoren.eshop.freetry.FreeTryManager
import com.ralbetec.jalnoren.eshop.interfaces.IEshopErrorLayout
import com.ralbetec.jalnoren.eshop.interfaces.IEshopLoading
import com.ralbetec.jalnoren.eshop.manager.ConfigManager2
import com.ralbetec.jalnoren.eshop.manager.EshopManager
import com.ralbetec.jalnoren.eshop.manager.ErrorViewFactory
import com.ralbetec.jalnoren.eshop.manager.GoodsDetailManager
import com.ralbetec.jalnoren.eshop.manager.GoodsDetailManager.LoadCallback
import com.ralbetec.jalnoren.eshop.manager.ShopTrackingManager
import com.ralbetec.jalnoren.eshop.page.shop.adapter.GoodsGroupAdapter
import com.ralbetec.jalnoren.eshop.page.shop.monitor.MonitorManager
import com.ralbetec.jalnoren.eshop.page.shop.view.BaseGoodsGroupView
import com.ralbetec.jalnoren.eshop.page.shop.view.CommonGoodsView
import com.ralbetec.jalnoren.eshop.page.shop.view.GoodsBannerView
import com.ralbetec.jalnoren.eshop.utils.CommonUtil
import com.ralbetec.jalnoren.eshop.utils.EshopLogUtil
import com.ralbetec.jalnoren.eshop.utils.RvUtil
import com.ralbetec.jalnoren.eshop.utils.UIUtils
import com.ralbetec.jalnoren.eshop.view.widget.PageSnapHelper
import com.ralbetec.jalnoren.utils.HandlerUtil
import com.ralbetec.jalnoren.utils.NetUtil
import com.ralbetec.jalnoren.utils.RxBus
import com.ralbetec.jalnoren.utils.ToastUtil
import com.taldavex.magina.autolayout.AutoLayoutUtil

open class EshopActivity : BaseActivity(), View.OnClickListener {

    /**
     * Stays null until onCreate inflates it, so every access goes through a safe call and
     * callbacks that arrive before or after setup do nothing.
     */
    private var binding: ActivityEshopBinding? = null
    private var loadingView: IEshopLoading? = null
    private var errorLayout: IEshopErrorLayout? = null
    private var detailPresenter: ProductDetailPresenter? = null

    /**
     * Created in initEventListener and dereferenced with !! in setGoodsData, so it must exist
     * before any load succeeds; onDestroy reads consumeClose from it and then calls onDestroyed.
     */
    private var eventListener: EshopEventListener? = null

    /**
     * The hint animation that is running now, if any; dismissGesture cancels it and clears it.
     */
    private var gestureAnimator: AnimatorSet? = null
    private var bottomAnimator: AnimatorSet? = null
    /**
     * False until the first onResume, so only later resumes can trigger a reload.
     */
    private var hasResumed = false

    private var startTime: Long = 0

    /**
     * Becomes true only after the receiver is registered and the monitor has the window; if
     * onCreate throws before that point, finish and onDestroy skip unregistering.
     */
    private var initialized = false

    private var bottomViewPinned = false
    private var vipConfig: EshopVipConfigBean.VipConfigBean? = null

    /**
     * Makes ShopTrackingManager.onPageShow fire at most once per activity, even when several loads
     * succeed.
     */
    private var hasAttachedListener = false
    /**
     * Reported to onCloseShop in onDestroy: 0 is the close button, 2 is closing from the loading
     * view and 4 is back; finishing from the error layout or from onActivityResult leaves it
     * unchanged, at -1 unless already set.
     */
    private var closeReason = -1

    /**
     * 初始化首页事件监听器
     */
    private fun initEventListener() {
        // The adapter's items call back into the page through this listener to ask about the
        // detail overlay, to open a product detail anchored on the clicked view, or to close the
        // page.
        eventListener = object : EshopEventListener {
            override fun isDetailShowing(): Boolean {
                return detailPresenter?.isShowingDetail() ?: false
            }

            override fun onCloseClick() {
                // The close click is recorded in both analytics managers before the reason is set
                // and the page finishes.
                SharjahEventManager.get().recordHomeItemClickFeedback(
                    SharjahEvent(
                        null, null, null, null,
                        "关闭页面"
                    )
                )
                EshopAioManager.recordHomeItemClickFeedback(
                    null, "关闭页面"
                )
                closeReason = 0
                finish()
            }

            override fun onGoodsClick(goodsId: String, moduleId: String, view: View) {
                detailPresenter?.showDetail(goodsId, moduleId, view)
            }
        }.also {
            // Binds the listener to this activity; in onDestroy, consumeClose reports whether the
            // listener asked to close everything.
            it.attach(this)
        }
    }

    /**
     * The timeout action starts a gesture hint and the touch action removes it; onCreate registers
     * this receiver for exactly these two actions.
     */
    private val monitorReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "monitor_timeout" -> {
                    showGestureHint()
                }
                "monitor_touch" -> {
                    dismissGesture()
                }
            }
        }
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
        // The monitor is attached to the base context before onCreate; it gets the window in
        // onCreate and is released in finish(), or in onDestroy() when destroyed without finishing.
        MonitorManager.get().attach(newBase)
    }

    /**
     * Picks at most one hint. The horizontal swipe hint is chosen when the group row crossing a
     * fixed line, 448 design units scaled by the layout ratio, is a goods group other than a
     * banner and has a partly shown last item. The vertical swipe hint is chosen otherwise, when
     * the list end is not yet visible. Each hint is shown only the first time its case comes up,
     * because a SpUtil flag is written as soon as it is considered.
     */
    @SuppressLint("Recycle")
    private fun showGestureHint() {
        EshopLogUtil.e("onShowGesture")
        var hiddenHorizontal = false
        var hiddenVertical = false
        try {
            val binding = binding ?: return
            val recyclerView = binding.recyclerView ?: return
            val layoutManager = recyclerView.layoutManager ?: return
            layoutManager as LinearLayoutManager

            // This position counts partly visible items too; the loop below walks from it up to
            // the top of the list.
            val lastCompletelyVisible = layoutManager.findLastVisibleItemPosition()
            var target: View? = null
            // The loop does not break, so when two adjacent rows both touch the line (one bottom
            // equals the next top), the one with the smaller position wins.
            for (i in lastCompletelyVisible downTo 0) {
                val itemView = layoutManager.findViewByPosition(i) ?: continue
                val top = itemView.y
                val bottom = top + itemView.getHeight()

                val screenBottom = 448 * AutoLayoutUtil.getRatio()
                if (top <= screenBottom && screenBottom <= bottom) {
                    target = itemView
                }
            }

            val hasPartialItem: Boolean
            if (target is BaseGoodsGroupView && target !is GoodsBannerView) {
                hasPartialItem = target.hasPartialLastItem()
            } else {
                hasPartialItem = false
            }
            var isEndReached = false
            recyclerView.adapter?.let {
                // For example, with 5 items and last visible position 4, 5 == 4 + 1 gives true and
                // no vertical hint is needed.
                isEndReached = it.getItemCount() == lastCompletelyVisible + 1
            }

            hiddenHorizontal = hasPartialItem
            hiddenVertical = !isEndReached

            // Despite the names, true here means the hint will be shown; it is kept only if the
            // stored flag was still false, and the flag is then set so later timeouts skip this
            // hint.
            if (hiddenHorizontal) {
                hiddenHorizontal =
                    hasPartialItem
                            && SpUtil.getInstance()
                        .getBoolean("HORIZONTAL_GESTURE_KEY", false)
                    .not()

                SpUtil.getInstance().putBoolean("HORIZONTAL_GESTURE_KEY", true)
            }

            // The vertical case is considered, and its flag consumed, only when the horizontal
            // hint was not chosen, so the horizontal hint takes priority.
            if (hiddenHorizontal.not()) {
                if (hiddenVertical) {
                    hiddenVertical =
                        hiddenVertical
                                && SpUtil.getInstance()
                            .getBoolean("VERTICAL_GESTURE_KEY", false)
                            .not()

                    SpUtil.getInstance().putBoolean("VERTICAL_GESTURE_KEY", true)
                }
            }
        } catch (e: Exception) {
            // An exception keeps whatever was decided before it; from the initial false values, no
            // hint is shown.
            e.printStackTrace()
        }

        // Any running hint is dismissed before deciding, so a timeout during a hint neither
        // stacks a second one nor leaves it frozen.
        dismissGesture()
        // Nothing to show, and the previous hint has already been cleared.
        if (hiddenHorizontal.not() && hiddenVertical.not()) return

        gestureAnimator = AnimatorSet()

        // The six translation keyframes are evenly spaced over 2000 ms, so each step lasts 400 ms;
        // with a ratio of 1 the hand moves 789, 591.75, 394.5, 197.25, 0, then holds at 0 while
        // alpha fades from 1 to 0 in the final 400 ms before restarting.
        if (hiddenHorizontal) {
            val binding = binding ?: return
            val gestureHand = binding.gestureHand ?: return

            gestureHand.visibility = View.VISIBLE

            val max = 789f * AutoLayoutUtil.getRatio()
            // 初始位置
            gestureHand.translationX = max
            gestureHand.translationY = 0f

            val move1 = ObjectAnimator.ofFloat(
                gestureHand, "translationX", max,
                3 * max / 4, max / 2, max / 4, 0f, 0f
            )
            move1.setDuration(2000L)
            move1.setRepeatCount(ValueAnimator.INFINITE)
            move1.setRepeatMode(ValueAnimator.RESTART)

            val move2 = ObjectAnimator.ofFloat(
                gestureHand, "alpha", 1f, 1f,
                1f, 1f, 1f, 0f
            )
            move2.setDuration(2000L)
            move2.setRepeatCount(ValueAnimator.INFINITE)
            move2.setRepeatMode(ValueAnimator.RESTART)

            gestureAnimator?.playTogether(move1, move2)
        } else if (hiddenVertical) {
            val binding = binding ?: return
            val gestureHint = binding.gestureHint ?: return

            gestureHint.visibility = View.VISIBLE

            // The arrows and the hand are preset to -2 times distance so the first frame matches
            // each animator's start value and nothing jumps.
            val distance = 30f * AutoLayoutUtil.getRatio()

            this@EshopActivity.binding?.swipeArrowUp
                ?.setTranslationY(-distance * 2)
            this@EshopActivity.binding?.swipeArrowDown
                ?.setTranslationY(-distance * 2)
            this@EshopActivity.binding?.swipeHand
                ?.setTranslationY(-distance * 2)

            // Over each 1.2 s cycle the up arrow travels from -2d to 4d, the down arrow from -2d
            // to 3d and the hand from -2d to 2d, where d = 30 * ratio.
            val up1 = ObjectAnimator.ofFloat(
                this@EshopActivity.binding?.swipeArrowUp, "translationY",
                -distance * 2, distance * 4
            )
            up1.setDuration(1200L)
            up1.setRepeatCount(ValueAnimator.INFINITE)
            up1.setRepeatMode(ValueAnimator.RESTART)

            val down2 = ObjectAnimator.ofFloat(
                this@EshopActivity.binding?.swipeArrowDown, "translationY",
                -distance * 2, distance * 3
            )
            down2.setDuration(1200L)
            down2.setRepeatCount(ValueAnimator.INFINITE)
            down2.setRepeatMode(ValueAnimator.RESTART)

            val move = ObjectAnimator.ofFloat(
                this@EshopActivity.binding?.swipeHand, "translationY",
                -distance * 2, distance * 2
            )
            move.setDuration(1200L)
            move.setRepeatCount(ValueAnimator.INFINITE)
            move.setRepeatMode(ValueAnimator.RESTART)

            // Five alpha keyframes make four 300 ms steps: the hint fades in over the first 300
            // ms, holds and fades out over the last 300 ms.
            val hintAlpha = ObjectAnimator.ofFloat(
                this@EshopActivity.binding?.gestureHint, "alpha", 0f, 1f,
                1f, 1f, 0f
            )
            hintAlpha.setDuration(1200L)
            hintAlpha.setRepeatCount(ValueAnimator.INFINITE)
            hintAlpha.setRepeatMode(ValueAnimator.RESTART)

            gestureAnimator?.playTogether(up1, down2, move, hintAlpha)
        }

        gestureAnimator?.start()
    }

    /**
     * Called from onCreate so the page starts with hints hidden, from the touch broadcast, and
     * before every new hint, so the views and gestureAnimator never outlive one another.
     */
    private fun dismissGesture() {
        EshopLogUtil.e("onDismissGesture")
        this@EshopActivity.binding?.gestureHand?.visibility = View.GONE
        this@EshopActivity.binding?.gestureHint?.visibility = View.GONE
        gestureAnimator?.cancel()
        gestureAnimator = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // Reset first so a failure anywhere below leaves the receiver cleanup in finish and
            // onDestroy switched off.
            initialized = false
            binding = ActivityEshopBinding.inflate(getLayoutInflater())
            setContentView(binding?.getRoot())

            // 解析入口来源
            val entrySourceStr = intent.getStringExtra("entry_source")
            val entrySource = EntrySource.parse(entrySourceStr)
            EShopDependencies.get().saveEntrySourceUseCase.execute(entrySource)

            // initViews must come before initData because initData reports a missing network
            // through errorLayout and loadingView, which only exist afterwards.
            initViews()
            initEventListener()
            initData()

            dismissGesture()

            // Created after initData starts; this works because a successful load posts
            // setGoodsData to the decor view instead of running it inline.
            detailPresenter = ProductDetailPresenter(binding?.topBar, this, false)

            observeCoinCount()
            // The three-argument registerReceiver with flags exists from API 26, so older versions
            // use the overload without flags.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                registerReceiver(
                    monitorReceiver,
                    IntentFilter().apply {
                        addAction("monitor_timeout")
                        addAction("monitor_touch")
                    },
                    Context.RECEIVER_NOT_EXPORTED
                )
            } else {
                registerReceiver(
                    monitorReceiver,
                    IntentFilter().apply {
                        addAction("monitor_timeout")
                        addAction("monitor_touch")
                    }
                )
            }
            MonitorManager.get().init(getWindow())

            // 记录当前在商城中
            ShopManager.setShopCenterState(true)

            // Any net state other than 3 asks ShopManager to refresh its data.
            NetChangeManager.get().addListener { _, _, netState ->
                if (netState != 3) {
                    ShopManager.refreshDataWhenNetChange()
                }
            }
            // Set only after the receiver and the monitor are in place; the analytics below sit in
            // their own try so a failure there cannot undo it.
            initialized = true
            try {
                //商城首页进入埋点
                SharjahEventManager.get().recordHomeEnter()
                ShopManager.getCallback()?.synUserInfo(0, "");
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Read by recordStayTime in onDestroy.
            startTime = System.currentTimeMillis()

            EshopLogUtil.d(TAG, "页面初始化成功")

        } catch (e: Exception) {
            // Setup failures are only printed; the activity stays open with whatever views were
            // created.
            e.printStackTrace()
        }
    }

    /**
     * Follows the default Activity flow: a down event counts as user interaction, the window's
     * views get the event first, and onTouchEvent sees only what they did not consume.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            onUserInteraction()
        }
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true
        }
        return onTouchEvent(ev)
    }

    override fun onBackPressed() {
        val presenter = detailPresenter
        // The detail overlay gets the back press first; only when it declines does the page record
        // a close with reason 4.
        if (presenter != null && presenter.handleBack()) {
            // 如果详情页拦截了返回事件，则不继续向下传递
            return
        }

        SharjahEventManager.get().recordHomeItemClickFeedback(
            SharjahEvent(
                null, null, null, null,
                "关闭页面"
            )
        )
        EshopAioManager.recordHomeItemClickFeedback(
            null, "关闭页面"
        )
        closeReason = 4
        // super.onBackPressed() 在 finish 中做清理和释放工作
        super.onBackPressed()
    }

    /**
     * Every close path ends here, so shop data and the in-shop state are cleared on each exit; the
     * synUserInfo(1, ...) call pairs with synUserInfo(0, ...) sent from onCreate.
     */
    override fun finish() {
        ShopManager.clearData()
        // 设置不在商城中了
        ShopManager.setShopCenterState(false)
        ShopTrackingManager.onPageHide()
        try {
            ShopManager.getCallback().synUserInfo(1, "退出内购商城");
            // Unregistering here is why onDestroy skips it when the activity is finishing.
            if (initialized) {
                unregisterReceiver(monitorReceiver)
                MonitorManager.get().release()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.finish()
    }

    /**
     * 初始化数据
     */
    private fun initData() {
        // Without a network the error layout is shown and no request is made; the retry button
        // calls initData again.
        if (!NetUtil.isNetActive()) {
            ToastUtil.showToastShort(R.string.eshop_retry_net)
            errorLayout?.showNetError()
            return
        }
        if (isDestroyed() || isFinishing()) return

        // The request start time, used by setGoodsData to keep the loading view up for a minimum
        // time.
        val requestTime = System.currentTimeMillis()

        val callback: LoadCallback = object : LoadCallback {
            override fun onSuccess() {
                EshopLogUtil.e("initData", "onSuccess")
                val decorView = window.decorView
                // Posting to the decor view runs the UI work on the main thread after the current
                // frame; when the manager holds no page data, the runnable returns without
                // touching the views.
                decorView.post(Runnable {
                    val data = GoodsDetailManager.goodsPageData
                        ?: return@Runnable

                    setGoodsData(
                        data, ConfigManager2.get().vipConfig,
                        requestTime,
                        if (ShopManager.isInternationalApp()) 300L else 800L
                    )
                })
            }

            override fun onError() {
                // The error callback may come from another thread, so the view changes run on the
                // UI thread.
                runOnUiThread {
                    loadingView?.hideLoading()
                    errorLayout?.showNetError()
                }

            }
        }

        if (ShopManager.isInternationalApp()) {
            loadDataInternational(callback)
        } else {
            loadDataDomestic(callback)
        }
    }

    /**
     * 请求国内 api 数据
     */
    private fun loadDataDomestic(listener: LoadCallback) {
        // The domestic path checks the network again, because initData is not its only possible
        // caller.
        if (!NetUtil.isNetActive()) {
            ToastUtil.showToastShort(R.string.eshop_retry_net)
            loadingView?.hideLoading()
            errorLayout?.showNetError()
            return
        }

        loadingView?.showLoading()
        errorLayout?.hideLayout()
        GoodsDetailManager.loadDomestic(listener)
    }

    private fun loadDataInternational(listener: LoadCallback) {
        loadingView?.showLoading()
        errorLayout?.hideLayout()
        // The international load takes two steps: loadInternational runs first, and only after it
        // succeeds does fetchGoodsData run with the caller's listener; a first-step error goes
        // straight to that listener.
        GoodsDetailManager.loadInternational(object : LoadCallback {
            override fun onSuccess() {
                GoodsDetailManager.fetchGoodsData(listener)
            }

            override fun onError() {
                listener.onError()
            }
        })
    }

    /**
     * 初始化界面
     */
    private fun initViews() {
        // Both views are attached over the binding root.
        loadingView = ErrorViewFactory.createLoading(binding?.getRoot())
        errorLayout = ErrorViewFactory.createErrorLayout(binding?.getRoot())

        // The to-top button and the retry button both go through onClick, which tells them apart
        // by view id.
        binding?.toTopButton?.setOnClickListener(this)
        errorLayout?.setOnRetryListener(this)
        errorLayout?.setOnCloseListener(View.OnClickListener {
            //无网络界面
            SharjahEventManager.get().recordHomeItemClickFeedback(
                SharjahEvent(
                    null, null, null, null,
                    "关闭页面"
                )
            )
            EshopAioManager.recordHomeItemClickFeedback(
                null, "关闭页面"
            )
            finish()
        })
        binding?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(
                recyclerView: RecyclerView,
                newState: Int
            ) {
                super.onScrollStateChanged(recyclerView, newState)
                // Once scrolling stops, the bottom bar is re-evaluated in non-immediate mode.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    updateBottomView(recyclerView, false)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The to-top button is re-evaluated on every scroll frame.
                updateScrollToTop(recyclerView)
            }
        })

        loadingView?.setOnCloseListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                closeReason = 2
                finish()
            }
        })
    }

    /**
     * Estimates the scroll offset as height * firstPosition - top, assuming every row has the
     * first row's height. For example, position 0 with top 0 gives 0 and hides the button;
     * position 0 with top -120 gives 120 and shows it.
     */
    private fun updateScrollToTop(recyclerView: RecyclerView) {
        val lm = recyclerView.getLayoutManager() as LinearLayoutManager
        val firstPosition = lm.findFirstVisibleItemPosition()
        val firstView = lm.findViewByPosition(firstPosition)
        if (firstView == null) {
            return
        }

        val height = firstView.height
        val space = height * firstPosition - firstView.top
        if (space == 0) {
            binding?.toTopButton?.let { it.translateTo(it.hideX) }
        } else {
            binding?.toTopButton?.let { it.translateTo(it.showX) }
        }
    }

    override fun onClick(view: View) {
        // Taps that come too close together are dropped before any tracking or action.
        if (CommonUtil.isFastDoubleClick()) {
            return
        }

        ShopTrackingManager.onPageClick(this)
        val id = view.getId()
        if (id == R.id.button_to_top) {
            binding?.recyclerView?.smoothScrollToPosition(0)
        } else if (id == R.id.retry) {
            initData()
        }
    }

    /**
     * Runs on the main thread after a successful load; failures inside it end in the error layout,
     * and the catch also covers the !! on eventListener.
     */
    private fun setGoodsData(
        data: GoodsPageData,
        uiVipConfig: EshopVipConfigBean.VipConfigBean?,
        time: Long, extra: Long = 800
    ) {

        try {
            // Page-show tracking fires only while EshopManager has no data loaded, and at most
            // once because of hasAttachedListener.
            if (!EshopManager.get().isDataLoaded()) {
                if (hasAttachedListener.not()) {
                    ShopTrackingManager.onPageShow(this)
                }
                hasAttachedListener = true
            }

            // Tabs are trimmed before the adapter is built so it never sees empty tabs or more
            // than six.
            trimGoodsTabs(data)

            EshopLogUtil.d("Nemo", JsonUtil.toJson(data))

            val adapter = GoodsGroupAdapter(
                data.areaData, eventListener!!
            )
            val manager = LinearLayoutManager(this@EshopActivity)
            manager.setRecycleChildrenOnDetach(true)
            binding?.recyclerView?.setLayoutManager(manager)
            binding?.recyclerView?.setNestedScrollingEnabled(false)
            binding?.recyclerView?.setHasFixedSize(true)
            // The view cache matches the item count, so every group view is kept instead of being
            // rebound.
            binding?.recyclerView?.setItemViewCacheSize(adapter.itemCount)
            binding?.recyclerView?.setAdapter(adapter)
            vipConfig = uiVipConfig
            // The bar receives its config but starts hidden; updateBottomView or
            // animateBottomViewIn reveals it later.
            binding?.bottomView?.setData(uiVipConfig)
            binding?.bottomView?.visibility = View.GONE

            if (!adapter.pageSnap) {
                // The check stops a second PageSnapHelper from being attached on a reload, because
                // SnapHelper throws when an OnFlingListener is already set.
                if (binding?.recyclerView?.getOnFlingListener() == null) {
                    val snapHelper: SnapHelper = PageSnapHelper()
                    snapHelper.attachToRecyclerView(binding?.recyclerView)
                }

                val view = binding?.recyclerView!!
                val util = RvUtil(view)
                // Each time a scroll ends, the second visible row plays its jump animation if it
                // is a CommonGoodsView.
                util.setActionOnScrollEnd {
                    val secondView = util.secondVisibleItemView
                    if (secondView == null) return@setActionOnScrollEnd
                    if (secondView is CommonGoodsView) {
                        secondView.playJumpAnimation()
                    }
                }
            } else {
                // For page-snapping adapters the bar is forced to always show and is revealed at
                // once.
                bottomViewPinned = true
                vipConfig?.isAlwaysShow = true
                updateBottomView(binding?.recyclerView!!, true)
            }

            //更新背景图
            updateBackground()


            // The remaining part of the minimum loading time. For example, extra 800 and a load
            // that took 300 ms leave a delay of 500 ms; a load slower than extra gives a negative
            // value.
            var delay = extra - (System.currentTimeMillis() - time)
            HandlerUtil.postTaskDelay({ loadingView?.hideLoading() }, delay)
        } catch (e: Exception) {
            e.printStackTrace()
            // On failure the loading view is dropped at once and the error layout is shown.
            loadingView?.hideLoading()
            errorLayout?.showNetError()
        }
    }

    private fun updateBackground() {
        val config = ConfigManager2.get().commonConfig
        val homeConfigBean = config.indexConfig
        binding?.bgImage?.let {
            // When there is no index config, null is passed for both the image and the colour.
            UIUtils.setImageBackground(
                if (homeConfigBean != null) homeConfigBean.bgImg else null,
                if (homeConfigBean != null) homeConfigBean.bgColor else null,
                it
            )
        }
    }

    /**
     * True only when the bar is not already visible (or missing), the VIP config has isShow == 1
     * and the host callback reports a subscription.
     */
    private fun shouldShowBottomView(): Boolean {
        return (binding?.bottomView == null
                || binding?.bottomView?.visibility != View.VISIBLE)
                && vipConfig?.isShow == 1 && ShopManager.getCallback().haveSubscribe()
    }

    /**
     * In immediate mode the bar is shown with an exposure record when allowed. In scroll-idle
     * mode, an always-show config reveals it without an exposure record. Otherwise it is revealed
     * when the first fully visible row is a CommonGoodsView, and hidden again at the top of the
     * list unless isAlwaysShow is true.
     */
    private fun updateBottomView(recyclerView: RecyclerView, immediate: Boolean) {
        EshopLogUtil.test("showBottomView , first = $immediate")
        EshopLogUtil.test("showBottomView , needShowBottomView =${shouldShowBottomView()}")
        EshopLogUtil.test("showBottomView , uiVipConfig?.isAlwaysShow =${(vipConfig?.isAlwaysShow ?: false)}")
        if (immediate) {
            if (shouldShowBottomView()) {
                binding?.bottomView?.setFrom("首页")
                binding?.bottomView?.recordExposure()
                animateBottomViewIn()
            }
        } else {
            if (shouldShowBottomView() && vipConfig?.isAlwaysShow ?: false) {
                animateBottomViewIn()
                return
            }

            val layoutManager = recyclerView.getLayoutManager()
            layoutManager as LinearLayoutManager


            val firstItem = layoutManager.findFirstCompletelyVisibleItemPosition()
            val lastItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()
            EshopLogUtil.test("showBottomView", firstItem)
            // Both positions are -1 when no row is fully visible; if only the last one is valid,
            // findViewByPosition(-1) gives null and nothing changes.
            if (firstItem >= 0 || lastItemPosition >= 0) {
                val firstView = layoutManager.findViewByPosition(firstItem)
                if (firstView is CommonGoodsView) {
                    EshopLogUtil.test("showBottomView", "CommonGoodsView")
                    if (shouldShowBottomView()) {
                        binding?.bottomView?.setFrom("首页")
                        binding?.bottomView?.recordExposure()
                        animateBottomViewIn()
                    }
                } else {
                    if (firstItem == 0) {
                        // A null vipConfig compares unequal to false here, so the bar is left as
                        // it is.
                        if (vipConfig?.isAlwaysShow == false) {
                            binding?.bottomView?.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }

    /**
     * Does nothing when the bar is already visible or its canShow() refuses. Otherwise it grows
     * scaleY from 0 to 1 over 500 ms with an overshoot, around a pivot 204 design units down. The
     * bar becomes visible only when the animation starts, and any earlier bar animation is
     * cancelled first.
     */
    @SuppressLint("Recycle")
    private fun animateBottomViewIn() {
        val bottomView = binding?.bottomView ?: return
        if (bottomView.visibility == View.VISIBLE) return
        if (bottomView.canShow().not()) return

        bottomView.visibility = View.GONE
        bottomView.pivotY = 204 * AutoLayoutUtil.getRatio()
        val animScale: ObjectAnimator = ObjectAnimator.ofFloat(
            bottomView,
            "scaleY",
            0f,
            1f
        )
        animScale.setInterpolator(OvershootInterpolator())
        animScale.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                bottomView.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        animScale.setDuration(500)
        bottomAnimator?.cancel()
        bottomAnimator = null
        bottomAnimator = AnimatorSet().apply {
            playTogether(animScale)
        }
        bottomAnimator?.start()
    }

    override fun onResume() {
        super.onResume()
        detailPresenter?.resume()

        // Only resumes after the first one can reload, and only when the goods did not load.
        if (hasResumed) {
            // 数据加载有问题，重新加载
            if (!GoodsDetailManager.isGoodsLoaded()) {
                initData()
            }
        }

        if (hasResumed.not()) {
            hasResumed = true
        }
    }

    override fun onStop() {
        super.onStop()
        detailPresenter?.setInBackground(true)
    }

    override fun onPause() {
        super.onPause()
        detailPresenter?.setInBackground(false)
        // Page-hide tracking is sent on every pause; finish sends it again.
        ShopTrackingManager.onPageHide()
    }

    override fun onDestroy() {
        super.onDestroy()
        detailPresenter?.destroy()
        // When the activity is finishing, finish already unregistered the receiver, so this covers
        // destruction without finish.
        if (initialized && !isFinishing) {
            try {
                unregisterReceiver(monitorReceiver)
                MonitorManager.get().release()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        SharjahEventManager.get().recordStayTime(startTime, "商城首页", "", "")
        startTime = 0

        // The close-all flag is true if either the event listener or the detail presenter asks for
        // it.
        val listenerClose = eventListener?.consumeClose() ?: false

        ShopManager.getCallback().onCloseShop(
            closeReason, listenerClose || detailPresenter?.shouldCloseAll() ?: false,
            EshopManager.get().getCloseSource()
        )

        eventListener?.onDestroyed()

        FreeTryManager.get().release()

        EshopManager.get().getCoinCount().removeObservers(this@EshopActivity)

        EShopDependencies.get().clearEntrySourceUseCase.execute()
    }

    /**
     * 监测观察金币数量变化
     */
    private fun observeCoinCount() {
        val liveData = EshopManager.get().getCoinCount()
        // The observer is tied to this activity's lifecycle; each change updates the coin text and
        // posts a coin-change event on RxBus.
        liveData.observe(this) { integer ->
            binding?.topBar?.coinBar?.coinCountText?.setText(integer.toString() + "")
            RxBus.get().post("KEY_TAG_COIN_CHANGE", true)
        }
    }

    override fun registerOrientationEventListener(): Boolean {
        return true
    }

    /**
     * The left margin is clamped to at least 28, so 0 becomes 28 and 40 stays 40; the top margin
     * is fixed at 14 and the bottom at 194 design units, while the presenter receives the
     * unclamped left inset.
     */
    override fun onNotchUpdate(left: Int, top: Int, right: Int, bottom: Int) {
        super.onNotchUpdate(left, top, right, bottom)
        var finalLeft = left
        if (finalLeft <= 28) {
            finalLeft = 28
        }

        if (binding?.toTopButton?.getLayoutParams() != null) {
            (binding?.toTopButton?.getLayoutParams() as RelativeLayout.LayoutParams)
                .setMargins(
                    finalLeft, 14, right,
                    (194 * AutoLayoutUtil.getRatio()).toInt()
                )
        }


        detailPresenter?.onNotchChanged(left, top, right, bottom)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 100 with RESULT_OK is treated as a purchase made on this page: the listener is
        // told, then the page closes with closeReason unchanged.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            // 从特惠购买成功返回，相当于在本页面购买成功
            eventListener?.onPurchaseResult(true)
            EshopLogUtil.test("onActivityResult:从特惠购买返回，如果是成功的话，直接把当前界面也关闭了")
            finish()
        }
    }

    /**
     * Only the first group with viewTypeCode 0 is trimmed: its tabs with empty data are removed,
     * then it is cut to six tabs. For example, 9 tabs with 2 empty become 7, and one removeAt(6)
     * leaves 6.
     */
    private fun trimGoodsTabs(data: GoodsPageData) {
        val list = data.areaData
        if (list.isNullOrEmpty()) return

        var groupData: GoodsGroupData? = null
        for (d in list) {
            if (d.viewTypeCode == 0) {
                groupData = d
                break
            }
        }

        if (groupData == null) return

        // The loop iterates over a copy so removing from areaTab does not break the iteration.
        for (tab in ArrayList(groupData.areaTab)) {
            if (tab.data.isEmpty()) {
                groupData.areaTab.remove(tab)
            }
        }

        if (groupData.areaTab.size <= 6) return

        val end = groupData.areaTab.size
        // Index 6 is removed end - 6 times because each removal shifts the next tab into that
        // slot.
        for (i in 6 until end) {
            groupData.areaTab.removeAt(6)
        }
    }

    companion object {
        const val TAG = "EshopActivity"
        const val GAME_FREE_CONFIG_KEY = "KEY_JSON_GAME_FREE_CONFIG"

        /**
         * Null params become empty extras and a props total of 0, and FreeTryManager is configured
         * before the activity starts.
         */
        fun start(caller: Activity, params: EshopConfigBean?) {
            val intent = Intent(caller, EshopActivity::class.java)
            intent.putExtra(
                GAME_FREE_CONFIG_KEY,
                params?.gameFreeConfig ?: ""
            )
            intent.putExtra("entry_source", params?.source ?: "")
            FreeTryManager.get().setPropsTotal(if (params != null) params.propsTotalNum else 0)
            FreeTryManager.get().setGameFreeConfig(params?.gameFreeConfig ?: "")
            caller.startActivity(intent)
        }
    }
}
