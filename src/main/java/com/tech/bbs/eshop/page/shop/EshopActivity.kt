/*
 * Runs the shop home screen. onCreate builds the binding, the loading and error layouts and the
 * item callback, then loadData fetches page data through ShopGoodsManager, and bindData fills the
 * list, bottom bar and background once the data arrives. Scroll callbacks decide when the to-top
 * button and the animated bottom bar appear. A broadcast receiver shows or hides one-time gesture
 * hints on the monitor actions. The close reason and purchase state gathered along the way are
 * reported through the ShopManager callback in onDestroy. Teardown is split between finish() and
 * onDestroy(), and monitorRegistered keeps the receiver from being unregistered twice.
 */
package com.tech.bbs.eshop.page.shop

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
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

import com.taldavex.magina.autolayout.AutoLayout
import com.tech.android.base.util.PersistentCache
import com.tech.bbs.eshop.R
import com.tech.bbs.base.manager.NetChangeManager
import com.tech.bbs.base.proxy.JsonUtil
import com.tech.bbs.baseservice.template.BaseActivity
import com.tech.bbs.eshop.ShopManager
import com.tech.bbs.eshop.analyse.EshopAioManager
import com.tech.bbs.eshop.analyse.SharjahEventManager
import com.tech.bbs.eshop.bean.EshopConfigBean
import com.tech.bbs.eshop.bean.SharjahEvent
import com.tech.bbs.eshop.bean.config.CommonConfigBean
import com.tech.bbs.eshop.bean.config.EshopVipConfigBean
import com.tech.bbs.eshop.bean.home.GoodsAreaTab
import com.tech.bbs.eshop.bean.home.GoodsGroupData
import com.tech.bbs.eshop.bean.home.GoodsPageData
import com.tech.bbs.eshop.databinding.EshopActivityMainBinding
import com.tech.bbs.eshop.detail.ui.EshopDetailUiManager
import com.tech.bbs.eshop.feature.di.EShopDependencies
import com.tech.bbs.eshop.feature.domain.model.EntrySource
import com.tech.bbs.eshop.freetry.FreeTryManager
import com.tech.bbs.eshop.interfaces.IEshopErrorLayout
import com.tech.bbs.eshop.interfaces.IEshopLoading
import com.tech.bbs.eshop.manager.ShopCoinBalance
import com.tech.bbs.eshop.manager.ShopConfigLoader
import com.tech.bbs.eshop.manager.ShopGoodsManager
import com.tech.bbs.eshop.manager.ShopLayoutFactory
import com.tech.bbs.eshop.manager.EshopSoundManager
import com.tech.bbs.eshop.page.shop.adapter.FixGoodsAdapter
import com.tech.bbs.eshop.page.shop.monitor.TouchMonitor
import com.tech.bbs.eshop.page.shop.view.BaseGoodsGroupView
import com.tech.bbs.eshop.page.shop.view.CommonGoodsView
import com.tech.bbs.eshop.page.shop.view.GoodsBannerView
import com.tech.bbs.eshop.utils.CommonUtil
import com.tech.bbs.eshop.utils.EshopLogUtil
import com.tech.bbs.eshop.utils.RvUtil
import com.tech.bbs.eshop.utils.UIUtils
import com.tech.bbs.eshop.view.widget.CommonPageSnapHelper
import com.tech.bbs.utils.HandlerUtil
import com.tech.bbs.utils.NetUtil
import com.tech.bbs.utils.RxBus
import com.tech.bbs.utils.ToastUtil

/**
 * 数码内购城页面
 */
class EshopActivity : BaseActivity(), View.OnClickListener {
    /**
     * Null until initBase inflates it; every view access goes through it with safe calls.
     */
    var binding: EshopActivityMainBinding?= null
    /**
     * Bottom-bar config set in bindData. needShowBottomView and showBottomView read isShow and
     * isAlwaysShow from it, and when the page has no banner bindData forces isAlwaysShow to true.
     */
    private var uiVipConfig: EshopVipConfigBean.VipConfigBean? =
            null
    /**
     * Holds whichever hint animation is running, so hideGestureViews can cancel it before a new
     * one starts.
     */
    private var gestureAnimator: AnimatorSet? =
            null // 手势动画
    /**
     * Kept so that a new bottom-bar pop-in cancels the previous one first.
     */
    private var bottomAnimator: AnimatorSet? =
            null
    private var uiDetailManager: EshopDetailUiManager? = null
    /**
     * Lets the entry sound play at most once per activity instance, even when bindData runs again
     * after a retry or reload.
     */
    private var hasSavedEntrySoundFlag = false
    /**
     * Set true only once onCreate finishes its setup; finish(), or onDestroy() without finishing,
     * unregisters the receiver and disposes TouchMonitor only while this is true.
     */
    private var monitorRegistered = false
    /**
     * Set at the end of onCreate and passed to recordStayTime in onDestroy; it stays 0 if onCreate
     * failed before that point.
     */
    private var pageEnterTime = 0L
    private var uiListener: ShopUiCallback? = null
    /**
     * False on the first onResume, which follows onCreate's own loadData; later resumes reload
     * only when ShopGoodsManager reports its data is not ready.
     */
    private var flagInit = false
    /**
     * Set true in bindData when the page has no banner.
     */
    private var openBottomView = false
    private var widgetLoading: IEshopLoading? = null
    private var widgetError: IEshopErrorLayout? = null
    /**
     * Close reason passed to onCloseShop in onDestroy: -1 by default, 0 from the listener's
     * onClose, 2 from the loading layout's close button and 4 from back. The error layout's close
     * and the purchase finish leave it unchanged.
     */
    private var flagClose = -1

    private fun initShopListener()
    {
        // bindData hands this listener to FixGoodsAdapter with !!, so it must exist before loaded
        // data is bound. Goods-detail opens run the base handling first and are then forwarded to
        // the detail manager.
        uiListener = object : ShopUiCallback() {
            fun isDetailShown() : Boolean {
                return uiDetailManager?.isDetailShown() ?: false
            }

            override fun openGoodsDetail(goodsId: String, moduleId: String, view: View) {
                super.openGoodsDetail(goodsId, moduleId, view)
                uiDetailManager?.openDetail(goodsId, moduleId, view)
            }

            // Records the close feedback in both analytics managers and sets close reason 0 before
            // finishing.
            fun onClose() {
                SharjahEventManager.get().recordHomeItemClickFeedback(
                        SharjahEvent(closeMode = "关闭页面")
                )
                EshopAioManager.recordHomeItemClickFeedback(null, "关闭页面")
                this@EshopActivity.flagClose = 0
                this@EshopActivity.finish()
            }
        }
        uiListener?.setActivity(this)
    }

    private fun initViews() {
        // Both layouts hang off the inflated root, so initBase must have run first.
        widgetLoading = ShopLayoutFactory.createLoadingLayout(binding?.root)
        widgetError = ShopLayoutFactory.createErrorLayout(binding?.root)

        binding?.buttonToTop?.setOnClickListener(this)

        // Retry clicks come back to onClick, which reloads on R.id.retry.
        this.widgetError?.setOnRetryListener(this)

        this.widgetError?.setOnCloseListener{
            this.onErrorCloseClicked(it)
        }

        binding?.goodsInfoList?.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                //当RecyclerView滑动停止的时候，判断是否显示底栏
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    showBottomView(recyclerView, false)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                //根据RecyclerView滚动的距离来显示或隐藏返回顶部按钮
                checkToTopButton(recyclerView)
            }
        })

        widgetLoading?.setOnCloseListener {
            onLoadingCloseClicked(it)
        }
    }

    // 是否需要显示底栏
    private fun needShowBottomView(): Boolean {
        // Returns false whenever the bar is already visible, so repeated idle scroll events don't
        // replay the pop-in. Otherwise it needs isShow == 1 and a subscription reported by the
        // ShopManager callback; a null config gives false.
        return if (binding?.bottomView?.visibility == View.VISIBLE) false else uiVipConfig?.isShow == 1 && ShopManager.INSTANCE.getCallback().haveSubscribe()
    }

    //去除手势引导动效
    private fun hideGestureViews() {
        EshopLogUtil.e("onDismissGesture")
        binding?.gesture?.visibility =
                View.GONE
        binding?.arrowBox?.visibility =
                View.GONE
        if (gestureAnimator != null) {
            gestureAnimator?.cancel()
            gestureAnimator =
                    null
        }
    }

    // 底栏弹出动画
    @SuppressLint("Recycle")
    private fun showBottomViewAnimation() {
        // Runs only when the bar is hidden and its banner is shown. The bar is set GONE and
        // pivoted at 204 * scale (204 px at scale 1). It then scales vertically from 0 to 1 over
        // 500 ms with an overshoot, and BottomViewShowListener makes it visible as the animation
        // starts.
        binding?.let { viewBinding ->
            viewBinding.bottomView?.let { bottomView ->
                if (bottomView.visibility == View.VISIBLE) {
                    return
                }
                if (bottomView.isBannerShown()) {
                    bottomView.visibility = View.GONE
                    bottomView.pivotY = (204 * AutoLayout.getScale()).toFloat()
                    val animator = ObjectAnimator.ofFloat(
                            bottomView,
                            "scaleY",
                        0f,
                        1f
                    )
                    animator.interpolator = OvershootInterpolator()
                    animator.addListener(
                            BottomViewShowListener(
                                bottomView
                            )
                    )
                    animator.duration = 500

                    // Cancelling the old set first keeps two pop-ins from driving scaleY at the
                    // same time.
                    if (bottomAnimator != null) {
                        bottomAnimator?.cancel()
                        bottomAnimator = null
                    }
                    bottomAnimator = AnimatorSet()
                    bottomAnimator?.playTogether(animator)
                    bottomAnimator?.start()
                }
            }
        }
    }

    /**
     * Shows at most one gesture hint. The horizontal hint is chosen when the item crossing the 448
     * * scale line is an available goods group that is not a banner; otherwise an upward hint
     * shows while the last item is not yet on screen. Each hint appears only once ever, tracked by
     * a boolean key in PersistentCache.
     */
    @SuppressLint("Recycle")
    private fun showGestureAnimation() {
        EshopLogUtil.e("onShowGesture")
        var oldShowHorizontalGesture = false
        var oldShowVerticalGesture = false
        try {
            val viewBinding = binding ?: return

            //1.获取当前最后 item 是否有左右滑动横幅
            val list =
                    viewBinding.goodsInfoList ?: return
            val layoutManager =
                    list.layoutManager ?: return

            val linearLayoutManager =
                    layoutManager as LinearLayoutManager
            val lastVisibleItemPosition =
                    linearLayoutManager.findLastVisibleItemPosition()

            // Walks from the last visible position down to 0. findViewByPosition gives null for
            // positions that are not laid out, and because later matches overwrite earlier ones,
            // the lowest position spanning the line wins. At scale 1 the line is y = 448, so an
            // item with top 300 and height 400 (bottom 700) qualifies.
            var targetView: View? = null
            var i = lastVisibleItemPosition
            while (i > -1) {
                val itemViewCandidate =
                        linearLayoutManager.findViewByPosition(i)
                if (itemViewCandidate != null) {
                    val top = itemViewCandidate.y
                    val bottom = top + itemViewCandidate.height
                    val bottomBoundary =
                            (448 * AutoLayout.getScale()).toFloat()
                    if (top <= bottomBoundary && bottomBoundary <= bottom) {
                        targetView = itemViewCandidate
                    }
                }
                i--
            }

            //轮播图以外的商品组才显示横向手势
            oldShowHorizontalGesture = targetView is BaseGoodsGroupView
                    && targetView !is GoodsBannerView
                    && (targetView as? BaseGoodsGroupView)?.isAvailable() == true

            //2.获取当前最后 item 是否是最底部
            val rvAdapter =
                    list.adapter
            // True unless the adapter's last item is the last visible one. With 10 items and last
            // visible position 9 it is false, because the list is already at the bottom.
            oldShowVerticalGesture =
                    !(rvAdapter != null && rvAdapter.itemCount == lastVisibleItemPosition + 1)

            //有横向手势，优先只显示横向手势
            if (oldShowHorizontalGesture) {
                // The key is written even when the hint is suppressed, so the horizontal hint
                // appears only on the first qualifying timeout.
                oldShowHorizontalGesture = if (oldShowHorizontalGesture &&
                        !PersistentCache.getDefault().getBoolean("HORIZONTAL_GESTURE_KEY", false)) {
                    true
                } else {
                    false
                }
                PersistentCache.getDefault().putBoolean("HORIZONTAL_GESTURE_KEY", true)
            }

            //如果没有横向手势，判断是否需要显示向上的手势
            if (!oldShowHorizontalGesture && !(rvAdapter != null && rvAdapter.itemCount == lastVisibleItemPosition + 1)) {
                // Also reached when the horizontal hint was suppressed because it had already been
                // shown, so the upward hint can take its place.
                oldShowVerticalGesture = if (!PersistentCache.getDefault().getBoolean(
                                "VERTICAL_GESTURE_KEY", false
                        )
                ) {
                    true
                } else {
                    false
                }
                PersistentCache.getDefault().putBoolean("VERTICAL_GESTURE_KEY", true)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        //取消尚未结束的动画
        hideGestureViews()

        // Any running hint was cancelled just above, so only the new set plays.
        if (oldShowHorizontalGesture || oldShowVerticalGesture) {
            gestureAnimator = AnimatorSet()
            if (oldShowHorizontalGesture) {
                val viewBinding = binding ?: return
                val gestureImage = viewBinding.gesture ?: return
                gestureImage.visibility = View.VISIBLE
                // At scale 1 the hand starts 789 px to the right and steps left through 591.75,
                // 394.5 and 197.25 to 0 over 2000 ms. Each of the five segments takes 400 ms, and
                // the hand holds at 0 during the last segment while the alpha keyframes fade it
                // out.
                val distance = 789 * AutoLayout.getScale()
                gestureImage?.let { targetGestureImage ->
                    targetGestureImage.translationX = distance.toFloat()
                    targetGestureImage.translationY = 0f
                    val animator = ObjectAnimator.ofFloat(
                            targetGestureImage, "translationX",
                            distance.toFloat(),
                            3 * distance.toFloat() / 4,
                            distance.toFloat() / 2,
                            distance.toFloat() / 4,
                        0f,
                        0f
                    )
                    animator.duration = 2000
                    animator.repeatCount = ObjectAnimator.INFINITE
                    animator.repeatMode = ObjectAnimator.RESTART
                    val translucentAnimator = ObjectAnimator.ofFloat(
                            targetGestureImage, "alpha",
                        1f,
                        1f,
                        1f,
                        1f,
                        1f,
                        0f
                    )
                    translucentAnimator.duration = 2000
                    translucentAnimator.repeatCount =
                            ObjectAnimator.INFINITE
                    translucentAnimator.repeatMode =
                            ObjectAnimator.RESTART
                    gestureAnimator?.playTogether(animator, translucentAnimator)
                }
            } else if (oldShowVerticalGesture) {
                val viewBinding =
                        binding ?: return
                val arrowBox =
                        viewBinding.arrowBox ?: return
                arrowBox.visibility = View.VISIBLE
                // All three arrows start at -2d and move down to 4d, 3d and 2d in 1200 ms, so the
                // first arrow travels farthest. At scale 1, d = 30, giving a start of -60 and ends
                // of 120, 90 and 60. The box fades in over the first 300 ms and out over the last
                // 300 ms of each loop.
                val translateDistance = 30 * AutoLayout.getScale()
                binding?.arrow1?.translationY =
                        (-translateDistance * 2).toFloat()
                binding?.arrow2?.translationY =
                        (-translateDistance * 2).toFloat()
                binding?.arrow3?.translationY =
                        (-translateDistance * 2).toFloat()
                val animator1 = ObjectAnimator.ofFloat(
                        binding?.arrow1, "translationY",
                        (-translateDistance * 2).toFloat(),
                    translateDistance * 4.toFloat()
                )
                animator1.duration = 1200
                animator1.repeatCount = ObjectAnimator.INFINITE
                animator1.repeatMode = ObjectAnimator.RESTART
                val animator2 = ObjectAnimator.ofFloat(
                        binding?.arrow2, "translationY",
                        (-translateDistance * 2).toFloat(),
                    translateDistance * 3.toFloat()
                )
                animator2.duration = 1200
                animator2.repeatCount = ObjectAnimator.INFINITE
                animator2.repeatMode = ObjectAnimator.RESTART
                val animator3 = ObjectAnimator.ofFloat(
                        binding?.arrow3, "translationY",
                        (-translateDistance * 2).toFloat(),
                    translateDistance * 2.toFloat()
                )
                animator3.duration = 1200
                animator3.repeatCount = ObjectAnimator.INFINITE
                animator3.repeatMode = ObjectAnimator.RESTART
                val translucentAnimator = ObjectAnimator.ofFloat(
                        binding?.arrowBox, "alpha",
                    0f,
                    1f,
                    1f,
                    1f,
                    0f
                )
                translucentAnimator.duration = 1200
                translucentAnimator.repeatCount =
                        ObjectAnimator.INFINITE
                translucentAnimator.repeatMode =
                        ObjectAnimator.RESTART
                gestureAnimator?.playTogether(
                        animator1,
                        animator2,
                        animator3,
                        translucentAnimator
                )
            }
            gestureAnimator?.start()
        }
    }

    // 设置首页背景
    private fun refreshBackground() {
        // Applies the home config's background image and colour to backgroundImage; when
        // indexConfig is null, both values passed to UIUtils are null.
        val commonConfig = ShopConfigLoader.get3().getCommonConfig()
        val indexConfig: CommonConfigBean.HomeConfigBean? = commonConfig.indexConfig
        binding?.let { viewBinding ->
            val backgroundImage = viewBinding.backgroundImage ?: return
            UIUtils.setImageBackground(
                indexConfig?.bgImg,
                indexConfig?.bgColor,
                backgroundImage
            )
        } ?: return

    }

    private fun loadData(){
        // With no network the error layout is shown and no request starts; the user can retry from
        // the error layout.
        if (!NetUtil.isNetActive()) {
            ToastUtil.showToastShort(R.string.eshop_retry_net)
            this@EshopActivity.widgetError?.showNetError()
            return
        }

        // Also skipped once the activity is going away, so a retry or resume can't start a load
        // for a screen that is closing.
        if (isDestroyed || isFinishing) {
            return
        }

        //加载界面最少显示800ms（国际版300ms）
        val startTime = System.currentTimeMillis()
        // Success is posted to the decor view so that binding runs on the main thread, and it is
        // dropped silently if the manager has no page data. Failure swaps the loading layout for
        // the error layout on the UI thread.
        val callback = object: ShopGoodsManager.LoadCallback {
            override fun onSuccess() {
                EshopLogUtil.e("initData", "onSuccess")
                val decorView: View = window.decorView
                decorView.post {
                    val pageData: GoodsPageData? = ShopGoodsManager.instance.getPageData()
                    if (pageData != null) {
                        bindData(
                                pageData,
                            ShopConfigLoader.get3().indexVipConfig,
                            startTime,
                            if (ShopManager.INSTANCE.isInternationalApp()) 300L else 800L)
                    }
                }
            }

            override fun onFailure(){
                runOnUiThread{
                    widgetLoading?.hideLoading()
                    widgetError?.showNetError()
                }
            }
        }

        // The international path skips requestData's second network check and loads in two chained
        // steps through ShopRequestCallback; the other path makes a single load call.
        if (ShopManager.INSTANCE.isInternationalApp()) {
            requestDataInternational(callback)
        } else {
            requestData(callback)
        }
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
        // TouchMonitor gets its context here, before onCreate runs injectCallback.
        TouchMonitor.getInstance().attach(newBase)
    }

    private fun observeCoins() {
        val liveData = ShopCoinBalance.get().observeCoins()
        // Observed with this activity as the lifecycle owner. Each new balance updates the
        // side-bar total and posts KEY_TAG_COIN_CHANGE on RxBus.
        liveData.observe(this) { coins ->
            this.binding?.eshopDetail?.
                layoutSideBar?.
                tvTotalCoin?.text =
                coins.toString()
            RxBus.get().post("KEY_TAG_COIN_CHANGE", true)
        }
    }


    /**
     * Follows the same sequence as the default Activity dispatch: onUserInteraction on
     * ACTION_DOWN, then the window's view tree, then onTouchEvent if nothing consumed the event.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            onUserInteraction()
        }
        if (window.superDispatchTouchEvent(ev)) {
            return true
        }
        return onTouchEvent(ev)
    }

    /**
     * Clears shop data and the shop-centre state and releases sound, then syncs user info with
     * code 1. The receiver and TouchMonitor are torn down here only when registration completed,
     * and onDestroy skips them while isFinishing, so unregistering happens once. A failure here is
     * printed and finish still proceeds.
     */
    override fun finish() {
        ShopManager.INSTANCE.apply {
            this.clearData()
            this.setShopCenterState(false)
        }
        EshopSoundManager.releaseEffect2()
        try {
            ShopManager.INSTANCE.getCallback().synUserInfo(
                1, "退出内购商城"
            )
            if (this.monitorRegistered) {
                unregisterReceiver(this.monitorReceiver)
                TouchMonitor.getInstance().dispose()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        super.finish()
    }

    /**
     * Inflates the binding and sets it as content; the detail UI manager is built from the
     * eshopDetail include afterwards, because it needs the inflated view.
     */
    public override fun initBase() {
        super.initBase()
        binding = EshopActivityMainBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        // super.initBase 之后调用
        uiDetailManager = EshopDetailUiManager(this@EshopActivity.binding?.eshopDetail, this, false)
    }

    // 列表滚动后根据第一个可见项的位置显示或隐藏返回顶部按钮
    private fun checkToTopButton(recyclerView: RecyclerView) {
        // The value is 0 when item 0 sits flush at the top (position 0, top 0), which hides the
        // button. With position 0 and top -120 the value is 120, so the button shows. If no view
        // is laid out for the first position, nothing changes.
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        val firstItemView = layoutManager.findViewByPosition(firstVisibleItemPosition) ?: return
        if (firstVisibleItemPosition * firstItemView.height - firstItemView.top == 0) {
            binding?.buttonToTop?.hide()
        } else {
            binding?.buttonToTop?.show()
        }
    }

    /**
     * With first true, which is used when the page has no banner, the bar pops in with an exposure
     * record whenever needShowBottomView allows. Otherwise this runs on each idle scroll state. An
     * always-show config pops the bar in directly, and a CommonGoodsView as the first fully
     * visible item pops it in and records exposure. Being back at position 0 hides the bar unless
     * always-show is set.
     */
    private fun showBottomView(recyclerView: RecyclerView, first: Boolean) {
        EshopLogUtil.test("showBottomView , first = $first")
        EshopLogUtil.test("showBottomView , needShowBottomView =" + needShowBottomView())
        EshopLogUtil.test("showBottomView , uiVipConfig?.isAlwaysShow =" + (uiVipConfig != null && uiVipConfig!!.isAlwaysShow))
        if (first) {
            if (needShowBottomView()) {
                binding?.bottomView?.setFrom("首页")
                binding?.bottomView?.recordExposure()
                showBottomViewAnimation()
            }
        } else {
            if (needShowBottomView() && uiVipConfig != null && uiVipConfig!!.isAlwaysShow) {
                showBottomViewAnimation()
            } else {
                // Relies on bindData having set a LinearLayoutManager before the list can scroll.
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
                val firstCompletelyVisibleItemPosition =
                        layoutManager!!.findFirstCompletelyVisibleItemPosition()
                val lastCompletelyVisibleItemPosition =
                        layoutManager.findLastCompletelyVisibleItemPosition()
                EshopLogUtil.test(
                        "showBottomView",
                    firstCompletelyVisibleItemPosition
                )
                // Both positions are -1 when nothing is fully visible. If only the last position
                // is valid, findViewByPosition(-1) gives null, which fails both the
                // CommonGoodsView check and the position-0 check, so nothing changes.
                if (firstCompletelyVisibleItemPosition >= 0 || lastCompletelyVisibleItemPosition >= 0) {
                    if (layoutManager.findViewByPosition(
                                    firstCompletelyVisibleItemPosition
                            ) is CommonGoodsView
                    ) {
                        EshopLogUtil.test("showBottomView", "CommonGoodsView")
                        if (needShowBottomView()) {
                            binding?.bottomView?.setFrom("首页")
                            binding?.bottomView?.recordExposure()
                            showBottomViewAnimation()
                        }
                    } else {
                        if (firstCompletelyVisibleItemPosition == 0) {
                            if (uiVipConfig != null && !uiVipConfig!!.isAlwaysShow) {
                                binding?.bottomView?.visibility =
                                        View.GONE
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Only the first group with viewTypeCode 0 is trimmed; when there is no such group, or no area
     * data, the page is left as is.
     */
    private fun trimAreaTabs(pageData: GoodsPageData) {
        val areaData = pageData.areaData ?: return
        if (areaData.isEmpty()) {
            return
        }

        var privilegeData: GoodsGroupData? = null
        for (goodsGroupData in areaData) {
            if (goodsGroupData.viewTypeCode == 0) {
                privilegeData = goodsGroupData
                break
            }
        }

        if (privilegeData == null) {
            return
        }

        // 去除没有数据的tab
        val list = privilegeData.areaTab
        // Iterates over a copy so that removing from areaTab mid-loop doesn't throw
        // ConcurrentModificationException.
        for (item in ArrayList<GoodsAreaTab>(list)) {
            if (item.data.isEmpty()) {
                privilegeData.areaTab.remove(item)
            }
        }

        //最多保留6个tab
        if (privilegeData.areaTab.size > 6) {
            // Removes from the end down to index 6, keeping indices 0 to 5; with 9 tabs it removes
            // 8, 7 and 6.
            for (i in privilegeData.areaTab.size - 1 downTo 6) {
                privilegeData.areaTab.removeAt(i)
            }
        }
    }

    private fun bindData(
            pageData: GoodsPageData,
            vipConfig: EshopVipConfigBean.VipConfigBean?,
            startLoadTime: Long,
            openDelay: Long = 800L)
    {
        try
        {
            // Plays the entry sound only while the coin balance is not synced and this activity
            // has not played it yet.
            if (!ShopCoinBalance.get().isSynced && !this.hasSavedEntrySoundFlag) {
                EshopSoundManager.playEnterSoundIfEnabled(
                    this
                )
                hasSavedEntrySoundFlag = true
            }


            // Trimmed before the adapter is built, so FixGoodsAdapter gets the list with empty and
            // surplus tabs already removed.
            this.trimAreaTabs(pageData)
            EshopLogUtil.d("Dana", JsonUtil.toJson(pageData))

            // 2.设置数据
            val shopAdapter = FixGoodsAdapter(
                pageData.areaData, uiListener!!
            )
            val fixManger = LinearLayoutManager(this)
            //设置回收view对象为true
            fixManger.recycleChildrenOnDetach = true
            binding?.goodsInfoList?.layoutManager = fixManger
            binding?.goodsInfoList?.isNestedScrollingEnabled = false
            binding?.goodsInfoList?.setHasFixedSize(true)
            // The cache size equals the item count, so every row stays cached once created instead
            // of being rebound.
            binding?.goodsInfoList?.setItemViewCacheSize(shopAdapter.itemCount)
            binding?.goodsInfoList?.adapter = shopAdapter

            //底栏设置
            uiVipConfig = vipConfig

            // The bar is bound to the new config but hidden; showBottomView decides later when it
            // appears.
            binding?.bottomView?.setData(vipConfig)
            binding?.bottomView?.visibility =
                    View.GONE

            // 有banner时按页滚动
            if (!shopAdapter.isNoBanner) {
                // attachToRecyclerView throws if an OnFlingListener is already set, and bindData
                // runs again on retry or reload. The snap helper is therefore attached only the
                // first time.
                val onFlingListener = binding?.goodsInfoList?.onFlingListener
                if (onFlingListener == null) {
                    val pageSnapHelper: SnapHelper =
                            CommonPageSnapHelper()
                    pageSnapHelper.attachToRecyclerView(binding?.goodsInfoList)
                }
                //监听滚动结束
                val rvUtil = RvUtil(binding?.goodsInfoList!!)
                rvUtil.setActionOnScrollEnd(ScrollEndAction(rvUtil))
            } else {
                //没有banner,底栏必须常驻
                openBottomView = true
                uiVipConfig?.isAlwaysShow = true
                showBottomView(binding?.goodsInfoList!!, true)
            }
            //设置背景图片
            refreshBackground()
            // Keeps the loading layout up for at least openDelay: with 800 ms and a 250 ms load,
            // it hides after another 550 ms. A load slower than openDelay makes left negative.
            val totalDuration = System.currentTimeMillis() - startLoadTime
            val left = openDelay - totalDuration
            HandlerUtil.postTaskDelay(Runnable {
                this@EshopActivity.widgetLoading?.hideLoading()
            }, left)
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
            this.widgetLoading?.hideLoading()
            this.widgetError?.showNetError()
        }
    }

    private fun requestData(callback: ShopGoodsManager.LoadCallback) {
        if (!NetUtil.isNetActive()) {
            ToastUtil.showToastShort(R.string.eshop_retry_net)
            this.widgetLoading?.hideLoading()
            this.widgetError?.showNetError()
            return
        }

        // Loading shows and the error layout hides before the request, so a retry from the error
        // screen switches back to the loading view.
        this.widgetLoading?.showLoading()
        this.widgetError?.hideLayout()

        ShopGoodsManager.instance.load(callback)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A purchase flow started with request code 100 that returns OK marks the purchase on the
        // listener, so that onDestroy reports it, and closes the shop.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            uiListener?.setPurchaseFlag(true)
            EshopLogUtil.test("onActivityResult:从特惠购买返回，如果是成功的话，直接把当前界面也关闭了")
            this.finish()
        }
    }

    override fun onBackPressed() {
        // The detail view gets first claim on back; only when it declines does the home screen
        // close with reason 4.
        if (uiDetailManager?.handleBackPressed() == true) {
            return  // 返回键由详情页面拦截处理了
        }
        SharjahEventManager.get().recordHomeItemClickFeedback(SharjahEvent(closeMode = "关闭页面"))
        EshopAioManager.recordHomeItemClickFeedback(null, "关闭页面")
        this@EshopActivity.flagClose =
                4
        super.onBackPressed()
    }

    override fun onClick(v: View) {
        // Debounces rapid taps before the click sound plays.
        if (CommonUtil.isFastDoubleClick()) {
            return
        }
        EshopSoundManager.playClickSound(this)
        when (v.id) {
            R.id.button_to_top -> binding?.goodsInfoList?.smoothScrollToPosition(0)
            R.id.retry -> this.loadData()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // When enable() is false, the method returns before any setup, leaving binding null
            // and monitorRegistered false, so finish and onDestroy skip the receiver teardown.
            if (!enable()) {
                return
            }
            this.monitorRegistered = false
            initBase()
            // launch stores an empty string when no bean is given; EntrySource.parse turns the
            // value into the saved entry source, which onDestroy clears.
            val jumpSource = intent.getStringExtra("entry_source")
            EShopDependencies.get().saveEntrySourceUseCase.execute(
                EntrySource.parse(jumpSource)
            )
            initViews()
            initShopListener()

            // Runs after initViews and initShopListener because it drives the loading and error
            // layouts, and its result is bound through uiListener.
            loadData()

            // Starts with both hint views hidden until a monitor_timeout broadcast arrives.
            hideGestureViews()

            // API 26 and up use the overload with flags so the receiver is registered as not
            // exported; older versions use the two-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                registerReceiver(
                        this.monitorReceiver, IntentFilter().apply {
                            addAction("monitor_timeout")
                            addAction("monitor_touch")
                        },
                        Context.RECEIVER_NOT_EXPORTED
                )
            } else {
                registerReceiver(
                        this.monitorReceiver, IntentFilter().apply {
                            addAction("monitor_timeout")
                            addAction("monitor_touch")
                        }
                )
            }

            TouchMonitor.getInstance().injectCallback(this.window)
            ShopManager.INSTANCE.apply {
                this.setShopCenterState(true)
                // 网络变化时刷新数据
                NetChangeManager.getInstance().addListener { _, _, netType ->
                    if (netType != 3) {
                        refreshDataWhenNetChange()
                    }
                }
            }
            this.observeCoins()
            // Set only after receiver registration and TouchMonitor injection succeed; an
            // exception before this point leaves it false.
            this.monitorRegistered = true

            // Analytics and user sync have their own try block, so a failure there still lets
            // pageEnterTime be recorded.
            try {
                //上报进入行为
                SharjahEventManager.get().recordHomeEnter()
                ShopManager.INSTANCE.getCallback()?.synUserInfo(
                    0, ""
                )
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            pageEnterTime = System.currentTimeMillis()
            EshopLogUtil.d(TAG, "页面初始化成功")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        uiDetailManager?.release() // 释放详情UI管理器
        // Skipped while finishing because finish() has already unregistered; this branch covers
        // destruction without finish, such as a configuration change.
        if (monitorRegistered && !isFinishing) {
            try {
                unregisterReceiver(monitorReceiver)
                TouchMonitor.getInstance().dispose()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Reports the stay time from pageEnterTime, then resets it.
        SharjahEventManager.get().recordStayTime(pageEnterTime, "商城首页", "", "")
        pageEnterTime = 0
        // Elvis binds tighter than ||, so this is true when either the listener or the detail
        // manager reports a purchase, with null counting as false.
        val hasPurchased = uiListener?.isPurchaseSucceeded() ?: false || uiDetailManager?.isPurchased() ?:false
        ShopManager.INSTANCE.getCallback().onCloseShop(flagClose, hasPurchased, ShopCoinBalance.get().isDirty)
        uiListener?.safeFinish()
        FreeTryManager.getInstance().clearConfigs()
        ShopCoinBalance.get().observeCoins().removeObservers(this@EshopActivity)
        //清除入口来源信息
        EShopDependencies.get().clearEntrySourceUseCase.execute()
    }

    // 刘海区域变化时调整布局
    override fun onNotchUpdate(left: Int, top: Int, right: Int, bottom: Int) {
        super.onNotchUpdate(left, top, right, bottom)
        // The left margin never drops below 28: a left inset of 0 becomes 28, while 40 stays 40.
        // The bottom margin is 194 * scale, and the detail manager still receives the raw left
        // value.
        var newLeft = left
        if (left <= 28) {
            newLeft = 28
        }
        if (binding?.buttonToTop?.layoutParams != null) {
            val positionParams =
                    binding?.buttonToTop?.layoutParams as RelativeLayout.LayoutParams
            positionParams.setMargins(
                newLeft,
                14,
                right,
                (194 * AutoLayout.getScale()).toInt()
            )
        }
        uiDetailManager?.updateContentLayout(left, top, right, bottom)
    }

    override fun onPause() {
        super.onPause()
        uiDetailManager?.updateBottomState(false)
        EshopSoundManager.releaseEffect2()
    }

    override fun onResume() {
        super.onResume()
        uiDetailManager?.onResume()
        if (flagInit && !ShopGoodsManager.instance.isDataReady) {
            loadData()
        }
        if (!flagInit) {
            flagInit = true
        }
    }

    override fun onStop() {
        super.onStop()
        uiDetailManager?.updateBottomState(true)
    }

    override fun registerOrientationEventListener(): Boolean {
        return true
    }

    /**
     * Shows loading before the chained load; ShopRequestCallback passes success to the caller's
     * callback only after page data has loaded.
     */
    private fun requestDataInternational(callback: ShopGoodsManager.LoadCallback) {
        this.widgetLoading?.showLoading()
        this.widgetError?.hideLayout()

        ShopGoodsManager.instance
                .loadData(ShopRequestCallback(callback))
    }

    /**
     * Closes without setting flagClose, so onDestroy reports whatever reason was set last, or -1
     * if none was set.
     */
    private fun onErrorCloseClicked(v: View){
        SharjahEventManager.get().recordHomeItemClickFeedback(SharjahEvent(closeMode = "关闭页面"))
        EshopAioManager.recordHomeItemClickFeedback(null, "关闭页面")
        this@EshopActivity.finish()
    }

    /**
     * Closing from the loading layout records reason 2 and skips the close-feedback events.
     */
    private fun onLoadingCloseClicked(v:View){
        this@EshopActivity.flagClose = 2
        this@EshopActivity.finish()
    }

    /**
     * Registered in onCreate for the two monitor actions: a timeout shows a gesture hint and a
     * touch hides it; other actions are ignored.
     */
    private val monitorReceiver: BroadcastReceiver = object : BroadcastReceiver(){
        override fun onReceive(context: Context, intent: Intent) {
            when(intent.action){
                "monitor_timeout" -> showGestureAnimation()
                "monitor_touch" -> hideGestureViews()
                else -> { }
            }
        }
    }

    companion object{

        const val TAG = "EshopActivity"

        const val KEY_GAME_FREE_CONFIG = "KEY_JSON_GAME_FREE_CONFIG"

        /**
         * A null bean gives empty config and source strings and a props count of 0.
         * FreeTryManager's state and configs are set before the activity starts, so they are in
         * place by onCreate; onDestroy clears the configs.
         */
        fun launch(activity: Activity, bean: EshopConfigBean?) {
            val intent = Intent(activity, EshopActivity::class.java)
            val config = bean?.gameFreeConfig ?: ""
            intent.putExtra(KEY_GAME_FREE_CONFIG, config)
            intent.putExtra("entry_source", bean?.source ?: "")
            val propsNum = bean?.propsTotalNum ?: 0
            FreeTryManager.getInstance().state = propsNum
            FreeTryManager.getInstance().loadConfigs(bean?.gameFreeConfig ?: "")
            activity.startActivity(intent)
        }
    }
}
