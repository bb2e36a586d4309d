/*
 * Base view for a home-page goods item that holds its GoodsData, fetches store price and name data
 * for a SKU, and reports when it is shown. The view's attach, detach, visibility and focus
 * callbacks are passed to an ExposureHandler, which calls reportShowEvent; that method checks the
 * goods detail, records the show and AIO exposure events, then calls the subclass hook
 * onShowReported. loadProductInfo asks the shop callback for product info for one or two SKUs.
 * When the info returns, it works out the name, price tag and original price and passes them to
 * setPriceInfo, which subclasses override to show them.
 */
package com.ralbetec.jalnoren.eshop.page.shop.view

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import com.ralbetec.jalnoren.base.AppContextHolder
import com.ralbetec.jalnoren.base.proxy.JsonUtil
import com.ralbetec.jalnoren.eshop.R
import com.ralbetec.jalnoren.eshop.ShopCallback
import com.ralbetec.jalnoren.eshop.ShopManager
import com.ralbetec.jalnoren.eshop.analyse.EshopAioManager
import com.ralbetec.jalnoren.eshop.analyse.SharjahEventManager
import com.ralbetec.jalnoren.eshop.bean.EshopComInfoBean
import com.ralbetec.jalnoren.eshop.bean.ProductDetailBean
import com.ralbetec.jalnoren.eshop.bean.SharjahEvent
import com.ralbetec.jalnoren.eshop.bean.home.GoodsData
import com.ralbetec.jalnoren.eshop.manager.GoodsDetailManager
import com.ralbetec.jalnoren.eshop.utils.EshopLogUtil
import com.ralbetec.jalnoren.eshop.utils.ExposureHandler
import com.taldavex.magina.autolayout.widget.AutoFrameLayout

// =============================================
// 类名: BaseGoodsItemView
// 功能: 基础首页商品
// =============================================
abstract class BaseGoodsItemView @TargetApi(Build.VERSION_CODES.LOLLIPOP)
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AutoFrameLayout(context, attrs, defStyleAttr) {

    //曝光控制，曝光时上报商品展示
    private val control: ExposureHandler by lazy {
        // Created only when first used, which is the first time a lifecycle callback or
        // resetRecord touches it. Its callback is the only caller of reportShowEvent in this
        // class.
        ExposureHandler(this) { reportShowEvent() }
    }

    /**
     * This stays null until setData runs, and reportShowEvent reports nothing while it is null.
     */
    protected var goodsData: GoodsData? = null
    protected val logTag = "BaseGoodsItemView"

    fun getData(): GoodsData? {
        return goodsData
    }

    open fun setData(data: GoodsData) {
        goodsData = data
    }

    open fun getSourceTag(): String {
        return ""
    }

    /**
     * 获取页面名称
     */
    open fun getPageName(): String {
        // Both this and getSourceTag feed the show event, and return empty strings unless a
        // subclass overrides them.
        return ""
    }

    /**
     * 加载数据
     */
    fun loadProductInfo(detail: ProductDetailBean?, currentSku: String?) {
        // Nothing is fetched without a non-empty current SKU and a detail.
        if (currentSku == null || TextUtils.isEmpty(currentSku) || detail == null) {
            return
        }
        val skuList = ArrayList<String>()
        val provider: ShopCallback = ShopManager.INSTANCE.getCallback()
        // If the callback's reloadPayInfo returns false, the method stops here and no request is
        // made.
        if (!provider.reloadPayInfo()) {
            return
        }
        //当前sku与原始sku不同时一起请求
        val originSku = detail.inAppProductID
        // The current SKU always comes first. The origin SKU is added only when it is non-empty
        // and different, so current "a" with origin "b" requests [a, b], and current "a" with
        // origin "a" requests [a].
        skuList.add(currentSku)
        if (!TextUtils.equals(originSku, currentSku) && !TextUtils.isEmpty(originSku)) {
            skuList.add(originSku)
        }
        EshopLogUtil.d(logTag, "请求谷歌或者华为后台商品信息：sku列表是${JsonUtil.toJson(skuList)}")
        // The result arrives as a map from SKU to JSON. Nothing is shown unless the current SKU's
        // entry is non-empty, and any parse error is logged and dropped.
        provider.getComProductInfo(skuList) { skuJsonMap ->
            try {
                val infoJson = skuJsonMap[currentSku]
                val originInfoJson = skuJsonMap[originSku]
                if (!TextUtils.isEmpty(infoJson)) {
                    var originInfoData: EshopComInfoBean? = null
                    val infoBean = JsonUtil.fromJson(infoJson, EshopComInfoBean::class.java)
                    if (!TextUtils.isEmpty(originInfoJson)) {
                        originInfoData =
                            JsonUtil.fromJson(originInfoJson, EshopComInfoBean::class.java)
                    }
                    // If the SKUs differ and the origin info parsed, the origin product's name is
                    // used; otherwise the current SKU's name is used.
                    val cacheGoodsName =
                        if (TextUtils.equals(currentSku, originSku) || originInfoData == null) infoBean.name else originInfoData.name
                    //跳过头尾的空格或者回车
                    val trimmedGoodsName = detail.goodsName.trim { it <= ' ' }
                    // The store name is used only when the detail name is empty after trimming
                    // spaces and control characters. Otherwise the untrimmed detail name is kept.
                    val goodsName =
                        if (TextUtils.isEmpty(trimmedGoodsName)) cacheGoodsName else detail.goodsName

                    //价格标识
                    var priceTag: String? = AppContextHolder.getAppContext()
                        .getString(R.string.eshop_price_unit)
                    // The tag from the store info wins if it is non-empty. If it is empty,
                    // international builds use no tag, and other builds keep the string resource.
                    if (!TextUtils.isEmpty(infoBean.priceTag)) {
                        priceTag = infoBean.priceTag
                    } else if (ShopManager.INSTANCE.isInternationalApp()) {
                        priceTag = ""
                    }
                    val price = infoBean.price

                    //原价
                    val originPrice = if (ShopManager.INSTANCE.isInternationalApp()) {
                        // International builds work out the original price from the detail and the
                        // micros amount; other builds take the store's originPrice as given.
                        detail.getFormatOriginPrice(infoBean.priceAmountMicros)
                    } else infoBean.originPrice
                    val showOriginPrice = detail.showOriginPrice()

                    //设置价格
                    setPriceInfo(
                        price, originPrice,
                        goodsName, showOriginPrice, priceTag!!
                    )
                }
            } catch (e: Exception) {
                EshopLogUtil.logException(e)
            }
        }
    }

    /**
     * Hands off to the exposure handler's refreshData; no show event is reported directly from
     * here.
     */
    fun resetRecord() {
        EshopLogUtil.d("刷新", "resetRecord")
        control.refreshData()
    }

    /**
     * 刷新含有子模块的单品
     */
    fun refreshModuleList(moduleList: List<String>?) {
        if (moduleList == null) {
            return
        }
        for (moduleId in moduleList) {
            val detailByModuleId = GoodsDetailManager.INSTANCE.getDetailByModuleId(moduleId)
            for (subGoodsWrapper in detailByModuleId) {
                // Only entries with goodsType 0 are refreshed, one by one, by their goodsID.
                if (subGoodsWrapper.goodsType == 0) {
                    //goodsType为0的商品单独刷新
                    EshopLogUtil.test(
                        "refreshModuleList", "刷新含有子模块的单品：数据是:${
                            JsonUtil.toJson(
                                moduleId
                            )
                        }"
                    )
                    // A failure is logged, and the loop moves on to the remaining entries and
                    // modules.
                    try {
                        val singleGoodsId = subGoodsWrapper.goodsID.toString()
                        ShopManager.INSTANCE.refreshSingleModule(singleGoodsId)
                    } catch (e: Exception) {
                        EshopLogUtil.test(
                            "refreshModuleList", "刷新含有子模块的单品：数据是:${
                                JsonUtil.toJson(
                                    moduleId
                                )
                            }失败了"
                        )
                    }
                }
            }
        }
    }

    /**
     * 设置价格信息
     */
    open fun setPriceInfo(
        price: String,
        originPrice: String,
        goodsName: String,
        showOriginPrice: Boolean,
        priceTag: String
    ) {
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // This method and the three overrides below forward each lifecycle and visibility change
        // to the exposure handler after the framework's own handling.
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

    /**
     * 上报商品被展示
     */
    fun reportShowEvent() {
        // Reports nothing if no data is set, or if GoodsDetailManager has no detail for the goods
        // ID.
        val goods = goodsData ?: return

        // 找不到商品详情时不上报
        if (GoodsDetailManager.INSTANCE.findByGoodsId(goods.goodsId) == null) {
            return
        }

        // 上报展示事件，并上报AIO曝光事件
        val event = SharjahEvent.CREATE.showV2(
            goods.localProductPlace, goods.goodsId, goods.goodsName,
            goods.style, getPageName(), getSourceTag()
        )
        // Both the show event and the AIO exposure are recorded before the subclass hook runs.
        SharjahEventManager.get().recordHomePageShow(event)
        EshopAioManager.recordHomePageExpo(goods.aioInfo)

        //上报曝光
        onShowReported()
    }

    /**
     * 上报曝光
     */
    abstract fun onShowReported()
}
