/*
 * Shows the shop header: a back button, a VIP entry icon and a coin counter, with margins adjusted
 * for a display notch. Construction inflates the binding, registers a notch listener and sets
 * icons and coin text from ConfigManager2 and EshopManager; assigning action wires the back and
 * VIP clicks. While attached to a window it follows coin changes posted on RxBus. Notch updates
 * reach the view through NotchListener, which reapplies the margins.
 */
package com.ralbetec.jalnoren.eshop.page.shop.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.ralbetec.jalnoren.baseservice.BBNotchChangeManager
import com.ralbetec.jalnoren.baseservice.interfaces.INotchChangeListener
import com.ralbetec.jalnoren.eshop.R
import com.ralbetec.jalnoren.eshop.ShopCallback
import com.ralbetec.jalnoren.eshop.ShopManager
import com.ralbetec.jalnoren.eshop.databinding.HeaderViewBinding
import com.ralbetec.jalnoren.eshop.manager.ConfigManager2
import com.ralbetec.jalnoren.eshop.manager.EshopManager
import com.ralbetec.jalnoren.eshop.manager.ImageLoader
import com.ralbetec.jalnoren.eshop.page.shop.adapter.GoodsActionCallback
import com.ralbetec.jalnoren.utils.NotchScreenUtil
import com.ralbetec.jalnoren.utils.RxBus
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout
import java.lang.ref.WeakReference
import rx.Observer
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class HeaderView : AutoRelativeLayout {

    private val shopCallback: ShopCallback by lazy { ShopManager.callback }
    private val vipConfig: ConfigManager2 by lazy { ConfigManager2.get() }
    private var coinSubscription: Subscription? = null
    /**
     * Inflated during property initialization, which runs before the constructor body, and
     * attached to this layout, so the constructor can already use it.
     */
    private var binding: HeaderViewBinding? =
        HeaderViewBinding.inflate(LayoutInflater.from(context), this, true)

    var action: GoodsActionCallback? = null
        set(value) {
            field = value
            binding?.backButton?.setOnClickListener {
                action?.goBack()
            }
            binding?.vipIcon?.setOnClickListener {
                shopCallback.openVipCenter()
            }
        }

    /**
     * Held strongly here while the notch manager gets the listener; the listener keeps only a weak
     * reference back to this view.
     */
    private var notchListener: NotchListener? = NotchListener(this)

    constructor(context: Context) : this(context, null)
    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        // Initial margins come from NotchScreenUtil in refreshIcons; later notch changes arrive
        // through this listener.
        BBNotchChangeManager.getInstance().addListener(notchListener)
        refreshIcons()
        binding?.coinText?.text = EshopManager.get().coinCount.toString()

    }

    fun refreshIcons() {
        // 设置刘海边距
        val notchLeft = NotchScreenUtil.getNotchSize(context)
        val notchRight = 0  // Right side margin
        setMarginsForNotch(notchLeft, notchRight)

        val backIconUrl = ConfigManager2.get().shopConfig.returnBtnImg
        if (!backIconUrl.isNullOrEmpty()) {
            ImageLoader.load(binding?.backButton, backIconUrl, R.drawable.eshop_header_back)
        }
        // Subscribed users see the coin counter instead of the VIP icon. Otherwise the VIP icon
        // shows only when the VIP config allows it, and in the international app only when
        // haveSubscribe() is true; the coin container keeps its layout visibility.
        if (!EshopManager.get().isSubscribed) {
            if (vipConfig.vipBean.isShow) {
                if (ShopManager.isInternationalApp && !ShopManager.callback.haveSubscribe()) {
                    binding?.vipIcon?.visibility = GONE
                } else {
                    val iconUrl = vipConfig.vipBean.img
                    binding?.vipIcon?.visibility = VISIBLE
                    binding?.vipBadgeIcon?.visibility = GONE
                    if (!iconUrl.isNullOrEmpty()) {
                        ImageLoader.load(binding?.vipIcon, iconUrl, R.drawable.eshop_vip_icon)
                    }
                }
            } else {
                binding?.vipIcon?.visibility = GONE
            }
        } else {
            binding?.vipIcon?.visibility = GONE
            binding?.coinContainer?.visibility = VISIBLE
            binding?.coinText?.text = EshopManager.get().coinCount.toString()
        }
    }

    fun setMarginsForNotch(left: Int, right: Int) {
        // 左边距：取刘海大小，但不小于 28px
        val adaptiveLeft = if (left > 28) left else 28
        binding?.backButton?.let { backBtn ->
            val layoutParams = backBtn.layoutParams as RelativeLayout.LayoutParams?
            layoutParams?.let {
                it.setMargins(adaptiveLeft, 0, right, 0)
                // Assigning the params back makes the view lay out again with the new margins.
                backBtn.layoutParams = it
            }
        }

        // 右边距：取刘海大小，但不小于 28px
        val adaptiveRight = if (right > 28) right else 28
        binding?.vipIcon?.let { vipIcon ->
            val layoutParams = vipIcon.layoutParams as RelativeLayout.LayoutParams?
            layoutParams?.let {
                it.setMargins(left, 0, adaptiveRight, 0)
                vipIcon.layoutParams = it
            }
        }

    }

    /**
     * 订阅硬币变化
     */
    fun subscribeCoinChanges() {
        // 先取消可能存在的旧订阅
        coinSubscription?.let {
            // Clearing first keeps onAttachedToWindow from stacking a second subscription on an
            // earlier one.
            it.unsubscribe()
            coinSubscription = null
        }

        // 初次展示硬币数量
        binding?.coinText?.text = EshopManager.get().coinCount.toString()

        // 监听硬币变化事件，及时更新UI
        coinSubscription = RxBus.get().register("KEY_TAG_COIN_CHANGE", Boolean::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object: Observer<Boolean?> {
                override fun onCompleted() {

                }

                // An error ends this RxJava subscription with no UI change; the next attach
                // registers a new one.
                override fun onError(throwable: Throwable?) {
                }

                override fun onNext(change: Boolean?) {
                    // Only a true event refreshes the count, read again from EshopManager; false
                    // and null are ignored.
                    if (change == true) {
                        binding?.coinText?.text = EshopManager.get().coinCount.toString()
                    }
                }
            })

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        subscribeCoinChanges()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The field is not cleared, so the next attach unsubscribes this finished subscription
        // again before registering a new one.
        coinSubscription?.unsubscribe()
    }

    class NotchListener(headerView: HeaderView) : INotchChangeListener {
        /**
         * Lets the view be collected while still registered; later updates then do nothing. Only
         * left and right are used.
         */
        private val headerRef = WeakReference(headerView)

        override fun onNotchUpdate(left: Int, top: Int, right: Int, bottom: Int) {
            headerRef.get()?.setMarginsForNotch(left, right)
        }
    }

}
