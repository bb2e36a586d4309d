/*
 * Renders one navigation tab as two stacked layouts, a selected one and an unselected one, each
 * with its own icon and title, and switches between them by visibility. setData stores the tab
 * through the base class and then bindData fills both layouts. Colours come from the tab's style
 * fieldData first, then from the shared colour config, then from a literal. Showing the selected
 * state also records an exposure event built from the shared config and the ShopManager
 * subscription checks.
 */
package com.ralbetec.jalnoren.eshop.page.shop.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorInt
import com.ralbetec.jalnoren.eshop.R
import com.ralbetec.jalnoren.eshop.ShopManager
import com.ralbetec.jalnoren.eshop.analyse.SharjahEventManager
import com.ralbetec.jalnoren.eshop.bean.home.GoodsAreaTab
import com.ralbetec.jalnoren.eshop.manager.ConfigManager2
import com.ralbetec.jalnoren.eshop.manager.ImageLoader
import com.ralbetec.jalnoren.eshop.utils.ColorUtils
import com.ralbetec.jalnoren.eshop.utils.EshopLogUtil
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout
import com.taldavex.magina.autolayout.widget.AutoTextView

class GoodsNavigationTabItemView : BaseGoodsTabView {
    /**
     * One drawable is kept for the selected layout: bindData sets its colour, and
     * refreshClickedBackground sets its corners and attaches it.
     */
    private var backgroundDrawable = GradientDrawable()

    override fun isHighlightEnabled() = false

    constructor(context: Context) : this(context, null)
    /**
     * The layout is inflated here, before any lazy view below is read, so their findViewById
     * lookups can find the inflated children.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        View.inflate(this.context, R.layout.eshop_layout_goods_navigation_tab_item, this)
    }

    /**
     * setData must come after inflation because bindData reads the lazy views straight away.
     */
    constructor(context: Context, data: GoodsAreaTab) : super(context) {
        View.inflate(this.context, R.layout.eshop_layout_goods_navigation_tab_item, this)
        setData(data)
    }

    /**
     * The lazy lookups run on first access, which is after the constructor body has inflated the
     * layout.
     */
    private val unClickedIcon by lazy { findViewById<ImageView>(R.id.iv_tab_item_un_clicked_icon) }
    private val unClickedText by lazy { findViewById<AutoTextView>(R.id.tv_tab_item_un_clicked_text) }
    private val clickedIcon by lazy { findViewById<ImageView>(R.id.iv_tab_item_clicked_icon) }
    private val clickedText by lazy { findViewById<AutoTextView>(R.id.tv_tab_item_clicked_text) }
    private val clickedLayout by lazy { findViewById<AutoRelativeLayout>(R.id.rl_clicked_layout) }
    private val unClickLayout by lazy { findViewById<AutoRelativeLayout>(R.id.rl_un_clicked_layout) }

    private fun setClickedBackgroundColor(@ColorInt bgColor: Int) {
        EshopLogUtil.test("setClickedBackgroundColor ")
        backgroundDrawable.setColor(bgColor)
        EshopLogUtil.test("setClickedBackgroundDrawable ")
        // The colour change only shows once the drawable is assigned, so the refresh is done each
        // time the colour is set.
        refreshClickedBackground()
    }

    private fun setText(text: String) {
        clickedText.text = text
        unClickedText.text = text
    }

    fun refreshClickedBackground() {
        // The pairs are x/y radii for top-left, top-right, bottom-right and bottom-left, so the
        // top corners stay square and the bottom corners are rounded by 50 pixels.
        backgroundDrawable.cornerRadii = floatArrayOf(
            0F, 0F,
            0F, 0F,
            50F, 50F,
            50F, 50F
        )
        clickedLayout.background = backgroundDrawable
    }

    fun showUnClickedState() {
        // Hiding with GONE rather than INVISIBLE lets the visible layout take the space inside the
        // parent.
        clickedLayout.visibility = View.GONE
        unClickLayout.visibility = View.VISIBLE
    }

    // Records the exposure event of the selected navigation tab
    fun reportNavigationShow(style: String?) {
        // The same config value is used as the event source and as the "sectionCode" parameter.
        val sourceDes =
            ConfigManager2.getInstance().getEshopConfig()?.sharjahConfig?.sourceDes
        HashMap<String, String?>().apply {
            put("sectionCode", ConfigManager2.getInstance().getEshopConfig()?.sharjahConfig?.sourceDes)
            put("style", style)
            ShopManager.run {
                // "selectType" is added only for an international app whose callback reports a
                // subscription, or for any non-international app; otherwise the key is left out.
                if (isInternationalApp()) {
                    if (getCallback().haveSubscribe()) {
                        put("selectType", "订阅")
                    }
                } else {
                    put("selectType", "会员")
                }
            }
        }.also { eventParams ->
            SharjahEventManager.get().recordNavigationShow(sourceDes, eventParams)
        }
    }

    fun bindIcons(data: GoodsAreaTab) {
        var headerIco = data.style.headerIco
        // A missing "selectedIcon" entry becomes an empty URL, which is passed to the loader as it
        // is.
        var clickedIconUrl = data.style.fieldData["selectedIcon"] as String? ?: ""
        ImageLoader.loadCenterCrop(unClickedIcon, headerIco)
        ImageLoader.loadCenterCrop(clickedIcon, clickedIconUrl)
    }

    fun showClickedState() {
        clickedLayout.visibility = View.VISIBLE
        unClickLayout.visibility = View.GONE
        // The exposure event is recorded on every switch to the selected state, not just the
        // first.
        reportNavigationShow(data?.style?.headerTitle)
    }

    override fun setData(data: GoodsAreaTab) {
        super.setData(data)
        bindData(data)
    }

    fun bindData(data: GoodsAreaTab) {
        val title = data.style.headerTitle
        setText(title)

        bindIcons(data)

        // Example: with no "selectedBgColor" in fieldData and an empty config value, the string
        // becomes "#FF82A8", and that same literal is passed to getIntColor as its second
        // argument.
        var selectedBgColor =
            data.style.fieldData["selectedBgColor"] as String?
        if (selectedBgColor.isNullOrEmpty()) {
            selectedBgColor = ConfigManager2.getInstance().getColorConfig().selectedBgColor
            if (selectedBgColor.isEmpty()) {
                selectedBgColor = "#FF82A8"
            }
        }
        val intColor = ColorUtils.getIntColor(selectedBgColor, "#FF82A8")
        EshopLogUtil.test("selectedBgColor is $selectedBgColor intColor is $intColor")
        // Any exception from the background update is logged and swallowed, so the text colours
        // below are still applied.
        try {

            setClickedBackgroundColor(bgColor = intColor)
        } catch (e: Exception) {
            EshopLogUtil.test("setClickedBackgroundColor error Exception is $e")
        }
        var selectedTxtColor =
            data.style.fieldData["selectedTxtColor"] as String?
        if (selectedTxtColor.isNullOrEmpty()) {
            selectedTxtColor = ConfigManager2.getInstance().getColorConfig().selectedTxtColor
            if (selectedTxtColor.isEmpty()) {
                selectedTxtColor = "#FFFFFFFF"
            }
        }
        clickedText.setTextColor(
            ColorUtils.getIntColor(
                selectedTxtColor,
                "#FFFFFFFF"
            )
        )

        // The unselected text colour is not read from the tab's fieldData, only from the colour
        // config, with a literal used when that is empty.
        var unSelectedTextColor =
            ConfigManager2.getInstance().getColorConfig().unselectTextColor
        if (unSelectedTextColor.isEmpty()) {
            unSelectedTextColor = "#FF677976"
        }
        unClickedText.setTextColor(
            ColorUtils.getIntColor(
                unSelectedTextColor,
                "#FF677976"
            )
        )

    }
}
