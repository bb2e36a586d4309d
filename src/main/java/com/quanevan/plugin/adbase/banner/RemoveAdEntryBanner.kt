/*
 * Builds a top banner container that holds an ad content area, a close button and a remove-ads
 * entry image, and decides when each is visible. setup must run first: it inflates the layout,
 * fills contentLayout, closeView and entryView, and reads the BannerRight config that the entry
 * click and checkEntryAfterLayout use. attachToActivity then adds the container to the activity.
 * showContent, updateCloseButton and the two posted check methods switch visibility based on
 * closeEnabled, the config and the first child of contentLayout. Close clicks go out through
 * clickCallback and entry clicks through RemoveAdFacade; hideOnUiThread and destroy hide the views
 * and detach the container.
 */
package com.quanevan.plugin.adbase.banner

import android.app.Activity
import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import com.quanevan.base.BBLogger
import com.quanevan.bean.RemoveAdEntryConfigBean
import com.quanevan.helper.BBPayHelper
import com.quanevan.plugin.adbase.R
import com.quanevan.plugins.facade.GooglePlayFacade
import com.quanevan.plugins.facade.RemoveAdFacade
import com.quanevan.utils.UIUtil2
import com.taldavex.magina.autolayout.util.LegacyAutoLayout
import com.tech.bbs.ad.core.AdProviderType
import com.tech.bbs.base.BBHelper
import com.tech.bbs.base.proxy.AnalysisManager
import com.tech.bbs.baseservice.plugins.helper.BizBase
import com.tech.bbs.baseservice.imageloader.BBImageLoaderConfig
import com.tech.bbs.subscribe.base.bean.SubscribeSourceRouteBean
import com.tech.bbs.utils.BBAnimatorUtil
import com.tech.bbs.utils.ClickUtils
import com.tech.bbs.utils.HandlerUtil
import com.tech.bbs.utils.NetUtil
import com.tech.bbs.utils.ToastUtil

/**
 * 顶部 banner 右侧的去广告入口与关闭按钮管理。
 *
 * <p>承担：
 * - banner 容器布局 inflate 与按场景 / 屏幕方向选择布局
 * - 关闭按钮（[R.id.closeIv]）查找、点击回调绑定、内容容器布局完成后判定可见性
 * - 去广告入口（[R.id.admanager_fl_vip_close]）配置读取（[RemoveAdEntryConfigBean]）+
 *   图片加载 + 触摸动效 + 点击跳转 + AnalysisManager 打点
 * - AdMob banner 关闭按钮尺寸与位置调整（[adjustAdMobLayout]）
 */
class RemoveAdEntryBanner {
    /**
     * Assigned only in setup, falling back to a default BannerRight when the config has none; the
     * entry click listener and checkEntryAfterLayout read it afterwards.
     */
    private lateinit var bannerRightConfigBean: RemoveAdEntryConfigBean.BannerRight

    var bannerLayout: RelativeLayout? = null // banner 容器布局
    var contentLayout: RelativeLayout? = null // 广告内容承载容器（banner 子 layout）
    /**
     * Set by updateCloseButton and read first in checkCloseAfterLayout, so while false the close
     * button is hidden whatever the content shows.
     */
    var closeEnabled = false // 是否可关闭（控制后台设置渲染逻辑）
    var closeView: ImageView? = null // 关闭按钮 ImageView
    var entryView: ImageView? = null // 去广告入口 ImageView
    var clickCallback: (() -> Unit)? = null // 关闭按钮被点击时回调
    var showCallback: (() -> Unit)? = null // 广告内容展示时回调

    /**
     * 根据场景类型 / 屏幕方向 inflate banner 容器布局，绑定关闭按钮，读取去广告入口的
     * [RemoveAdEntryConfigBean.BannerRight] 配置；配置了入口图时通过 ImageLoader 加载。
     */
    fun setup(theme: Int, activity: Activity?) {
        // With a null activity nothing is inflated, so the view fields keep their previous values,
        // which are null on a first call.
        activity ?: return

        // 0. 读取去广告入口配置
        bannerRightConfigBean = RemoveAdEntryConfigBean.create().bannerRight
            ?: RemoveAdEntryConfigBean.BannerRight()

        // 1. inflate 容器
        val orientation = activity.resources.configuration.orientation
        // Theme 70 selects the splash layout regardless of orientation; otherwise landscape uses
        // the horizontal layout and any other orientation uses the _v layout.
        bannerLayout = if (theme == 70) {
            View.inflate(activity, R.layout.adbase_view_banner_splash, null) as RelativeLayout
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            View.inflate(activity, R.layout.adbase_view_banner, null) as RelativeLayout
        } else {
            View.inflate(activity, R.layout.adbase_view_banner_v, null) as RelativeLayout
        }
        contentLayout = bannerLayout?.findViewById(R.id.adContentRl)

        // 2. 关闭按钮
        bindCloseButton()

        // 3. 去广告入口
        if (GooglePlayFacade.getPurchasePlugin() == null) return

        // Reached only when a purchase plugin exists; otherwise setup returns before entryView is
        // assigned or the exposure event is recorded.
        val entryImageView = bannerLayout?.findViewById<ImageView>(R.id.admanager_fl_vip_close)
        if (entryImageView != null) {
            val entryImgUrl = bannerRightConfigBean.entryImage ?: ""
            // A null URL also becomes "" here and falls back to the bundled drawable; a remote
            // image uses that same drawable as placeholder and error image.
            if (entryImgUrl.isEmpty()) {
                entryImageView.setImageResource(R.drawable.adbase_remove_ads_enter)
            } else {
                BizBase.getInstance().loadImage(
                    entryImageView,
                    entryImgUrl,
                    BBImageLoaderConfig.Builder()
                        .setPlaceHolderResId(R.drawable.adbase_remove_ads_enter)
                        .setErrorResId(R.drawable.adbase_remove_ads_enter)
                        .build(),
                    null,
                )
            }
            entryImageView.setOnTouchListener(BBAnimatorUtil.OnScaleAndSoundTouchListener())
            // Guards run in order: fast double click, then no network (toast and stop), and only
            // then the click event and the route.
            entryImageView.setOnClickListener { v ->
                if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
                if (!NetUtil.isNetActive()) {
                    ToastUtil.showToastLong(UIUtil2.getString2(R.string.setting_net))
                    return@setOnClickListener
                }
                AnalysisManager.recordEvent(
                    "PFD833C3A_6EF0_E2D2_1DC5_978E62BC5351",
                    "谷歌_" + BBHelper.getApplicationContext().getString(R.string.app_name),
                )
                // The configured showType decides what RemoveAdFacade opens; the route bean tags
                // the source as the top banner's right button.
                RemoveAdFacade.showByType(
                    bannerRightConfigBean.showType,
                    false,
                    SubscribeSourceRouteBean("游戏层页面", "顶部banner右侧按钮"),
                )
            }
        }
        this.entryView = entryImageView
        if (entryImageView != null) {
            // This is only the initial state; checkEntryAfterLayout can later hide or show the
            // entry again.
            entryImageView.visibility =
                if (RemoveAdFacade.shouldShowRemoveAdEntry())
                    View.VISIBLE
                else
                    View.GONE
        }
        // The exposure event fires once per setup and only if the entry is visible at this point.
        if (entryView?.visibility == View.VISIBLE) {
            AnalysisManager.recordEvent(
                "Z859D1BD8_4EB7_DD52_EAB2_6BBE6946D085",
                "谷歌_" + BBHelper.getApplicationContext().getString(R.string.app_name),
            )
        }
    }

    /** AdMob banner 关闭按钮按 [bannerType] 调整尺寸，并在 48 的基准高度内垂直居中。*/
    fun adjustAdMobLayout(bannerType: Int, providerType: AdProviderType?) {
        if (providerType != AdProviderType.ADMOB) return
        val width: Float
        val height: Float
        val translationX = 0f
        // Centers the button in a 48-high slot below a 51 offset: type 0 gives 51 + (48 − 33.6) /
        // 2 = 58.2, type 2 gives 51 + (48 − 62.4) / 2 = 43.8, and any other type gives 51.
        val translationY = 51 + (48 - when (bannerType) {
            0 -> 33.6f
            2 -> 62.399998f
            else -> 48f
        }) / 2
        // These sizes must stay in step with the when used for translationY above, or the button
        // will not be centered.
        when (bannerType) {
            0 -> {
                width = 33.6f
                height = 33.6f
            }
            2 -> {
                width = 62.399998f
                height = 62.399998f
            }
            else -> {
                width = 48f
                height = 48f
            }
        }
        // The close view gets a square of the chosen size, the computed translationY and zero for
        // the other offsets.
        LegacyAutoLayout.setRelativeParamsWithUnit(
            closeView,
            width,
            height,
            0f,
            translationY.toFloat(),
            translationX,
            0f,
        )
    }

    /**
     * 将 banner 添加到 [activity] 的内容视图：若 [bannerLayout] 已有 parent 则不重复添加，
     * 否则 `bringToFront()` 后 addContentView。
     */
    fun attachToActivity(activity: Activity) {
        val currentLayout = bannerLayout ?: return
        // A view that already has a parent cannot be added again, so a second call leaves the
        // existing attachment alone.
        if (currentLayout.parent != null) return
        val lp = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT,
        )
        currentLayout.bringToFront()
        activity.addContentView(currentLayout, lp)
    }

    /**
     * 在主线程隐藏 banner 内容层 + 去广告入口 + 关闭按钮。
     */
    fun hideOnUiThread() {
        // The change is posted to the main thread, so callers on any thread can use this method.
        HandlerUtil.runOnUiThread {
            contentLayout?.visibility = View.GONE
            entryView?.visibility = View.GONE
            closeView?.visibility = View.GONE
        }
    }

    /**
     * 销毁 banner：清空内容层，隐藏去广告入口 / 关闭按钮，且若 [bannerLayout] 仍挂在
     * [activity] 上则将其移除。
     */
    fun destroy(activity: Activity?) {
        // Ad views are removed from contentLayout, but the field references are kept, so later
        // check calls see childCount 0 and hide both buttons.
        val currentContent = contentLayout
        if (currentContent != null) {
            currentContent.visibility = View.GONE
            currentContent.removeAllViews()
            currentContent.destroyDrawingCache()
        }
        entryView?.visibility = View.GONE
        closeView?.visibility = View.GONE

        val currentLayout = bannerLayout
        // Removal happens only while the container is still attached and an activity is given; if
        // there is no content root, it returns without removing.
        if (currentLayout?.parent != null && activity != null) {
            val rootView: ViewGroup =
                activity.findViewById<FrameLayout>(android.R.id.content) ?: return
            rootView.removeView(currentLayout)
        }
    }

    /**
     * 内容容器完成布局后（[View.post]）判定关闭按钮可见性 —— 综合配置可关闭状态、
     * 容器可见性、子视图数量、第一个子视图的宽高与可见性。
     */
    fun checkCloseAfterLayout() {
        val currentContent = contentLayout ?: return
        // Posting defers the decision until after the pending layout pass, so the first child's
        // width and height are measured rather than still 0.
        currentContent.post {
            // The first matching branch wins, so the config flag overrides everything: with
            // closeEnabled false, a filled and visible ad still hides the button.
            when {
                !closeEnabled -> {
                    closeView?.visibility = View.GONE
                    logEvent("后台设置，不展示关闭按钮")
                }
                currentContent.visibility == View.GONE -> {
                    closeView?.visibility = View.GONE
                    logEvent("广告内容视图不可见，不展示关闭按钮")
                }
                currentContent.childCount == 0 -> {
                    closeView?.visibility = View.GONE
                    logEvent("广告内容没有填充，不展示关闭按钮")
                }
                // Reached only when childCount is above 0, as a further guard before the size
                // checks read the child.
                currentContent.getChildAt(0) == null -> {
                    closeView?.visibility = View.GONE
                    logEvent("广告内容没有填充，不展示关闭按钮")
                }
                currentContent.getChildAt(0).let { child ->
                    child.width == 0 || child.height == 0
                } -> {
                    closeView?.visibility = View.GONE
                    logEvent("宽或高为0，不展示关闭按钮")
                }
                currentContent.getChildAt(0).visibility != View.VISIBLE -> {
                    closeView?.visibility = View.GONE
                    logEvent("广告内容子视图不可见，不展示关闭按钮")
                }
                else -> {
                    logEvent("展示关闭按钮")
                    closeView?.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * 内容容器完成布局后（[View.post]）判定去广告入口可见性 —— 综合容器可见性、子视图
     * 数量 / 宽高、入口配置、是否有对应套餐及会员状态。展示且容器可见时调用
     * [RemoveAdFacade.routeToSubscribe]。
     */
    fun checkEntryAfterLayout() {
        val currentContent = contentLayout ?: return
        currentContent.post {
            // Unlike the close check, layout state is tested before config here, and closeEnabled
            // plays no part.
            when {
                currentContent.visibility == View.GONE -> {
                    entryView?.visibility = View.GONE
                    logEvent("广告内容视图不可见，不展示去广告入口")
                }
                currentContent.childCount == 0 -> {
                    entryView?.visibility = View.GONE
                    logEvent("广告内容没有填充")
                }
                currentContent.getChildAt(0) == null -> {
                    entryView?.visibility = View.GONE
                    logEvent("广告内容没有填充")
                }
                currentContent.getChildAt(0).let { child ->
                    child.width == 0 || child.height == 0
                } -> {
                    entryView?.visibility = View.GONE
                    logEvent("宽或高为0")
                }
                // The config, package and membership checks run only once the ad content is known
                // to have a sized first child.
                !bannerRightConfigBean.isShow -> {
                    entryView?.visibility = View.GONE
                    logEvent("不展示去广告入口")
                }
                !RemoveAdFacade.hasRemoveAdEntry() -> {
                    entryView?.visibility = View.GONE
                    logEvent("不展示去广告入口 无对应套餐")
                }
                // 会员在展示类型 100 / 300 下不展示入口
                BBPayHelper.isMembers() &&
                    bannerRightConfigBean.showType.let { it == 100 || it == 300 } -> {
                    entryView?.visibility = View.GONE
                    logEvent("不展示去广告入口")
                }
                else -> {
                    logEvent("展示去广告入口")
                    entryView?.visibility = View.VISIBLE
                    // GONE is already excluded above, so routing is skipped only when the
                    // container is INVISIBLE.
                    if (currentContent.visibility == View.VISIBLE) {
                        RemoveAdFacade.routeToSubscribe(
                            SubscribeSourceRouteBean("游戏层页面", "顶部banner右侧按钮"),
                        )
                    }
                }
            }
        }
    }

    /**
     * 展示广告内容容器（`contentLayout.visibility = VISIBLE` + `requestLayout()`），
     * 随后触发 [showCallback] 通知外层。
     */
    fun showContent() {
        // Visibility and requestLayout change only when the container is not already VISIBLE, but
        // showCallback fires on every call.
        contentLayout?.takeIf { it.visibility != View.VISIBLE }?.let { currentContent ->
            currentContent.visibility = View.VISIBLE
            currentContent.requestLayout()
        }
        showCallback?.invoke()
    }

    private fun bindCloseButton() {
        closeView = bannerLayout?.findViewById(R.id.closeIv)
        closeView?.setOnClickListener { v ->
            if (ClickUtils.isFastDoubleClick(v)) return@setOnClickListener
            clickCallback?.invoke()
        }
    }

    /** 关闭按钮启用状态切换：内容容器未隐藏时记录状态并立即更新关闭按钮可见性。 */
    fun updateCloseButton(canClose: Boolean) {
        val currentContent = contentLayout ?: return
        // While the content is GONE the call is ignored entirely, and closeEnabled keeps its old
        // value.
        if (currentContent.visibility == View.GONE) return
        closeEnabled = canClose
        // closeEnabled is stored before this check, so a later checkCloseAfterLayout still honors
        // it even without a close view.
        if (closeView == null) return
        if (canClose) {
            closeView?.visibility = View.VISIBLE
        } else {
            closeView?.visibility = View.GONE
        }
    }

    /** 受 BBHelper.isDebugMode() 控制的日志输出。 */
    private fun logEvent(message: String) {
        // Messages are written only in debug mode, under the remove_ad_entry_tag tag with "banner"
        // as the extra label.
        if (BBHelper.isDebugMode()) {
            BBLogger.logTagged("remove_ad_entry_tag", message, "banner")
        }
    }
}
