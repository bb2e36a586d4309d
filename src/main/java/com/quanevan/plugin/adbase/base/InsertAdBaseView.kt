/*
 * Builds the centered insert (interstitial-style) ad view: it loads the first ad image through
 * Glide, sizes it to fit the screen orientation, and then reports the computed size to callers.
 * Callers use that size to lay out the border and the parent container. loadAdImageWithFallback
 * drives the flow: computeImageSize turns the image's intrinsic size into a display size, and the
 * UI work is posted to the main thread and guarded by rootView still being alive. bindBottomButton
 * chooses the bottom button image separately, from the ad's provider type and content. Subclasses
 * customize through the open hooks and through the placeholder and error resources.
 */
package com.quanevan.plugin.adbase.base

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import com.quanevan.app.App
import com.quanevan.plugin.adbase.AdManager
import com.quanevan.plugin.adbase.NativeAdManager
import com.quanevan.plugin.adbase.R
import com.quanevan.plugin.adbase.widget.InsertCloseView
import com.quanevan.utils.CommonHelper2
import com.quanevan.utils.UIUtil2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.taldavex.magina.autolayout.AutoLayout
import com.taldavex.magina.autolayout.util.LegacyAutoLayout
import com.tech.bbs.ad.core.AdProviderType
import com.tech.bbs.ad.core.IBaseNativeViewListener
import com.tech.bbs.ad.core.bean.AdNativeBean
import com.tech.bbs.ad.strategy.api.BInterstitial
import com.tech.bbs.ad.strategy.api.IBaseAd
import com.tech.bbs.autolayout.extensions.shape.ShapeBuilder
import com.tech.bbs.baseservice.plugins.helper.BizBase
import com.tech.bbs.baseservice.imageloader.BBImageLoaderConfig
import com.tech.bbs.utils.BitmapUtil
import com.tech.bbs.utils.HandlerUtil

/**
 * The ad is kept only to pick which placement flag isFullScreenClick reads.
 */
abstract class InsertAdBaseView(private var ad: IBaseAd?) : AdViewBase() {
    /**
     * These are design-unit paddings, converted with LegacyAutoLayout.scaleToPx before they are
     * added to pixel sizes. bottomPadding also serves as the bottom button's height.
     */
    val basePadding = 98f
    val bottomPadding = 160f
    val cornerRadius = 14f


    /**
     * A value of 0 means no error drawable and no placeholder drawable; loadAdImageWithFallback
     * skips either one when it is 0.
     */
    open fun getErrorRes(): Int = 0
    open fun getPlaceholderRes(): Int = 0

    /* 是否需要全屏可点击 */
    open fun isFullScreenClick(): Boolean {
        // A missing placement config makes both branches return false.
        val config = AdManager.getPlacementConfig(getAdType())

        return if (ad is BInterstitial) {
            config?.interstitialFullViewClick ?: false
        } else {
            config?.nativeFullScreenClick ?: false
        }
    }

    override fun adaptUi(rootView: ViewGroup) {
        (rootView.layoutParams as? RelativeLayout.LayoutParams)?.run {
            addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
            rootView.layoutParams = this
        }
    }

    override fun getLogoRes() = R.drawable.adbase_insert_adtips

    /** 根据屏幕方向和图片原始尺寸，计算最终显示尺寸 */
    fun computeImageSize(isPortrait: Boolean, nativeW: Int, nativeH: Int): Pair<Int, Int> {
        val screenW = AutoLayout.getScreenWidth()
        val screenH = AutoLayout.getScreenHeight()
        log("onResourceReady 屏幕: ${screenW}*${screenH}")
        // Example in portrait on a 1080x1920 screen with a 500x200 image: the box starts at
        // 972x691. Because the image is wider than tall, tempH = 972*200/500 = 388, which fits
        // under 691, so the result is 972x388 before scaling.
        var toW = (screenW * if (isPortrait) 0.90f else 0.68f).toInt()
        var toH = (screenH * if (isPortrait) 0.36f else 0.70f).toInt()
        // The image's aspect ratio is kept inside the box. Integer division truncates, and both
        // native dimensions are expected to be positive.
        if (nativeW >= nativeH) {
            val tempH = toW * nativeH / nativeW
            if (tempH > toH) toW = toH * nativeW / nativeH else toH = tempH
        } else {
            val tempW = toH * nativeW / nativeH
            if (tempW > toW) toH = toW * nativeH / nativeW else toW = tempW
        }
        // The fitted size is passed through LegacyAutoLayout scaling before it is returned.
        val cw = LegacyAutoLayout.scaleIntValue(toW).toInt()
        val ch = LegacyAutoLayout.scaleIntValue(toH).toInt()
        log("onResourceReady 计算图片最终: ${cw}*${ch}")
        return Pair(cw, ch)
    }

    /** The bottom button's template: the placement's id (16, the PC insert, hides the bundled button). */
    open fun bottomButtonType(): Int = getAdType()

    /** 底部按钮状态设置 */
    open fun bindBottomButton(templateId: Int, adData: AdNativeBean?, iv: ImageView) {
        val content = adData?.content
        // "NoOperate" content hides the button and returns before any layout or image work.
        if (TextUtils.equals(content?.invokeTypeCode, "NoOperate")) {
            log("底部按钮，不展示")
            iv.visibility = View.GONE
            return
        }

        // 底部按钮设置布局
        CommonHelper2.applyAutoLayout(iv, -2f, bottomPadding)

        val providerType = adData?.adProviderType
        // Own-provider ads take the button image from content.btnPic, with null treated as blank.
        // Other providers read the "btnPath" extra under key 16.
        val btPath: String? = if (providerType != null && providerType.index == AdProviderType.OWN.index) {
            content?.btnPic ?: ""
        } else {
            NativeAdManager.getInstance().getExtraValue(16, "btnPath")
        }

        // When the path is blank, the bundled button drawable is used. The view's visibility is
        // changed here only for template 16, so otherwise it keeps whatever state it already had.
        if (btPath.isNullOrBlank()) {
            iv.scaleType = ImageView.ScaleType.FIT_CENTER
            iv.setImageResource(R.drawable.adbase_pc_insert_bottom_btn)

            // 模板 16 不展示底部按钮
            if (templateId == 16) {
                iv.visibility = View.GONE
            }

            return
        }

        //底部按钮
        log("底部按钮，展示网络图片")
        iv.scaleType = ImageView.ScaleType.CENTER_INSIDE
        // Paths under "res/img/" are read from the app assets synchronously instead of through the
        // remote image loader.
        if (btPath.startsWith("res/img/")) {
            iv.setImageBitmap(BitmapUtil.getBitmapFromAssets(btPath))
            return
        }
        val builder = BBImageLoaderConfig.Builder()
        builder.setCropType(1)
        builder.setErrorResId(R.drawable.adbase_pc_insert_bottom_btn)
        // A remote load that fails falls back to the same bundled button drawable.
        BizBase.getInstance().loadImage(iv, btPath, builder.build(), null)
    }

    /**  显示描边背景 */
    open fun showBorder(borderView: View, ivPair: Pair<Int, Int>) {
        ShapeBuilder.create().stroke(15f, R.color.white).radius(42f).into(borderView)
        // The border is 13.5 design units larger on each side than the image. For example, a
        // 972x388 image gets 972+scaleToPx(27) by 388+scaleToPx(27).
        CommonHelper2.applyLayout(borderView,
            (ivPair.first + LegacyAutoLayout.scaleToPx(2 * 13.5f)).toFloat(),
            (ivPair.second + LegacyAutoLayout.scaleToPx(2 * 13.5f)).toFloat())
        borderView.visibility = View.VISIBLE
    }

    /** 封装图片加载流程 */
    fun loadAdImage(adView: ImageView, data: AdNativeBean?, nativeViewListener: IBaseNativeViewListener?, succeedFun: (Pair<Int, Int>) -> Unit) {
        // There is no failure callback here, so empty data or a detached view is silently ignored.
        loadAdImageWithFallback(adView, data, nativeViewListener, succeedFun, null)
    }

    /** 加载图片，支持失败时的降级回调 */
    fun loadAdImageWithFallback(
        adView: ImageView,
        data: AdNativeBean?,
        nativeViewListener: IBaseNativeViewListener?,
        succeedFun: ((Pair<Int, Int>) -> Unit)?,
        failFun: (() -> Unit)?
    ) {
        val content = data?.content
        val urlList = content?.imgList
        // Only the first URL is used. An empty list or an empty first URL calls failFun and never
        // starts Glide.
        if (urlList == null || urlList.isEmpty()) {
            log("图片列表数据为空")
            failFun?.invoke()
            return
        }

        val url = urlList[0]
        if (TextUtils.isEmpty(url)) {
            log("图片url为空")
            failFun?.invoke()
            return
        }

        // SIZE_ORIGINAL makes the drawable's intrinsic size equal the source size, which
        // computeImageSize needs. preload() has no view target, so the listener sets the drawable
        // on adView itself.
        Glide.with(adView).load(url)
            .apply(RequestOptions().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).apply {
                getPlaceholderRes().takeIf { it != 0 }?.let {
                    placeholder(it)
                }
                getErrorRes().takeIf { it != 0 }?.let {
                    error(it)
                }
            })
            .addListener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable?>,
                    isFirstResource: Boolean
                ): Boolean {
                    log("加载图片失败")

                    fun loadErrorImage() {
                        val portrait = App.getInstance().screenPortrait
                        // On failure, the view is sized as if the image were 500x200. succeedFun
                        // still runs so that the border and parent get laid out around the error
                        // state.
                        val ivPair = computeImageSize(
                            portrait,
                            500,
                            200
                        )
                        HandlerUtil.runOnUiThread {
                            // This guards against the view being torn down while the image was
                            // loading.
                            if (rootView != null && adView.isAttachedToWindow) {
                                CommonHelper2.applyLayout(adView, ivPair.first.toFloat(), ivPair.second.toFloat())
                                succeedFun?.invoke(ivPair)
                            } else {
                                log("onLoadFailed：rootView 已销毁，跳过 UI 更新")
                            }
                        }
                    }

                    fun reportLoadFailed() {
                        nativeViewListener?.onEventCallBack(1)
                    }

                    loadErrorImage()
                    // The event is reported 100 ms later, after the layout work has been posted.
                    UIUtil2.postDelayed({ reportLoadFailed() }, 100)
                    // Returning false lets Glide continue its normal failure handling.
                    return false
                }

                override fun onResourceReady(
                    res: Drawable?,
                    model: Any?,
                    target: Target<Drawable?>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    // A null resource is swallowed and nothing is reported.
                    if (res == null) return true

                    log("onResourceReady 图片: ${res.intrinsicWidth}*${res.intrinsicHeight}")

                    fun reportLoadSuccess() {
                        nativeViewListener?.onEventCallBack(1)
                    }

                    val portrait = App.getInstance().screenPortrait
                    val ivPair = computeImageSize(
                        portrait,
                        res.intrinsicWidth,
                        res.intrinsicHeight
                    )
                    HandlerUtil.runOnUiThread {
                        if (rootView != null && adView.isAttachedToWindow) {
                            CommonHelper2.applyLayout(adView, ivPair.first.toFloat(), ivPair.second.toFloat())
                            // A GIF is started explicitly, because no Glide view target drives its
                            // animation.
                            if (res is GifDrawable) {
                                adView.setImageDrawable(res)
                                res.start()
                            } else {
                                adView.setImageDrawable(res)
                            }
                            succeedFun?.invoke(ivPair)
                        } else {
                            // If the view was destroyed, the success path falls back to failFun
                            // instead of succeedFun.
                            failFun?.invoke()
                            log("onResourceReady：rootView 已销毁，跳过 UI 更新")
                        }
                    }
                    UIUtil2.postDelayed({ reportLoadSuccess() }, 100)
                    // Returning true marks the resource as handled here, so Glide does not deliver
                    // it to the preload target.
                    return true
                }
            }).preload()
    }

    /** 关闭按钮缩放 */
    open fun applyCloseOffset(closeView: InsertCloseView, offset: Float) {
        // Subclasses can override this to position the close button differently; the default only
        // resizes it.
        closeView.resize(offset)
    }

    /** 根据图片尺寸调整父容器大小 */
    open fun adjustParentSize(ivPair: Pair<Int, Int>) {
        log("dealParentWh")
        // Nothing changes unless the root view's parent is a ViewGroup.
        val parent = rootView.getParent()
        if (parent != null && parent is ViewGroup) {
            // Width adds basePadding once. Height adds basePadding plus bottomPadding, which
            // leaves room for the bottom button below the image.
            val width = ivPair.first + LegacyAutoLayout.scaleToPx(basePadding)
            val height = ivPair.second + LegacyAutoLayout.scaleToPx(basePadding) + LegacyAutoLayout.scaleToPx(bottomPadding)
            log("dealParentWh width is $width height is $height")
            CommonHelper2.applyLayout(parent, width.toFloat(), height.toFloat())
        }
    }
}
