/*
 * Decides whether a native reward asset is landscape or portrait and computes the size it is drawn
 * at inside a box chosen by screen and asset orientation. checkLandAsset sets landAsset from the
 * asset's width-to-height ratio, and updateAssetSize then picks one of four size methods and
 * stores the result in assetSize. When the content bean reports no image size, the first image URL
 * is decoded small through Glide, and ImageSizeTarget records the bitmap size, sets landAsset and
 * refreshes assetSize once decoding finishes. All state lives in this object and is shared by
 * every caller.
 */
package com.quanevan.plugin.adbase.rewardvideo

import android.graphics.Bitmap
import com.quanevan.app.App
import com.quanevan.utils.AppLog
import com.quanevan.plugin.adbase.bean.Counter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.taldavex.magina.autolayout.AutoLayout
import com.taldavex.magina.autolayout.util.LegacyAutoLayout
import com.tech.bbs.ad.core.bean.AdNativeBean
import com.tech.bbs.ad.core.bean.AdNativeContentBean
import com.tech.bbs.utils.NotchScreenUtil

/**
 * Native reward manager 自渲染类型激励
 */
object RewardNativeManager {

    /**
     * Width is stored through setIndex and height in count; it is null until updateAssetSize runs,
     * and null again whenever the ratio is unknown.
     */
    var assetSize: Counter? = null
        private set

    /**
     * Size of the bitmap from the most recent Glide load, used by calculateAssetRatio only when
     * the bean reports a zero dimension; it is shared, so it always holds the last measured image.
     */
    var imgWidth = 0
        private set
    var imgHeight = 0
        private set
    /**
     * True means the asset is at least as wide as it is tall; it defaults to true whenever no
     * ratio can be found.
     */
    var landAsset = true
        private set

    /**
     * On the direct path only landAsset is set and assetSize is left unchanged, so updateAssetSize
     * must be called afterwards; on the Glide path both are set later.
     */
    fun checkLandAsset(bean: AdNativeBean?) {
        log("checkIsLandAsset")
        if (null == bean) {
            log("checkIsLandAsset adNativeBean is null default view land")
            landAsset = true
            return
        }
        // Missing dimensions switch to loadAdImgSize, and until its bitmap arrives landAsset keeps
        // whatever value it had before.
        if (bean.content.width == 0 || bean.content.height == 0) {
            log("img size is 0 get img size form url")
            loadAdImgSize(bean)
            return
        }
        val assetRatio = calculateAssetRatio(bean)
        if (assetRatio == 0f) {
            log("checkIsLandAsset ratio = $assetRatio default view land")
            landAsset = true
            return
        }
        log("checkIsLandAsset ratio = $assetRatio")
        // For example, 1280x720 gives 1.78 and is landscape; 500x500 gives exactly 1 and is also
        // landscape.
        landAsset = if (assetRatio >= 1) {
            true
        } else {
            false
        }
        log("checkIsLandAsset isLandAsset = $landAsset")
    }

    /**
     * 更新自渲染视图大小
     */
    fun updateAssetSize(bean: AdNativeBean) {
        // Landscape screen with a wide asset uses calculateLargeLandSize, landscape screen with a
        // tall asset uses calculateLandSize, portrait screen with a wide asset uses
        // calculatePortraitSize, and portrait screen with a tall asset uses
        // calculatePortraitNotchSize.
        assetSize = if (!App.getInstance().initialPortrait) {
            if (landAsset) calculateLargeLandSize(bean) else calculateLandSize(bean)
        } else {
            if (landAsset) calculatePortraitSize(bean) else calculatePortraitNotchSize(bean)
        }
    }

    /**
     * Video uses its own aspect ratio, an image uses the bean's width divided by its height, and a
     * bean with no size falls back to the last Glide-measured size.
     */
    fun calculateAssetRatio(adNativeBean: AdNativeBean): Float {
        log("calculateAdAssetRatio")
        val adNativeContentBean: AdNativeContentBean = adNativeBean.content
        return if (adNativeContentBean.isHasVideo) {
            log("calculateAdAssetRatio adNativeContentBean is video aspectRatio = " + adNativeContentBean.videoAspectRatio)
            adNativeContentBean.videoAspectRatio
        } else {
            log("calculateAdAssetRatio adNativeContentBean is Image width = " + adNativeContentBean.width + " height = " + adNativeContentBean.height)
            if (adNativeContentBean.width == 0 || adNativeContentBean.height == 0) {
                log("calculateAdAssetRatio adNativeContentBean width or height is 0")
                // Returns 0 when neither source has a size; every size method treats 0 as unknown
                // and returns null.
                if (imgWidth == 0 || imgHeight == 0) {
                    return 0f
                }
                log("calculateAdAssetRatio adNativeContentBean width or height is 0 use imgWidth imgHeight")
                imgWidth.toFloat() / imgHeight
            } else {
                adNativeContentBean.width.toFloat() / adNativeContentBean.height
            }
        }
    }

    /**
     * 计算广告素材尺寸 || 横屏、横向素材
     */
    fun calculateLargeLandSize(adNativeBean: AdNativeBean): Counter? {
        log("calculateLlAdAssetSize")
        val counter = Counter()
        //图片比例
        val assetRatio = calculateAssetRatio(adNativeBean)
        log("adapterAdAssetRatio assetRatio = $assetRatio")
        if (assetRatio == 0f) {
            return null
        }
        //容器宽高
        val adContainerWidth: Int = maxOf(AutoLayout.getScreenWidth(), AutoLayout.getScreenHeight())
        // The box is the long screen side by the short side less a scaled 224; for a 1920x1080
        // screen, if scaleToPx(224f) returned 224, the box would be 1920x856 with a ratio of about
        // 2.24.
        val adContainerHeight: Int = minOf(AutoLayout.getScreenWidth(), AutoLayout.getScreenHeight()) - LegacyAutoLayout.scaleToPx(224f)
        val adContainerRatio = adContainerWidth.toFloat() / adContainerHeight
        log("adapterAdAssetRatio adContainerWidth = $adContainerWidth adContainerHeight = $adContainerHeight")
        //判断渲染控件视图显示模式
        var assetWidth: Int = adContainerWidth
        var assetHeight: Int = adContainerHeight
        // An asset wider than the box fills the width and its height is width divided by ratio;
        // otherwise it fills the height and its width is height times ratio. With the box above
        // and a 16:9 asset (ratio 1.78), the result is 1521x856.
        if (assetRatio > adContainerRatio) {
            //广告容器有多余高度，根据广告容器宽度和图片宽高比缩放，图片充满广告容器水平方向
            assetHeight = (adContainerWidth / assetRatio).toInt()
        } else {
            //图片充满广告容器垂直方向
            assetWidth = (adContainerHeight * assetRatio).toInt()
        }
        counter.setIndex(assetWidth)
        counter.count = assetHeight
        return counter
    }

    /**
     * 计算广告素材尺寸 || 横屏、竖向素材
     */
    fun calculateLandSize(adNativeBean: AdNativeBean): Counter? {
        log("calculateLpAdAssetSize")
        val counter = Counter()
        //图片比例
        val assetRatio = calculateAssetRatio(adNativeBean)
        if (assetRatio == 0f) {
            log("adapterAdAssetRatio assetRatio = $assetRatio")
            return null
        }
        //容器宽高
        val adContainerWidth: Int = LegacyAutoLayout.scaleToPx(608f)
        // The box for a landscape screen with a tall asset is a scaled 608 wide by the full short
        // screen side.
        val adContainerHeight: Int = minOf(AutoLayout.getScreenWidth(), AutoLayout.getScreenHeight())
        val adContainerRatio: Float = adContainerWidth.toFloat() / adContainerHeight
        //判断渲染控件视图显示模式
        var assetWidth: Int = adContainerWidth
        var assetHeight: Int = adContainerHeight
        if (assetRatio > adContainerRatio) {
            //广告容器有多余高度，根据广告容器宽度和图片宽高比缩放，图片充满广告容器水平方向
            assetHeight = (adContainerWidth / assetRatio).toInt()
        } else {
            //图片充满广告容器垂直方向
            assetWidth = (adContainerHeight * assetRatio).toInt()
        }
        log("adapterAdAssetRatio assetWidth = $assetWidth, assetHeight = $assetHeight")
        counter.setIndex(assetWidth)
        counter.count = assetHeight
        return counter
    }

    /**
     * 计算广告素材尺寸 || 竖屏、横向素材
     */
    fun calculatePortraitSize(adNativeBean: AdNativeBean): Counter? {
        log("calculatePlAdAssetSize")
        val counter = Counter()
        //图片比例
        val assetRatio = calculateAssetRatio(adNativeBean)
        if (assetRatio == 0f) {
            log("adapterAdAssetRatio assetRatio = $assetRatio")
            return null
        }
        //容器宽高
        val adContainerWidth: Int = minOf(AutoLayout.getScreenWidth(), AutoLayout.getScreenHeight())
        // The box for a portrait screen with a wide asset is the short screen side wide by a
        // scaled 610 tall.
        val adContainerHeight: Int = LegacyAutoLayout.scaleToPx(610f)
        val adContainerRatio: Float = adContainerWidth.toFloat() / adContainerHeight
        //判断渲染控件视图显示模式
        var assetWidth: Int = adContainerWidth
        var assetHeight: Int = adContainerHeight
        if (assetRatio > adContainerRatio) {
            //广告容器有多余高度，根据广告容器宽度和图片宽高比缩放，图片充满广告容器水平方向
            assetHeight = (adContainerWidth / assetRatio).toInt()
        } else {
            //图片充满广告容器垂直方向
            assetWidth = (adContainerHeight * assetRatio).toInt()
        }
        log("adapterAdAssetRatio assetWidth = $assetWidth, assetHeight = $assetHeight")
        counter.setIndex(assetWidth)
        counter.count = assetHeight
        return counter
    }

    /**
     * 计算广告素材尺寸 || 竖屏、竖向素材，扣除刘海高度
     */
    fun calculatePortraitNotchSize(adNativeBean: AdNativeBean): Counter? {
        log("calculatePpAdAssetSize")
        val counter = Counter()
        //图片比例
        val assetRatio = calculateAssetRatio(adNativeBean)
        if (assetRatio == 0f) {
            log("adapterAdAssetRatio assetRatio = $assetRatio")
            return null
        }
        //获取刘海屏尺寸
        val notchUnitSize: Int = NotchScreenUtil.getNotchUnitSize(App.getInstance().applicationContext)
        //容器宽高
        val adContainerWidth = minOf(AutoLayout.getScreenWidth(), AutoLayout.getScreenHeight())
        // The scaled height removed from the long side is 590 plus the notch size. For a 1080x2340
        // screen with notch size 80, and if scaling left values unchanged, the box would be
        // 1080x1670 (ratio 0.647); a 9:16 asset (0.5625) then fills the height, giving 939x1670.
        val adContainerHeight = maxOf(AutoLayout.getScreenWidth(), AutoLayout.getScreenHeight()) - LegacyAutoLayout.scaleToPx(notchUnitSize + 590f)
        val adContainerRatio = adContainerWidth.toFloat() / adContainerHeight
        //判断渲染控件视图显示模式
        var assetWidth = adContainerWidth
        var assetHeight = adContainerHeight
        if (assetRatio > adContainerRatio) {
            //广告容器有多余高度，根据广告容器宽度和图片宽高比缩放，图片充满广告容器水平方向
            assetHeight = (adContainerWidth / assetRatio).toInt()
        } else {
            //图片充满广告容器垂直方向
            assetWidth = (adContainerHeight * assetRatio).toInt()
        }
        log("adapterAdAssetRatio assetWidth = $assetWidth, assetHeight = $assetHeight")
        counter.setIndex(assetWidth)
        counter.count = assetHeight
        return counter
    }

    /**
     * 获取广告素材尺寸
     */
    fun loadAdImgSize(adNativeBean: AdNativeBean) {
        log("getAdImgAssetSize")
        val adNativeContentBean: AdNativeContentBean = adNativeBean.content
        // A video already has a ratio, so sizes are computed at once using the current landAsset.
        if (adNativeContentBean.isHasVideo) {
            log("getAdImgAssetSize adNativeContentBean is video aspectRatio = " + adNativeContentBean.videoAspectRatio)
            updateAssetSize(adNativeBean)
            return
        }
        val imgList: List<String> = adNativeContentBean.imgList
        // With no image URL nothing is measured, and both landAsset and assetSize stay as they
        // were.
        val imgUrl = imgList.firstOrNull() ?: return
        // With AT_MOST, the bitmap is decoded at no more than about 100x100 and keeps its aspect
        // ratio; only the ratio matters here.
        Glide.with(App.getInstance().applicationContext)
            .asBitmap()
            .load(imgUrl)
            .downsample(DownsampleStrategy.AT_MOST)
            .override(100, 100)
            .into(ImageSizeTarget(adNativeBean))
    }

    private fun log(from: String?){
        AppLog.log("RewardNativeManager", from)
    }

    /**
     * Called by Glide once the bitmap is decoded; it stores the size for later calculateAssetRatio
     * calls, applies the same >= 1 rule as checkLandAsset and recomputes assetSize for the bean it
     * was created with.
     */
    class ImageSizeTarget(private val bean: AdNativeBean) : SimpleTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            val width = resource.width
            val height = resource.height
            imgWidth = width
            imgHeight = height
            val assetRatio = width.toFloat() / height
            log("getAdImgAssetSize width = $width height = $height ratio = $assetRatio")
            landAsset = if (assetRatio >= 1) {
                true
            } else {
                false
            }
            updateAssetSize(bean)
        }
    }
}
