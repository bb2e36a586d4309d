/*
 * Abstract base for a goods tile. It keeps the bound GoodsData and records an exposure event
 * through an ExposureHandler that is fed the view's attach, visibility and window-focus callbacks.
 * It also refreshes the displayed price: loadProductInfo asks the ShopManager callback about the
 * item's sku plus the product's in-app ID, then onProductInfoLoaded parses the returned JSON and
 * passes price, original price, name and tag to bindPriceInfo, which subclasses override.
 * refreshModules asks ShopManager to refresh single goods listed under the given module ids.
 */
package com.tech.bbs.eshop.page.shop.view

import android.annotation.TargetApi
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import com.taldavex.magina.autolayout.widget.AutoFrameLayout
import com.tech.bbs.base.BBHelper
import com.tech.bbs.base.proxy.JsonUtil
import com.tech.bbs.eshop.R
import com.tech.bbs.eshop.ShopManager
import com.tech.bbs.eshop.analyse.EshopAioManager
import com.tech.bbs.eshop.analyse.SharjahEventManager
import com.tech.bbs.eshop.bean.EshopComInfoBean
import com.tech.bbs.eshop.bean.ProductDetailBean
import com.tech.bbs.eshop.bean.SharjahEvent
import com.tech.bbs.eshop.bean.home.GoodsData
import com.tech.bbs.eshop.manager.ShopGoodsManager
import com.tech.bbs.eshop.utils.EshopLogUtil
import com.tech.bbs.eshop.utils.ExposureHandler

abstract class BaseGoodsItemView @TargetApi(21) @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AutoFrameLayout(context, attrs, defStyleAttr) {


    /**
     * Empty by default; subclasses override this and getSourceName to label the event built in
     * recordExposure.
     */
    open fun getPageName(): String = ""

    open fun getSourceName(): String = ""

    private val logTag = "BaseGoodsItemView"

    /**
     * Receives the values worked out in onProductInfoLoaded; does nothing unless overridden.
     */
    open fun bindPriceInfo(
        price: String,
        originPrice: String,
        goodsName: String,
        showOriginPrice: Boolean,
        priceTag: String
    ) {

    }

    /**
     * Final step of recordExposure, reached only when the event was actually recorded.
     */
    abstract fun afterExposureRecorded()

    /**
     * Built on first use, with recordExposure passed as the handler's callback.
     */
    private val control: ExposureHandler by lazy { ExposureHandler(this) { recordExposure() } }

    private var goodsData: GoodsData? = null

    fun getData(): GoodsData? = goodsData

    /**
     * Overrides must call super, or getData and recordExposure will not see the item.
     */
    open fun setData(data: GoodsData) {
        goodsData = data
    }

    companion object {
        /**
         * productsInfo maps each requested sku to a JSON string; nothing is bound when the entry
         * for the main sku is missing or empty.
         */
        private fun onProductInfoLoaded(
            sku: String,
            originSku: String,
            info: ProductDetailBean,
            itemView: BaseGoodsItemView,
            productsInfo: Map<String, String>
        ) {
            try {
                val skuStr = productsInfo.get(sku)
                val originStr = productsInfo.get(originSku)
                if (!TextUtils.isEmpty(skuStr)) {
                    val queryInfo = JsonUtil.fromJson(skuStr, EshopComInfoBean::class.java)
                    val originInfo =
                        if (!TextUtils.isEmpty(originStr)) JsonUtil.fromJson(
                            originStr,
                            EshopComInfoBean::class.java
                        )
                        else null
                    var name = queryInfo.name
                    // The original sku's name replaces the queried one only when the two skus
                    // differ and the original entry parsed.
                    if (!TextUtils.equals(sku, originSku) && originInfo != null) {
                        name = originInfo.name
                    }

                    // 去掉商品名首尾的空白字符后判断是否为空
                    var rawName: CharSequence = info.goodsName ?: ""
                    // Trims by hand: st moves past leading characters at or below space, then en
                    // moves back past trailing ones. For example, "  Pen " ends with st=2 and
                    // en=4, giving "Pen"; an all-blank or empty name ends with st > en and an
                    // empty result.
                    var st = 0
                    var en = rawName.length - 1
                    var handleStart = false
                    while (st <= en) {
                        val char = rawName[if (handleStart.not()) st else en]
                        val isBlank = char <= ' '
                        if (handleStart.not()) {
                            if (isBlank.not()) {
                                handleStart = true
                            } else {
                                st++
                            }
                        } else {
                            when (isBlank) {
                                true -> en--
                                false -> break
                            }
                        }
                    }
                    // The back-end name is used only when the product's own name is null or blank.
                    val goodsName =
                        if (TextUtils.isEmpty(rawName.subSequence(st, en + 1).toString()))
                            name else info.goodsName!!
                    // A back-end tag wins when present; otherwise international builds show no tag
                    // and other builds use the string resource.
                    val priceTag =
                        if (!TextUtils.isEmpty(queryInfo.getPriceTag())) {
                            queryInfo.getPriceTag()
                        } else if (ShopManager.INSTANCE.isInternationalApp()) {
                            ""
                        } else {
                            BBHelper.getApplicationContext().getString(R.string.eshop_price_unit)
                        }
                    val price = queryInfo.getPrice()
                    val originPrice: String =
                        if (ShopManager.INSTANCE.isInternationalApp())
                            // International builds format the original price from the micros
                            // amount; other builds take the back-end string as it is.
                            info.getFormatOriginPrice(queryInfo.priceAmountMicros)
                        else queryInfo.originPrice
                    val showOriginPrice = info.showOriginPrice()
                    itemView.bindPriceInfo(
                        price,
                        originPrice,
                        goodsName,
                        showOriginPrice,
                        priceTag
                    )
                }
            } catch (ex: Exception) {
                // Any parse or lookup failure is logged and leaves the view unbound.
                EshopLogUtil.logException(ex)
            }
        }
    }

    /**
     * 从谷歌或者华为后台刷新商品价格
     */
    fun loadProductInfo(info: ProductDetailBean?, sku: String?) {
        // Nothing is requested without a non-empty sku and a product.
        if (sku == null || TextUtils.isEmpty(sku) || info == null) {
            return
        }
        ShopManager.INSTANCE.getCallback().let { callback ->
            if (!callback.reloadPayInfo()) {
                return
            }
            val originSku = info.inAppProductID ?: ""
            // Example: sku "a" with in-app ID "b" requests [a, b]; with an in-app ID of "a" or an
            // empty one, only [a] is requested.
            val skuList = mutableListOf(sku).apply {
                if (!TextUtils.equals(originSku, sku) && !TextUtils.isEmpty(originSku)) {
                    add(originSku)
                }
            }
            EshopLogUtil.d(logTag, "请求谷歌或者华为后台商品信息：sku列表是" + JsonUtil.toJson(skuList))
            callback.getComProductInfo(skuList) {
                // The tile is passed explicitly to the companion function, which binds the results
                // to it.
                onProductInfoLoaded(sku, originSku, info, this@BaseGoodsItemView, it)
            }
        }
    }


    fun refreshModules(moduleIds: List<String>?) {
        if (moduleIds != null) {
            for (moduleId in moduleIds) {
                ShopGoodsManager.INSTANCE.getProductsByModuleId(moduleId).forEach {
                    // Only goods with goodsType 0 are refreshed, by goodsID as a string; a failure
                    // is logged and the loop continues.
                    if (it.goodsType == 0) {
                        EshopLogUtil.test(
                            "refreshModuleList",
                            "刷新含有子模块的单品：数据是:${JsonUtil.toJson(moduleId)}"
                        )
                        try {
                            val goodsId: String = it.goodsID.toString()
                            ShopManager.INSTANCE.refreshSingleModule(goodsId)
                        } catch (e: Exception) {
                            EshopLogUtil.test(
                                "refreshModuleList",
                                "刷新含有子模块的单品：数据是:${JsonUtil.toJson(moduleId)}失败了"
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * 记录曝光
     */
    fun recordExposure() {
        // Does nothing before setData has been called.
        getData()?.run {
            // No event is recorded, and afterExposureRecorded is skipped, for goods that
            // ShopGoodsManager cannot find by goodsId.
            if (ShopGoodsManager.INSTANCE.findProductByGoodsId(goodsId) == null) {
                return
            }
            val event =
                SharjahEvent.CREATE.showV2(
                    localProductPlace,
                    goodsId,
                    goodsName,
                    style,
                    getPageName(),
                    getSourceName()
                )
            SharjahEventManager.get().recordHomePageShow(event)
            EshopAioManager.recordHomePageExpo(aioInfo)
            afterExposureRecorded()
        }
    }

    fun resetExposure() {
        EshopLogUtil.d("刷新", "resetRecord")
        // Delegates to the handler's refreshData.
        control.refreshData()
    }

    /**
     * This and the three overrides below call super first, then forward the same event to the
     * exposure handler.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        control.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        control.onDetachedFromWindow()
    }

    override fun onVisibilityAggregated(isVisible: Boolean) {
        super.onVisibilityAggregated(isVisible)
        control.onVisibilityAggregated(isVisible)
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        control.onWindowFocusChanged(hasWindowFocus)
    }
}
