/*
 * Shows the gift entry in the goods navigation bar. It reads the gift config once from
 * ConfigManager and uses its hasBeenRedeemed and showEntrance flags to choose the bottom label
 * text, the finished top label, visibility and click behaviour. bindData is the entry point: it
 * reports the show event, loads the image, then calls updateBottomTag and bindPrices. A click on
 * the image either opens the gift through openGift or shows a claimed toast. The price and tag
 * hooks of the base view do nothing here.
 */
package com.ralbetec.jalnoren.eshop.page.shop.view

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import com.ralbetec.jalnoren.eshop.R
import com.ralbetec.jalnoren.eshop.ShopManager
import com.ralbetec.jalnoren.eshop.bean.GameGiftConfigBean
import com.ralbetec.jalnoren.eshop.bean.home.GoodsData
import com.ralbetec.jalnoren.eshop.manager.ConfigManager
import com.ralbetec.jalnoren.eshop.manager.ImageLoader
import com.ralbetec.jalnoren.eshop.page.shop.adapter.GoodsActionCallback
import com.ralbetec.jalnoren.eshop.utils.EshopLogUtil
import com.ralbetec.jalnoren.eshop.utils.ImgUtil
import com.ralbetec.jalnoren.utils.NetUtil
import com.ralbetec.jalnoren.utils.ToastUtil
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout

class GoodsNavigationGiftItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : GoodsNavigationItemView(context, attrs, defStyleAttr) {

    /**
     * Extra constructor that stores the action callback, which openGift later invokes after the
     * global delivery callback.
     */
    constructor(context: Context, action: GoodsActionCallback) : this(context) {
        this.callback = action
    }

    private val giftItemView: AutoRelativeLayout by lazy {
        findViewById(R.id.rl_gift)
    }

    /**
     * Read lazily on first use and then kept, so a config fetched or changed afterwards is not
     * seen by this view; null when there is no eshop config or no gift config.
     */
    private val gameGiftBean: GameGiftConfigBean? by lazy {
        ConfigManager.instance.getEshopConfig()?.giftConfig
    }

    init {
        inflate(context, R.layout.eshop_layout_goods_navigation_item, this)
    }

    /**
     * Only stores style and data; nothing is drawn until bindData runs.
     */
    override fun bindWithStyle(data: GoodsData, style: String) {
        this.style = style
        this.data = data
    }

    override fun onShowReported() {

    }


    override fun setPriceInfo(
        price: String,
        originPrice: String,
        goodsName: String,
        showOriginPrice: Boolean,
        priceTag: String
    ) {

    }

    /**
     * 更新礼物角标状态.
     */
    fun updateBottomTag() {
        EshopLogUtil.d("gift", "intBottomTag")
        // True only when the flag is explicitly false; a null config counts as claimed here, so
        // the claimed text is shown.
        val notGot = this.gameGiftBean?.hasBeenRedeemed == false
        labelBottomText.text = if (notGot) {
            context.getText(R.string.eshop_txt_gift)
        } else {
            context.getText(R.string.eshop_txt_gift_claimed)
        }
        EshopLogUtil.d("gift", "intBottomTag text = ${labelBottomText.text}")
        labelBottom.visibility = View.VISIBLE

        //设置bottomtag icon
        val bottomTagImg = navigationBean.bottomTagImg
        // A configured bottomTagImg replaces the default background drawable.
        if (!TextUtils.isEmpty(bottomTagImg)) {
            ImgUtil.initImage(context, labelBottom, bottomTagImg, true)
        } else {
            labelBottom.background =
                ContextCompat.getDrawable(context, R.drawable.eshop_navigaiton_item_dottom_bg)
        }
        //设置bottomTagTxtColor
        var bottomTagTxtColor = navigationBean.bottomTagTxtColor
        if (bottomTagTxtColor.isEmpty()) {
            bottomTagTxtColor = "#FFFFFF"
        }
        // Color.parseColor throws on a string it cannot parse, such as "red1", so a bad value
        // falls back to white just like an empty one.
        try {
            labelBottomText.setTextColor(Color.parseColor(bottomTagTxtColor))
        } catch (e: Exception) {
            labelBottomText.setTextColor(Color.parseColor("#FFFFFF"))
        }
        //bottomTag对齐方式
        var bottomTagAlgin = navigationBean.bottomTagAlgin
        // An empty alignment falls back to the base view's defaultAlign.
        if (bottomTagAlgin.isEmpty()) {
            bottomTagAlgin = defaultAlign
        }
        setBottomTagAlign(bottomTagAlgin)
        //bottomTag对齐方式end
    }

    override fun bindPrices(data: GoodsData) {
        // Here a null config counts as not claimed, so the top label is hidden, while
        // updateBottomTag treats the same null as claimed.
        val giftStatus = gameGiftBean?.hasBeenRedeemed ?: false
        //新增已领完状态展示
        if (giftStatus) {
            // Claimed state: show the top label with finishTagImg, or with the bundled default
            // icon when that is empty.
            topLabel.visibility = View.VISIBLE
            if (TextUtils.isEmpty(navigationBean.finishTagImg)) {
                topLabel.background = ContextCompat.getDrawable(
                    context,
                    R.drawable.eshop_navigation_have_pay_defult_icon
                )
            } else {
                ImgUtil.initImage(
                    context,
                    topLabel,
                    navigationBean.finishTagImg,
                    true
                )
            }
        } else {
            topLabel.visibility = View.GONE
        }
    }

    override fun updateTopTag(price: String, originalPrice: String) {

    }

    override fun bindData(data: GoodsData) {
        EshopLogUtil.d("gift", "initView data = $data")
        val giftStatus = gameGiftBean?.hasBeenRedeemed ?: false
        val tabStatic = if (giftStatus) {
            "礼物-已领取"
        } else {
            "礼物-未领取"
        }
        // Reports the navigation show with a label for the claimed or unclaimed state.
        trackNavigationShow(tabStatic)
        val showGift = gameGiftBean?.showEntrance ?: false
        // This method only ever hides the gift item, when the entrance is off or the picture URL
        // is empty; nothing here makes it visible again.
        if (!showGift) {
            giftItemView.visibility = View.GONE
        }
        val picUrl = data.picUrl
        if (!TextUtils.isEmpty(picUrl)) {
            ImageLoader.loadImage(goodsImg, picUrl)
        } else {
            giftItemView.visibility = View.GONE
        }
        // The labels are set after the image, and both steps read the same cached config.
        updateBottomTag()
        bindPrices(data)
    }

    override fun bindGoodsImageClick(data: GoodsData) {
        goodsImg.setOnClickListener {
            // Evaluated at click time against the cached config, so the outcome follows
            // hasBeenRedeemed as it was first read.
            val notGot = this.gameGiftBean?.hasBeenRedeemed == false
            //礼物已领取-点击弹Toast提示“已领取”
            if (notGot) {
                openGift()
            } else {
                ToastUtil.showToastInBottom(context.getText(R.string.eshop_gift_has_been_claimed).toString())
            }
        }

    }

    //一级标签角标区域
    override fun setBottomTag(data: GoodsData) {
    }

    fun openGift() {
        EshopLogUtil.d("gift", "openGift")
        // Without an active network it shows an error toast and returns before either callback
        // fires.
        if (!NetUtil.isNetActive()) {
            EshopLogUtil.d("gift", "openGift !NetUtil.isNetActive()")
            ToastUtil.showToastInBottom(context.getText(R.string.eshop_net_error).toString())
            return
        }
        //礼物领取回调
        ShopManager.callback.giftDelivery()
        // Runs after the global giftDelivery callback; it is skipped without notice when no action
        // callback was passed in.
        callback?.onOpenGift()
    }
}
