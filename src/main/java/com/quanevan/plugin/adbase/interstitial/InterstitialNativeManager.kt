/*
 * Works out whether a native interstitial asset is landscape and how large to draw it, keeping
 * every result in mutable singleton state. checkIsLandAsset runs first. It sets assetMissing and
 * isLandAsset from the bean's declared width and height, or, when either is zero, hands off to
 * loadImgAssetSize. That method fetches the first image through Glide, and the callback records
 * imgWidth, imgHeight and isLandAsset before calling updateAssetSize. updateAssetSize picks one of
 * four fitting routines by screen and asset orientation and stores the result in assetSize, with
 * index as width and count as height. Because the load is asynchronous, these fields may change
 * after checkIsLandAsset returns.
 */
package com.quanevan.plugin.adbase.interstitial

import android.graphics.Bitmap
import com.quanevan.app.App
import com.quanevan.plugin.adbase.bean.Counter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.taldavex.magina.autolayout.AutoLayout
import com.taldavex.magina.autolayout.util.LegacyAutoLayout
import com.tech.bbs.ad.core.bean.AdNativeBean
import com.tech.bbs.utils.NotchScreenUtil

object InterstitialNativeManager {
    /**
     * Size of the last bitmap decoded by AdImageTarget, used by getAssetRatio when a bean reports
     * no size. It is never reset, so a later ad can reuse an earlier image's size.
     */
    var imgWidth = 0
        private set
    var imgHeight = 0
        private set
    /**
     * Returns width divided by height. It uses the video aspect ratio for video, else the declared
     * size, else the last decoded image size. 0 means unknown, and the calculate routines return
     * null for it. For example, 1280x720 gives about 1.78.
     */
    fun getAssetRatio(adNativeBean: AdNativeBean): Float {
        log("calculateAdAssetRatio")
        val adNativeContentBean = adNativeBean.content
        var assetRatio = 0F
        if (adNativeContentBean.isHasVideo) {
            log("calculateAdAssetRatio adNativeContentBean is video aspectRatio = ${adNativeContentBean.videoAspectRatio}")
            assetRatio = adNativeContentBean.videoAspectRatio
        } else {
            log("calculateAdAssetRatio adNativeContentBean is Image width = ${adNativeContentBean.width} height = ${adNativeContentBean.height}")
            if (adNativeContentBean.width == 0 || adNativeContentBean.height == 0) {
                log("calculateAdAssetRatio adNativeContentBean width or height is 0")
                if (imgWidth != 0 && imgHeight != 0) {
                    log("calculateAdAssetRatio adNativeContentBean width or height is 0 use imgWidth imgHeight")
                    assetRatio = imgWidth.toFloat() / imgHeight
                }
            } else {
                assetRatio = adNativeContentBean.width.toFloat() / adNativeContentBean.height
            }
        }
        return assetRatio
    }

    var assetSize: Counter? = null
        private set
    var isLandAsset = true
        private set

    /**
     * 具体情况逻辑
     * LL Land           land asset
     * LP Land           portrait asset
     * PL Portrait       land asset
     * PP Portrait       portrait asset
     */
    fun updateAssetSize(adNativeBean: AdNativeBean) {
        // initialPortrait false means a landscape screen, so the first branch covers the LL and LP
        // cases.
        assetSize = if (!App.getInstance().initialPortrait) { //  屏幕朝向  true = 竖屏  false = 横屏
            if (isLandAsset) {//  素材朝向 true = 横  false = 竖
                // 横屏游戏
                calculateLlAssetSize(adNativeBean)
            } else {
                calculateLpAssetSize(adNativeBean)
            }
        } else {
            if (isLandAsset) {
                calculatePlAssetSize(adNativeBean)
            } else {
                // 竖屏游戏
                calculatePpAssetSize(adNativeBean)
            }
        }
    }

    /**
     * Fits the asset inside a box of full screen width by screen height minus a scaled 224 units.
     * For example, with a 1920x856 box (ratio about 2.24) and an asset ratio of 1.78, the height
     * stays 856 and the width becomes 856*1.78, truncated to 1521.
     */
    fun calculateLlAssetSize(adNativeBean: AdNativeBean): Counter? {
        log("calculateLlAdAssetSize")
        val assetSize = Counter()
        val assetRatio = getAssetRatio(adNativeBean)
        // LlAd asset
        log("adapterAdAssetRatio assetRatio = $assetRatio")
        if (assetRatio == 0F) {
            return null
        }
        var adContainerWidth = AutoLayout.getScreenWidth()
        var adContainerHeight = AutoLayout.getScreenHeight() - LegacyAutoLayout.scaleToPx(224F)
        log("adapterAdAssetRatio adContainerWidth = $adContainerWidth adContainerHeight = $adContainerHeight")
        // An asset wider than the box keeps the box width and shrinks the height; otherwise it
        // keeps the height and shrinks the width. toInt truncates, so the result never exceeds the
        // box.
        if (assetRatio > adContainerWidth.toFloat() / adContainerHeight.toFloat()) {
            adContainerHeight = (adContainerWidth / assetRatio).toInt()
        } else {
            adContainerWidth = (adContainerHeight * assetRatio).toInt()
        }
        assetSize.index = adContainerWidth
        assetSize.count = adContainerHeight
        return assetSize
    }

    /**
     * Uses the same fit inside a column of scaled 608-unit width and full screen height. For
     * example, a 608x1080 box (ratio about 0.563) with an asset ratio of 0.5625 keeps the height
     * 1080 and sets the width to 607.
     */
    fun calculateLpAssetSize(adNativeBean: AdNativeBean): Counter? {
        log("calculateLpAdAssetSize")
        val assetSize = Counter()
        val assetRatio = getAssetRatio(adNativeBean)
        if (assetRatio == 0F) {
            log("adapterAdAssetRatio assetRatio = $assetRatio")
            return null
        }
        // LpAd asset
        var adContainerWidth = LegacyAutoLayout.scaleToPx(608F)
        var adContainerHeight = AutoLayout.getScreenHeight()
        if (assetRatio > adContainerWidth.toFloat() / adContainerHeight.toFloat()) {
            adContainerHeight = (adContainerWidth / assetRatio).toInt()
        } else {
            adContainerWidth = (adContainerHeight * assetRatio).toInt()
        }
        log("adapterAdAssetRatio assetWidth = $adContainerWidth, assetHeight = $adContainerHeight")
        assetSize.index = adContainerWidth
        assetSize.count = adContainerHeight
        return assetSize
    }

    /**
     * The box width here is taken from AutoLayout.getScreenHeight(), and the height is a scaled
     * 610 units; the fit rule is the same.
     */
    fun calculatePlAssetSize(adNativeBean: AdNativeBean): Counter? {
        log("calculatePlAdAssetSize")
        val assetSize = Counter()
        val assetRatio = getAssetRatio(adNativeBean)
        if (assetRatio == 0F) {
            log("adapterAdAssetRatio assetRatio = $assetRatio")
            return null
        }
        // PlAd asset
        var adContainerWidth = AutoLayout.getScreenHeight()
        var adContainerHeight = LegacyAutoLayout.scaleToPx(610F)
        if (assetRatio > adContainerWidth.toFloat() / adContainerHeight.toFloat()) {
            adContainerHeight = (adContainerWidth / assetRatio).toInt()
        } else {
            adContainerWidth = (adContainerHeight * assetRatio).toInt()
        }
        log("adapterAdAssetRatio assetWidth = $adContainerWidth, assetHeight = $adContainerHeight")
        assetSize.index = adContainerWidth
        assetSize.count = adContainerHeight
        return assetSize
    }

    /**
     * The notch size is added to 590 before scaling, so a taller notch leaves a shorter box.
     */
    fun calculatePpAssetSize(adNativeBean: AdNativeBean): Counter? {
        log("calculatePpAdAssetSize")
        val assetSize = Counter()
        val assetRatio = getAssetRatio(adNativeBean)
        if (assetRatio == 0F) {
            log("adapterAdAssetRatio assetRatio = $assetRatio")
            return null
        }
        // PpAd asset
        val notchHeight = NotchScreenUtil.getNotchUnitSize(App.getInstance().applicationContext)
        var adContainerWidth = AutoLayout.getScreenWidth()
        var adContainerHeight =
            AutoLayout.getScreenHeight() - LegacyAutoLayout.scaleToPx(notchHeight + 590F)
        if (assetRatio > adContainerWidth.toFloat() / adContainerHeight.toFloat()) {
            adContainerHeight = (adContainerWidth / assetRatio).toInt()
        } else {
            adContainerWidth = (adContainerHeight * assetRatio).toInt()
        }
        log("adapterAdAssetRatio assetWidth = $adContainerWidth, assetHeight = $adContainerHeight")
        assetSize.index = adContainerWidth
        assetSize.count = adContainerHeight
        return assetSize
    }

    var assetMissing = false
        private set

    /**
     * 检查素材是否为横版
     */
    fun checkIsLandAsset(adNativeBean: AdNativeBean?) {
        // Reset on every call, so only the current bean can mark the asset as missing.
        assetMissing = false
        log("checkIsLandAsset")
        if (adNativeBean == null) {
            log("checkIsLandAsset adNativeBean is null default view land")
            isLandAsset = true
            assetMissing = true
            return
        }
        // This branch returns without setting isLandAsset, so the previous value stays until the
        // Glide callback runs. A video with a zero size goes straight to updateAssetSize with that
        // old value.
        if (adNativeBean.content.width == 0 || adNativeBean.content.height == 0) {
            // 没有拿到图片宽高 再查图片宽高
            log("img size is 0 get img size form url")
            if (adNativeBean.content.isHasVideo || adNativeBean.content.imgList.isNotEmpty()) {
                loadImgAssetSize(adNativeBean)
            } else {
                log("checkIsLandAsset imgList is empty")
                assetMissing = true
            }
            return
        }
        // The ratio can still be 0 here, for example for a video whose aspect ratio is 0.
        val ratio = getAssetRatio(adNativeBean)
        if (ratio == 0F) { // 解析的宽高有问题 默认横版
            log("checkIsLandAsset ratio = $ratio default view land")
            isLandAsset = true
            return
        }
        log("checkIsLandAsset ratio = $ratio")
        // A ratio of exactly 1 counts as landscape.
        if (ratio >= 1F) {
            isLandAsset = true
        } else {
            isLandAsset = false
        }
        log("checkIsLandAsset isLandAsset = $isLandAsset")
    }

    /**
     * 再次获取图片尺寸
     */
    fun loadImgAssetSize(adNativeBean: AdNativeBean) {
        log("getAdImgAssetSize")
        val adNativeContentBean = adNativeBean.content
        if (adNativeContentBean.isHasVideo) {
            log("getAdImgAssetSize adNativeContentBean is video aspectRatio = ${adNativeContentBean.videoAspectRatio}")
            updateAssetSize(adNativeBean)
            return
        }
        val imgUrl = adNativeContentBean.imgList.firstOrNull() ?: return
        // AT_MOST downsampling to 100x100 decodes only a small bitmap, which keeps the ratio
        // approximately. imgWidth and imgHeight therefore hold the downsampled size, not the
        // original.
        Glide.with(App.getInstance().applicationContext)
            .asBitmap()
            .load(imgUrl)
            .downsample(DownsampleStrategy.AT_MOST)
            .override(100, 100)
            .into(AdImageTarget(adNativeBean));
    }


    /**
     * Only onResourceReady is overridden, so a failed load leaves isLandAsset, the image size and
     * assetSize unchanged.
     */
    private class AdImageTarget(private val adNativeBean: AdNativeBean) : SimpleTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            val width = resource.width
            val height = resource.height
            imgWidth = width
            imgHeight = height
            val ratio = width.toFloat() / height
            log("getAdImgAssetSize width = $width height = $height ratio = $ratio")
            if (ratio >= 1F) {
                isLandAsset = true
            } else {
                isLandAsset = false
            }
            updateAssetSize(adNativeBean)
        }
    }

    /**
     * Prefixes each message and routes it through InterstitialAdManager.logMessage.
     */
    private fun log(log: String) {
        InterstitialAdManager.logMessage("InterstitialNativeManager_$log")
    }
}
