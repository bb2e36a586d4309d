/*
 * Renders one navigation tab as two stacked layouts, a selected one and an unselected one, and
 * shows only one of them at a time. setData stores the tab through the base class, then bindTab
 * gives both layouts the same title, loads one icon per state and resolves text and background
 * colours for each state. The selected layout gets a colour-filled drawable with only its bottom
 * corners rounded. showClickedState and showUnclickedState switch which layout is visible, and
 * each switch to the selected state also records a navigation-show event carrying the tab's header
 * title.
 */
package com.tech.bbs.eshop.page.shop.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout
import com.taldavex.magina.autolayout.widget.AutoTextView
import com.tech.bbs.eshop.R
import com.tech.bbs.eshop.ShopManager
import com.tech.bbs.eshop.analyse.SharjahEventManager
import com.tech.bbs.eshop.bean.home.GoodsAreaTab
import com.tech.bbs.eshop.manager.ShopConfigLoader
import com.tech.bbs.eshop.manager.ShopImageHelper
import com.tech.bbs.eshop.utils.ColorUtils
import com.tech.bbs.eshop.utils.EshopLogUtil

class GoodsNavigationTabItemView
    : BaseGoodsTabView {

    // The children are looked up lazily, so they must not be read before the layout is inflated;
    // every constructor inflates before anything reads them.
    private val unClickedIcon by lazy { findViewById<ImageView>(R.id.tab_item_unclicked_icon) }
    private val unClickedText by lazy { findViewById<AutoTextView>(R.id.tab_item_unclicked_text) }
    private val clickedIcon by lazy { findViewById<ImageView>(R.id.tab_item_clicked_icon) }
    private val clickedText by lazy { findViewById<AutoTextView>(R.id.tab_item_clicked_text) }
    private val clickedLayout by lazy { findViewById<AutoRelativeLayout>(R.id.tab_item_clicked) }
    private val unClickLayout by lazy { findViewById<AutoRelativeLayout>(R.id.tab_item_unclicked) }

    // One drawable is reused for the selected background, so each bindTab recolours this same
    // instance rather than creating a new one.
    var backgroundDrawable: GradientDrawable = GradientDrawable()


    override fun isAvailable() = false

    constructor(context: Context) : this(context, null as AttributeSet?)

    constructor(context: Context, attrs: AttributeSet?)
            : super(context, attrs, 0) {
        View.inflate(getContext(), R.layout.eshop_layout_goods_navigation_tab_item, this)
    }

    // Inflation must come before setData, because bindTab reads the lazily found child views.
    constructor(context: Context, data: GoodsAreaTab) : super(context) {
        View.inflate(getContext(), R.layout.eshop_layout_goods_navigation_tab_item, this)
        setData(data)
    }

    /**
     * 给选中后的背景插入颜色
     */
    private fun setClickedBackgroundColor(color: Int) {
        EshopLogUtil.test("setClickedBackgroundColor ")
        backgroundDrawable.setColor(color)
        EshopLogUtil.test("setClickedBackgroundDrawable ")
        // The colour only takes effect together with the radii and the background assignment in
        // applyCornerRadii.
        applyCornerRadii()
    }

    private fun setText(text: String) {
        clickedText.text = text
        unClickedText.text = text
    }

    fun bindIcons(tab: GoodsAreaTab) {
        val imageUrl: String?
        val headerIco: String? = tab.style.headerIco
        // selectedIcon is read from the untyped fieldData map and is null when the key is absent,
        // in which case an empty string is passed on instead.
        val selectedIcon: String? = tab.style.fieldData["selectedIcon"] as String?
        imageUrl = selectedIcon ?: ""

        // headerIco may still be null here, and it is handed to ShopImageHelper unchanged.
        ShopImageHelper.loadImage(unClickedIcon, headerIco)
        ShopImageHelper.loadImage(clickedIcon, imageUrl)
    }

    fun reportNavigationShow(style: String?) {
        // sectionCode is null when any link in the config chain is null, and it is still stored in
        // props and passed as the first argument.
        val sectionCode = ShopConfigLoader.get3().eshopConfig?.sharjahConfig?.sourceDes
        val props = HashMap<String, String?>()
        props["sectionCode"] = sectionCode
        props["style"] = style
        // International builds add a selectType label only when the callback reports a
        // subscription and otherwise leave the key out; other builds always add a fixed label.
        if (ShopManager.INSTANCE.isInternationalApp) {
            if (ShopManager.INSTANCE.getCallback().haveSubscribe()) {
                props["selectType"] = "订阅"
            }
        } else {
            props["selectType"] = "会员"
        }
        SharjahEventManager.get().recordNavigationShow(sectionCode, props)
    }

    fun showClickedState() {
        clickedLayout.visibility = VISIBLE
        unClickLayout.visibility = GONE
        // Each call records another show event, so showing the same tab again reports it again;
        // the title is null when no data has been set.
        reportNavigationShow(getData()?.style?.headerTitle)

    }

    fun bindTab(tab: GoodsAreaTab) {
        setText(tab.style.headerTitle)
        bindIcons(tab)

        // Both selected colours use the same three-step fallback: the tab's own fieldData value,
        // then the current navigation config, then a hard-coded default, with empty strings
        // counted as missing. For example, a tab with no selectedBgColor and an empty config value
        // ends up with COLOR_DEF.
        var selectedBgColor: String? = null
        var selectedTxtColor: String? = null
        val COLOR_DEF = "#FF82A8"
        selectedBgColor = tab.style.fieldData["selectedBgColor"] as String?
        if (selectedBgColor.isNullOrEmpty()) {
            selectedBgColor = ShopConfigLoader.get3().currentNavigation.selectedBgColor
        }
        if (selectedBgColor.isNullOrEmpty()) {
            selectedBgColor = COLOR_DEF
        }
        val intColor = ColorUtils.getIntColor(selectedBgColor, COLOR_DEF)
        EshopLogUtil.test("selectedBgColor is ${selectedBgColor} intColor is ${intColor}")
        // A failure while colouring or attaching the background is logged and swallowed, so the
        // text colours below are still applied.
        try {
            setClickedBackgroundColor(intColor)
        } catch (e: Exception) {
            EshopLogUtil.test("setClickedBackgroundColor error Exception is ${e}")
        }
        selectedTxtColor = tab.style.fieldData["selectedTxtColor"] as String?
        val COLOR_TEXT_DEF = "#FFFFFFFF"
        if (selectedTxtColor.isNullOrEmpty()) {
            selectedTxtColor = ShopConfigLoader.get3().currentNavigation.selectedTxtColor
        }
        if (selectedTxtColor.isNullOrEmpty()) {
            selectedTxtColor = COLOR_TEXT_DEF
        }
        clickedText.setTextColor(ColorUtils.getIntColor(selectedTxtColor, COLOR_TEXT_DEF))

        //设置unclick的tab时，只设置色值了
        val COLOR_UNCLICKED_TXT_DEF = "#FF677976"
        // Unselected text ignores the tab's fieldData and uses only the navigation config or the
        // default, and the unselected layout gets no background here.
        var unClickedTxt: String? = ShopConfigLoader.get3().currentNavigation.unselectTextColor
        if (unClickedTxt.isNullOrEmpty()) {
            unClickedTxt = COLOR_UNCLICKED_TXT_DEF
        }
        unClickedText.setTextColor(
            ColorUtils.getIntColor(
                unClickedTxt,
                COLOR_UNCLICKED_TXT_DEF
            )
        )
    }

    fun applyCornerRadii() {
        // cornerRadii on a GradientDrawable takes pixel values, so this is 50 pixels on the two
        // bottom corners, the same shape setRoundedBackground builds in GoodsNavigationTabView.
        val radius = 50f
        // 创建一个 float 数组来指定每个角的圆角半径
        // 顺序为：左上角, 右上角, 右下角, 左下角
        // 每个角的 x 和 y 半径一致，故可以重复两次
        val radii = floatArrayOf(
            0f, 0f,  // 左上角
            0f, 0f,  // 右上角
            radius, radius,  // 右下角
            radius, radius  // 左下角
        )

        backgroundDrawable.cornerRadii = radii
        clickedLayout.background = backgroundDrawable
    }

    // Unlike showClickedState, this records no event.
    fun showUnclickedState() {
        clickedLayout.visibility = GONE
        unClickLayout.visibility = VISIBLE
    }

    // super.setData runs first so getData is populated, which showClickedState later reads for the
    // reported title.
    override fun setData(data: GoodsAreaTab) {
        super.setData(data)
        bindTab(data)
    }

}
