/*
 * Renders one goods tile in a navigation strip: a product image, a top corner badge chosen from a
 * numeric pay state, and a bottom label showing either a price or a coin count. setData reads pay
 * data from PayDataFactory, resolves payState through the GoodsActionCallback, and then binds the
 * image, bottom tag, top tag and click handler. It may also reload SKU details. While the view is
 * attached to a window, it listens on the RxBus "HOME_REFRESH_ACTION" channel and re-runs
 * refreshPayState on the UI thread when a matching action arrives. The labels read payData,
 * payState and productDetail, so setData must run before the labels show anything meaningful.
 */
package com.ralbetec.jalnoren.eshop.page.shop.view

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import com.ralbetec.jalnoren.base.AppContextHolder
import com.ralbetec.jalnoren.base.proxy.JsonUtil
import com.ralbetec.jalnoren.eshop.R
import com.ralbetec.jalnoren.eshop.ShopCallback
import com.ralbetec.jalnoren.eshop.ShopManager
import com.ralbetec.jalnoren.eshop.analyse.SharjahEventManager
import com.ralbetec.jalnoren.eshop.bean.EshopPayDataBean
import com.ralbetec.jalnoren.eshop.bean.ProductDetailBean
import com.ralbetec.jalnoren.eshop.bean.config.NavigationConfigBean
import com.ralbetec.jalnoren.eshop.bean.home.GoodsData
import com.ralbetec.jalnoren.eshop.data.factory.AccountDataFactory
import com.ralbetec.jalnoren.eshop.data.factory.PayDataFactory
import com.ralbetec.jalnoren.eshop.freetry.FreeTryManager
import com.ralbetec.jalnoren.eshop.manager.ConfigManager2
import com.ralbetec.jalnoren.eshop.manager.GoodsDetailManager
import com.ralbetec.jalnoren.eshop.manager.ImageLoader
import com.ralbetec.jalnoren.eshop.page.shop.adapter.GoodsActionCallback
import com.ralbetec.jalnoren.eshop.page.shop.bean.Action
import com.ralbetec.jalnoren.eshop.utils.EshopLogUtil
import com.ralbetec.jalnoren.eshop.utils.ImgUtil
import com.ralbetec.jalnoren.utils.HandlerUtil
import com.ralbetec.jalnoren.utils.RxBus
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout
import com.taldavex.magina.autolayout.widget.AutoTextView

import rx.Observer
import rx.Subscription
import rx.schedulers.Schedulers

/**
 * A navigation goods tile built on BaseGoodsItemView; data, setData and loadProductInfo come from
 * that base.
 */
open class GoodsNavigationItemView : BaseGoodsItemView {

    private val logTag2 = "GoodsNavigationItemView"

    /**
     * Only bindWithStyle assigns this; it is sent as "style" in every tracking map and stays empty
     * until then.
     */
    var style = ""
    /**
     * Looked up in setData by module and goods id; requestSkuDetail returns early while it is
     * null.
     */
    private var productDetail: ProductDetailBean? = null
    /**
     * Replaced on every setData and refreshPayState; null means PayDataFactory had nothing for the
     * goods id, and many branches below check for that.
     */
    private var payData: EshopPayDataBean? = null
    /**
     * Starts at 0, which updateTopTag treats like -1 and 4 by hiding the badge until
     * resolvePayState runs.
     */
    private var payState = 0
    /**
     * Non-null exactly while subscribed, which lets subscribeRefresh avoid subscribing twice.
     */
    private var refreshSubscription: Subscription? = null
    /**
     * Kotlin's lazy resolves this once on first access and keeps it for the life of the view.
     */
    private val shopCallback: ShopCallback? by lazy {
        ShopManager.getCallback()
    }
    var callback: GoodsActionCallback? = null
    /**
     * Set to false after the first child-module refresh and never set back in this class, so
     * refreshChildModule runs at most once per view.
     */
    private var needRefreshChildModule = true

    /**
     * Navigation config is read once on first access and cached, so later config changes are not
     * seen by this view.
     */
    val navigationBean: NavigationConfigBean.ConfigBean by lazy { ConfigManager2.getInstance().getNavigationBean() }

    /**
     * These lazy lookups rely on the layout inflated in the three-argument constructor, which
     * every other constructor chains into.
     */
    val topLabel: AutoRelativeLayout by lazy {
        findViewById<AutoRelativeLayout>(R.id.topLable)
    }
    private val topLabelText: AutoTextView by lazy {
        findViewById<AutoTextView>(R.id.topLableText)
    }
    val goodsImg: ImageView by lazy {
        findViewById<ImageView>(R.id.goodsImg)
    }
    val labelBottom: AutoRelativeLayout by lazy {
        findViewById<AutoRelativeLayout>(R.id.labelBottom)
    }
    val labelBottomText: AutoTextView by lazy {
        findViewById<AutoTextView>(R.id.labelBottomText)
    }
    val ivCoin: ImageView by lazy {
        findViewById<ImageView>(R.id.ivCoin)
    }

    /**
     * Accepted values for the configured bottom tag alignment, compared in setBottomTagAlign.
     */
    val alignLeft = "left"
    val alignRight = "right"
    val center = "center"


    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        View.inflate(context, R.layout.eshop_layout_goods_navigation_item, this)
    }

    /**
     * resolvePayState dereferences callback with !!, so views made with the other constructors
     * need callback assigned before setData.
     */
    constructor(context: Context, callback: GoodsActionCallback) : this(context) {
        this.callback = callback
    }

    /**
     * Idempotent: a second call while already subscribed does nothing.
     */
    fun subscribeRefresh() {
        if (refreshSubscription != null) return

        // Events are observed on an io thread, so any view work below is posted back to the UI
        // thread.
        refreshSubscription = RxBus.get()
            .autoUnRegister("HOME_REFRESH_ACTION", Action::class.java)
            .observeOn(Schedulers.io())
            .subscribe(object : Observer<Action> {
                // Completion and errors are ignored.
                override fun onCompleted() {}

                override fun onError(e: Throwable) {}

                override fun onNext(action: Action?) {
                    try {
                        // Without pay data there is no rxGoodsId to match against; payData is
                        // filled by setData or refreshPayState.
                        if (payData == null) {
                            return
                        }
                        // Only "KEY_REFRESH_ITEM" actions count, and the goodsId must be the
                        // broadcast tag or this tile's rxGoodsId; for example, goodsId "A" against
                        // rxGoodsId "B" returns without refreshing.
                        if (action != null && "KEY_REFRESH_ITEM" == action.key) {
                            //刷新
                            if (!TextUtils.equals(
                                    action.goodsId,
                                    "TAG_REFRESH_ALL_ITEM"
                                ) && !TextUtils.equals(action.goodsId, payData!!.rxGoodsId)
                            ) {
                                return
                            }
                            // data is null while the view is unbound, and refreshPayState would
                            // have nothing to work on.
                            if (data != null) {
                                EshopLogUtil.d(
                                    logTag2,
                                    "checkPayState getRxJava onNext：goodsId is ${action.goodsId} state is $payState"
                                )
                                EshopLogUtil.d(
                                    logTag2,
                                    "checkPayState getRxJava onNext：purchaseList is ${AccountDataFactory.get()
                                        .create().getPurchasedList()} "
                                )
                                // Hops from the io observer thread to the UI thread, because
                                // refreshPayState changes views.
                                HandlerUtil.runOnUiThread {
                                    refreshPayState()
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // Exceptions are logged here instead of being thrown out of onNext.
                        EshopLogUtil.logException(e)
                    }
                }
            })
    }

    /**
     * After the base class binds the price, the bottom label shows the tag and price joined by a
     * space, such as tag "X" and price "6" giving "X 6", and the top badge is recomputed.
     */
    override fun setPriceInfo(
        price: String,
        originPrice: String,
        goodsName: String,
        showOriginPrice: Boolean,
        priceTag: String
    ) {
        super.setPriceInfo(price, originPrice, goodsName, showOriginPrice, priceTag)
        //显示时价格标签
        val bottomPriceTag = "$priceTag $price"
        showPriceLabel(bottomPriceTag)
        updateTopTag(price, originPrice)
    }

    /**
     * Exposure is always reported with the detail-page button state.
     */
    override fun onShowReported() {
        trackNavigationShow("跳转详情页")
    }

    /**
     * The limit-free flag falls back to false when there is no pay data, and payData itself may be
     * passed as null.
     */
    fun resolvePayState(data: GoodsData): Int {
        return callback!!.getPayState(
            data.version,
            data.markTag,
            payData?.isLimitFree() ?: false,
            payData
        )
    }

    /**
     * Reads prices from goodsDetail, not from data.price and data.originPrice, which setData
     * overwrites from pay data.
     */
    open fun bindPrices(data: GoodsData) {
        val price = data.goodsDetail.price
        val originPrice = data.goodsDetail.originPrice
        updateTopTag(price, originPrice)
    }

    /**
     * Each of the three styles falls back independently: the default drawable when no image URL is
     * configured, white text when the color is empty, and left alignment when none is set.
     */
    private fun updateBottomTag() {
        //背景图片
        val imgUrl = navigationBean.getBottomTagImg()
        if (!TextUtils.isEmpty(imgUrl)) {
            ImgUtil.initImage(context, labelBottom, imgUrl, true)
        } else {
            labelBottom.background =
                ContextCompat.getDrawable(context, R.drawable.eshop_navigaiton_item_dottom_bg)
        }
        //文字颜色
        var textColor = navigationBean.getBottomTagTxtColor()
        if (textColor.isEmpty()) {
            textColor = "#FFFFFF"
        }
        // Color.parseColor throws IllegalArgumentException on malformed strings, so a bad
        // configured color falls back to white.
        try {
            labelBottomText.setTextColor(Color.parseColor(textColor))
        } catch (e: Exception) {
            labelBottomText.setTextColor(Color.parseColor("#FFFFFF"))
        }

        //标签居中方式
        var align = navigationBean.getBottomTagAlgin()
        if (align.isEmpty()) {
            align = alignLeft
        }
        setBottomTagAlign(align)
    }

    /**
     * Order: image, bottom price label, bottom label styling, then top badge from goodsDetail
     * prices.
     */
    open fun bindData(data: GoodsData) {
        val imgUrl = data.picUrl
        ImageLoader.loadImage(goodsImg, imgUrl)
        setBottomTag(data)
        updateBottomTag()
        bindPrices(data)
    }

    /**
     * Only state 9 shows badge text; for every other state this returns and leaves the text as it
     * was.
     */
    fun showDiscountLabel(price: String, originalPrice: String) {
        if (payState != 9) {
            return
        }

        // The arguments are passed as (originalPrice, price), the reverse of this method's own
        // parameter order.
        val discountRate = calculateDiscount(originalPrice, price)
        topLabelText.text = discountRate
        val topLableTextColor = navigationBean.getDiscountTagTextColor()
        // A missing or unparsable configured color falls back to the resource color.
        try {
            topLabelText.setTextColor(Color.parseColor(topLableTextColor))
        } catch (ex: Exception) {
            topLabelText.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.navigaiton_gift_top_tag_discount
                )
            )
        }
        topLabelText.visibility = View.VISIBLE
    }

    /**
     * Delegates to ProductDetailBean with the arguments in the same order.
     */
    fun calculateDiscount(originalPrice: String, price: String) =
        ProductDetailBean.calculateDiscount(originalPrice, price)

    /**
     * Decides the top badge from payState: -1, 0 and 4 hide it; 6 may hide it; 9 shows the
     * discount badge with text; other states pick a configured image and fall back to a bundled
     * drawable when that image is empty.
     */
    open fun updateTopTag(price: String, originalPrice: String) {
        when (payState) {
            -1, 0, 4 -> {
                topLabel.visibility = View.GONE
                topLabelText.visibility = View.GONE
                return
            }
            6 -> {
                // no pay data or no free trial: hide the tag
                payData?.let {
                    if (FreeTryManager.get().getFreeTryImp(it.rxGoodsId).getState() == -1) {
                        topLabel.visibility = View.GONE
                        return
                    }
                } ?: run {
                    topLabel.visibility = View.GONE
                    return
                }
            }
        }
        // For state 9, the bundled discount drawable is set as the background before
        // ImgUtil.initImage is called with the configured URL.
        if (payState == 9) {
            showDiscountLabel(price, originalPrice)
            topLabel.visibility = View.VISIBLE
            val topContent = navigationBean.getDiscountTagImg()
            topLabel.background = ContextCompat.getDrawable(
                context,
                R.drawable.eshop_navigation_discount_defult_icon
            )
            ImgUtil.initImage(context, topLabel, topContent, true)
            return
        }
        val topContent: String
        // States 2 and 3 share the finish image; any state without a case, such as 5, gets an
        // empty topContent.
        when (payState) {
            1 -> {
                //限免
                topContent = navigationBean.getLimitFreeTagImg()
            }
            2 -> {
                topContent = navigationBean.getFinishTagImg()
            }
            3 -> {
                topContent = navigationBean.getFinishTagImg()
            }
            6 -> {
                topContent = navigationBean.getTrialTagImg()
            }
            7 -> {
                topContent = navigationBean.getNewTagImg()
            }
            8 -> {
                topContent = navigationBean.getHotTagImg()
            }
            else -> topContent = ""
        }
        // Only the discount badge uses text, so it is hidden for every image-only badge.
        topLabelText.visibility = View.GONE
        topLabel.visibility = View.VISIBLE
        if (!TextUtils.isEmpty(topContent)) {
            ImgUtil.initImage(context, topLabel, topContent, true)
        } else {
            // Only these five states have a bundled fallback; with an empty topContent, any other
            // state leaves the badge visible with the background it already had.
            when (payState) {
                2, 3 -> {
                    topLabel.background =
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.eshop_navigation_have_pay_defult_icon
                        )
                }

                1 -> {
                    topLabel.background =
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.eshop_navigation_free_defult_icon
                        )
                }

                8 -> {
                    topLabel.background =
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.eshop_navigation_hot_defult_icon
                        )
                }

                7 -> {
                    topLabel.background =
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.eshop_navigation_new_defult_icon
                        )
                }

                6 -> {
                    topLabel.background =
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.eshop_navigation_free_defult_icon
                        )
                }
            }
        }
    }

    /**
     * Clears the field so the next attach can subscribe again.
     */
    fun unsubscribeRefresh() {
        refreshSubscription?.unsubscribe()
        refreshSubscription = null
    }

    /**
     * Re-reads pay data for the bound goods, copies its prices onto data, recomputes payState, and
     * then either reloads SKU details or redraws both tags from the fresh prices.
     */
    fun refreshPayState() {
        data?.let { data ->
            val payData =
                PayDataFactory.get()
                    .create().getPayData(data.goodsDetail.goodsID)
            // Assigned before the null check, so missing pay data clears the stored value, and
            // later bus events are dropped by onNext's payData check.
            this.payData = payData
            payData?.let { bean ->
                data.originPrice = bean.originPrice
                data.price = bean.price
                payState = resolvePayState(data)
                // Only on international builds with state 3 and originGoodsType 1 are the bean's
                // child modules refreshed, and only once per view.
                if (ShopManager.isInternationalApp() && payState == 3) {
                    if (bean.originGoodsType == 1 && needRefreshChildModule) {
                        EshopLogUtil.d(
                            logTag2,
                            "checkPayState needRefreshChildModule：goodsId is ${data.goodsId} state is $payState "
                        )
                        needRefreshChildModule = false
                        refreshChildModule(bean.moduleIdList)
                    }
                }
                EshopLogUtil.d(
                    logTag2,
                    "checkPayState upDataPrice：goodsId is ${data.goodsId} state is $payState"
                )
                // In the reload branch the labels are not redrawn here; requestSkuDetail is
                // expected to handle them.
                if (shopCallback != null && shopCallback!!.reloadPayInfo() && bean.buyType == 1) {
                    //尝试重新获取数据
                    requestSkuDetail()
                } else {
                    setBottomTag(data)
                    val price = bean.price
                    val originPrice = bean.originPrice
                    updateTopTag(price, originPrice)
                }
            } ?: EshopLogUtil.e("数据异常！")
        }
    }

    /**
     * 详情下方，获取商品sku信息
     */
    fun requestSkuDetail() {
        // All of these must hold before loading: callback asks to reload, productDetail exists,
        // pay data has buyType 1, and its sku is non-null.
        if (shopCallback == null || !shopCallback!!.reloadPayInfo()) {
            return
        }
        //这里对data判空，以防处于最底部的Item对象被复用时，请求到了数据但data已经空了，防止200错误传递的data数据为空了导致后续有清空了原有数据
        if (productDetail == null) {
            return
        }
        if (payData == null || payData!!.buyType != 1) {
            return
        }

        val sku = payData?.sku ?: return

        //商品详情Resp和商品购买详情Resp，针对谷歌和华为后台商品数据的封装
        productDetail?.let { loadProductInfo(it, sku) }

        EshopLogUtil.d(
            logTag2,
            "请求谷歌或者华为后台商品信息：" + JsonUtil.toJson(payData)
        )
    }

    /**
     * 展示底部中间标签价格
     */
    fun showPriceLabel(priceTagText: String) {
        // The label is always made visible; each branch removes the other branch's rule, so a
        // reused view can switch between the centered price and the coin layout.
        labelBottom.visibility = View.VISIBLE
        // With buyType 1, or without pay data, the text is a price, so the coin icon is hidden and
        // the text is centered. Otherwise it shows the coin count to the right of the icon.
        if (payData == null || payData!!.buyType == 1) {
            labelBottomText.text = priceTagText

            ivCoin.visibility = View.GONE
            //居中
            val rParams = labelBottomText.layoutParams as RelativeLayout.LayoutParams
            rParams.removeRule(RelativeLayout.RIGHT_OF)
            // Left margin 32 against 10 in the coin branch, with top 50 in both, each multiplied
            // by the same factor.
            rParams.setMargins(
                (com.taldavex.magina.autolayout.a.super_() * 32).toInt(),
                (com.taldavex.magina.autolayout.a.super_() * 50).toInt(),
                0,
                0
            )
            rParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
            // The params are changed in place and then reassigned, so the new rules take effect in
            // layout.
            labelBottomText.layoutParams = rParams
        } else {
            ivCoin.visibility = View.VISIBLE
            // A null coin value falls back to the price text.
            labelBottomText.text = payData?.coin?.toString() ?: priceTagText
            //居左
            val rParams = labelBottomText.layoutParams as RelativeLayout.LayoutParams
            rParams.addRule(RelativeLayout.RIGHT_OF, R.id.ivCoin)
            rParams.removeRule(RelativeLayout.CENTER_HORIZONTAL)
            rParams.setMargins(
                (com.taldavex.magina.autolayout.a.super_() * 10).toInt(),
                (com.taldavex.magina.autolayout.a.super_() * 50).toInt(),
                0,
                0
            )
            labelBottomText.layoutParams = rParams
        }
    }

    /**
     * Each attach subscribes and, if the view is already bound, posts a pay-state refresh; detach
     * undoes the subscription.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        subscribeRefresh()
        if (data != null) {
            HandlerUtil.runOnUiThread {
                refreshPayState()
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        unsubscribeRefresh()
    }

    /**
     * Tracking is reported before the callback; payState is read at click time, while data is the
     * value captured at bind time.
     */
    open fun bindGoodsImageClick(data: GoodsData) {
        goodsImg.setOnClickListener {
            trackNavigationClick(data, false)
            trackNavigationClickFeedback(data, false, false)

            // The view passed to the callback is the clicked image.
            callback?.onGoodsClick(payState, data.moduleId, data, it)
        }
    }

    /**
     * Runs only for a non-empty price on non-international builds; otherwise the bottom label is
     * left unchanged.
     */
    open fun setBottomTag(data: GoodsData) {
        val price = data.goodsDetail.price
        if (price.isNotEmpty() && !ShopManager.isInternationalApp()) {
            val text = AppContextHolder.getContext().getString(R.string.eshop_price_unit)
            // An empty priceTag is replaced by the eshop_price_unit string resource.
            val coinTag = if (!TextUtils.isEmpty(data.goodsDetail.priceTag)) {
                data.goodsDetail.priceTag
            } else {
                text
            }
            //显示时价格标签
            val bottomPriceTag = "$coinTag $price"
            showPriceLabel(bottomPriceTag)
        }
    }

    /**
     * "left" returns without touching params, so rules added by an earlier call stay; an unknown
     * value reassigns the params unchanged; -1 is RelativeLayout.TRUE.
     */
    fun setBottomTagAlign(align: String) {
        val rParams = labelBottom.layoutParams as RelativeLayout.LayoutParams
        when (align) {
            alignLeft -> {
                //left 默认
                return
            }
            alignRight -> {
                //右
                rParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1)
                rParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT)
            }
            center -> {
                //居中
                rParams.addRule(RelativeLayout.CENTER_HORIZONTAL, -1)
                rParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT)
            }
        }

        labelBottom.layoutParams = rParams
        labelBottom.requestLayout()
    }

    /**
     * The order matters: pay data and payState must be set before binding, and productDetail
     * before requestSkuDetail, which otherwise returns early.
     */
    override fun setData(data: GoodsData) {
        super.setData(data)
        val payData = PayDataFactory.get().create().getPayData(data.goodsDetail.goodsID)
        this.payData = payData
        // When pay data exists, its prices overwrite the ones on data.
        payData?.let {
            data.originPrice = it.originPrice
            data.price = it.price
        }
        // Resolved even without pay data, with the limit-free flag false in that case.
        payState = resolvePayState(data)
        EshopLogUtil.d(logTag2, "checkPayState setData：goodsId is ${data.goodsId} state is $payState")
        productDetail = GoodsDetailManager.instance.getProductDetail(data.moduleId, data.goodsId)

        bindData(data)
        bindGoodsImageClick(data)
        requestSkuDetail()
    }

    /**
     * style is set after setData, so anything reported during setData still sees the previous
     * style.
     */
    open fun bindWithStyle(data: GoodsData, style: String) {
        setData(data)
        this.style = style
    }

    fun trackNavigationShow(btnState: String) {
        val sectionCode =
            ConfigManager2.getInstance().getConfig()?.getSharjahConfig()?.getSourceDes()
        // Keys always sent: sectionCode, style and btnState; selectType is added on
        // non-international builds, or on international builds only when subscribed.
        val data = hashMapOf<String, String?>(
            "sectionCode" to sectionCode,
            "style" to style,
            "btnState" to btnState,
        )
        if (ShopManager.isInternationalApp()) {
            if (ShopManager.getCallback().haveSubscribe()) {
                data["selectType"] = "订阅"
            }
        } else {
            data["selectType"] = "会员"
        }
        // Both values come from the bound data and are null when the view is unbound.
        data["productId"] = getData()?.goodsId
        data["productName"] = getData()?.goodsName
        SharjahEventManager.get().recordNavigationShow(sectionCode, data)
    }

    fun trackNavigationClick(data: GoodsData, isGift: Boolean) {

        var btnState = "跳转详情页"
        // For gifts, a missing config or gift config counts as not redeemed.
        if (isGift) {
            val hasBeenRedeemed =
                ConfigManager2.getInstance().getConfig()?.getGiftConfig()?.hasBeenRedeemed ?: false
            btnState = if (hasBeenRedeemed) {
                "已领取"
            } else {
                "未领取"
            }
        }
        val sectionCode =
            ConfigManager2.getInstance().getConfig()?.getSharjahConfig()?.getSourceDes()
        // Same keys as the show event, plus selectStyle and the product fields from the clicked
        // data.
        val eventData = hashMapOf<String, String?>(
            "sectionCode" to sectionCode,
            "style" to style,
            "btnState" to btnState,
        )
        if (ShopManager.isInternationalApp()) {
            if (ShopManager.getCallback().haveSubscribe()) {
                eventData["selectType"] = "订阅"
            }
        } else {
            eventData["selectType"] = "会员"
        }
        eventData["selectStyle"] = "图片"
        eventData["productId"] = data.goodsId
        eventData["productName"] = data.goodsName
        SharjahEventManager.get()
            .recordNavigationClick(sectionCode, eventData)

    }

    /**
     * Built like the click event, but sectionCode is passed only as an argument, not put in the
     * map; selectAction depends on isResume for gifts and on payState 5 otherwise.
     */
    fun trackNavigationClickFeedback(data: GoodsData, isGift: Boolean, isResume: Boolean) {
        val btnState =
            if (isGift) "${if (ConfigManager2.getInstance().getConfig()?.getGiftConfig()?.hasBeenRedeemed == true) "已领取" else "未领取"}"
            else {
                "跳转详情页"
            }
        val sectionCode =
            ConfigManager2.getInstance().getConfig()?.getSharjahConfig()?.getSourceDes()
        val eventData = hashMapOf<String, String?>(
            "style" to style,
            "btnState" to btnState,
        )
        if (ShopManager.isInternationalApp()) {
            if (ShopManager.getCallback().haveSubscribe()) {
                eventData["selectType"] = "订阅"
            }
        } else {
            eventData["selectType"] = "会员"
        }
        eventData["selectStyle"] = "图片"
        eventData["productId"] = data.goodsId
        eventData["productName"] = data.goodsName
        if (isGift) {
            eventData["selectAction"] = if (isResume) "已领取" else "跳转成功"
        } else {
            eventData["selectAction"] =
                if (payState == 5) "商品版本不匹配" else "进入详情"
        }
        SharjahEventManager.get()
            .recordNavigationClickFeedback(sectionCode, eventData)
    }
}
