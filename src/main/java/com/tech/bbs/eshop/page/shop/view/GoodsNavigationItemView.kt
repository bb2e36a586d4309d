/*
 * Renders one goods tile in a shop navigation strip, with a product image, a bottom price or coin
 * tag and a top status label, and reports shows and clicks as analytics events. setData drives the
 * flow: it reads locally stored pay data for the goods, copies its prices onto the GoodsData, asks
 * the action listener for an integer state, then binds the image, tags and click handler and may
 * request store product info. The state and payData fields are shared by the label, click and
 * analytics code, and refreshPayData recomputes them on attach and whenever a matching refresh
 * event arrives on the bus. The bus subscription lives from attach to detach, and tag styling
 * comes from the current navigation config.
 */
package com.tech.bbs.eshop.page.shop.view

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import com.taldavex.magina.autolayout.AutoLayout
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout
import com.taldavex.magina.autolayout.widget.AutoTextView
import com.tech.bbs.base.BBHelper
import com.tech.bbs.base.proxy.JsonUtil
import com.tech.bbs.eshop.R
import com.tech.bbs.eshop.ShopCallback
import com.tech.bbs.eshop.ShopManager
import com.tech.bbs.eshop.analyse.SharjahEventManager
import com.tech.bbs.eshop.bean.EshopPayDataBean
import com.tech.bbs.eshop.bean.ProductDetailBean
import com.tech.bbs.eshop.bean.home.GoodsData
import com.tech.bbs.eshop.data.factory.AccountDataFactory
import com.tech.bbs.eshop.data.factory.PayDataFactory
import com.tech.bbs.eshop.freetry.FreeTryManager
import com.tech.bbs.eshop.manager.ShopConfigLoader
import com.tech.bbs.eshop.manager.ShopGoodsManager
import com.tech.bbs.eshop.manager.ShopImageHelper
import com.tech.bbs.eshop.page.shop.adapter.ShopActionListener
import com.tech.bbs.eshop.page.shop.bean.Action
import com.tech.bbs.eshop.utils.EshopLogUtil
import com.tech.bbs.eshop.utils.ImgUtil
import com.tech.bbs.utils.HandlerUtil
import com.tech.bbs.utils.RxBus

import rx.Observer
import rx.Subscription
import rx.schedulers.Schedulers

open class GoodsNavigationItemView : BaseGoodsItemView {

    /**
     * Integer returned by the listener's createOrder; updateTopLabel switches on it, the click
     * handler forwards it, and value 5 changes the feedback action text. The initial 0 hides the
     * top label.
     */
    private var state = 0
    /**
     * Non-null means the bus subscription is active, so subscribeRefresh returns early instead of
     * registering a second observer.
     */
    private var subscription: Subscription? = null
    /**
     * Looked up again on every setData; reloadPayInfo needs it together with payData before it
     * requests product info.
     */
    private var productDetail: ProductDetailBean? = null
    /**
     * Null when nothing is stored locally for the goods id; prices on the data then stay as given,
     * the bottom tag shows plain text, and bus refresh events are ignored.
     */
    private var payData: EshopPayDataBean? = null
    /**
     * The three values setBottomTagAlign understands; the config's bottomTagAlgin is compared
     * against them by equality.
     */
    val leftAlign = "left"
    val rightAlign = "right"
    val center = "center"
    private val logTag = "GoodsNavigationItemView"
    /**
     * By lazy, the callback is read once on first use and that value is kept for the life of this
     * view.
     */
    private val shopCallback: ShopCallback? by lazy { ShopManager.INSTANCE.callback }
    val navigationBean by lazy { ShopConfigLoader.get().currentNavigation }
    val goodsImg by lazy { findViewById<ImageView>(R.id.gift_item_goods_img) }
    val labelBottom by lazy { findViewById<AutoRelativeLayout>(R.id.gift_item_label_bottom) }
    val labelBottomText by lazy { findViewById<AutoTextView>(R.id.gift_item_label_text_bottom) }
    val ivCoin by lazy { findViewById<ImageView>(R.id.ivCoin) }
    val topLabel by lazy { findViewById<AutoRelativeLayout>(R.id.gift_item_top_label) }
    private val topLabelText by lazy { findViewById<AutoTextView>(R.id.gift_item_label_text_top) }
    var style: String = ""

    //刷新子模块只需要执行一次
    private var needRefreshChild = true
    /**
     * Must be set before setData or any refresh, because computeState dereferences it with !!.
     */
    var callback: ShopActionListener? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attr: AttributeSet?) : this(context, attr, 0)
    /**
     * Every constructor chains here, so the layout is inflated into this view before any lazy view
     * lookup can run.
     */
    constructor(context: Context, attr: AttributeSet?, defStyle: Int) : super(context, attr, defStyle) {
        inflate(context, R.layout.eshop_layout_goods_navigation_item, this)
    }

    constructor(context: Context, shopActionListener: ShopActionListener) : this(context) {
        callback = shopActionListener
    }

    /**
     * Styles the bottom tag from the navigation config: a configured background image or the
     * bundled drawable, a text color, and an alignment, with an empty alignment falling back to
     * left.
     */
    private fun applyBottomTag() {
        // 底部标签背景
        if (!TextUtils.isEmpty(navigationBean.bottomTagImg)) {
            ImgUtil.initImage(context, labelBottom, navigationBean.bottomTagImg, true)
        } else {
            labelBottom.background = ContextCompat.getDrawable(context, R.drawable.eshop_navigaiton_item_dottom_bg)
        }
        // 应用字体颜色
        val colorStr = navigationBean.bottomTagTxtColor.let { color ->
            if (color.isEmpty()) "#FFFFFF" else color
        }
        // Color.parseColor throws on text it cannot parse, e.g. "#GG0000", and the catch turns
        // that into white, the same color used when the config is empty.
        try {
            labelBottomText.setTextColor(Color.parseColor(colorStr))
        } catch (e: Exception) {
            labelBottomText.setTextColor(Color.parseColor("#FFFFFF"))
        }

        // 应用字体位置
        val algin = navigationBean.bottomTagAlgin.let { align ->
            if (align.isEmpty()) leftAlign else align
        }
        setBottomTagAlign(algin)
    }

    open fun bindPrice(data: GoodsData) {
        val price = data.goodsDetail.price
        val originPrice = data.goodsDetail.originPrice
        updateTopLabel(price, originPrice)
    }

    /**
     * Acts only in state 9; the label text comes from ProductDetailBean.calculateDiscount, and an
     * unparsable configured color falls back to the color resource.
     */
    private fun showTopDiscountLabel(price: String, originPrice: String) {
        // 9: 折扣
        if (state == 9) {
            topLabelText.text = calculateDiscount(originPrice, price)
            val color = navigationBean.discountTagTextColor
            try {
                topLabelText.setTextColor(Color.parseColor(color))
            } catch (e: Exception) {
                topLabelText.setTextColor(ContextCompat.getColor(context, R.color.navigaiton_gift_top_tag_discount))
            }
            topLabelText.visibility = View.VISIBLE
        }
    }

    /**
     * Order matters: setBottomTag sets the tag text and makes it visible, applyBottomTag then
     * styles it, and bindPrice sets the top label from the current state.
     */
    open fun bindGoods(data: GoodsData) {
        ShopImageHelper.loadImage(goodsImg, data.picUrl)
        setBottomTag(data)
        applyBottomTag()
        bindPrice(data)
    }

    /**
     * Skipped for an empty price and in the international app, so the tag keeps whatever it showed
     * before. Example: priceTag "¥" and price "6.00" give "¥ 6.00"; an empty priceTag uses the
     * eshop_price_unit string instead.
     */
    open fun setBottomTag(data: GoodsData) {
        val price = data.goodsDetail.price
        if (price.isNotEmpty() && !ShopManager.INSTANCE.isInternationalApp()) {
            val priceTag = BBHelper.getApplicationContext().getString(R.string.eshop_price_unit).let {
                if (TextUtils.isEmpty(data.goodsDetail.priceTag))
                    it
                else
                    data.goodsDetail.priceTag
            }
            val bottomPrice = String.format("%s %s", priceTag, price)
            setBottomTagText(bottomPrice)
        }
    }

    /**
     * The left case returns before the params are reassigned, so no layout is requested and rules
     * already on the params are left as they are. Right and center each add their rule and remove
     * rule 9.
     */
    fun setBottomTagAlign(align: String) {
        val layoutParams = labelBottom.layoutParams as RelativeLayout.LayoutParams
        when (align) {
            leftAlign -> {
                return
            }
            rightAlign -> {
                layoutParams.addRule(11, -1)
                layoutParams.removeRule(9)
            }
            center -> {
                layoutParams.addRule(14, -1)
                layoutParams.removeRule(9)
            }
        }
        labelBottom.layoutParams = layoutParams
        labelBottom.requestLayout()
    }

    /**
     * Prices are copied from payData before computeState, because the state is derived from
     * payData and the bindings below read both.
     */
    override fun setData(data: GoodsData) {
        super.setData(data)
        // 从本地读取支付信息 return: 返回的订单数据
        payData = PayDataFactory.get().create().createPayDataById(data.goodsDetail.goodsID)
        // 商品信息
        payData?.let {
            data.originPrice = it.originPrice
            data.price = it.price
        }
        state = computeState(data)
        EshopLogUtil.d(logTag, "checkPayState setData：goodsId is ${data.goodsId} state is $state")
        productDetail = ShopGoodsManager.instance.findProductWithFallback(data.moduleId, data.goodsId)
        bindGoods(data)
        bindClickListener(data)
        // Runs last, after the tags are bound, so store product info can override the locally
        // bound price.
        reloadPayInfo()
    }

    /**
     * Margins are design values scaled by AutoLayout: with a scale of 1.5 the coin branch gets a
     * 15 px left and 75 px top margin, the text branch 48 px and 75 px.
     */
    private fun setBottomTagText(text: String) {
        labelBottom.visibility = View.VISIBLE
        // With pay data whose buyType is not 1, the tag shows the coin icon and coin count;
        // otherwise it shows the text argument without the icon.
        if (payData != null && payData?.buyType != 1) {
            ivCoin.visibility = View.VISIBLE
            // Falls back to the passed text when payData carries no coin value.
            labelBottomText.text = payData?.coin?.toString() ?: text
            val layoutParams = labelBottomText.layoutParams as RelativeLayout.LayoutParams
            layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.ivCoin)
            layoutParams.removeRule(RelativeLayout.CENTER_HORIZONTAL)
            layoutParams.setMargins((10 * AutoLayout.getScale()).toInt(), (50 * AutoLayout.getScale()).toInt(), 0, 0)
            labelBottomText.layoutParams = layoutParams
        } else {
            labelBottomText.text = text
            ivCoin.visibility = View.GONE
            val layoutParams = labelBottomText.layoutParams as RelativeLayout.LayoutParams
            layoutParams.removeRule(RelativeLayout.RIGHT_OF)
            layoutParams.setMargins((32 * AutoLayout.getScale()).toInt(), (50 * AutoLayout.getScale()).toInt(), 0, 0)
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
            labelBottomText.layoutParams = layoutParams
        }
    }

    /**
     * Both events are recorded with after=false, so btnState is "跳转详情页" before the listener gets
     * the state, module id, data and clicked view.
     */
    open fun bindClickListener(data: GoodsData) {
        goodsImg.setOnClickListener {
            recordNavigationClick(data, false)
            recordNavigationFeedback(data, false, false)
            callback?.onGoodsItemClick(state, data.moduleId, data, it)

        }
    }

    /**
     * Requests product info only when the shop callback asks for it and payData has buyType 1, a
     * sku and a matching productDetail; otherwise nothing happens.
     */
    private fun reloadPayInfo() {
        if (shopCallback?.reloadPayInfo() == true) {
            if (productDetail != null && payData != null && payData?.buyType == 1 && payData?.sku != null) {
                loadProductInfo(productDetail!!, payData?.sku!!)
                EshopLogUtil.d(logTag, "请求谷歌或者华为后台商品信息：" + JsonUtil.toJson(payData))
            }
        }
    }

    /**
     * Events are observed on an io thread; onNext filters them and posts the actual refresh to the
     * UI thread, because refreshPayData touches views.
     */
    private fun subscribeRefresh() {
        if (subscription != null) {
            return
        }
        subscription = RxBus.get()
                .autoUnRegister("HOME_REFRESH_ACTION", Action::class.java)
                .observeOn(Schedulers.io())
                .subscribe(object : Observer<Action> {
                    override fun onError(e: Throwable) {
                    }

                    override fun onCompleted() {
                    }

                    override fun onNext(e: Action?) {
                        try {
                            if (payData == null) {
                                return
                            }
                            if (e != null && "KEY_REFRESH_ITEM" == e.key) {
                                // Accepts an event meant for every item or one whose goods id
                                // equals this item's rxGoodsId; any other id is dropped.
                                if (!TextUtils.equals("TAG_REFRESH_ALL_ITEM", e.goodsId) &&
                                        !TextUtils.equals(e.goodsId, payData!!.rxGoodsId)) {
                                    return
                                }
                                if (getData() != null) {
                                    EshopLogUtil.d(logTag, "checkPayState getRxJava onNext：goodsId is ${e.goodsId} state is $state")
                                    EshopLogUtil.d(logTag, "checkPayState getRxJava onNext：purchaseList is ${AccountDataFactory.get().create().purchasedList} ")
                                    HandlerUtil.runOnUiThread { refreshPayData() }
                                }
                            }
                        } catch (e: Exception) {
                            // Logging the exception here keeps it from propagating out of onNext
                            // into the Rx chain.
                            EshopLogUtil.logException(e)
                        }
                    }
                })
    }

    /**
     * Clearing the field lets the next attach subscribe again.
     */
    private fun unsubscribeRefresh() {
        subscription?.unsubscribe()
        subscription = null
    }

    /**
     * Reloads pay data for the bound goods, recomputes the state and redraws the tags, or asks for
     * store product info instead when buyType is 1 and the callback wants reloading.
     */
    private fun refreshPayData() {
        val data = getData()
        if (data != null) {
            payData = PayDataFactory.get().create().createPayDataById(data.goodsDetail.goodsID)
            if (payData != null) {
                // 商品信息
                data.originPrice = payData!!.originPrice
                data.price = payData!!.price
                state = computeState(data)
                // needRefreshChild limits the module refresh to once per view, even if state 3 is
                // reached on many refreshes.
                if (ShopManager.INSTANCE.isInternationalApp() && state == 3 && payData!!.originGoodsType == 1 && needRefreshChild) {
                    EshopLogUtil.d(logTag, "checkPayState needRefreshChildModule：goodsId is ${data.goodsId} state is $state ")
                    needRefreshChild = false
                    refreshModules(payData!!.moduleIdList)
                }
                EshopLogUtil.d(logTag, "checkPayState upDataPrice：goodsId is ${data.goodsId} state is $state")
                if (shopCallback?.reloadPayInfo() == true && payData!!.buyType == 1) {
                    reloadPayInfo()
                } else {
                    setBottomTag(data)
                    updateTopLabel(payData!!.price, payData!!.originPrice)
                }
            } else {
                EshopLogUtil.e("数据异常！")
            }
        }
    }

    /**
     * Passes the limit-free flag as false when payData is null, along with payData itself.
     */
    private fun computeState(data: GoodsData): Int {
        return callback!!.createOrder(data.version, data.markTag, payData?.isLimitFree ?: false, payData)
    }

    /**
     * Unlike setBottomTag, this sets the bottom text without the price or international checks.
     */
    override fun bindPriceInfo(price: String, originPrice: String, goodsName: String, showOriginPrice: Boolean, priceTag: String) {
        super.bindPriceInfo(price, originPrice, goodsName, showOriginPrice, priceTag)
        val text = String.format("%s %s", priceTag, price)
        setBottomTagText(text)
        updateTopLabel(price, originPrice)
    }

    override fun afterExposureRecorded() {
        recordNavigationShow("跳转详情页")
    }

    /**
     * Subscribing first means a refresh event sent after attach is not missed; the immediate
     * refresh only runs when data is already bound.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        subscribeRefresh()

        if (getData() != null) {
            HandlerUtil.runOnUiThread { refreshPayData() }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        unsubscribeRefresh()
    }

    fun calculateDiscount(originPrice: String, price: String): String {
        return ProductDetailBean.calculateDiscount(originPrice, price)
    }

    /**
     * Style is assigned after setData, so it only affects analytics events recorded afterwards.
     */
    open fun bindStyled(data: GoodsData, style: String) {
        setData(data)
        this.style = style
    }

    /**
     * 顶部折扣/热卖/... 标签区域
     */
    open fun updateTopLabel(price: String, originalPrice: String) {
        // States -1, 0 and 4 hide the label; state 6 hides it when payData is missing or the
        // free-try strategy type is -1, and otherwise continues to the icon path.
        when (state) {
            -1, 0, 4 -> {
                topLabel.visibility = View.GONE
                topLabelText.visibility = View.GONE
                return
            }
            6 -> {
                if (payData == null) {
                    topLabel.visibility = View.GONE
                    return
                } else {
                    val strategy = FreeTryManager.getInstance().createStrategy(payData!!.rxGoodsId)
                    if (strategy.type == -1) {
                        topLabel.visibility = View.GONE
                        return
                    }
                }

            }
        }

        // State 9 shows the discount text over the configured discount image; the bundled drawable
        // is set first as the background.
        if (state == 9) {
            showTopDiscountLabel(price, originalPrice)
            topLabel.visibility = View.VISIBLE
            val folder = navigationBean.discountTagImg
            topLabel.background = ContextCompat.getDrawable(context, R.drawable.eshop_navigation_discount_defult_icon)
            ImgUtil.initImage(context, topLabel, folder, true)

        } else {
            // 展示热销/限时免费等Icon
            var folder: String? = ""
            // Other states, such as 5, keep folder empty and match no default case below, so the
            // label is made visible with whatever background it already had.
            when (state) {
                1 -> {
                    folder = navigationBean.limitFreeTagImg
                }
                2, 3 -> {
                    folder = navigationBean.finishTagImg
                }
                6 -> {
                    folder = navigationBean.trialTagImg
                }
                7 -> {
                    folder = navigationBean.newTagImg
                }
                8 -> {
                    folder = navigationBean.hotTagImg
                }
            }
            topLabelText.visibility = View.GONE
            topLabel.visibility = View.VISIBLE
            // An empty config image for the state falls back to the bundled drawable for that
            // state.
            if (TextUtils.isEmpty(folder)) {
                when (state) {
                    1, 6 ->
                        topLabel.background = ContextCompat.getDrawable(context, R.drawable.eshop_navigation_free_defult_icon)
                    2, 3 ->
                        topLabel.background = ContextCompat.getDrawable(context, R.drawable.eshop_navigation_have_pay_defult_icon)
                    7 ->
                        topLabel.background = ContextCompat.getDrawable(context, R.drawable.eshop_navigation_new_defult_icon)
                    8 ->
                        topLabel.background = ContextCompat.getDrawable(context, R.drawable.eshop_navigation_hot_defult_icon)
                }
            } else {
                ImgUtil.initImage(context, topLabel, folder, true)
            }
        }
    }

    /**
     * In the international app selectType is added only when the user has a subscription;
     * otherwise it is always "会员". Product id and name come from the bound data and are null if
     * none is bound.
     */
    fun recordNavigationShow(btnState: String) {
        val sourceDes = ShopConfigLoader.get().eshopConfig?.sharjahConfig?.sourceDes
        val map = hashMapOf<String, String?>()
        map["sectionCode"] = ShopConfigLoader.get().eshopConfig?.sharjahConfig?.sourceDes
        map["style"] = style
        map["btnState"] = btnState
        if (ShopManager.INSTANCE.isInternationalApp()) {
            if (ShopManager.INSTANCE.callback.haveSubscribe())
                map["selectType"] = "订阅"
        } else {
            map["selectType"] = "会员"
        }
        map["productId"] = getData()?.goodsId
        map["productName"] = getData()?.goodsName
        SharjahEventManager.get().recordNavigationShow(sourceDes, map)
    }

    fun recordNavigationClick(data: GoodsData, after: Boolean) {
        // after=false always gives "跳转详情页"; after=true reports "已领取" or "未领取" from the gift
        // config's redeemed flag, with a null config counting as not redeemed.
        val claim = if (after) if (ShopConfigLoader.get().eshopConfig?.giftConfig?.hasBeenRedeemed == true) "已领取" else "未领取" else "跳转详情页"
        val sourceDes = ShopConfigLoader.get().eshopConfig?.sharjahConfig?.sourceDes
        val map = hashMapOf<String, String?>()
        map["sectionCode"] = ShopConfigLoader.get().eshopConfig?.sharjahConfig?.sourceDes
        map["style"] = style
        map["btnState"] = claim
        if (ShopManager.INSTANCE.isInternationalApp()) {
            if (ShopManager.INSTANCE.callback.haveSubscribe())
                map["selectType"] = "订阅"
        } else {
            map["selectType"] = "会员"
        }
        map["selectStyle"] = "图片"
        map["productId"] = data.goodsId
        map["productName"] = data.goodsName
        SharjahEventManager.get().recordNavigationClick(sourceDes, map)
    }

    /**
     * Builds the same fields as the click event except sectionCode, and adds selectAction.
     */
    fun recordNavigationFeedback(data: GoodsData, after: Boolean, clickGotoMain: Boolean) {
        val claim = if (after) if (ShopConfigLoader.get().eshopConfig?.giftConfig?.hasBeenRedeemed == true) "已领取" else "未领取" else "跳转详情页"
        val sourceDes = ShopConfigLoader.get().eshopConfig?.sharjahConfig?.sourceDes
        val map = hashMapOf<String, String?>()
        map["style"] = style
        map["btnState"] = claim
        if (ShopManager.INSTANCE.isInternationalApp()) {
            if (ShopManager.INSTANCE.callback.haveSubscribe())
                map["selectType"] = "订阅"
        } else {
            map["selectType"] = "会员"
        }
        map["selectStyle"] = "图片"
        map["productId"] = data.goodsId
        map["productName"] = data.goodsName
        if (after) {
            map["selectAction"] = if (clickGotoMain) "已领取" else "跳转成功"
        } else {
            // Before the click outcome, state 5 is reported as a version mismatch and any other
            // state as entering the details page.
            map["selectAction"] = if (state == 5) "商品版本不匹配" else "进入详情"
        }
        SharjahEventManager.get().recordNavigationClickFeedback(sourceDes, map)
    }
}
