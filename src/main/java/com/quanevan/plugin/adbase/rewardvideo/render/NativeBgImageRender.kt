/*
 * Renders a native ad whose backdrop is a blurred copy of the ad's first image. showNative hides
 * the empty placeholder and, on devices not flagged low-end, calls loadBackground. loadBackground
 * asks Glide for the image at the target view's measured size and blurs it in the load callback.
 * Each path that cannot produce the blur paints bgIv white instead. adIv is reported as the ad
 * image view and llClick as the only clickable view.
 */
package com.quanevan.plugin.adbase.rewardvideo.render

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap

import com.quanevan.app.App
import com.quanevan.plugin.adbase.R
import com.quanevan.utils.UIUtil2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.taldavex.magina.autolayout.AutoLayout
import com.tech.bbs.ad.core.AdParam
import com.tech.bbs.ad.core.IBaseNativeViewListener
import com.tech.bbs.ad.core.bean.AdNativeBean
import com.tech.bbs.ad.strategy.api.IBaseAd
import com.tech.bbs.base.BBHelper
import com.tech.bbs.utils.ImageBlurUtil

/**
 * 广告样式 背景大图广告样式render
 */
class NativeBgImageRender(baseAd: IBaseAd?) : RewardBaseView(baseAd) {

    /**
     * Builds a new one-element list on each call, so llClick is the only view reported as
     * clickable for this style.
     */
    override fun getClickViewList(): MutableList<View> {
        return arrayListOf(
                mBinding.llClick
        )
    }


    /**
     * Returns adIv, not bgIv, as the ad's image view; the blurred background is set separately by
     * loadBackground.
     */
    override fun getImageViewList(): List<ImageView> {
        return arrayListOf(
                mBinding.adIv
        )
    }

    fun computeTargetSize(
        javaClass: Boolean,
        width: Int,
        sampleSize: Int
    ): Pair<Int?, Int?> {
        // Both dimensions come from the AutoLayout screen width, with the height kept at the
        // 938:1920 proportion. For example, a 1080-pixel-wide screen gives 1080 * 938 / 1920 =
        // 527.625, which toInt truncates to 527.
        val targetWidth = AutoLayout.getScreenWidth() * 1.0f;
        val targetHeight = (938 * targetWidth / 1920f);
        log("onResourceReady 计算图片最终: $targetWidth*$targetHeight")
        return Pair<Int?, Int?>(
            targetWidth.toInt(), targetHeight.toInt()
        )
    }

    /**
     * 加载背景图
     */
    fun loadBackground(
        adView: ImageView,
        adNativeBean: AdNativeBean?,
        listener: IBaseNativeViewListener?,
        updateHeight: ((Pair<Int, Int>) -> Unit)?
    ) {

        // Only the first image URL is used; a null bean, null content or empty list leaves the
        // view untouched, with no white fallback.
        val imgList = adNativeBean?.content?.imgList
        if (!imgList.isNullOrEmpty()) {
            val imgUrl = imgList[0]
            if (!TextUtils.isEmpty(imgUrl)) {
                // A zero width or height means the view has not been laid out yet, so instead of
                // loading it falls back to a white background on bgIv.
                if (adView.width == 0 || adView.height == 0){
                    mBinding.bgIv.setBackgroundColor(
                        ContextCompat.getColor(
                            BBHelper.getApplicationContext(),
                            R.color.white
                        )
                    )
                    log("onResourceReady 控件大小异常 width："+ adView.width +" height:"+ adView.height)
                }else {


                    // Requesting the image at the view's own size with CENTER_INSIDE lets Glide
                    // decode a bitmap no larger than the view rather than the full source.
                    val requestOptions = RequestOptions().override(adView.width, adView.height) //设置大小
                        .downsample(DownsampleStrategy.CENTER_INSIDE)
                    // A resource id of 0 is treated as no resource, so placeholder and error
                    // drawables are set only when the base class supplies one.
                    val defRes: Int = getFallbackBackgroundRes()
                    if (defRes != 0) {
                        requestOptions.placeholder(defRes)
                    }
                    val errorRes = getDefaultBackgroundRes()
                    if (errorRes != 0) {
                        requestOptions.error(errorRes)
                    }
                    Glide.with(App.getInstance())
                        .load(imgUrl)
                        .apply(requestOptions)
                        .into(
                            object : SimpleTarget<Drawable>() {
                                override fun onResourceReady(
                                    resource: Drawable,
                                    transition: Transition<in Drawable>?
                                ) {
                                    val width = resource.getIntrinsicWidth();
                                    val height = resource.getIntrinsicHeight();
                                    log("onResourceReady 图片: $width*$height")
                                    // Stops if rootView is null by the time the asynchronous load
                                    // finishes, so no bitmap is set on a render without a root.
                                    rootView ?: run {
                                        return
                                    }

                                    // The size is read again because this callback runs after the
                                    // earlier check, and the blur is produced at exactly w by h.
                                    val w = adView.width //控件宽度
                                    val h = adView.height //控件高度
                                    if (w == 0 || h == 0) {
                                        mBinding.bgIv.setBackgroundColor(
                                            ContextCompat.getColor(
                                                BBHelper.getApplicationContext(),
                                                R.color.white
                                            )
                                        )
                                        log("onResourceReady 控件大小异常 width："+ w +" height:"+ h)
                                        return
                                    }


                                    // Converts the drawable at its intrinsic size; ImageBlurUtil
                                    // then builds the blurred bitmap for the w by h view, which
                                    // replaces the image in adView.
                                    val pictBitmap = resource.toBitmap()// 原图
                                    val mMaskBitmap = ImageBlurUtil.blurBitmap(pictBitmap, w, h)


                                    adView.setImageBitmap(mMaskBitmap);
                                }

                                // Any Glide load failure ends with the same white background as
                                // the other fallbacks.
                                override fun onLoadFailed(errorDrawable: Drawable?) {
                                    super.onLoadFailed(errorDrawable)
                                    mBinding.bgIv.setBackgroundColor(
                                        ContextCompat.getColor(
                                            BBHelper.getApplicationContext(),
                                            R.color.white
                                        )
                                    )
                                }
                            })
                }
            }
        }

    }

    override fun showNative(
        nativeParam: AdParam.Native?,
        adNativeBean: AdNativeBean?,
        rootView: ViewGroup?,
        listener: IBaseNativeViewListener?
    ) {
        // The base implementation runs first; only afterwards is llEmpty hidden and the background
        // chosen.
        super.showNative(nativeParam, adNativeBean, rootView, listener)
        mBinding.llEmpty.visibility = View.GONE
        // Low-end devices skip the download and blur entirely and get a plain white background.
        if (!UIUtil2.isLowEndDevice()) {
            try {
                // The trailing lambda is an empty updateHeight callback. The catch covers only
                // exceptions raised while starting the request, since later failures arrive
                // through onLoadFailed.
                loadBackground(
                    mBinding.bgIv,
                    adNativeBean,
                    listener
                ) {

                }

            } catch (e: Exception) {
                mBinding.bgIv.setBackgroundColor(
                    ContextCompat.getColor(
                        BBHelper.getApplicationContext(),
                        R.color.white
                    )
                )
            }
        } else {
            // 低端机 不加载大图
            mBinding.bgIv.setBackgroundColor(
                ContextCompat.getColor(
                    BBHelper.getApplicationContext(),
                    R.color.white
                )
            )
        }
    }
}
