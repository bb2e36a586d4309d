/*
 * Shows the game gift entry as a navigation item in place of a priced product, with its state read
 * from the gift config held by ShopConfigLoader. bindGoods logs an exposure labelled claimed or
 * unclaimed. It hides the item when the entrance flag is not true or the picture URL is empty,
 * then fills the bottom label and the claimed top label. Tapping the goods image opens the gift
 * only while the config says it is unredeemed; otherwise a claimed toast is shown.
 */
package com.tech.bbs.eshop.page.shop.view

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout
import com.tech.bbs.eshop.R
import com.tech.bbs.eshop.ShopManager
import com.tech.bbs.eshop.bean.GameGiftConfigBean
import com.tech.bbs.eshop.bean.home.GoodsData
import com.tech.bbs.eshop.manager.ShopConfigLoader
import com.tech.bbs.eshop.manager.ShopImageHelper
import com.tech.bbs.eshop.page.shop.adapter.ShopActionListener
import com.tech.bbs.eshop.utils.EshopLogUtil
import com.tech.bbs.eshop.utils.ImgUtil
import com.tech.bbs.utils.NetUtil
import com.tech.bbs.utils.ToastUtil

class GoodsNavigationGiftItemView : GoodsNavigationItemView {

    private val giftItemView: AutoRelativeLayout by lazy {
        findViewById(R.id.gift_item)
    }

    /**
     * Resolved on first use and cached for the view's lifetime, so a config object the loader
     * swaps in later is not seen here; null means no gift config was loaded.
     */
    private val gameGiftBean: GameGiftConfigBean? by lazy {
        ShopConfigLoader.getInstance().eshopConfig?.giftConfig
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Every other constructor delegates down to this one, so the layout is inflated exactly
        // once whichever constructor is used.
        inflate(getContext(), R.layout.eshop_layout_goods_navigation_item, this)
    }

    constructor(context: Context, callback: ShopActionListener) : this(context) {
        this.callback = callback
    }

    /**
     * The style is stored before setData runs so it is already in place during binding.
     */
    override fun bindStyled(data: GoodsData, style: String) {
        this.style = style
        setData(data)
    }

    override fun setBottomTag(data: GoodsData) {
        //礼物无tag
    }

    override fun bindClickListener(data: GoodsData) {
        goodsImg?.setOnClickListener {
            // Only an explicit false opens the gift; a null bean (no config) falls to the else
            // branch and shows the already-claimed toast.
            if (gameGiftBean?.hasBeenRedeemed == false) {
                openGift()
            } else {
                ToastUtil.showToastInBottom(getContext().getText(R.string.eshop_gift_has_been_claimed).toString())
            }
        }
    }

    override fun updateTopLabel(price: String, originalPrice: String) {

    }

    override fun bindPrice(data: GoodsData) {
        // Only an explicit true shows the claimed label, so with no config the top label is
        // hidden.
        if (gameGiftBean?.hasBeenRedeemed == true) {
            topLabel?.visibility = VISIBLE
            // An empty finish image falls back to the bundled drawable; otherwise the remote image
            // is loaded into the label, which must exist because of the non-null assertion.
            if(TextUtils.isEmpty(navigationBean.finishTagImg)){
                topLabel?.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.eshop_navigation_have_pay_defult_icon))
            }else{
                ImgUtil.initImage(getContext(), topLabel!!, navigationBean.finishTagImg, true)
            }
        } else {
            topLabel?.visibility = GONE
        }
    }

    override fun bindPriceInfo(
        price: String,
        originPrice: String,
        goodsName: String,
        needShowOriginPrice: Boolean,
        priceTag: String
    ) {

    }

    fun resetView() {

    }

    override fun bindGoods(data: GoodsData) {
        EshopLogUtil.d("gift", "initView data = $data")
        // The exposure is recorded before the visibility checks, so it is logged even when the
        // item ends up hidden.
        recordNavigationShow(if (gameGiftBean?.hasBeenRedeemed == true) "礼物-已领取" else "礼物-未领取")
        // Null or false hides the item; neither this check nor the picture check below ever sets
        // it visible again.
        if(gameGiftBean?.showEntrance!=true){
            giftItemView.visibility = GONE
        }
        val giftImgUrl = data.picUrl
        if (!TextUtils.isEmpty(giftImgUrl)) {
            ShopImageHelper.loadImage(goodsImg, giftImgUrl)
        }else{
            giftItemView.visibility = GONE
        }
        intBottomTag()
        bindPrice(data)
    }

    fun intBottomTag() {
        EshopLogUtil.d("gift","intBottomTag")
        // As with the click handler, a null bean counts as claimed and gets the claimed text.
        labelBottomText?.text =
            if (gameGiftBean?.hasBeenRedeemed == false) getContext().getText(R.string.eshop_txt_gift) else getContext().getText(
                R.string.eshop_txt_gift_claimed
            )
        EshopLogUtil.d("gift","intBottomTag text = " + labelBottomText?.text)
        labelBottom.visibility = VISIBLE
        //设置底部icon
        val bottomIcon = navigationBean.bottomTagImg
        if (!TextUtils.isEmpty(bottomIcon)) {
            ImgUtil.initImage(getContext(), labelBottom!!, bottomIcon, true)
        }else{
            labelBottom.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.eshop_navigaiton_item_dottom_bg))
        }

        //设置底部颜色
        val color: String = navigationBean.bottomTagTxtColor
            .takeIf { it.isNotEmpty() }
            ?: "#FFFFFF"
        try {
            labelBottomText?.setTextColor(Color.parseColor(color))
        } catch (ex: Exception) {
            labelBottomText?.setTextColor(Color.parseColor("#FFFFFF"))
        }

        //设置底部展示方式
        val alignStr = navigationBean.bottomTagAlgin
            .takeIf { it.isNotEmpty() }
            ?: leftAlign
        setBottomTagAlign(alignStr)
    }

    fun openGift() {
        EshopLogUtil.d("gift", "openGift")
        // Without a network the gift request is never sent, and the user only sees a network error
        // toast.
        if (!NetUtil.isNetActive()) {
            EshopLogUtil.d("gift", "openGift !NetUtil.isNetActive()")
            ToastUtil.showToastInBottom(getContext().getText(R.string.eshop_net_error).toString())
            return
        }
        ShopManager.INSTANCE.getCallback().giftDelivery()
        // Runs after the delivery request; it is skipped when the view was built without a
        // ShopActionListener.
        callback?.onLoadMore()
    }
}
