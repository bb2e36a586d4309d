/*
 * Renders a native banner ad into the adbase_banner_a layout as a large image, an icon with text,
 * or text alone. setViews caches the child views from rootView, then renderContent hides the image
 * and text views and picks a path from the ad content. loadBigImage draws webp and gif URLs
 * straight into the big image view and fetches other URLs as a bitmap. Load errors report code
 * 50004 to the listener, then loadIconOrText falls back to the icon and finally to text. The
 * cached view fields are shared by these callbacks, which may fire after setViews has returned.
 */
package com.quanevan.plugin.adbase.banner.renderview

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.quanevan.plugin.adbase.R
import com.taldavex.magina.autolayout.util.LegacyAutoLayout
import com.tech.bbs.ad.core.AdParam
import com.tech.bbs.ad.core.AdProviderType
import com.tech.bbs.ad.core.BAdInfo
import com.tech.bbs.ad.core.CoreErrorCode
import com.tech.bbs.ad.core.IBaseNativeViewListener
import com.tech.bbs.ad.core.bean.AdNativeBean
import com.tech.bbs.ad.core.bean.AdNativeContentBean
import com.tech.bbs.baseservice.plugins.helper.BizBase
import com.tech.bbs.baseservice.imageloader.BBImageLoaderListener
import com.tech.bbs.core.image.ImageLoaderManager
import com.tech.bbs.core.image.listener.BitmapLoaderListener
import com.tech.bbs.core.image.listener.ImageLoaderListener
import com.tech.bbs.core.image.strategy.ImageLoadConfig
import com.tech.bbs.utils.ActivityUtil
import com.tech.bbs.utils.BBAnimatorUtil
import com.tech.bbs.utils.CollectionUtil

internal class BannerARenderView(private var mBigImageUrl: String?) : BaseBannerRenderView() {

    var adInfo: BAdInfo? = null

    private var parentView: View? = null
    private var bigImageView: ImageView? = null
    private var iconView: ImageView? = null
    private var titleView: TextView? = null
    private var descView: TextView? = null
    private var logoView: ImageView? = null

    /**
     * Image, video, icon, description, title and dislike getters return null, so only the logo and
     * the click list expose views of this layout to the base class.
     */
    override fun getImageViewList(): List<ImageView>? {
        return null
    }

    /**
     * Returns a one-element list holding the parentRl container, the same view setViews stores in
     * parentView, so the whole banner is the click target.
     */
    override fun getClickViewList(): List<View>? {
        val result = ArrayList<View>()
        val view: View = rootView.findViewById(R.id.parentRl)
        result.add(view)
        return result
    }

    override fun getVideoLayout(): ViewGroup? {
        return null
    }

    override fun getIconView(): ImageView? {
        return null
    }

    override fun getDescView(): TextView? {
        return null
    }

    override fun getTitleView(): TextView? {
        return null
    }

    override fun getDislikeView(): ImageView? {
        return null
    }

    override fun getLogoView(): ImageView? {
        return logoView
    }

    override fun getLogoRes(): Int {
        return R.drawable.adbase_insert_adtips
    }

    /**
     * Applies fixed unit-based relative params (108, 39, 0, 0, 15, 15) to the logo view; a null
     * bean skips it, leaving the logo with its layout-file params.
     */
    private fun layoutLogo(adNativeBean: AdNativeBean?) {
        if (adNativeBean == null) {
            return
        }
        LegacyAutoLayout.setRelativeParamsWithUnit(
            logoView,
            108f,
            39f,
            0f,
            0f,
            15f,
            15f
        )
    }

    override fun getLayoutRes(): Int {
        return R.layout.adbase_banner_a
    }

    override fun setViews(
        context: Context?,
        adNativeBean: AdNativeBean?,
        adParam: AdParam.Native?,
        listener: IBaseNativeViewListener?
    ) {
        super.setViews(context, adNativeBean, adParam, listener)
        // Views are cached before renderContent because its asynchronous load callbacks read these
        // fields, and layoutLogo runs last on the logoView found here.
        parentView = rootView.findViewById(R.id.parentRl)
        bigImageView = rootView.findViewById(R.id.bigImageIv)
        iconView = rootView.findViewById(R.id.iconIv)
        titleView = rootView.findViewById(R.id.titleTv)
        descView = rootView.findViewById(R.id.desTv)
        logoView = rootView.findViewById(R.id.adTipIv)
        BBAnimatorUtil.setClickSound(parentView)
        renderContent(adNativeBean, listener)
        layoutLogo(adNativeBean)
    }

    /**
     * A null bitmap leaves the icon hidden, as renderContent set it GONE.
     */
    private fun showIconBitmap(bitmap: Bitmap?) {
        if (bitmap != null) {
            showBitmap(iconView, bitmap)
            iconView?.visibility = View.VISIBLE
            iconView?.setImageBitmap(bitmap)
        }
    }

    private fun renderContent(
        adNativeBean: AdNativeBean?,
        listener: IBaseNativeViewListener?
    ) {
        // 隐藏全部, load成功之后再显示
        bigImageView?.visibility = View.GONE
        iconView?.visibility = View.GONE
        titleView?.visibility = View.GONE
        descView?.visibility = View.GONE
        val adNativeContentBean = adNativeBean?.content
        val imgList = adNativeContentBean?.imgList
        // Takes only the first image of imgList; an empty list leads to the icon-or-text branch
        // below.
        var imgUrl = if (CollectionUtil.isEmpty(imgList)) {
            ""
        } else {
            imgList?.get(0)
        }
        // 若没有大图, 加载 icon, 没有 icon 则只显示文字
        if (TextUtils.isEmpty(imgUrl)) {
            if (TextUtils.isEmpty(adNativeContentBean?.icon)) {
                bindTextViews(adNativeContentBean)
            } else {
                loadIconImage(adNativeContentBean, adNativeContentBean?.icon, listener)
            }
        } else {
            // Own-provider ads skip the aspect-ratio check in loadBigImage's bitmap path.
            val isOwn =
                adNativeBean?.adProviderType?.index == AdProviderType.OWN.index
            loadBigImage(adNativeContentBean, imgUrl, isOwn, listener)
        }
    }

    /**
     * Title and description are each shown only when non-empty; an empty one stays GONE from
     * renderContent.
     */
    private fun bindTextViews(bean: AdNativeContentBean?) {
        if (!TextUtils.isEmpty(bean?.title)) {
            val mTitleView = titleView
            if (mTitleView != null) {
                mTitleView.text = bean?.title
                mTitleView.visibility = View.VISIBLE
            }
        }

        if (!TextUtils.isEmpty(bean?.description)) {
            val mDesView = descView
            if (mDesView != null) {
                mDesView.text = bean?.description
                mDesView.visibility = View.VISIBLE
            }
        }
    }

    @Suppress("SameParameterValue")
    private fun loadIconImage(
        bean: AdNativeContentBean?, url: String?, listener: IBaseNativeViewListener?
    ) {
        // A destroyed Activity context ends the call silently: no load, no listener report, and no
        // text fallback.
        val context = rootView?.context ?: return
        if (context is Activity && ActivityUtil.isDestroy(context)) {
            return
        }
        ImageLoaderManager.getInstance()
            .loadBitmap(rootView?.context, url, object : BitmapLoaderListener {
                // Even on failure the text views are still bound, so the banner shows at least its
                // title and description.
                override fun onError() {
                    listener?.onAdRenderFail(
                        50004,
                        CoreErrorCode.getErrorMessage(50004, "图片加载失败")
                    )
                    bindTextViews(bean)
                }

                override fun onSuccess(bitmap: Bitmap?) {
                    showIconBitmap(bitmap)
                    bindTextViews(bean)
                }
            })
    }

    @Suppress("SameParameterValue")
    private fun loadBigImage(
        bean: AdNativeContentBean?, url: String?,
        isOwnAd: Boolean, listener: IBaseNativeViewListener?
    ) {
        // Uses the big image view's context; if that view was not found, nothing loads and nothing
        // is reported.
        val context = bigImageView?.context ?: return
        if (context is Activity && ActivityUtil.isDestroy(context)) {

            return
        } else if (TextUtils.isEmpty(url)) {
            listener?.onAdRenderFail(
                50004,
                CoreErrorCode.getErrorMessage(50004, "图片地址为空")
            )
            return
        }
        // noLoad is true only for URLs ending in neither .webp nor .gif; for example "a.gif" goes
        // to the gif loader and gives false, while "a.png" gives true and takes the bitmap path
        // below.
        @Suppress("MoveVariableDeclarationIntoWhen") val noLoad = if (url?.endsWith(".webp") == true
        ) {
            // Shown before the load starts and hidden again in onError, so a failed load leaves no
            // empty image slot.
            bigImageView?.visibility = View.VISIBLE
            BizBase.getInstance().loadImage(bigImageView, url, null, object : BBImageLoaderListener {
                override fun onSuccess() {}
                override fun onError() {
                    bigImageView?.visibility = View.GONE
                    listener?.onAdRenderFail(
                        50004,
                        CoreErrorCode.getErrorMessage(50004, "图片加载失败")
                    )
                    loadIconOrText(bean, this@BannerARenderView, listener)
                }
            })
            false
        } else if (url?.endsWith(".gif") == true) {
            bigImageView?.visibility = View.VISIBLE
            val builder = ImageLoadConfig.Builder()
            builder.setAsGif(true)
            ImageLoaderManager.getInstance().loadImage(bigImageView, url, builder.build(), object : ImageLoaderListener {
                override fun onSuccess() {}
                override fun onError() {
                    bigImageView?.visibility = View.GONE
                    listener?.onAdRenderFail(
                        50004,
                        CoreErrorCode.getErrorMessage(50004, "图片加载失败")
                    )
                    loadIconOrText(bean, this@BannerARenderView, listener)
                }
            })
            false
        } else true
        if (noLoad) {
            ImageLoaderManager.getInstance()
                .loadBitmap(rootView?.context, url, object : BitmapLoaderListener {
                    override fun onError() {
                        listener?.onAdRenderFail(
                            50004,
                            CoreErrorCode.getErrorMessage(
                                50004,
                                "图片加载失败"
                            )
                        )
                        loadIconOrText(bean, this@BannerARenderView, listener)
                    }

                    // Own ads show any non-null bitmap as the big image; other providers must also
                    // pass the aspect check.
                    override fun onSuccess(bitmap: Bitmap?) {
                        if (isOwnAd) {
                            // A null bitmap for an own ad falls back without reporting a failure,
                            // unlike the non-own branch.
                            if (bitmap == null) {
                                loadIconOrText(bean, this@BannerARenderView, listener)
                                return
                            }
                            bigImageView?.visibility = View.VISIBLE
                            bigImageView?.setImageBitmap(bitmap)
                        } else {
                            if (bitmap == null) {
                                listener?.onAdRenderFail(
                                    50004,
                                    CoreErrorCode.getErrorMessage(
                                        50004, "图片Bitmap为空"
                                    )
                                )
                                loadIconOrText(bean, this@BannerARenderView, listener)
                                return
                            }
                            // 宽高比 width / height (整除) 不为 6 时当 icon 处理
                            if (bitmap.width / bitmap.height != 6) {
                                showIconBitmap(bitmap)
                                bindTextViews(bean)
                            } else {
                                bigImageView?.visibility = View.VISIBLE
                                bigImageView?.setImageBitmap(bitmap)
                            }
                        }
                    }
                })
        }
    }

    /**
     * Falls back to the icon when the bean has one, otherwise to text only; since loadIconImage
     * binds text on both success and error, every path that reaches it ends with the text shown.
     */
    private fun loadIconOrText(
        bean: AdNativeContentBean?,
        renderView: BannerARenderView,
        listener: IBaseNativeViewListener?
    ) {
        // 有 icon 时加载 icon, 否则只显示文字
        if (TextUtils.isEmpty(bean?.icon)) {
            renderView.bindTextViews(bean)
        } else {
            renderView.loadIconImage(bean, bean?.icon, listener)
        }
    }
}
