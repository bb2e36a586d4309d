/*
 * Shows the shop page header: a back button, plus either a VIP entry or a coin balance, depending
 * on whether the coin balance has been synced. Construction inflates the layout, registers a notch
 * listener and calls refreshHeader to choose which of the two is visible. Notch updates reach
 * updateMargins through a weakly held listener, so the side margins follow the screen cutout.
 * While attached, an RxBus subscription keeps the coin count current, and detaching cancels it and
 * removes the notch listener. Button clicks are wired only by setAction.
 */
package com.tech.bbs.eshop.page.shop.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout
import com.tech.bbs.baseservice.BBNotchChangeManager
import com.tech.bbs.baseservice.interfaces.INotchChangeListener
import com.tech.bbs.eshop.R
import com.tech.bbs.eshop.ShopCallback
import com.tech.bbs.eshop.ShopManager
import com.tech.bbs.eshop.databinding.HeadViewBinding
import com.tech.bbs.eshop.manager.ShopCoinBalance
import com.tech.bbs.eshop.manager.ShopConfigLoader
import com.tech.bbs.eshop.manager.ShopImageHelper
import com.tech.bbs.eshop.page.shop.adapter.ShopActionListener
import com.tech.bbs.utils.NotchScreenUtil
import com.tech.bbs.utils.RxBus
import java.lang.ref.WeakReference
import rx.Observer
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class HeaderView : AutoRelativeLayout {
    /**
     * Holds the header through a WeakReference so the manager's listener list does not keep the
     * view alive; once the view is collected, notch updates are ignored.
     */
    class HeaderViewNotchListener(headerView: HeaderView) : INotchChangeListener {
        private val headerRef = WeakReference(headerView)

        override fun onNotchUpdate(left: Int, top: Int, right: Int, bottom: Int) {
            headerRef.get()?.updateMargins(left, right)
        }
    }

    /**
     * Resolved on first use, which is the first VIP button click.
     */
    private val shopCallback: ShopCallback by lazy { ShopManager.INSTANCE.callback }
    private val vipConfig: ShopConfigLoader by lazy { ShopConfigLoader.getInstance() }

    private var binding: HeadViewBinding? = null
    private var notchListener: HeaderViewNotchListener? = null
    private var actionListener: ShopActionListener? = null
    /**
     * Live coin-change subscription while attached; it is replaced on each attach and cancelled on
     * detach.
     */
    private var coinSubscription: Subscription? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = HeadViewBinding.inflate(LayoutInflater.from(context), this, true)
        notchListener = HeaderViewNotchListener(this)
        BBNotchChangeManager.getInstance().addListener(notchListener)
        refreshHeader()
        // Shows the current balance at once, before any coin-change event arrives.
        binding?.tvCoinNumber?.text = ShopCoinBalance.get().coins.toString()
    }

    private fun subscribeCoinChanges() {
        // onAttachedToWindow calls this on every attach, so the old subscription is dropped first
        // to keep a single live listener.
        coinSubscription?.unsubscribe()
        coinSubscription = null
        binding?.tvCoinNumber?.text = ShopCoinBalance.get().coins.toString()
        // Registration runs on the io scheduler while delivery moves to the main thread, so the
        // TextView is only touched on the UI thread.
        coinSubscription = RxBus.get()
            .register("KEY_TAG_COIN_CHANGE", Boolean::class.javaPrimitiveType)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : Observer<Boolean> {
                override fun onNext(coinChanged: Boolean?) {
                    // A null or false event leaves the text unchanged; the balance is re-read from
                    // ShopCoinBalance rather than carried in the event.
                    if (coinChanged == true) {
                        binding?.tvCoinNumber?.text = ShopCoinBalance.get().coins.toString()
                    }
                }

                override fun onCompleted() = Unit

                // An error ends the stream with no retry, so the count stops updating until the
                // next attach subscribes again.
                override fun onError(e: Throwable?) = Unit
            })
    }

    /**
     * Only the outer sides get the floor; inner sides take the raw values. For left=10, right=40
     * the close button gets margins (28, 0, 40, 0) and the VIP button (10, 0, 40, 0); for left=50,
     * right=0 they become (50, 0, 0, 0) and (50, 0, 28, 0).
     */
    fun updateMargins(left: Int, right: Int) {
        // the outer side margin of each button never drops below 28
        val margin = if (left > 28) left else 28
        val closeButton = binding?.buttonClose
        if (closeButton?.layoutParams != null) {
            val params = closeButton.layoutParams as RelativeLayout.LayoutParams
            params.setMargins(margin, 0, right, 0)
            closeButton.layoutParams = params
        }

        val rightMargin = if (right > 28) right else 28
        val vipButton = binding?.buttonVip
        if (vipButton?.layoutParams != null) {
            val params = vipButton.layoutParams as RelativeLayout.LayoutParams
            params.setMargins(left, 0, rightMargin, 0)
            vipButton.layoutParams = params
        }
    }

    fun refreshHeader() {
        // Only the notch size is applied on the left; passing 0 on the right gives the VIP button
        // the 28 floor.
        updateMargins(NotchScreenUtil.getNotchSize(context), 0)

        val cfg = ShopConfigLoader.getInstance()
        val backIcon = cfg.getCommonConfig().returnBtnImg
        if (!backIcon.isNullOrEmpty()) {
            ShopImageHelper.loadImageWithRes(binding?.buttonClose, backIcon, R.drawable.eshop_header_back)
        }

        // Before the balance is synced the header offers the VIP entry; after syncing it hides
        // that entry and shows the coin area instead.
        if (!ShopCoinBalance.get().isSynced) {
            if (!vipConfig.indexTopVipConfig.isShow) {
                binding?.buttonVip?.visibility = GONE
                return
            }

            // On the international app the VIP entry is shown only to users who already have a
            // subscription.
            if (ShopManager.INSTANCE.isInternationalApp && !ShopManager.INSTANCE.callback.haveSubscribe()) {
                binding?.buttonVip?.visibility = GONE
                return
            }

            val vipIcon = vipConfig.indexTopVipConfig.img
            binding?.buttonVip?.visibility = VISIBLE
            binding?.ivCoinHead?.visibility = GONE
            if (!vipIcon.isNullOrEmpty()) {
                ShopImageHelper.loadImageWithRes(binding?.buttonVip, vipIcon, R.drawable.eshop_vip_icon)
            }
        } else {
            binding?.buttonVip?.visibility = GONE
            binding?.rlCoin?.visibility = VISIBLE
            binding?.tvCoinNumber?.text = ShopCoinBalance.get().coins.toString()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registers again on reattach because onDetachedFromWindow removes the listener.
        BBNotchChangeManager.getInstance().addListener(notchListener)
        subscribeCoinChanges()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        coinSubscription?.unsubscribe()
        BBNotchChangeManager.getInstance().removeListener(notchListener)
    }

    fun setAction(actionListener: ShopActionListener?) {
        this.actionListener = actionListener
        binding?.buttonClose?.setOnClickListener {
            // The field is read at click time, so a later setAction call changes the target
            // without rebinding.
            val closeHandler = this.actionListener
            closeHandler?.onLoadMore()
        }
        binding?.buttonVip?.setOnClickListener {
            shopCallback.openVipCenter()
        }
    }
}
